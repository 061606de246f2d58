/*
 * A modal question over the main menu whether to quit: Yes finishes the Activity, while No or the
 * back key close this screen so the menu beneath comes back. Each button touch first plays the
 * menu click.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class AbortAppScreen extends UIScreen
{
	protected static final int	ID_BUTTON_YES	= 1;
	protected static final int	ID_BUTTON_NO	= 2;

	public AbortAppScreen()
	{
		loadFromFile( "/abort_view.lrs" );
		findByID( ID_BUTTON_YES ).SetChangeSizeOnSelect( 1.2f );
		findByID( ID_BUTTON_NO ).SetChangeSizeOnSelect( 1.2f );
		// Modal, unlike GetReadyScreen's 0, so touches stay on this screen instead of falling
		// through to the game.
		m_nModalScreen = 1;
	}

	@Override
	public void drawBackground()
	{
		Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
	}

	// staying returns to the parent, the menu
	@Override
	public void onBack()
	{
		readyForClose = true;
		StartAnimationOut();
	}

	@Override
	public boolean onTouchUpAction( int nID )
	{
		CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );

		// the Activity's onPause saves the career and the options
		if ( nID == ID_BUTTON_YES )
			CGSoundSystem.m_AppActivity.finish();
		else
			onBack();
		return true;
	}
}
