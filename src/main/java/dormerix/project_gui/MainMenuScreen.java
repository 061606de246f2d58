/*
 * Main menu built from a layout file: the constructor configures buttons, hides the remove-ads
 * controls, shows career progress and the best score, and sets the sound and music check boxes
 * from Options. Touch-up on play, info or exit opens the loading screen, the credits screen or an
 * AbortAppScreen, and touch-down on the check boxes writes the sound and music settings back into
 * Options.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class MainMenuScreen extends UIScreen
{

	protected static final int	ID_BUTTON_PLAY			= 60;
	protected static final int	ID_BUTTON_INFO			= 63;
	protected static final int	ID_BUTTON_EXIT			= 64;
	protected static final int	ID_CHECK_SOUND			= 70;
	protected static final int	ID_CHECK_MUSIC			= 80;
	protected static final int	ID_IMAGE_PROGRESS		= 49;
	protected static final int	ID_STATIC_HIGHSCORE		= 11;						// napis na najwyzszy wynik
	protected static final int	ID_REMOVE_ADS_BUTTON	= 9;
	protected static final int	ID_REMOVE_ADS_TEXT		= 10;

	public MainMenuScreen()
	{
		loadFromFile( "/main_menu_view.lrs" );

		findByID( ID_BUTTON_PLAY ).SetChangeSizeOnSelect( 1.2f );
		findByID( ID_BUTTON_INFO ).SetChangeSizeOnSelect( 1.2f );
		findByID( ID_BUTTON_EXIT ).SetChangeSizeOnSelect( 1.2f );
		
		{
		
			// The remove-ads text and button are set up and then hidden, so neither shows on this
			// menu.
			UIStaticText removeAdsText = (UIStaticText)findByID( ID_REMOVE_ADS_TEXT );
			removeAdsText.setText( ApplicationData.defaultFont.encodeDynamicString("\nRemove ads") );
			removeAdsText.setAlignment( 3 );
			
			
			findByID( ID_REMOVE_ADS_BUTTON ).setVisible( false );
			findByID( ID_REMOVE_ADS_TEXT ).setVisible( false );
		}
		
		// ustaw progress usera
		( (UIImage) findByID( ID_IMAGE_PROGRESS ) ).m_fPaddingRight = CGUserCareer.GetProgress();

		// The best-score line appears only when a best score above zero exists; otherwise it is
		// hidden.
		if ( CGUserCareer.m_nBestScore > 0 ) {

			findByID( ID_STATIC_HIGHSCORE ).setVisible( true );
			( (UIStaticText) findByID( ID_STATIC_HIGHSCORE ) ).setFontSize( 36 );
			( (UIStaticText) findByID( ID_STATIC_HIGHSCORE ) ).setAlignment( CGFont.HCENTER | CGFont.VCENTER );
			( (UIStaticText) findByID( ID_STATIC_HIGHSCORE ) ).setText( ApplicationData.lp.getTranslatedString(
					Options.languageID, "TID_TOPSCORE" )
					+ ApplicationData.defaultFont.encodeDynamicString( " " + CGUserCareer.m_nBestScore ) );
		} else {
			findByID( ID_STATIC_HIGHSCORE ).setVisible( false );
		}

		// sound and music settings
		if ( Options.MusicOnOff == true )
			( (UICheckButton) findByID( ID_CHECK_MUSIC ) ).setCheck( false );
		else
			( (UICheckButton) findByID( ID_CHECK_MUSIC ) ).setCheck( true );

		if ( Options.SoundOnOff == true )
			( (UICheckButton) findByID( ID_CHECK_SOUND ) ).setCheck( false );
		else
			( (UICheckButton) findByID( ID_CHECK_SOUND ) ).setCheck( true );

		m_nModalScreen = 1;
		SetTransition( UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 200 );
	}

	@Override
	public void drawBackground()
	{
		Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
	}

	@Override
	public void onBack()
	{
		// Back opens an AbortAppScreen with this menu as its parent.
		UIScreen.SetNextScreen( new AbortAppScreen() );
		UIScreen.GetNextScreen().setParent( this );
		readyForClose = true;
		StartAnimationOut();

	}

	@Override
	public void onUpdate( int deltaTimeInMs )
	{
		super.onUpdate( deltaTimeInMs );
	}

	@Override
	public void onExternalMethod( int nCommand )
	{
	};

	@Override
	public boolean onTouchUpAction( int nID )
	{

		if ( nID == ID_BUTTON_PLAY ) {

			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			
			// Play selects survival mode and clears this screen's parent before opening the
			// loading screen.
			CGEngine.m_nCurrentMode = CGEngine.eGameMode_Survival;
			setParent( null );
			UIScreen.SetNextScreen( new LoadingScreen() );

			readyForClose = true;

			StartTransitionOut();
			StartAnimationOut();

			return true;
		}

		if ( nID == ID_BUTTON_INFO ) {
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			UIScreen.SetNextScreen( new AboutScreen() );
			// The credits screen gets this menu as parent, which its onBack animates back in.
			UIScreen.GetNextScreen().setParent( this );
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			return true;
		}

		if ( nID == ID_BUTTON_EXIT ) {
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			onBack();
			return true;
		}

		return false;
	}

	@Override
	public boolean onTouchDownAction( int nID )
	{
		if ( nID == ID_CHECK_MUSIC ) {
			// A checked music box turns music off and stops it; an unchecked one turns it on and
			// starts the menu music.
			if ( ( (UICheckButton) findByID( ID_CHECK_MUSIC ) ).getCheck() ) {
				Options.MusicOnOff = false;
				CGSoundSystem.StopMusic();
			} else {
				Options.MusicOnOff = true;
				ApplicationData.PlayMusicMenu();
			}
			return true;
		}

		if ( nID == ID_CHECK_SOUND ) {

			// Same inversion for sound: a checked box means sound is off.
			if ( ( (UICheckButton) findByID( ID_CHECK_SOUND ) ).getCheck() )
				Options.SoundOnOff = false;
			else
				Options.SoundOnOff = true;
			return true;
		}
		return false;
	}
}
