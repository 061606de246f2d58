/*
 * Loads the shared pipe texture for the chosen world.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

public class ObstacleData {

	public static CGTexture m_PipeTexture = null;

	public static void Init(int nWorld) {
		// World indices start at 0, so world 0 loads lvl1_pipe.png.
		m_PipeTexture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorld + 1) + "_pipe.png");
	}
}
