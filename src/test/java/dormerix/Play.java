package dormerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baltoro.flappydino.R;

import dormerix.core_gui.UIScreen;
import dormerix.system.MainActivity;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the game on an 800x480 landscape screen, the host's part and no more, and follows a
 * script of user actions from -Dplay.script: "wait MS", "tap X Y", "back", "shot NAME" (saves
 * target/NAME.png). Each screen that becomes current is printed. Run it alone:
 * mvn -q test -Dtest=Play -Dplay.script=example.play
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {

	Activity activity;
	View view;
	UIScreen shown;

	@Test
	public void play() throws Exception {
		// as a device would, the raw sounds carry media info so MediaPlayer plays them
		for (Field f : R.raw.class.getFields())
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.baltoro.flappydino/" + f.getInt(null)),
					new ShadowMediaPlayer.MediaInfo(3600000, 0));

		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

		String script = System.getProperty("play.script");
		List<String> lines = (script == null) ? Arrays.asList("wait 10000", "shot play") : Files.readAllLines(Paths.get(script));
		for (String line : lines) {
			String[] a = line.trim().split("\\s+");
			if (a[0].equals("wait"))
				step(Integer.parseInt(a[1]));
			else if (a[0].equals("tap")) {
				touch(MotionEvent.ACTION_DOWN, a);
				step(50);
				touch(MotionEvent.ACTION_UP, a);
				step(16);
			} else if (a[0].equals("back")) {
				activity.onBackPressed();
				step(16);
			} else if (a[0].equals("shot")) {
				Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
				view.draw(new Canvas(bitmap));
				try (FileOutputStream out = new FileOutputStream("target/" + a[1] + ".png")) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("shot target/" + a[1] + ".png");
			}
			if (activity.isFinishing()) {
				System.out.println("the app has finished");
				return;
			}
		}
	}

	void touch(int action, String[] a) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, Float.parseFloat(a[1]), Float.parseFloat(a[2]), 0));
	}

	// advances the main loop frame by frame, printing each screen that becomes current
	void step(int ms) {
		for (int t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			if (UIScreen.GetCurrentScreen() != shown) {
				shown = UIScreen.GetCurrentScreen();
				System.out.println("screen: " + (shown == null ? "none" : shown.getName()));
			}
		}
	}
}
