/*
 * The first-start sound question: the touch sets sound and music, saves the options, starts the
 * menu music if it was turned on and queues a new MainMenuScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.Options;

public class SoundScreen extends UIScreen
{
	protected static final int	ID_BUTTON_YES	= 1;
	protected static final int	ID_BUTTON_NO	= 2;

	public SoundScreen()
	{
		loadFromFile( "/sound_view.lrs" );
		findByID( ID_BUTTON_YES ).SetChangeSizeOnSelect( 1.2f );
		findByID( ID_BUTTON_NO ).SetChangeSizeOnSelect( 1.2f );
		m_nModalScreen = 1;
	}

	@Override
	public boolean onTouchUpAction( int nID )
	{
		// sound and music go on or off together
		Options.SoundOnOff = ( nID == ID_BUTTON_YES );
		Options.MusicOnOff = ( nID == ID_BUTTON_YES );
		Options.writeConfigurationToStore();

		// Only a Yes starts the menu music here; the player test expects it playing once the menu
		// shows.
		if ( Options.MusicOnOff )
			ApplicationData.PlayMusicMenu();

		UIScreen.SetNextScreen( new MainMenuScreen() );
		readyForClose = true;
		StartAnimationOut();
		return true;
	}
}
