package dormerix.core;

import java.util.Random;

/**
 * One seeded generator shared by the whole game.
 */
public class RandSync {

	protected static Random m_Random = new Random();

	public static void Init() {
		m_Random = new Random();
	}

	public static void SetStartValue(int nSeed) {
		m_Random.setSeed(nSeed);
	}

	// any int, negative ones too
	public static int nextInt() {
		return m_Random.nextInt();
	}

	// 0 .. n-1
	public static int nextInt(int n) {
		return m_Random.nextInt(n);
	}
}
