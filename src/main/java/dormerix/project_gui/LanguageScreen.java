/*
 * The first-start language picker: a touch stores the chosen language, reloads the translated
 * strings, saves the options and moves on to SoundScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class LanguageScreen extends UIScreen
{
	// button n picks language n-1, the language file's column n
	protected static final int	ID_BUTTON_ENGLISH	= 1;
	protected static final int	ID_BUTTON_POLISH	= 2;

	public LanguageScreen()
	{
		loadFromFile( "/language_view.lrs" );
		findByID( ID_BUTTON_ENGLISH ).SetChangeSizeOnSelect( 1.2f );
		findByID( ID_BUTTON_POLISH ).SetChangeSizeOnSelect( 1.2f );
		m_nModalScreen = 1;
	}

	@Override
	public boolean onTouchUpAction( int nID )
	{
		CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );

		// Subtracting 1 maps button 2 to language 1; the player test taps 540,240 and expects
		// languageID 1, whose strings include "Graj".
		Options.languageID = nID - ID_BUTTON_ENGLISH;
		Options.isLanguageSelected = true;
		ApplicationData.loadLanguages();
		Options.writeConfigurationToStore();

		UIScreen.SetNextScreen( new SoundScreen() );
		readyForClose = true;
		StartAnimationOut();
		return true;
	}
}
