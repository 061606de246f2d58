/*
 * Static state and per-frame logic for one endless side-scrolling run, shared by every caller
 * because all fields are static. Load1 computes screen scaling, and Load2 loads the current
 * world's textures and creates the character. Load2 then calls RestartLevel, which builds a fresh
 * track and resets the camera, stats and game-over state. Update advances time and calls
 * UpdateInternal, which moves the character, eases the camera toward a point ahead of it, recycles
 * track pieces, spawns obstacles, scores passed obstacles and counts down to the result screen.
 * Render feeds the shared camera fields into CGCamera to draw the world, and Render2D overlays FPS
 * text.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGCamera;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.ConsoleScreen;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.SurvivalScoreScreen;
import dormerix.system.OpenGLRenderer;

import java.io.DataInputStream;

public class CGEngine {

	/**
	 * World indices run from 0; Load2 adds one to build texture names, so eGameWorld_1 loads
	 * "lvl1_main_bg_0.png" and "lvl1_main_bg_1.png".
	 */
	public static final int eGameWorld_1			= 0;
	public static final int eGameWorld_2			= 1;
	public static final int eGameWorld_3			= 2;

	/**
	 * Of these modes, only eGameMode_Survival changes behaviour in this class: a loss in that mode
	 * opens the survival score screen.
	 */
	public  static final int eGameMode_Story		= 0;
	public  static final int eGameMode_Survival 	= 1;
	public  static final int eGameMode_Menu		= 2;

	public  static final int eLevelsPerWorld = 6;

	public static boolean m_bPause = false;

	/**
	 * World-space camera position, written by UpdateInternal; Render shifts it by -250 in x and
	 * +70 in y before handing it to CGCamera.
	 */
	public static float      m_fCameraX;
	public static float      m_fCameraY;
	public static float      m_fCameraZ; 
	/**
	 * Zoom rate in units per second; UpdateInternal zooms out at this rate and zooms in five times
	 * faster.
	 */
	public static float      m_fSpeedCameraZ; 
	public static float      m_fTargetCameraZ; 
	public static float      m_fTargetX;
	public static float      m_fTargetY;
	
	/**
	 * Collision results for the previous frame and the current frame from CheckObstaclesCollision;
	 * a change from 1 to 0 scores one point.
	 */
	protected static int     m_lastCollision;
	protected static int     m_currentCollision;

	
	public static Track 	 m_Track       = null;
	public static Character  m_Character   = null;
	
	/**
	 * One-shot request: the next UpdateInternal adds five obstacles ahead of the camera target,
	 * then clears the flag.
	 */
	public static boolean    m_bGeneratePipes = false;
	public static boolean    m_bGameActive    = false;
	/**
	 * 0 while playing, 1 after EventWin, -1 after EventLost.
	 */
	public static int        m_nGameResult    = 0;
	public static int        m_nCurrentMode   = eGameMode_Menu;
	public static int        m_nCurrentLevel  = -1;
	
	public static CGTexture  m_GroundTextures[] = null;
	public static CGTexture  m_FlashTexture = null;
	
	/**
	 * Index into m_GroundTextures; RestartLevel advances it and wraps it at the array length of 2,
	 * so the two backgrounds alternate between runs.
	 */
	public static int 		 m_currentBg   = 0;
	
	/**
	 * Seconds of full-screen flash left; Render draws the flash only while this is positive.
	 */
	protected static float   m_flashTime   = 0;

	
	/**
	 * Fits an 800x480 reference area inside the screen using the smaller axis scale and centres
	 * it. For example, on a 1280x720 screen the scales are 1.6 and 1.5, so the scale is 1.5,
	 * offsetX is (1280-1200)/2 = 40 and offsetY is 0.
	 */
	public static void Load1(DataInputStream a_dataInputStream) {

		int nScreenX = 800;
		int nScreenY = 480;
		
		float fScaleX = (float)ApplicationData.screenWidth / nScreenX;
		float fScaleY = (float)ApplicationData.screenHeight / nScreenY;
		
		if (fScaleX < fScaleY)
			m_fEngineScale = fScaleX;
		else
			m_fEngineScale = fScaleY;
				
		m_fScreenOffsetX = (ApplicationData.screenWidth	- m_fEngineScale * nScreenX) / 2.0f;
		m_fScreenOffsetY = (ApplicationData.screenHeight - m_fEngineScale * nScreenY) / 2.0f;
	
		
		Destroy();
	}
	
	/**
	 * m_nCurrentWorld must be set before this runs. RestartLevel is called only after
	 * m_GroundTextures and m_Character exist, because it reads both.
	 */
	public static void Load2(DataInputStream a_dataInputStream) {
		TrackPieceData.PrepareEnvironment(m_nCurrentWorld);
		
		m_GroundTextures = new CGTexture[2];
		
		m_GroundTextures[0] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (m_nCurrentWorld+1) + "_main_bg_0.png");
		m_GroundTextures[1] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (m_nCurrentWorld+1) + "_main_bg_1.png");
		
		
		m_FlashTexture = TextureManager.CreateFilteredTexture("/gameplay/flash.png");
		
		// The HUD is created once and reused across loads.
		if (m_hudScreen == null)
			m_hudScreen = new HudScreen();
		
		m_Character = new Character();
		m_Character.Init();
		
		m_fTargetX = 0;
		m_fTargetY = 0;
		m_fCameraX = m_fTargetX;
		m_fCameraY = m_fTargetY;
		
		// m_nTime is reset only here, so restarts within a session keep accumulating it.
		m_nTime = 0;
		m_bGameActive = true;

		RestartLevel();
		
		ApplicationData.setGameMode();
		ApplicationData.CheckMusic();
		
		m_fBulletTime = 1.0f;
		m_fTargetBulletTime = 1.0f;
		
		CGDynamicObj.ClearCurrentDynamics();

	}
	
	/**
	 * Builds a five-piece track and places the character at x = 250. The camera is snapped onto
	 * the character rather than eased, with the zoom at 400. Pause, tick count, stats and
	 * game-over state are all cleared.
	 */
	public static void RestartLevel() {
		m_Track = new Track();
		
		for (int i = 0; i < 5; ++i)
			m_Track.AddTrackPiece(0);
		
		// The background is advanced before the wrap check, so the first load after startup shows
		// index 1.
		m_currentBg++;
		
		if (m_currentBg >= m_GroundTextures.length)
			m_currentBg = 0;
		
		m_Character.Start(250.f);

		m_lastCollision = 0;
		m_currentCollision = 0;
		
		// The x value of 250 matches Character.Start(250); Render subtracts 250, so the camera
		// starts at world x = 0.
		m_fTargetX = 250.f;
		m_fTargetY = m_Character.m_fPositionY;
		
		m_fCameraX = m_fTargetX;
		m_fCameraY = m_fTargetY;
		
		m_fCameraZ 		   = 400.0f;
		m_fTargetCameraZ   = 400.0f;
		m_fSpeedCameraZ    =    20.0f;
		
		m_bPause = false;
		m_nUpdateTick = 0;
		
		ApplicationData.setGameMode();
		
		CGLevelStats.Reset();

		m_bGameOver = false;
		m_nGameOverDelay = 0;
		m_nGameResult = 0;
		m_fBulletTime = 1.0f;
		m_fTargetBulletTime = 1.0f;
		
		CGDynamicObj.ClearCurrentDynamics();		

	}

	
	public static int Init() {
		return 1;
	}

	public static void Destroy() {

	}
	
	/**
	 * Delta of the last unpaused update; Render uses it to step particle dynamics.
	 */
	protected static int m_nUpdateDeltaTime = 0;
	protected static int m_nTime = 0;

	/**
	 * Frames processed since the last restart while a track existed.
	 */
	protected static int m_nUpdateTick = 0;


	/**
	 * Does nothing while the game is inactive or paused, so time and state freeze.
	 */
	public static void Update(int nDeltaTimeInMs) {

		if(!m_bGameActive || m_bPause)
			return;
 
		m_nUpdateDeltaTime = nDeltaTimeInMs;
		m_nTime += m_nUpdateDeltaTime;
		
		UpdateInternal(nDeltaTimeInMs);
	}

	
	
	public static float m_fBulletTime = 1.0f;
	public static float m_fTargetBulletTime = 1.0f;
	
	/**
	 * The character updates first so that the camera, track recycling and collisions all use its
	 * new position. The game-over countdown runs last.
	 */
	public static void UpdateInternal(int nDeltaTimeInMs) {
		
		if (m_Track != null) {
			m_nUpdateTick++;
			
			m_Character.Update(nDeltaTimeInMs);
			
			// the character is dying, show the flash
			if (m_Character.m_nState == Character.eState_Dead)
			{
				// On the first dead frame the flash is armed for 0.1 s. If the subtraction lands
				// exactly on 0, it subtracts once more so the next frame does not re-arm the
				// flash. At 16 ms frames, 0.1 goes negative after 7 frames and stays negative.
				if (m_flashTime == 0)
					m_flashTime = 0.1f;
				
				m_flashTime -= nDeltaTimeInMs/1000.0f;
				
				if (m_flashTime == 0)
					m_flashTime -= nDeltaTimeInMs/1000.0f;
			}
			else
			{
				m_flashTime = 0;
			}
						
			// The cast applies before the division, so the result uses integer division: a
			// position of 1234.7 gives 1234 / 100 = 12.
			CGLevelStats.SetScore((int)m_Character.m_fPositionX/100);

			// The look-ahead grows with speed: at eDuckMinSpeed it is 250 + 80 = 330 units in
			// front of the character.
			float fDist = 250.0f + (m_Character.m_fCurrentSpeed / Character.eDuckMinSpeed) * 80.0f;
			float fDX = m_Character.m_fPositionX + fDist;
			// Speed scales with the gap and is full at 200 units or more, up to 1200 units/s, and
			// is clamped so the target never overshoots. A 100-unit gap gives 0.5, so 600 units/s,
			// which is 9.6 units in a 16 ms frame.
			float fWsp = Math.abs(fDX - m_fTargetX)/200.0f;
			
			if (fWsp > 1.0f)
				fWsp = 1.0f;
				
			if (fDX > m_fTargetX) {
				float fAdd = 1200.0f*fWsp*nDeltaTimeInMs/1000.0f;
				m_fTargetX += fAdd;
				if (m_fTargetX > fDX)
					m_fTargetX = fDX;
			} else {
				float fAdd = 1200.0f*fWsp*nDeltaTimeInMs/1000.0f;
				m_fTargetX -= fAdd;
				if (m_fTargetX < fDX)
					m_fTargetX = fDX;
			}
			
			// Index of the track piece under the camera target; it selects the camera altitude
			// below.
			int nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
						
			// The obstacles are spaced 210 units apart, starting 210 ahead of the target, each
			// with height RandSync.nextInt() % 200.
			if (m_bGeneratePipes) {
				for (int i = 0; i < 5; ++i)
					m_Track.AddObstacle(0, m_fTargetX + (i+1) * 210, RandSync.nextInt() % 200, 100.0f);
				m_bGeneratePipes = false;
			}
			
			// Once the target passes the third piece, the first two pieces are dropped and two are
			// appended, keeping the piece count constant. Five more obstacles are added after the
			// last one. The index is recomputed because the removal shifted it.
			if (nCurrentIndex > 2) {
				m_Track.RemoveFirstTracks(2);
				for (int i = 0; i < 2; ++i)
					m_Track.AddTrackPiece(0);
				
				if (m_Track.m_Obstacles.size() > 0) {
					Obstacle o = (Obstacle)m_Track.m_Obstacles.lastElement();
					for (int i = 0; i < 5; ++i)
						m_Track.AddObstacle(0, o.m_fPositionX + (i+1) * 210, RandSync.nextInt() % 200, 100.0f);
				}
				nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
			}
			
			m_Track.CheckObstacles(m_fTargetX);
			m_currentCollision = m_Track.CheckObstaclesCollision(nDeltaTimeInMs);
			
			// leaving a pipe after passing it counts as a point
			if ((m_lastCollision == 1) && (m_currentCollision == 0)) {
				Character.m_pipeCounter++;
				CGUserCareer.m_nMoney++;
				
				CGSoundSystem.Play(CGSoundSystemEnums.eScore, false);
			}
				
			m_lastCollision = m_currentCollision;
			
			TrackPiece tp = m_Track.GetTrackPiece(nCurrentIndex);
			// Camera height sits 50 below the altitude reported by the current piece.
			m_fTargetY = tp.GetRealCameraAltitude()-50;
			
			m_fCameraX = m_fTargetX;
			m_fCameraY = m_fTargetY;
				
			if (m_fCameraY < m_fTargetY) {
				float fAdd = 100.f*nDeltaTimeInMs/1000.0f;
				m_fCameraY += fAdd;
				if (m_fCameraY > m_fTargetY)
					m_fCameraY = m_fTargetY;
			} else if (m_fCameraY > m_fTargetY) {
				float fAdd = 100.f*nDeltaTimeInMs/1000.0f;
				m_fCameraY -= fAdd;
				if (m_fCameraY < m_fTargetY)
					m_fCameraY = m_fTargetY;
			}

			// Zoom grows with speed and is capped at 450. A speed ratio of 0.5 gives 350 + 50 =
			// 400.
			m_fTargetCameraZ = 350.0f + (m_Character.m_fCurrentSpeed / Character.eDuckMinSpeed) * 100.0f;
			
			if (m_fTargetCameraZ > 450)
				m_fTargetCameraZ = 450;
			
			// After a restart, m_fSpeedCameraZ is 20, so zooming out runs at 20 units/s and
			// zooming in at 100 units/s; both are clamped at the target.
			if (m_fCameraZ < m_fTargetCameraZ) {
				float fAdd = m_fSpeedCameraZ*nDeltaTimeInMs/1000.0f;
				m_fCameraZ += fAdd;
				if (m_fCameraZ > m_fTargetCameraZ)
					m_fCameraZ = m_fTargetCameraZ;
			} 
			else if (m_fCameraZ > m_fTargetCameraZ) {
				float fAdd = m_fSpeedCameraZ*nDeltaTimeInMs/1000.0f;
				m_fCameraZ -= 5.0f*fAdd;
				if (m_fCameraZ < m_fTargetCameraZ)
					m_fCameraZ = m_fTargetCameraZ;
			}
			
			// Only the first frame on which the delay reaches zero acts, because the delay is then
			// held at 0. Only a loss in survival mode opens the score screen, with a score of
			// distance score plus ten per coin.
			if (m_bGameActive && m_bGameOver) {
				if(m_nGameOverDelay > 0) {
					m_nGameOverDelay -= nDeltaTimeInMs;
					
					if(m_nGameOverDelay <= 0 ) {
						m_nGameOverDelay = 0;
						
						if(m_nGameResult < 0) {
							if (m_nCurrentMode == eGameMode_Survival) {
								UIScreen.SetCurrentScreen( null );
								UIScreen.SetNextScreen( null );
								int nScore = CGLevelStats.m_nScore + (CGLevelStats.m_nCoins*10 );
								UIScreen.SetCurrentScreen(new SurvivalScoreScreen(nScore));
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * The background is drawn first in 2D. Because UpdateInternal makes the camera and target x
	 * values equal and uses the same y for both, the 3D camera looks straight along Z at the plane
	 * z = 0 from distance m_fCameraZ.
	 */
	public static void Render() {
						
		Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);

		Graphic2D.DrawRegion(m_GroundTextures[m_currentBg], 0, 0, 0.0f, 0.0f, ApplicationData.screenWidth, ApplicationData.screenHeight, 1, 1);

		if (m_Track != null)       
		{      
			CGCamera.m_fTargetX = m_fTargetX - 250;
			CGCamera.m_fTargetY = m_fCameraY + 70;
			CGCamera.m_fTargetZ = 0.0f;      
			CGCamera.m_fCameraX = m_fCameraX - 250;
			CGCamera.m_fCameraY = m_fCameraY + 70;
			CGCamera.m_fCameraZ = m_fCameraZ;      
			CGCamera.SetFOV(30.0f);      

			
			CGCamera.SetAspect((float)ApplicationData.screenWidth/ApplicationData.screenHeight);
			CGCamera.SetNearPlane(1.0f);      
			CGCamera.SetFarPlane(10000.0f);            

			CGCamera.SetupCamera(OpenGLRenderer.GL);

			// Drawing order is obstacles, track layer 0, the character, then the flash over
			// everything in a fresh 2D view.
			m_Track.RenderObstacles(m_fCameraX);

			m_Track.RenderLayer(0, m_fCameraX);
										
		  if (m_Character != null) {
		    m_Character.Render();
		    
		    if (m_flashTime > 0.0f) {
		    	Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
				Graphic2D.DrawRegion(m_FlashTexture, 0, 0, 0.0f, 0.0f, ApplicationData.screenWidth, ApplicationData.screenHeight, 1, 1);
		    }
		  }
						  
		  // Particles are advanced during rendering, using the last update delta.
		  CGDynamicObj.StepCurrentDynamics(m_nUpdateDeltaTime);
		} 
							
	}
	
	/**
	 * Draws the FPS counter only when the console has enabled m_nShowFPS.
	 */
	public static void Render2D() {
			
		Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
		
		ApplicationData.getFontByID(0).SetSize(35.0f);
		if (ConsoleScreen.m_nShowFPS > 0)
		{
			String str = ApplicationData.getFontByID(0).encodeDynamicString("FPS = "+ApplicationData.m_nStats_FPS);
			ApplicationData.getFontByID(0).RenderString(str, ApplicationData.screenWidth/86, 30, CGFont.TOP | CGFont.LEFT);
		}
	}
    
	/**
	 * Set by Load1: offsets centre the 800x480 reference area, and the scale maps it to screen
	 * pixels.
	 */
	public static float m_fScreenOffsetX = 0;
	public static float m_fScreenOffsetY = 0;
	public static float m_fEngineScale = 1.0f;
	
	public static HudScreen  		m_hudScreen = null;
	
	/**
	 * The first win or loss latches m_bGameOver; later events are ignored until RestartLevel
	 * clears it.
	 */
	public static boolean m_bGameOver              = false;
	public static int     m_nGameOverDelay         = 0;
	
	/**
	 * A win waits 1000 ms before the countdown completes.
	 */
	public static void EventWin() {
		
		if(!m_bGameOver) {
			m_bGameOver = true;
			m_nGameOverDelay = 1000;
			m_nGameResult = 1;			
			
			CGSoundSystem.Play(CGSoundSystemEnums.eAplause, false );
		}
			
	}
	
	/**
	 * A loss waits 2000 ms before the countdown completes; the sound can be suppressed by the
	 * caller.
	 */
	public static void EventLost(boolean bPlaySound) {
		
		if( !m_bGameOver ) {
			m_bGameOver = true;
			m_nGameOverDelay = 2000;
			m_nGameResult = -1;
			
			if(bPlaySound){
				CGSoundSystem.Play(CGSoundSystemEnums.eUuuaaa, false );
			}
		}
	}
	
	public static int m_nCurrentWorld = eGameWorld_1; 

	/**
	 * Eighteen thresholds, three worlds times eLevelsPerWorld; each entry is below its counterpart
	 * in m_arrStoryLevelBestScore.
	 */
	public static final int[] m_arrStoryLevelGoodScore = 
	{
		700,  	1100, 	1400, 
		2300, 	2300, 	2100,
		2100, 	2100, 	2100,
		1700,	1800,	1900,
		1400,   2000,   1400,
		1600,	1800,	1400
	};

	public static final int[] m_arrStoryLevelBestScore = 
	{
		780,  	1220, 	1540, 
		2500, 	2700, 	2500,
		2500, 	2500, 	2500,
		2100,	2200,	2300,
		1800,   2400,   1800,
		2000,	2200,	1800
	};
	
}
