/*
 * The game-over panel: it records a new best score in the career at once, shows the score and the
 * best under translated labels, and offers Retry or a return to the main menu, which the back key
 * also takes.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SurvivalScoreScreen extends UIScreen
{
	protected static final int	ID_STATIC_SCORE		= 11;
	protected static final int	ID_STATIC_BEST		= 12;
	protected static final int	ID_BUTTON_RETRY		= 1;
	protected static final int	ID_BUTTON_MENU		= 2;

	public SurvivalScoreScreen( int nScore )
	{
		loadFromFile( "/score_view.lrs" );
		findByID( ID_BUTTON_RETRY ).SetChangeSizeOnSelect( 1.2f );
		findByID( ID_BUTTON_MENU ).SetChangeSizeOnSelect( 1.2f );
		m_nModalScreen = 1;

		// a better score becomes the best one at once
		if ( nScore > CGUserCareer.m_nBestScore ) {
			CGUserCareer.m_nBestScore = nScore;
			CGUserCareer.Save();
		}

		( (UIStaticText) findByID( ID_STATIC_SCORE ) ).setText( ApplicationData.lp.getTranslatedString( Options.languageID, "TID_SCORE" )
				+ ApplicationData.defaultFont.encodeDynamicString( " " + nScore ) );
		( (UIStaticText) findByID( ID_STATIC_BEST ) ).setText( ApplicationData.lp.getTranslatedString( Options.languageID, "TID_TOPSCORE" )
				+ ApplicationData.defaultFont.encodeDynamicString( " " + CGUserCareer.m_nBestScore ) );
	}

	@Override
	public void drawBackground()
	{
		Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
	}

	@Override
	public void onBack()
	{
		// Back takes the same path as the Menu button, saving the career and leaving game mode.
		LevelPauseScreen.LeaveToMenu( this );
	}

	@Override
	public boolean onTouchUpAction( int nID )
	{
		CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );

		if ( nID == ID_BUTTON_RETRY ) {
			// The level restarts first; the new GetReadyScreen then pauses the engine until the
			// next tap.
			CGEngine.RestartLevel();
			UIScreen.SetNextScreen( new GetReadyScreen() );
			readyForClose = true;
			StartAnimationOut();
		} else {
			onBack();
		}
		return true;
	}
}
