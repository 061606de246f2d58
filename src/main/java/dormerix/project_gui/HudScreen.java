/*
 * In-game heads-up screen: the constructor loads its layout, sets up the score and counter texts
 * and loads two HUD and two touch-button textures, onUpdate refreshes the texts from level stats,
 * and the pause button or back action pauses the engine and hands control to a pause screen. Touch
 * button positions and alpha values are static, so every HUD instance and any other caller share
 * the same values, and DefaultTouchButtons resets them.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;

public class HudScreen extends UIScreen
{

	public static final int		ID_BUTTON_PAUSE	= 100;
	public static final int		ID_STATIC_TEXT	= 15;
	public static final int		ID_POINTS		= 200;

	// textury dla wlasnych opcji hud-a
	CGTexture[]					m_Textures		= null;
	CGTexture[]					m_TouchTextures	= null;

	UIStaticText				m_Text;
	UIStaticText				m_TextScore;

	/**
	 * Static touch-button layout; the constructor overwrites it with defaults through
	 * DefaultTouchButtons each time a HUD is created.
	 */
	public static boolean		m_bHideTouchButtons;
	public static float			m_fTouchJumpX;
	public static float			m_fTouchJumpY;
	public static float			m_fTouchJumpAlpha;
	public static float			m_fTouchSlideX;
	public static float			m_fTouchSlideY;
	public static float			m_fTouchSlideAlpha;

	public HudScreen()
	{
		loadFromFile( "/hud_view.lrs" );
		SetTransition( UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 300 );

		m_Text = (UIStaticText) findByID( ID_STATIC_TEXT );
		m_Text.setAlignment( CGFont.HCENTER | CGFont.VCENTER );

		m_TextScore = (UIStaticText) findByID( ID_POINTS );
		m_TextScore.setFontSize( 46 );
		m_TextScore.setAlignment( CGFont.HCENTER | CGFont.VCENTER );
		m_TextScore.setText( ApplicationData.defaultFont.encodeDynamicString( "0" ) );

		m_nModalScreen = 0;

		// stworz textury wlasnionocne

		m_Textures = new CGTexture[2];
		m_Textures[0] = TextureManager.CreateFilteredTexture( "/menu/hud_level_pos.png" );
		m_Textures[1] = TextureManager.CreateFilteredTexture( "/menu/hud_level_pos_ico.png" );

		m_TouchTextures = new CGTexture[2];
		m_TouchTextures[0] = TextureManager.CreateFilteredTexture( "/menu/hud_slide.png" );
		m_TouchTextures[1] = TextureManager.CreateFilteredTexture( "/menu/hud_jump.png" );

		DefaultTouchButtons();
		
	}

	@Override
	public void drawBackground()
	{
		// nothing to draw already done
	}

	@Override
	public void onBack()
	{
		// The engine is paused before the pause screen is made current; the pause screen gets this
		// HUD as its parent, and the next-screen slot is cleared once it has been used.
		CGEngine.m_bPause = true;
		UIScreen.SetNextScreen( new LevelPauseScreen() );
		UIScreen.GetNextScreen().setParent( this );

		UIScreen.SetCurrentScreen( UIScreen.GetNextScreen() );
		UIScreen.SetNextScreen( null );

		readyForClose = true;
		StartAnimationOut();
	}

	@Override
	public boolean onTouchDownAction( int nID )
	{
		return false;
	};

	@Override
	public boolean onTouchUpAction( int nID )
	{
		if ( nID == ID_BUTTON_PAUSE ) {
			onBack();
			return true;

		}

		return false;

	};
	public static int m_nUpdateCount = 0;

	@Override
	public void onUpdate( int deltaTimeInMs )
	{

		super.onUpdate( deltaTimeInMs );

		m_nUpdateCount++;

		// The texts refresh only every 20th update. m_nUpdateCount is static, so the count carries
		// over between HUD instances.
		if ( m_nUpdateCount % 20 == 0 ) {
			// Displayed score adds ten points per coin: a score of 250 with 3 coins shows 280.
			String szScore = "" + ( CGLevelStats.m_nScore + ( CGLevelStats.m_nCoins * 10 ) );
			m_Text.SetFontID( 1 );
			m_Text.setText( ApplicationData.hudFont.encodeDynamicString( szScore ) );
			// The ID_POINTS text shows the pipe counter, not the score.
			m_TextScore.setText( ApplicationData.defaultFont.encodeDynamicString( Integer
					.toString( dormerix.project_gameplay.Character.m_pipeCounter ) ) );
		}

	}

	// reset configuration of touch control buttons
	public static void DefaultTouchButtons()
	{
		// default configuration

		m_bHideTouchButtons = false;

		// The jump button sits 80 scaled units left of the right edge and the slide button 80
		// scaled units from the left, both at half screen height; with a 1280 wide screen and
		// scale 1.0, jump X is 1200 and slide X is 80.
		m_fTouchJumpX = ApplicationData.screenWidth - UIScreen.m_fScreenScale * 80;
		m_fTouchJumpY = ApplicationData.screenHeight / 2;
		m_fTouchJumpAlpha = 1.0F;

		m_fTouchSlideX = UIScreen.m_fScreenScale * 80;
		m_fTouchSlideY = ApplicationData.screenHeight / 2;
		m_fTouchSlideAlpha = 1.0F;

	}

}
