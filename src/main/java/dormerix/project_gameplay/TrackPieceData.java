package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

/**
 * Per piece type: its width; per pair of types: the height step between them; per world: the
 * ground art. The game uses type 0 alone: a flat piece.
 */
public class TrackPieceData {

	/**
	 * The engine drops two pieces whenever its target passes piece 2 and adds five pipes 210 apart
	 * after the last one, so two pieces must not be wider than those five pipes (1050), or the
	 * pipes fall behind and stop. The ground is drawn from one width before a piece to its end, so
	 * it reaches the 683 units the screen shows left of the target at the widest zoom.
	 */
	public static final float ePieceWidth = 400.0f;

	public static TrackPieceData m_Data[] = null;
	public static float m_HeightTab[][] = null;
	public static CGTexture m_GroundTexture = null;

	public float m_fWidth;

	public static void Init() {
		m_Data = new TrackPieceData[1];
		m_Data[0] = new TrackPieceData();
		m_Data[0].m_fWidth = ePieceWidth;

		m_HeightTab = new float[][] { { 0.0f } };
	}

	public static void PrepareEnvironment(int nWorld) {
		m_GroundTexture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorld + 1) + "_ground.png");
	}
}
