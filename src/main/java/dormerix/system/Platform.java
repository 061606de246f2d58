package dormerix.system;

public class Platform {

	// true: the full music track instead of the MIDI one
	public static boolean m_bHiMusic = true;
}
