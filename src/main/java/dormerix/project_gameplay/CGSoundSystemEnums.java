/*
 * Defines consecutive effect ids from 0 to 16, which are passed to CGSoundSystem.Play and
 * SoundEngine, and binds each id to a raw resource. initialize must run before any effect plays,
 * because it sizes SoundEngine's table and registers every id.
 */
package dormerix.project_gameplay;

import dormerix.system.SoundEngine;

import com.baltoro.flappydino.R;

public class CGSoundSystemEnums {
	
	public static final int eUuuaaa					 	= 0;
	public static final int eAplause                	 	= 1;
	public static final int eMenu1						= 2;
	
	public static final int eJump						= 3;
	
	public static final int eHighJump					= 4;
	public static final int eSlide			 			= 5;
	public static final int eEnemysOver					= 6;
	public static final int ePowerup1					= 7;
	public static final int ePowerup2					= 8;
	public static final int eAchievement 			    = 9;
	public static final int eStep1 			            = 10;
	public static final int eStep2 			            = 11;
	public static final int eCoin1 			            = 12;
	public static final int eCoin2 			            = 13;
	public static final int eCoin3 			            = 14;
	public static final int eCoin4 			            = 15;
	public static final int eScore 			            = 16;
	

	/**
	 * A count, not a sound: one more than the highest id, so SoundEngine reserves 17 slots for ids
	 * 0 to 16.
	 */
	public static final int eLastSound 					= 17;
	
	
	public static void initialize() {
		// Adding a sound needs a new id, a larger eLastSound and a matching initSound call.
		SoundEngine.setNumberOfSounds(eLastSound);
		
		SoundEngine.initSound(eUuuaaa,		 	 R.raw.smiech);
		SoundEngine.initSound(eAplause,          R.raw.aplause);
		SoundEngine.initSound(eMenu1,			 R.raw.menu);
			
		SoundEngine.initSound(eJump,			 R.raw.flap);

		SoundEngine.initSound(eHighJump, 	     R.raw.highjump);
		SoundEngine.initSound(eSlide,		     R.raw.slide);
		SoundEngine.initSound(eEnemysOver,		 R.raw.hit);
		SoundEngine.initSound(ePowerup1,		 R.raw.powerup1);
		SoundEngine.initSound(ePowerup2,		 R.raw.powerup2);
		SoundEngine.initSound(eAchievement, 	 R.raw.achieve);
		SoundEngine.initSound(eStep1,  	 		 R.raw.step1);
		SoundEngine.initSound(eStep2,  	 		 R.raw.step2);
		// The four coin ids share one resource, so callers can use different ids for the same
		// sound.
		SoundEngine.initSound(eCoin1,  	 		 R.raw.coin);
		SoundEngine.initSound(eCoin2,  	 		 R.raw.coin);
		SoundEngine.initSound(eCoin3,  	 		 R.raw.coin);
		SoundEngine.initSound(eCoin4,  	 		 R.raw.coin);
		SoundEngine.initSound(eScore,  	 		 R.raw.score);
	}
	
	
}
