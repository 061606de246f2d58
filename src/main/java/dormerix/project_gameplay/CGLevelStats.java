/*
 * Holds static score, coin count and two perfect flags of a run; Reset zeroes both counts and sets
 * both flags back to true.
 */
package dormerix.project_gameplay;

/**
 * Results of the current run.
 */
public class CGLevelStats {

	public static int     m_nScore = 0;
	public static int     m_nCoins = 0;
	public static boolean m_bPerfectLevel = true;
	public static boolean m_bPerfectFlying = true;

	public static void Reset() {
		m_nScore = 0;
		m_nCoins = 0;
		m_bPerfectLevel = true;
		m_bPerfectFlying = true;
	}

	public static void SetScore(int nScore) {
		m_nScore = nScore;
	}
}
