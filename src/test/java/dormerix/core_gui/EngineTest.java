/*
 * Tests the engine's screen switching, layout and language loading, and how touches reach
 * controls, building screens directly rather than through the app's flow.
 */
package dormerix.core_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dormerix.Host;
import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.system.Options;

import org.junit.Test;

/**
 * The screen switch, layouts, languages and touches on controls.
 */
public class EngineTest extends Host {

	/**
	 * A closing screen with its out animation stays current after 100 ms and yields to the queued
	 * next screen after 200, clearing the queue; SetCurrentScreen resets readyForClose and
	 * lifeTime, and with nothing queued the close falls back to the parent.
	 */
	@Test
	public void closedScreenGivesWayToNextElseParentAfterAnimation() {
		UIScreen parent = new UIScreen(), first = new UIScreen(), next = new UIScreen();
		first.setParent(parent);
		UIScreen.SetCurrentScreen(first);
		UIScreen.UpdateScreens(300);
		UIScreen.SetNextScreen(next);
		first.readyForClose = true;
		first.StartAnimationOut();
		UIScreen.UpdateScreens(100);
		assertSame(first, UIScreen.GetCurrentScreen());
		UIScreen.UpdateScreens(100);
		assertSame(next, UIScreen.GetCurrentScreen());
		assertNull(UIScreen.GetNextScreen());

		UIScreen.SetCurrentScreen(first);
		assertFalse(first.readyForClose);
		assertEquals(0, first.lifeTime, 0);
		first.readyForClose = true;
		UIScreen.UpdateScreens(200);
		assertSame(parent, UIScreen.GetCurrentScreen());
	}

	/**
	 * Language 1 is Polish; the 90-high button keeps its layout height because the 800x480 test
	 * screen gives a scale of min(800/800, 480/480) = 1, and an unknown key comes back unchanged.
	 */
	@Test
	public void layoutsAndLanguagesLoad() {
		start();
		Options.languageID = 1;
		ApplicationData.loadLanguages();
		UIScreen menu = new UIScreen();
		menu.loadFromFile("/main_menu_view.lrs");
		assertTrue(menu.findByID(70) instanceof UICheckButton);
		assertTrue(menu.findByID(49) instanceof UIImage);
		assertTrue(menu.findByID(11) instanceof UIStaticText);
		assertEquals("Graj", menu.findByID(60).m_szText);
		assertEquals(2, menu.findByID(80).m_Textures.length);
		assertEquals(90, menu.findByID(60).getHeight());

		assertEquals("Najlepszy wynik:", ApplicationData.lp.getTranslatedString(1, "TID_TOPSCORE"));
		assertTrue(ApplicationData.lp.getTranslatedString(0, "TID_CREDITS_TEXT").contains("\n"));
		assertEquals("NO_SUCH_KEY", ApplicationData.lp.getTranslatedString(0, "NO_SUCH_KEY"));
	}

	/**
	 * Written by the anonymous screen's handlers so the test can check which control got each
	 * touch.
	 */
	int down, up;

	@Test
	public void touchesReachControlsOrFallThrough() {
		start();
		UIScreen screen = new UIScreen() {
			public boolean onTouchDownAction(int nID) {
				down = ((UICheckButton) findByID(nID)).getCheck() ? nID : -1;
				return true;
			}

			public boolean onTouchUpAction(int nID) {
				up = nID;
				return true;
			}
		};
		screen.loadFromFile("/main_menu_view.lrs");
		screen.m_nModalScreen = 0;
		// The down handler records 70 only if button 70 reports checked at that moment.
		assertTrue(screen.keyTouchEvent(new TouchCommand(1, 115, 425)));
		assertEquals(70, down);
		assertTrue(screen.keyTouchEvent(new TouchCommand(0, 115, 425)));
		assertEquals(70, up);
		// With m_nModalScreen 0, a touch on no control returns false, the case OpenGLRenderer
		// passes on to the game.
		assertFalse(screen.keyTouchEvent(new TouchCommand(1, 400, 470)));
	}
}
