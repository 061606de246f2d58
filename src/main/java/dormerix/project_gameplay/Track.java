package dormerix.project_gameplay;

import java.util.Vector;

/**
 * A track is a row of pieces laid end to end, plus the obstacles placed along it.
 */
public class Track
{
	public float		m_fTrackLength;

	public Vector		m_TrackPieces	= null;						// wektor elementow toru
	public Vector		m_Obstacles		= null;						// wektor przeszkód
	public float		m_fLastObstacleX;
	

	public Track ()
	{
		m_TrackPieces = new Vector();
		m_Obstacles   = new Vector();
		m_fLastObstacleX = 1000.0F;
	}
	
	// wstaw fragment toru, w odpowienio pododznony sposób
	public void AddTrackPiece (int nType) {
		int nS = m_TrackPieces.size();
		TrackPiece tp;

		// The first piece anchors the track at X 0, Y 512.
		if (nS==0) {
			tp = new TrackPiece();
			tp.m_nType = nType;
			tp.m_nRenderType = nType;
			tp.m_fStartX = 0.0f;
			tp.m_fStartY = 512.0f;

			m_TrackPieces.addElement(tp);
		} else {
			// miedza dwoma fragmentami toru o wybranych typach
			float fDX;

			// pobierz ostatni element
			TrackPiece tpp = (TrackPiece)m_TrackPieces.elementAt(nS-1);

			// wstaw nastepny
			tp = new TrackPiece();
			tp.m_nType = nType;
			// Only the first piece copies its type into m_nRenderType; every later piece gets -1.
			tp.m_nRenderType = -1;
			// Each piece starts where the previous one ends, at the previous start X plus the
			// width of its type, so the pieces leave no gaps.
			fDX = tpp.m_fStartX + TrackPieceData.m_Data[tpp.m_nType].m_fWidth;
			tp.m_fStartX = fDX;

			float fDY;
			// The height step depends on the pair (previous type, new type), so both types must be
			// valid indices into m_HeightTab.
			fDY = TrackPieceData.m_HeightTab[tpp.m_nType][tp.m_nType];

			tp.m_fStartY = tpp.m_fStartY + fDY;

			m_TrackPieces.addElement(tp);
		}
	}

	public float GetGroundAltitudeForPosition (float fX)
	{
		// znajdz indeks dla wybranej pozycji
		int nIndex = FindTrackIndexForPos ( fX );

		float f;

		// duza wysokosc indykuje, ze nie trafiono na nic konkretnego
		if(nIndex >= 0) {
			// pobierz element
			TrackPiece tp = (TrackPiece)m_TrackPieces.elementAt (nIndex);
			
			f = tp.GetRealGroundAltitude ();
		} else {
			// -1.0E6 marks a position outside every piece.
			f = -1.0E6f;
		}

		return f;
	}
	

	// wyznacz indeks elementu, ktory ma podana pozycje
	public int FindTrackIndexForPos (float fX)
	{
		int nIndex = -1;

		int nS = m_TrackPieces.size();
		for(int i=0; i<nS; i++) {
			
			TrackPiece tp = (TrackPiece)m_TrackPieces.elementAt(i);
			// Both ends are inclusive, so a position on a shared border matches the earlier piece.
			// Returns -1 when no piece covers fX, which includes an empty track.
			if (tp.m_fStartX <= fX &&
				(tp.m_fStartX + TrackPieceData.m_Data[tp.m_nType].m_fWidth) >= fX) {
				nIndex = i;
				break;
			}
		}

		return nIndex;
	}

	// get the size of the track
	public int GetSize () {
		return m_TrackPieces.size();
	}

	// get the track piece from the given index
	TrackPiece GetTrackPiece (int nIndex) {
		return (TrackPiece)m_TrackPieces.elementAt(nIndex);
	}

	// wyrenderuj warstwe
	public void RenderLayer (int nLayerIndex, float fCameraX) {
		int nSize = m_TrackPieces.size();

		// znajdz index przed ekranem
		int nCurrentIndex = FindTrackIndexForPos (fCameraX);

		// cofnij indeks o 5 pozycji, aby pewnie zaczac rysowanie od poczatku
		int nStartIndex = nCurrentIndex-5;
		// When the camera is off the track the current index is -1, so only pieces 0 to 4 are
		// drawn.
		if (nStartIndex < 0)
			nStartIndex = 0;

		

		int nStopIndex = nCurrentIndex+5;
		if (nStopIndex >= nSize)
			nStopIndex = nSize-1;

		for(int i=nStartIndex; i<=nStopIndex; i++) {
			// pobierz element
			TrackPiece tp = (TrackPiece)m_TrackPieces.elementAt (i);

			// wyrenderuj dana warstwe
			tp.RenderLayer (nLayerIndex);
		}
	}

