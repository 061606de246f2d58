/*
 * Wraps one app-private file as a record store opened either for reading or for writing, so only
 * one of the two streams is set; the open methods return null on errors and close prints them. It
 * needs CGSoundSystem.m_AppActivity set first.
 */
package dormerix.system;

import android.content.Context;

import dormerix.project_gameplay.CGSoundSystem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;

/**
 * A J2ME-style record store: one private file of the app per store name.
 */
public class BGStore {

	protected DataInputStream  m_InStream  = null;
	protected DataOutputStream m_OutStream = null;

	// null when the store does not exist
	public static BGStore openStoreToRead(String szName) {
		try {
			Context ctx = CGSoundSystem.m_AppActivity;
			// Returns null for a store never written instead of leaving it to the open to fail.
			if (!new File(ctx.getFilesDir(), szName).exists())
				return null;

			BGStore store = new BGStore();
			store.m_InStream = new DataInputStream(ctx.openFileInput(szName));
			return store;
		} catch (Exception e) {
			return null;
		}
	}

	// the store is written anew
	public static BGStore openStoreToWrite(String szName) {
		try {
			BGStore store = new BGStore();
			// MODE_PRIVATE replaces any earlier content of the file.
			store.m_OutStream = new DataOutputStream(CGSoundSystem.m_AppActivity.openFileOutput(szName, Context.MODE_PRIVATE));
			return store;
		} catch (Exception e) {
			return null;
		}
	}

	public DataInputStream getInStream() {
		return m_InStream;
	}

	public DataOutputStream getOutStream() {
		return m_OutStream;
	}

	public void close() {
		try {
			if (m_InStream != null)
				m_InStream.close();
			if (m_OutStream != null)
				m_OutStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
