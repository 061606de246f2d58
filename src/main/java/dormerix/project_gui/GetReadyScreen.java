package dormerix.project_gui;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;

public class GetReadyScreen extends UIScreen
{
	public GetReadyScreen()
	{
		loadFromFile( "/getready_view.lrs" );

		// touches fall through to the game, whose first tap calls onBack
		m_nModalScreen = 0;

		// the game waits under this screen
		CGEngine.m_bPause = true;
	}

	@Override
	public void onBack()
	{
		CGEngine.m_bPause = false;
		CGEngine.m_bGeneratePipes = true;

		UIScreen.SetCurrentScreen( CGEngine.m_hudScreen );
	}
}
