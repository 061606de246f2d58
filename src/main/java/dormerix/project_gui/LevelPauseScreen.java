/*
 * The in-game pause over the HUD, and the shared way out of a game: Resume or the back key unpause
 * the engine and close back to the HUD, while Menu calls LeaveToMenu, which SurvivalScoreScreen
 * reuses.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class LevelPauseScreen extends UIScreen
{
	protected static final int	ID_BUTTON_RESUME	= 1;
	protected static final int	ID_BUTTON_MENU		= 2;

	public LevelPauseScreen()
	{
		loadFromFile( "/pause_view.lrs" );
		findByID( ID_BUTTON_RESUME ).SetChangeSizeOnSelect( 1.2f );
		findByID( ID_BUTTON_MENU ).SetChangeSizeOnSelect( 1.2f );
		m_nModalScreen = 1;
	}

	@Override
	public void drawBackground()
	{
		Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
	}

	// resuming returns to the parent, the HUD
	@Override
	public void onBack()
	{
		// Unpausing before the close lets the duck move again; the player test sees its position
		// change after Resume.
		CGEngine.m_bPause = false;
		readyForClose = true;
		StartAnimationOut();
	}

	@Override
	public boolean onTouchUpAction( int nID )
	{
		CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );

		if ( nID == ID_BUTTON_RESUME )
			onBack();
		else
			LeaveToMenu( this );
		return true;
	}

	/**
	 * Leaves the game for a new main menu, the career saved.
	 */
	public static void LeaveToMenu( UIScreen screen )
	{
		// Leaving game mode first stops the frame loop's game update, draw and touches, and the
		// career is saved before the new MainMenuScreen is queued.
		ApplicationData.setMenuMode();
		ApplicationData.CheckMusic();
		CGUserCareer.Save();

		UIScreen.SetNextScreen( new MainMenuScreen() );
		screen.readyForClose = true;
		screen.StartAnimationOut();
	}
}
