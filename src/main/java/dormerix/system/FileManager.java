package dormerix.system;

import dormerix.project_gameplay.CGSoundSystem;

import java.io.InputStream;
import java.net.URL;

/**
 * Paths start with "/" and name files of the assets: "/gameplay/x.png" is assets/gameplay/x.png.
 */
public class FileManager {

	// null when the asset is missing
	public static InputStream OpenFile(String szPath) {
		try {
			return CGSoundSystem.m_AppActivity.getAssets().open(szPath.substring(1));
		} catch (Exception e) {
			return null;
		}
	}

	// null when the URL can't be opened
	public static InputStream OpenURLFile(String szPath) {
		try {
			return new URL(szPath).openStream();
		} catch (Exception e) {
			return null;
		}
	}
}
