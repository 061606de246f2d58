/*
 * Logo screen with a white background that closes after its lifetime passes 2500, or early on any
 * touch, and sets Logo1Screen as the next screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

public class Logo3Screen extends UIScreen
{
	public Logo3Screen()
	{
		loadFromFile( "/logo_c2m_view.lrs" );
		SetTransition( UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 300 );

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

		if ( lifeTime > 2500.0f && !readyForClose ) {

			UIScreen.SetNextScreen( new Logo1Screen() );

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
		
		// Adding 3000 pushes the lifetime past the 2500 limit checked in onUpdate, so the next
		// update closes the screen.
		lifeTime +=3000;	
	
		return true;
		
	}
	
}
