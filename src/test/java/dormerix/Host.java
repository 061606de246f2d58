package dormerix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baltoro.flappydino.R;

import dormerix.core.RandSync;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.Character;
import dormerix.project_gameplay.Obstacle;
import dormerix.system.MainActivity;
import dormerix.system.Options;
import dormerix.system.SoundEngine;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as the device does and plays it: frames of the main loop, taps, the back key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class Host {

	protected ActivityController<MainActivity> controller;
	protected View view;

	@Before
	public void firstStart() throws Exception {
		newProcess();
		for (Field f : R.raw.class.getFields())
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.baltoro.flappydino/" + f.getInt(null)),
					new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	protected void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		RandSync.SetStartValue(7);
	}

	// the options as a new process has them
	protected void newProcess() {
		Options.isLanguageSelected = false;
		Options.languageID = 0;
		Options.SoundOnOff = Options.MusicOnOff = true;
	}

	protected void restart() {
		controller.pause().stop().destroy();
		newProcess();
		start();
	}

	protected void frames(int ms) {
		for (int t = 0; t < ms; t += 16)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	protected void press(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	// a tap, then time for the screens to switch
	protected void tap(int x, int y) {
		press(MotionEvent.ACTION_DOWN, x, y);
		press(MotionEvent.ACTION_UP, x, y);
		frames(600);
	}

	protected void back() {
		controller.get().onBackPressed();
		frames(600);
	}

	protected String screen() {
		return UIScreen.GetCurrentScreen().getName();
	}

	protected boolean played(int rawID) {
		return shadowOf(SoundEngine.m_Pool).wasResourcePlayed(rawID);
	}

	// logos, first-start language (English), sound on: the main menu
	protected void toMenu() {
		start();
		tap(400, 240);
		tap(400, 240);
		tap(260, 240);
		tap(280, 285);
	}

	// Play, then the first tap on the get-ready screen
	protected void toGame() {
		toMenu();
		tap(400, 185);
		tap(400, 240);
	}

	/**
	 * Flaps whenever the duck's box sinks near the bottom of the next gap, for at most ms.
	 */
	protected void fly(int ms) {
		int nPipes = Character.m_pipeCounter;
		for (int t = 0; t < ms && Character.m_pipeCounter == nPipes && CGEngine.m_Character.m_nState == 0; t += 16) {
			Character c = CGEngine.m_Character;
			float fTarget = CGEngine.m_Track.GetGroundAltitudeForPosition(c.m_fPositionX) + 150;
			for (Object o : CGEngine.m_Track.m_Obstacles)
				if (((Obstacle) o).m_fPositionX + 40 > c.m_fCollisionBoxRealLeft) {
					fTarget = ((Obstacle) o).m_fGapBottom;
					break;
				}
			if (c.m_fCollisionBoxRealBottom < fTarget + 12) {
				press(MotionEvent.ACTION_DOWN, 400, 240);
				press(MotionEvent.ACTION_UP, 400, 240);
			}
			frames(16);
		}
	}
}
