/*
 * Builds a scrolling credits screen from a layout file: the constructor joins the translated game
 * title and credits text into one static text control and sets where its scroll starts, onUpdate
 * then scrolls it at a fixed rate, and the back button or back action closes the screen and
 * animates its parent back in.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AboutScreen extends UIScreen
{

	protected static final int	ID_STATIC_TEXT					= 11;

	// button
	protected static final int	ID_BUTTON_BACK					= 300;

	public AboutScreen()
	{
		loadFromFile( "/credits_view.lrs" );
		findByID( ID_BUTTON_BACK ).SetChangeSizeOnSelect( 1.2f );
		( (UIStaticText) findByID( ID_STATIC_TEXT ) ).setFontSize( 40 );

		// Title and credits are fetched separately for the current language and joined with a
		// single 0xFF character between them.
		String text = ApplicationData.lp.getTranslatedString( Options.languageID, "GAME_TITLE" );
		text += (char) 0x00ff;
		text += ApplicationData.lp.getTranslatedString( Options.languageID, "TID_CREDITS_TEXT" );

		( (UIStaticText) findByID( ID_STATIC_TEXT ) ).setText( text );
		m_nModalScreen = 1;
		( (UIStaticText) findByID( ID_STATIC_TEXT ) ).SetClipping( true );
		( (UIStaticText) findByID( ID_STATIC_TEXT ) ).SetInteractive( false );
		( (UIStaticText) findByID( ID_STATIC_TEXT ) ).setAlignment( CGFont.HCENTER | CGFont.TOP );
		( (UIStaticText) findByID( ID_STATIC_TEXT ) ).setMultiLineScrollPos( -findByID( ID_STATIC_TEXT ).getHeight() );
	}

	@Override
	public void drawBackground()
	{
		Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
	}

	@Override
	public void onBack()
	{
		// Without a parent, a main menu screen is created as the parent so the StartAnimationIn
		// call below always has a target.
		if ( getParent() == null )
			setParent( new MainMenuScreen() );

		UIScreen.SetNextScreen( null );
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();	
		
	}

	@Override
	public boolean onTouchUpAction( int nID )
	{
		if ( nID == ID_BUTTON_BACK ) {
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			onBack();
			return true;
		}
		return false;
	};

	@Override
	public void onUpdate( int deltaTimeInMs )
	{
		super.onUpdate( deltaTimeInMs );
		( (UIStaticText) findByID( ID_STATIC_TEXT ) ).automateScroll( ( 30.0f * deltaTimeInMs ) / 1000.0f );
	}
}
