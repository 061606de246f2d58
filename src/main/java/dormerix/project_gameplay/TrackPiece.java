package dormerix.project_gameplay;

import dormerix.graphic3d.CGCamera;

/**
 * A piece of ground. Its start Y is the ground's altitude.
 */
public class TrackPiece {

	public static final float eGroundMargin = 20.0f;
	public static final float eGroundDepth    = 300.0f;

	public int   m_nType;
	public int   m_nRenderType;
	public float m_fStartX;
	public float m_fStartY;

	public float GetRealGroundAltitude() {
		return m_fStartY;
	}

	/**
	 * The engine centres the view 20 above this altitude. It keeps the ground line 20 above the
	 * bottom of the screen at every zoom; at the widest zoom the view then reaches 500 above the
	 * ground, where the highest pipe gap ends.
	 */
	public float GetRealCameraAltitude() {
		return m_fStartY - eGroundMargin + CGCamera.GetHalfHeight(CGEngine.m_fCameraZ) - 20.0f;
	}

	// the ground, from one piece width before the start to the end (see TrackPieceData)
	public void RenderLayer(int nLayerIndex) {
		float fWidth = TrackPieceData.m_Data[m_nType].m_fWidth;
		Plane2D.Render(TrackPieceData.m_GroundTexture, m_fStartX - fWidth, m_fStartY, 0, 2 * fWidth, eGroundDepth, 1.0f);
	}

	// the flat ground has no special layer
	public void RenderSpecialLayer() {
	}
}
