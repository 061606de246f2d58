package dormerix.project_gameplay;

/**
 * Which set of track fragments the loading game mode uses.
 */
public class TrackFragment {

	public static int m_nFragmentSet = CGEngine.eGameMode_Story;

	public static void InitForSurvival() {
		m_nFragmentSet = CGEngine.eGameMode_Survival;
	}

	public static void InitForMenu() {
		m_nFragmentSet = CGEngine.eGameMode_Menu;
	}

	public static void InitForStory() {
		m_nFragmentSet = CGEngine.eGameMode_Story;
	}
}