	public void RenderSpecialLayer (float fCameraX) {
		int nSize = m_TrackPieces.size();

		// znajdz index przed ekranem
		int nCurrentIndex = FindTrackIndexForPos( fCameraX );
		
		// cofnij indeks o 5 pozycji, aby pewnie zaczac rysowanie od poczatku
		int nStartIndex = nCurrentIndex-5;
		if (nStartIndex < 0)
			nStartIndex = 0;

		int nStopIndex = nCurrentIndex+5;
		if (nStopIndex >= nSize)
			nStopIndex = nSize-1;

		for(int i=nStartIndex; i<=nStopIndex; i++) {
			// pobierz element
			TrackPiece tp = (TrackPiece)m_TrackPieces.elementAt (i);

			// wyrenderuj dana warstwe
			tp.RenderSpecialLayer ();
		}
	}

	// skasuj liste pierwszych tracksow
	public void RemoveFirstTracks (int nCount) {
		// Removes from the front. nCount must not exceed the number of pieces, and obstacles are
		// left untouched.
		for(int i=0; i<nCount; i++)
			m_TrackPieces.removeElementAt (0);
	}

	// zwroc pozycje startowa po danej podanej pozycji bez przeszkód
	public float FindGoodPlaceForStart (float fromX)
	{
		float fX = .0F;

		// This loop has no upper bound. It steps 100 units at a time until no obstacle lies
		// strictly inside (fX-150, fX+200). For example, from 0 with one obstacle at 120, it
		// rejects 0, 100 and 200 and returns 300.
		for(int i=0; ; i++) {
			boolean bOK = true;

			fX = fromX+i*100.0f;
			int nPieceIndex = FindTrackIndexForPos (fX);

			// pobierz fragment toru (-1: past the last piece or an empty track)
			if (nPieceIndex >= 0)
				GetTrackPiece (nPieceIndex);

			// przejdz przez przeszkody i zwerifikuj czy nie ma zadnej
			// w podanej pozycji
			int nSize = m_Obstacles.size();
			for(int j=0; j<nSize; j++) {
				Obstacle o = (Obstacle)m_Obstacles.elementAt (j);

				if (o.m_fPositionX > (fX-150.0F) &&
					o.m_fPositionX < (fX+200.0F)) {
					// invalid position
					bOK = false;
					break;
				}
			}

			if (bOK)
				break;
		}

		return fX;
	}

	// dodaj wskazana przeszkode
	public void AddObstacle (int nObstacleType, float x, float shiftY, float gapHeight) {
		Obstacle o = new Obstacle();
		o.Init (nObstacleType, x, shiftY, gapHeight);

		// wstaw do wektora
		m_Obstacles.addElement(o);
	}

	public void CheckObstacles (float fCameraX) {
		int nSize = m_Obstacles.size();
		// Walks backwards so a removal does not shift elements that are still to be visited.
		for(int i=nSize-1; i>=0; i--) {
			Obstacle o = (Obstacle)m_Obstacles.elementAt (i);
			if (o.m_fPositionX < (fCameraX-1000.0F)) {
				m_Obstacles.removeElementAt (i);
			}
		}
	}

	public int CheckObstaclesCollision (int nDeltaTimeInMs) {

		int nSize = m_Obstacles.size();

		//sprawdz tylko te przeszkody, ktore znajduja sie blisko bohatera

		int returnValue = 0;
		for (int i = 0; i < nSize; i++) {

			Obstacle o = (Obstacle)m_Obstacles.elementAt(i);

			// Every obstacle is updated on each call, but only those within 400 of the character
			// are tested. The last positive result in list order is returned, and 0 means no hit.
			o.Update(nDeltaTimeInMs);

			if (o.m_fPositionX > (CGEngine.m_Character.m_fPositionX - 400.0F)
					&& o.m_fPositionX < (CGEngine.m_Character.m_fPositionX + 400.0F)) {

				int tmpValue = o.CheckCollision();

				if (tmpValue > 0) {

					returnValue = tmpValue;

				}

			}

		}

		return returnValue;

	}

	public void RenderObstacles (float fCameraX)
	{
		// render dla pierwszego ekranu
		int nSize = m_Obstacles.size();
		for(int i=0; i<nSize; i++) {

			Obstacle o = (Obstacle)m_Obstacles.elementAt (i);

			if (o.m_fPositionX > (fCameraX-1000.0F) &&
				o.m_fPositionX < (fCameraX+1000.0F)) {
				o.Render ();
			}
		}
	}
	
	public void GetTrackLength ()
	{
		int nS = m_TrackPieces.size();

		// Needs at least one piece. It stores the end X of the last piece and returns nothing.
		TrackPiece tpp = (TrackPiece)m_TrackPieces.elementAt(nS-1);

		m_fTrackLength = tpp.m_fStartX + TrackPieceData.m_Data[tpp.m_nType].m_fWidth;
	}

}
