package dormerix.project_gameplay;

/**
 * Popups for achievements. The game shows none, so there is nothing to prepare.
 */
public class AchievementPopup {

	public static void Init() {
	}
}
