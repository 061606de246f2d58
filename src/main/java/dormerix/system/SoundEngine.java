/*
 * Wraps a SoundPool whose slots hold loaded sound IDs and the stream ID of each slot's latest
 * play; setNumberOfSounds must run before initSound and playSound, and slots run from 0 to the
 * count minus one.
 */
package dormerix.system;

import android.media.AudioManager;
import android.media.SoundPool;

import dormerix.project_gameplay.CGSoundSystem;

/**
 * Short sounds in numbered slots, loaded from raw resources into a SoundPool.
 */
public class SoundEngine {

	public static SoundPool m_Pool = null;
	protected static int m_SoundIDs[];
	protected static int m_StreamIDs[];

	public static void setNumberOfSounds(int nCount) {
		m_Pool = new SoundPool(nCount, AudioManager.STREAM_MUSIC, 0);
		m_SoundIDs = new int[nCount];
		m_StreamIDs = new int[nCount];
	}

	public static void initSound(int nSlot, int nRawResID) {
		m_SoundIDs[nSlot] = m_Pool.load(CGSoundSystem.m_AppActivity, nRawResID, 1);
	}

	// volume 0..100
	public static void playSound(int nSlot, int nVolume, boolean bLoop) {
		float fVolume = nVolume / 100.0f;
		// Volume 50 gives 0.5 on both channels; a loop of -1 repeats until stopped, 0 plays once.
		// Only this latest stream of the slot is kept for stopAllSounds.
		m_StreamIDs[nSlot] = m_Pool.play(m_SoundIDs[nSlot], fVolume, fVolume, 1, bLoop ? -1 : 0, 1.0f);
	}

	public static void stopAllSounds() {
		for (int i = 0; i < m_StreamIDs.length; i++)
			m_Pool.stop(m_StreamIDs[i]);
	}
}
