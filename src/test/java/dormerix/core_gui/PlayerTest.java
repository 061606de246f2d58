/*
 * Plays the app through Host's real frame loop, taps and back key: first start, the menu, the
 * about and exit screens, a game with pause, death and retry, and a restart that must keep saved
 * options and career. Taps are in 800x480 screen pixels.
 */
package dormerix.core_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baltoro.flappydino.R;

import dormerix.Host;
import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Character;
import dormerix.system.Options;

import org.junit.Test;

/**
 * The app as a player uses it, from the start.
 */
public class PlayerTest extends Host {

	/**
	 * The first logo stays past 2400 ms and is gone by 2800; the tap at 540,240 picks the second
	 * language button, so languageID becomes 1, and 280,285 is the sound screen's Yes.
	 */
	@Test
	public void startShowsLogosThenLanguageSoundAndMenu() {
		start();
		assertEquals("Logo3Screen", screen());
		frames(2400);
		assertEquals("Logo3Screen", screen());
		frames(400);
		assertEquals("Logo1Screen", screen());
		tap(400, 240);
		assertEquals("LanguageScreen", screen());
		tap(540, 240);
		assertEquals("SoundScreen", screen());
		assertEquals(1, Options.languageID);
		tap(280, 285);
		assertEquals("MainMenuScreen", screen());
		assertTrue(Options.SoundOnOff && Options.MusicOnOff && CGSoundSystem.IsMusicPlayed());
	}

	/**
	 * On a fresh career the image 49's right padding is 0 and label 11 is hidden; 685,425 toggles
	 * music both ways and 115,425 turns sound off.
	 */
	@Test
	public void menuShowsProgressAndTogglesMusicAndSound() {
		toMenu();
		UIScreen menu = UIScreen.GetCurrentScreen();
		assertEquals(0.0f, ((UIImage) menu.findByID(49)).m_fPaddingRight, 0);
		assertFalse(menu.findByID(11).m_bVisible);

		tap(685, 425);
		assertFalse(Options.MusicOnOff || CGSoundSystem.IsMusicPlayed());
		tap(685, 425);
		assertTrue(Options.MusicOnOff && CGSoundSystem.IsMusicPlayed());
		tap(115, 425);
		assertFalse(Options.SoundOnOff);
	}

	/**
	 * The credits scroll more than 20 in a second, and leaving returns the very same menu object
	 * rather than a new one.
	 */
	@Test
	public void aboutScrollsAndBackReturnsToMenu() {
		toMenu();
		UIScreen menu = UIScreen.GetCurrentScreen();
		tap(400, 285);
		assertEquals("AboutScreen", screen());
		UIStaticText text = (UIStaticText) UIScreen.GetCurrentScreen().findByID(11);
		float fScroll = text.m_fScrollPos;
		frames(1000);
		assertTrue(text.m_fScrollPos > fScroll + 20);
		assertTrue(text.m_szText.startsWith("Dormer Duck\u00ff"));
		tap(400, 430);
		assertSame(menu, UIScreen.GetCurrentScreen());
	}

	/**
	 * 520,285 is No, 400,375 the menu's exit button and 280,285 Yes, which finishes the Activity.
	 */
	@Test
	public void exitAsksThenStaysOrQuits() {
		toMenu();
		UIScreen menu = UIScreen.GetCurrentScreen();
		back();
		assertEquals("AbortAppScreen", screen());
		tap(520, 285);
		assertSame(menu, UIScreen.GetCurrentScreen());
		tap(400, 375);
		assertEquals("AbortAppScreen", screen());
		tap(280, 285);
		assertTrue(controller.get().isFinishing());
	}

	/**
	 * The get-ready screen holds the duck still and its first tap starts the HUD without a flap;
	 * one passed pipe counts 1, adds 1 money and shows "1" in HUD label 200 after 400 ms.
	 */
	@Test
	public void playFlapsAndCountsPassedPipe() {
		toMenu();
		tap(400, 185);
		assertEquals("GetReadyScreen", screen());
		float fX = CGEngine.m_Character.m_fPositionX;
		frames(300);
		assertEquals(fX, CGEngine.m_Character.m_fPositionX, 0);

		tap(400, 240);
		assertEquals("HudScreen", screen());
		assertFalse(played(R.raw.flap));
		assertTrue(CGEngine.m_Track.m_Obstacles.size() > 0);

		fly(8000);
		assertTrue(played(R.raw.flap));
		assertEquals(1, Character.m_pipeCounter);
		assertEquals(1, CGUserCareer.m_nMoney);
		assertTrue(played(R.raw.score));
		frames(400);
		assertEquals("1", UIScreen.GetCurrentScreen().findByID(200).m_szText);
	}

	/**
	 * 720,40 pauses and freezes the duck, 400,215 resumes it, the back key pauses again and
	 * 400,335 leaves to the menu out of game mode.
	 */
	@Test
	public void pauseResumesOrLeavesToMenu() {
		toGame();
		tap(720, 40);
		assertEquals("LevelPauseScreen", screen());
		float fX = CGEngine.m_Character.m_fPositionX;
		frames(300);
		assertEquals(fX, CGEngine.m_Character.m_fPositionX, 0);

		tap(400, 215);
		assertEquals("HudScreen", screen());
		assertNotEquals(fX, CGEngine.m_Character.m_fPositionX, 0);

		back();
		assertEquals("LevelPauseScreen", screen());
		tap(400, 335);
		assertEquals("MainMenuScreen", screen());
		assertFalse(ApplicationData.isGameMode());
	}

	/**
	 * One tap and no more lets the duck die within 1200 ms, the score panel follows 1300 ms later,
	 * and 280,305 retries into a get-ready screen with the duck's state back at 0.
	 */
	@Test
	public void gameOverShowsScoreAndRetries() {
		toGame();
		tap(400, 240);
		frames(1200);
		assertEquals(Character.eState_Dead, CGEngine.m_Character.m_nState);
		assertTrue(played(R.raw.hit));
		assertEquals("HudScreen", screen());
		frames(1300);
		assertEquals("SurvivalScoreScreen", screen());

		int nBest = CGUserCareer.m_nBestScore;
		assertTrue(nBest > 0);
		assertTrue(UIScreen.GetCurrentScreen().findByID(12).m_szText.endsWith(" " + nBest));

		tap(280, 305);
		assertEquals("GetReadyScreen", screen());
		assertEquals(0, CGEngine.m_Character.m_nState);
	}

	/**
	 * restart runs onPause, which saves options and career, while newProcess turns music back on
	 * in memory, so music still off shows the store was read; padding 0.5 and "Top score: 12" show
	 * the career came back.
	 */
	@Test
	public void careerAndOptionsSurviveRestart() {
		toMenu();
		tap(685, 425);
		CGUserCareer.m_nMoney = 250;
		CGUserCareer.m_nBestScore = 12;

		restart();
		frames(6000);
		assertEquals("SoundScreen", screen());
		assertFalse(Options.MusicOnOff);
		tap(280, 285);

		UIScreen menu = UIScreen.GetCurrentScreen();
		assertEquals(0.5f, ((UIImage) menu.findByID(49)).m_fPaddingRight, 0);
		assertEquals("Top score: 12", menu.findByID(11).m_szText);
	}
}
