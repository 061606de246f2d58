package dormerix.graphic2d;

import java.util.Hashtable;

/**
 * Textures from the assets, each loaded once and kept by its path.
 */
public class TextureManager {

	protected static Hashtable<String, CGTexture> m_Textures = new Hashtable<String, CGTexture>();

	public static CGTexture CreateFilteredTexture(String szPath) {
		CGTexture texture = m_Textures.get(szPath);
		if (texture == null) {
			texture = new CGTexture(CGTexture.LoadBitmap(szPath), true);
			m_Textures.put(szPath, texture);
		}
		return texture;
	}

	// textures already handed out stay usable; only the cache forgets them
	public static void ClearTextures() {
		m_Textures.clear();
	}
}
