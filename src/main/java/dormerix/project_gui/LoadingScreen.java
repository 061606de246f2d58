/*
 * Loads the game across frames behind a modal layout: startLoading at construction, stepLoading
 * each frame while the game's counter is below 4, then endLoading once.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.MyGame;

public class LoadingScreen extends UIScreen
{
	protected static final String	LAYOUT_FILE		= "/loading_view.lrs";
	protected static final int		eLoadingSteps	= 4;

	public LoadingScreen()
	{
		loadFromFile( LAYOUT_FILE );
		m_nModalScreen = 1;

		ApplicationData.game.startLoading( LAYOUT_FILE );
	}

	@Override
	public void onUpdate( int deltaTimeInMs )
	{
		super.onUpdate( deltaTimeInMs );

		// one loading step a frame; the end queues the get-ready screen
		if ( readyForClose )
			return;

		// Once readyForClose is set, the early return keeps endLoading from running twice; the
		// cast needs the game to be a MyGame.
		if ( ( (MyGame) ApplicationData.game ).m_nLoadingStepNr < eLoadingSteps ) {
			ApplicationData.game.stepLoading( LAYOUT_FILE );
		} else {
			ApplicationData.game.endLoading( LAYOUT_FILE );
			readyForClose = true;
		}
	}
}
