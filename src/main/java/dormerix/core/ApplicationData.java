package dormerix.core;

import android.graphics.Typeface;
import android.os.SystemClock;

import dormerix.gameplay.Game;
import dormerix.graphic2d.CGFont;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

/**
 * Global application state: screen size, fonts, language pack, the running game and whether the
 * game or the menus own the frame.
 */
public class ApplicationData {

	public static int screenWidth  = 800;
	public static int screenHeight = 480;

	public static CGFont defaultFont = new CGFont(Typeface.DEFAULT);
	public static CGFont hudFont     = new CGFont(Typeface.DEFAULT_BOLD);

	public static LanguagePack lp = null;

	public static int m_nStats_FPS = 0;

	public static Game game = null;

	protected static boolean m_bGameMode = false;

	public static CGFont getFontByID(int nID) {
		return (nID == 1) ? hudFont : defaultFont;
	}

	public static void loadLanguages() {
		lp = new LanguagePack("/languages.txt");
	}

	public static long getAppTime() {
		return SystemClock.uptimeMillis();
	}

	// in game mode the frame updates and draws the game under the current screen
	public static void setGameMode() {
		m_bGameMode = true;
	}

	public static void setMenuMode() {
		m_bGameMode = false;
	}

	public static boolean isGameMode() {
		return m_bGameMode;
	}

	/**
	 * Plays the music of the current mode; with music off nothing plays.
	 */
	public static void CheckMusic() {
		if (!Options.MusicOnOff)
			return;

		if (m_bGameMode)
			CGSoundSystem.PlayMusicInGame();
		else
			CGSoundSystem.PlayMusicMenu();
	}

	public static void PlayMusicMenu() {
		CGSoundSystem.PlayMusicMenu();
	}
}
