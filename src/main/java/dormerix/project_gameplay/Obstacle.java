package dormerix.project_gameplay;

/**
 * A pair of pipes around x, upper and lower, with a gap between them. The gap's centre is 250
 * above the ground plus the shift: with shifts of -199..199 and a gap of 100 every gap lies
 * between the ground line and the top of the screen.
 */
public class Obstacle {

	public static final float ePipeWidth    = 80.0f;
	public static final float eGapAltitude  = 250.0f;
	public static final float ePipeLength   = 600.0f;

	public int   m_nType;
	public float m_fPositionX;
	public float m_fGround;
	public float m_fGapTop;
	public float m_fGapBottom;

	public void Init(int nType, float x, float shiftY, float gapHeight) {
		m_nType = nType;
		m_fPositionX = x;

		// pipes may lie past the last piece: the ground is flat, so the first piece gives it
		m_fGround = CGEngine.m_Track.GetTrackPiece(0).GetRealGroundAltitude();
		float fCentre = m_fGround + eGapAltitude + shiftY;
		m_fGapTop = fCentre + gapHeight / 2.0f;
		m_fGapBottom = fCentre - gapHeight / 2.0f;
	}

	// the pipes stand still
	public void Update(int nDeltaTimeInMs) {
	}

	public void Render() {
		float fLeft = m_fPositionX - ePipeWidth / 2.0f;
		Plane2D.Render(ObstacleData.m_PipeTexture, fLeft, m_fGapTop + ePipeLength, 0, ePipeWidth, ePipeLength, 1.0f);
		Plane2D.Render(ObstacleData.m_PipeTexture, fLeft, m_fGapBottom, 0, ePipeWidth, m_fGapBottom - m_fGround, 1.0f);
	}

	/**
	 * 1 while the duck's collision box is in the pipes' column, else 0. A box that reaches
	 * above or below the gap there touches a pipe and ends the run.
	 */
	public int CheckCollision() {
		Character c = CGEngine.m_Character;

		if (c.m_fCollisionBoxRealRight < m_fPositionX - ePipeWidth / 2.0f || c.m_fCollisionBoxRealLeft > m_fPositionX + ePipeWidth / 2.0f)
			return 0;

		if (c.m_fCollisionBoxRealTop > m_fGapTop || c.m_fCollisionBoxRealBottom < m_fGapBottom)
			c.StartDead(true);

		return 1;
	}
}
