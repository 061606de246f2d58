/*
 * Holds the player's settings as static fields and saves or restores them through BGStore as one
 * fixed sequence of DataOutputStream values; reading before any write keeps the defaults.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The player's choices, kept in the "Options" store.
 */
public class Options {

	public static boolean SoundOnOff = true;
	public static float   SoundVolume = 1.0f;
	public static boolean MusicOnOff = true;
	public static float   MusicVolume = 1.0f;
	public static boolean Vibration = false;
	public static int     languageID = 0;
	public static boolean isLanguageSelected = false;

	// a missing or short store keeps the values read so far
	public static void readConfigurationFromStore() {
		BGStore store = BGStore.openStoreToRead("Options");
		if (store == null)
			return;

		try {
			DataInputStream dis = store.getInStream();
			// The format is this order alone: boolean, float, boolean, float, boolean, int,
			// boolean, which is 1+4+1+4+1+4+1 = 16 bytes; a 6-byte file sets SoundOnOff,
			// SoundVolume and MusicOnOff, then the end-of-file exception keeps the rest.
			SoundOnOff = dis.readBoolean();
			SoundVolume = dis.readFloat();
			MusicOnOff = dis.readBoolean();
			MusicVolume = dis.readFloat();
			Vibration = dis.readBoolean();
			languageID = dis.readInt();
			isLanguageSelected = dis.readBoolean();
		} catch (Exception e) {
			Log.DEBUG_LOG(4, "Reading Options from RS failed!");
		}
		store.close();
	}

	// the write order mirrors readConfigurationFromStore
	public static void writeConfigurationToStore() {
		// Each write replaces the whole store; a failure partway is logged and the store is still
		// closed.
		BGStore store = BGStore.openStoreToWrite("Options");
		if (store == null)
			return;

		try {
			DataOutputStream dos = store.getOutStream();
			dos.writeBoolean(SoundOnOff);
			dos.writeFloat(SoundVolume);
			dos.writeBoolean(MusicOnOff);
			dos.writeFloat(MusicVolume);
			dos.writeBoolean(Vibration);
			dos.writeInt(languageID);
			dos.writeBoolean(isLanguageSelected);
		} catch (Exception e) {
			Log.DEBUG_LOG(4, "Serialization of Options failed!");
		}
		store.close();
	}
}
