/*
 * Connects the game lifecycle to CGEngine: init prepares shared subsystems, startLoading and
 * stepLoading load a level in small steps from a data file, endLoading queues the get-ready
 * screen, and each frame updateLogic and drawGamePlay pass work on to the engine. Touch presses
 * make the character jump or, while the get-ready screen is showing, go to that screen's onBack.
 * The loading stream m_dis and the step counter are shared by the loading calls, so startLoading
 * must come before stepLoading.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.particles.CGParticlePlanarObject;
import dormerix.project_gui.GetReadyScreen;
import dormerix.project_gui.HudScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.InputStream;

//******************************************************************************
//	CLASS:	MyGame
//******************************************************************************
public class MyGame extends Game
{
    //**************************************************************************
    //	PROTECTED MEMBERS
    //**************************************************************************
    //loading and saving data
    protected DataInputStream m_dis = null;
    public int m_nLoadingStepNr = 0;

    //last touch
    protected int m_nLastTouchX = -1;
    protected int m_nLastTouchY = -1;
    /**
     * Values of −1 mean no press is recorded.
     */
    protected long m_nLastTouchT = -1;

    //**************************************************************************
    //	PUBLIC METHODS
    //**************************************************************************
    public int init()
    {
        TrackPieceData.Init();
        Plane2D.Init();
        Plane2DCenter.Init();
		CGDynamicObj.Initialize();
		CGDynamicObj.SetParticlePlanarObject(new CGParticlePlanarObject());

        CGDynamicObj.SetGlobalScale(20.0f);

		AchievementPopup.Init();

		RandSync.Init();
		// The long is cast to int before the modulo, so the seed lies between −999 and 999.
		RandSync.SetStartValue((int)System.currentTimeMillis() % 1000);

		return CGEngine.Init();
	}

	public void destroy()
	{
        CGDynamicObj.Uninitialize();
		CGEngine.Destroy();
	}

	/**
	 * Clears textures, picks the track fragment set by game mode (story for any mode other than
	 * survival and menu), prepares obstacle data for the current world and resets the step loader.
	 */
	public int startLoading(String szLoadingScreenFile)
    {
		//clear up textures
		TextureManager.ClearTextures();

		//prepare track fragments
        if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Survival)
        {
            TrackFragment.InitForSurvival();
        }
        else if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Menu)
        {
            TrackFragment.InitForMenu();
        }
        else
        {
            TrackFragment.InitForStory();
        }

        //init obstacle events
        ObstacleData.Init(CGEngine.m_nCurrentWorld);

		//reset loading
		m_dis = null;		
		// Resetting the counter and the stream lets stepLoading begin again at step 0.
		m_nLoadingStepNr = 0;

		//return function
		return 1;
	}

	/**
	 * Does one step per call: step 0 opens the file (locally, then by URL), step 1 only advances,
	 * and steps 2 and 3 pass the stream to CGEngine.Load1 and Load2 and then close it. From step 4
	 * on it does nothing and returns 1; it returns 0 when a step fails.
	 */
	public int stepLoading(String szLoadingScreenFile)
    {
		boolean bGoodStep		= true;
			
        try
        {
			if (m_nLoadingStepNr == 0)
			{
				//open resource file
				InputStream is = FileManager.OpenFile(szLoadingScreenFile);
				if (is == null)
				{
					is = FileManager.OpenURLFile(szLoadingScreenFile);  //fall back to URL
				}
				if (is == null)
				{
					// A missing file still advances to step 1, so the later steps run with m_dis
					// null.
					bGoodStep = false;
				}
				else
				{
					m_dis = new DataInputStream(is);
				}

				m_nLoadingStepNr = 1;
			}
			else if (m_nLoadingStepNr == 1)
			{
				m_nLoadingStepNr = 2;
			}
			else if (m_nLoadingStepNr == 2)
			{
				CGEngine.Load1(m_dis);

				m_nLoadingStepNr = 3;
			}
            else if (m_nLoadingStepNr == 3)
			{
                CGEngine.Load2(m_dis);
                if (m_dis != null)
                    m_dis.close();

                m_nLoadingStepNr = 4;
			}
		}
		catch (Exception e)
		{
			//error message
			Log.DEBUG_LOG(16, "Engine " + szLoadingScreenFile + " loading error!!!");
			// An exception leaves the counter unchanged, so the next call retries the same step;
			// if Load2 throws, the stream is not closed.
			bGoodStep = false;
		}

		//return function
		return (bGoodStep) ? 1 : 0;
	}

	public int endLoading(String szLoadingScreenFile)
    {
		//set in game screen
        UIScreen.SetNextScreen(new GetReadyScreen());

		ApplicationData.setGameMode();

		//return function
		return 1;
	}

	public void updateLogic(long nDeltaTimeInMilis)
	{
	    CGEngine.Update((int) nDeltaTimeInMilis);
	}

	public void drawGamePlay()
    {
        CGEngine.Render();
        CGEngine.Render2D();
	}

    public void processTouchCommand(TouchCommand cmd)
    {
        try
        {
            if(cmd.onPressed == 1)
            {
                m_nLastTouchX = cmd.areaX;
                m_nLastTouchY = cmd.areaY;
                m_nLastTouchT = ApplicationData.getAppTime();

                //start
                if (CGEngine.m_Character.m_nState == Character.eState_Jump)
                {
                    // Only in the jump state does a press act; in the dead state it is just
                    // recorded. The screen is matched by name, and on the get-ready screen the
                    // press goes to onBack instead of making the character jump.
                    if(!"GetReadyScreen".equals(UIScreen.GetCurrentScreen().getName()))
                    {
                        CGEngine.m_Character.StartJumpBig();
                    }
                    else
                        UIScreen.GetCurrentScreen().onBack();

                    // A press handled here is forgotten at once.
                    m_nLastTouchX = -1;
                    m_nLastTouchY = -1;
                    m_nLastTouchT = -1;

                }

                // Every press hides the HUD touch buttons, whatever the character's state.
                HudScreen.m_bHideTouchButtons = true;
            }
            else if(cmd.onPressed == 0)
            {
                m_nLastTouchX = -1;
                m_nLastTouchY = -1;
                m_nLastTouchT = -1;
            }
        }
        catch(Exception e)
        {
            Log.DEBUG_LOG(8, "Warning: Exception when processing touch commands");
            e.printStackTrace();
        }
    }

    public void processKeyCommand(KeyCommand cmd)
    {
    }
}
