/*
 * Plays numbered effects through SoundEngine, plays named asset samples through a SoundPool, runs
 * one MediaPlayer for music and triggers vibration. Named samples load on first request, are
 * cached by name and play once loading completes; later requests play the cached sample at once.
 * m_AppActivity must be set before named sounds, music or vibration are used, because each of
 * those reads it.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.Options;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import com.baltoro.flappydino.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CGSoundSystem {
	
	public static Activity m_AppActivity = null;

	private static final int MAX_NUM_CONCURENT_STREAMS = 10;
	
	/**
	 * Pool for named samples, allowing up to 10 concurrent streams; Destroy releases it and sets
	 * it to null.
	 */
	private static SoundPool sp = new SoundPool(MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
	/**
	 * soundsCache maps an asset name to its pool sample id. pendingPlays maps a loading sample id
	 * to its loop flag. streamIDs records started streams so StopAll can stop them.
	 */
	private static Hashtable<String, Integer> soundsCache = new Hashtable<String, Integer>();
	private static Hashtable<Integer, Boolean> pendingPlays = new Hashtable<Integer, Boolean>();
	private static Vector<Integer> streamIDs = new Vector<Integer>();
	private static MediaPlayer musicPlayer = null;
	
	public static void Init() {
		System.out.println("Sound system initialization");
	}

	public static void Destroy() {
		System.out.println("Sound system deinitialization");
	
		sp.release();
		sp = null; // for GC
	}
	
	/**
	 * Options.SoundVolume is scaled to an integer percentage, so 0.75 becomes 75.
	 */
	public static void Play(int nSoundID, boolean loop) {
		
		if (Options.SoundOnOff)
			SoundEngine.playSound(nSoundID, (int)(Options.SoundVolume*100), loop);
	}
	
	public static void Play(int nSoundID, int vol, boolean loop) {
		
		if (Options.SoundOnOff)
			SoundEngine.playSound(nSoundID, vol, loop);
	}
	
	/**
	 * Names shorter than three characters are ignored, as is everything when sound is off.
	 */
	public static void PlayLooped(String szName) {
		if (Options.SoundOnOff && szName != null && szName.length() >= 3) {
			playSoundInternal(szName, true);
		}
	}
	
	/**
	 * Clearing pendingPlays keeps samples that finish loading later silent; each recorded pool
	 * stream is stopped and the list is emptied.
	 */
	public static void StopAll() {
		SoundEngine.stopAllSounds();
		try {
			pendingPlays.clear();
			Enumeration<Integer> elements = streamIDs.elements();
			while(elements.hasMoreElements()) {
				Integer id = elements.nextElement(); 
				sp.stop(id);
			}
			streamIDs.removeAllElements();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("CGSound:StopAll() - FAILED");
		}
		
	}
	
	
	private static void playSoundInternal(String szName, boolean looped) {
		if (szName == null) {
			System.out.println("CGSound:playSoundInternal() - FAILED. Can not play null name sound!");
			return;
		}
		try {			
			Integer soundID = soundsCache.get(szName);
			if (soundID == null) { // sound not loaded yet
				try {
					AssetFileDescriptor afd = m_AppActivity.getAssets().openFd(szName);
					// Loading is asynchronous: the sample plays once its load completes.
					sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
						// Only a successful load (status 0) of a sample that still has a pending
						// request starts playback. A loop value of -1 repeats forever and 0 plays
						// once.
						public void onLoadComplete(SoundPool pool, int sampleId, int status) {
							Boolean loop = pendingPlays.remove(sampleId);
							if (loop != null && status == 0)
								streamIDs.addElement(pool.play(sampleId, Options.SoundVolume, Options.SoundVolume, 1, loop ? -1 : 0, 1.0f));
						}
					});
					// The id is cached as soon as loading starts, so a repeat request for the same
					// name goes straight to sp.play.
					int id = sp.load(afd, 1);
					soundsCache.put(szName, id);
					pendingPlays.put(id, looped);
				} catch (Exception e) {
					System.out.println("Loading sound failed: " + szName);
					e.printStackTrace();
				}
			}
			else {
				streamIDs.addElement(sp.play(soundID, Options.SoundVolume, Options.SoundVolume, 1, looped ? -1 : 0, 1.0f));
			}	
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("CGSound:playSoundInternal() - FAILED. SoundName: "+ szName);			
		}
	}
	/**
	 * Stops and releases any previous player first, so at most one music track exists. With music
	 * off, no player is left.
	 */
	public static void PlayMusic(int id) {
		
		if( musicPlayer != null ) {
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
		
		if( Options.MusicOnOff ) {
			musicPlayer = MediaPlayer.create(m_AppActivity, id);
			try {
				musicPlayer.setLooping(true);
				musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);
				musicPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Changes only a player that is currently playing and does not update Options.MusicVolume.
	 */
	public static void SetMusicVolume(float v) {
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			musicPlayer.setVolume(v, v);
		}
	}
	
	public static boolean IsMusicPlayed() {
		if( musicPlayer != null )
			return musicPlayer.isPlaying();
		else
			return false;
	}
	
	/**
	 * Stops without releasing; the next PlayMusic call releases the player.
	 */
	public static void StopMusic() {
		if(IsMusicPlayed())
			musicPlayer.stop();
	}
	
	/**
	 * Honours the vibration option, whereas ForceVibrate always vibrates.
	 */
	public static void Vibrate(int nMiliseconds)
	{
		if( Options.Vibration )
		{
			Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(nMiliseconds); 
		}
	}
	
	
	public static void ForceVibrate(int nMiliseconds)
	{
		Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(nMiliseconds); 
	}
	
	
	/**
	 * Platform.m_bHiMusic chooses the full track over the MIDI variant.
	 */
	public static void PlayMusicMenu() {
		if( Platform.m_bHiMusic )
			CGSoundSystem.PlayMusic(R.raw.mainmenu);
		else
			CGSoundSystem.PlayMusic(R.raw.mainmenu_midi);
	}
	
	/**
	 * With m_bHiMusic set, the in-game music uses the same track as the menu.
	 */
	public static void PlayMusicInGame() {
		if( Platform.m_bHiMusic )
			CGSoundSystem.PlayMusic(R.raw.mainmenu);
		else
			CGSoundSystem.PlayMusic(R.raw.ingame_midi);
	}
	
}
