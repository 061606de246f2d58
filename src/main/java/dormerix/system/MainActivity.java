package dormerix.system;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gui.Logo3Screen;

/**
 * The start: hands the Activity to the engine, reads the options and the career, prepares the
 * sounds and the game, and opens the first logo in the renderer's view.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CGSoundSystem.m_AppActivity = this;

		// screens read the size when they are made
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		OpenGLRenderer.SetScreenSize(metrics.widthPixels, metrics.heightPixels);

		Options.readConfigurationFromStore();
		CGUserCareer.Load();
		CGSoundSystemEnums.initialize();

		ApplicationData.setMenuMode();
		ApplicationData.game = new MyGame();
		ApplicationData.game.init();

		UIScreen.SetCurrentScreen(new Logo3Screen());
		setContentView(new OpenGLRenderer(this));
	}

	@Override
	public void onBackPressed() {
		UIScreen.GetCurrentScreen().onBack();
	}

	@Override
	protected void onPause() {
		super.onPause();
		CGUserCareer.Save();
		Options.writeConfigurationToStore();
		CGSoundSystem.StopMusic();
	}
}
