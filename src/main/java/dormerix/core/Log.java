/*
 * Prints debug text to standard output, tagged with its level.
 */
package dormerix.core;

public class Log {

	public static void DEBUG_LOG(int nLevel, String szText) {
		System.out.println("[" + nLevel + "] " + szText);
	}
}
