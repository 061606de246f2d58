/*
 * Logo screen on a white background that, once its lifetime passes 2500 or a touch arrives, saves
 * the configuration and moves on to the sound screen if a language was already chosen, otherwise
 * to the language screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

public class Logo1Screen extends UIScreen
{
	public Logo1Screen()
	{
		loadFromFile( "/logo_view.lrs" );
		SetTransition( UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 500 );

		m_nModalScreen = 2;
	}

	@Override
	public void onBack()
	{
	}

	@Override
	public boolean onTouchUpAction( int nID )
	{
		return false;
	};

	@Override
	public void onUpdate( int deltaTimeInMs )
	{
		super.onUpdate( deltaTimeInMs );

		// The readyForClose check makes this block run once, even though later updates still
		// exceed the limit.
		if ( lifeTime > 2500.0f && !readyForClose ) {

			if ( Options.isLanguageSelected )
				ApplicationData.loadLanguages();

			if ( Options.isLanguageSelected )
				UIScreen.SetNextScreen( new SoundScreen() );
			else
				UIScreen.SetNextScreen( new LanguageScreen() );

			Options.writeConfigurationToStore();

			readyForClose = true;

			StartTransitionOut();
			StartAnimationOut();

		}
	}

	@Override
	public void paint()
	{
		Graphic2D.SetColor( 0xffffffff );

		Graphic2D.FillRect( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight );
		drawControlls();

		drawTransition();
	}
	
	@Override
	public boolean keyTouchEvent ( TouchCommand cmd ){
		
		// A touch adds 3000 to the lifetime, so the next update crosses the 2500 limit and closes
		// the logo early; returning true consumes the event.
		lifeTime +=3000;	
	
		return true;
		
	}
	
}
