/*
 * Simulates and draws the player's duck, which is either flying on a jump arc or dead. Start
 * places it 150 units above the track ground, StartJumpBig (which MyGame calls on a press)
 * restarts the arc from the current height, and Update advances the active state each frame and
 * then rebuilds the collision box. Reaching the ground margin while falling ends the run through
 * StartDead(true) and CGEngine.EventLost; reaching it while rising only switches to the dead state
 * and lets the body fall. Init must run before Update or Render, because they use the collision
 * box and textures it creates.
 */
package dormerix.project_gameplay;

import dormerix.core.VectorF2;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

//******************************************************************************
//	CLASS:	Character
//******************************************************************************
public class Character
{
	//**************************************************************************
	//	PUBLIC CONSTANTS
	//**************************************************************************
    public static final int eState_Jump	= 0;
    public static final int eState_Dead = 1;
    public static final int eState_Last = 2;

    public static final float eDuckHeight = 85.f;
    public static final float eDuckWidth = 85.f;
    public static float eDuckMaxSpeed	= 145.f;
    public static float eDuckMinSpeed	= 145.f;
    public static float eDuckDeadSpeed = -600.f;
    public static float eDuckAddRunSpeed = 2.0f;
    public static float eDuckQuickAddRunSpeed = 700.f;
    public static float eDuckJumpVelocity	= 300.f;

    public static float eDefaultG	= 1000.f;

    //**************************************************************************
    //	PUBLIC MEMBERS
    //**************************************************************************
    public int m_nState;

    public static int m_pipeCounter = 0;

    public int	m_nStateTime;
    public int	m_nStateFrame;
    public int	m_nStateAnimationSize[];

    public float m_fPositionX;
    public float m_fPositionY;
    public float m_fPreviousPositionX;
    public float m_fLastPositionX;
    public float m_fLastPositionY;
    public float m_fRotation;

    public float m_fCurrentSpeed;
    public boolean m_bFlyUp;
    public CollisionBox m_CollisionBoxJump;
    public float m_fCollisionBoxRealLeft;
    public float m_fCollisionBoxRealTop;
    public float m_fCollisionBoxRealRight;
    public float m_fCollisionBoxRealBottom;

    public CGTexture m_TexturesJump[];
    public CGTexture m_TexturesDead[];

    public int m_nRunTime;
    public int m_nJumpCounter;

    /**
     * Dead-state kinematics, set by the first StartDead and advanced by UpdateDead.
     */
    public float m_fStartDeadX;
    public float m_fStartDeadY;
    /**
     * Positive means downward, because UpdateDead subtracts it from the height.
     */
    public float m_fDeadVSpeed;
    public float m_fDeadHSpeed;
    public float m_fDeadPosY;
    public float m_fDeadPosX;
    /**
     * True once the run has ended, which keeps StartDead from firing the end sequence twice.
     */
    public boolean m_bOver;

    public int  m_nStepSoundIndex;

    /**
     * Parabola parameters for the current jump. On a new instance they are zero until
     * StartJumpBig, so UpdateJump keeps Y at m_fStartJumpY.
     */
    public float	m_fStartJumpVelocity;
    public float	m_fStartJumpY;
    public float	m_fJumpDefaultG;

	//**************************************************************************
	//	PUBLIC METHODS
	//**************************************************************************

    //***********************************************************************************
    //	NAME:	constructor
    //***********************************************************************************
    public Character()
    {
        m_nStepSoundIndex = 0;

        m_nJumpCounter = 0;
        m_CollisionBoxJump = null;
        m_TexturesJump = null;
        m_TexturesDead = null;
        m_fCurrentSpeed = 10.f;

        m_nRunTime = 0;
    }

    /**
     * Loads textures from the folder chosen by CGUserCareer.GetDuckType, so the skin depends on
     * money at the moment Init runs.
     */
    public void Init()
    {
        m_nStateAnimationSize = new int[eState_Last];
        m_nStateAnimationSize[eState_Jump] = 3;
        m_nStateAnimationSize[eState_Dead] = 1;

        int nDuckType = CGUserCareer.GetDuckType();
        m_TexturesJump = new CGTexture[m_nStateAnimationSize[eState_Jump]];
        for(int i = 0; i < m_nStateAnimationSize[eState_Jump]; i++)
        {
            m_TexturesJump[i] = TextureManager.CreateFilteredTexture("/gameplay/CHARACTER/duck_" + nDuckType + "/duck_" + (i + 1) + ".png");
        }

        // The shared scratch vectors receive the box corners from collision.png, and the values
        // are copied into the box right away.
        VectorF2 minCollisionBox = VectorF2.g_Vector1;
        VectorF2 maxCollisionBox = VectorF2.g_Vector2;
        m_CollisionBoxJump = new CollisionBox();
        CGTexture.GetBoxFromTexture("/gameplay/collision.png", minCollisionBox, maxCollisionBox);
        m_CollisionBoxJump.left = minCollisionBox.x;
        m_CollisionBoxJump.top = minCollisionBox.y;
        m_CollisionBoxJump.right = maxCollisionBox.x;
        m_CollisionBoxJump.bottom = maxCollisionBox.y;

        //dead textures
        m_TexturesDead = new CGTexture[m_nStateAnimationSize[eState_Dead]];
        for(int i = 0; i < m_nStateAnimationSize[eState_Dead]; i++)
        {
            // Uses index i + 1, so the single dead frame is the same duck_1.png as the first jump
            // frame.
            m_TexturesDead[i] = TextureManager.CreateFilteredTexture("/gameplay/CHARACTER/duck_" + nDuckType + "/duck_" + (i + 1) + ".png");
        }
    }

    public void Start(float _fPositionX)
    {
        m_nState				= eState_Jump;
        m_nStateTime			= 0;

        m_fPositionX			= _fPositionX;
        // Starts 150 units above the ground at the start x, and the jump origin is set to the same
        // height.
        m_fPositionY			= CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX) + 150.f;
        
        m_fStartJumpY			= CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX) + 150.f;
        
        m_nJumpCounter = 0;

        m_fCurrentSpeed = eDuckMinSpeed;
        m_nRunTime = 0;

        m_bOver = false;

        m_pipeCounter = 0;
    }

    /**
     * Below eDuckMinSpeed the speed catches up at 700 per second, otherwise it grows by 2 per
     * second, and then it is capped at eDuckMaxSpeed. With both limits at 145, a 16 ms frame gives
     * 145 + 0.032, which the cap returns to 145.
     */
    public void ActualizeSpeed(int nDeltaTimeInMs)
    {
        m_nRunTime += nDeltaTimeInMs;

        if(m_fCurrentSpeed < eDuckMinSpeed)
        {
            m_fCurrentSpeed += ((eDuckQuickAddRunSpeed) * nDeltaTimeInMs) / 1000.f;
        }
        else
        {
            m_fCurrentSpeed += ((eDuckAddRunSpeed) * nDeltaTimeInMs) / 1000.f;
        }

        //max speed
        if (m_fCurrentSpeed > eDuckMaxSpeed)
        {
            m_fCurrentSpeed = eDuckMaxSpeed;
        }
    }

    public void ActualizeSpeedDead(int nDeltaTimeInMs)
    {
        //slow down to 0
        m_fCurrentSpeed += (eDuckDeadSpeed * nDeltaTimeInMs) / 1000.f;

        // From 145 at 600 per second, the duck comes to a stop after about 0.24 s.
        if(m_fCurrentSpeed < 0f)
        {
            m_fCurrentSpeed = 0f;
        }
    }

    public void StartJumpBig()
    {
        CGSoundSystem.Play(CGSoundSystemEnums.eJump, false);

        //first start jump
        m_nState = eState_Jump;
        m_nStateTime = 0;
        m_nStateFrame = 0;

        // The new arc starts from the current height, so each press gives a fresh upward launch.
        m_fStartJumpY = m_fPositionY;
        m_bFlyUp = true;

        m_fJumpDefaultG = eDefaultG;
        m_fStartJumpVelocity = eDuckJumpVelocity;
        
        m_nJumpCounter++;
    }

    public void UpdateJump(int nDeltaTimeInMs)
    {
        m_nStateTime += nDeltaTimeInMs;
        // t is the time since the jump started, not the frame delta, so the height comes from the
        // closed-form parabola.
        float t = m_nStateTime / 1000.f;

        //Actualize speed and position
        ActualizeSpeed(nDeltaTimeInMs);

        m_fPositionX += (m_fCurrentSpeed * nDeltaTimeInMs) / 1000.f;

        //the physicals
        float fG = m_fJumpDefaultG;
        float fJumpVelocity = m_fStartJumpVelocity;

        // Height is startY + v·t − g·t²/2; with v 300 and g 1000 the peak comes at t 0.3 s, 45
        // units above the start.
        float fNewPosY = m_fStartJumpY + (fJumpVelocity * t - ((fG * t * t) / 2.f));
        
        float oldY = m_fPositionY;

        // The tilt follows this frame's height change divided by 8, and only the upward angle is
        // capped, at π/7.
        m_fRotation = (float)Math.atan((fNewPosY-oldY)/8.f);

        double maxAngle = Math.PI / 7.0;

        if(m_fRotation > maxAngle)
        {
            m_fRotation = (float)maxAngle;
        }

        //flying down
        if (fNewPosY < oldY)
        {
            m_bFlyUp = false;
        }
        else
        {
            m_bFlyUp = true;
        }
        m_fPositionY = fNewPosY;

        // Frames advance every 33 ms and wrap over the state's animation size: at 100 ms, 100/33 =
        // 3 and 3 % 3 = 0.
        m_nStateFrame = (m_nStateTime / 33) % m_nStateAnimationSize[m_nState];

        // The ground margin lies 15 units below the track altitude. Falling through it pins the
        // duck there and ends the run, while rising through it starts a death fall without ending
        // the run.
        float minY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX)-15.f;

        if (m_fPositionY < minY)
        {
            if(!m_bFlyUp)
            {
                m_fPositionY = minY;

                StartDead(true);
            }
            else
            {
                StartDead(false);
            }
        }
    }

    /**
     * Acts on the first death, or once more when an ending call follows a non-ending one; other
     * calls do nothing. Both paths clear the perfect-level flags, but only the first call records
     * the start point and resets the fall, so a later ending call keeps the fall already in
     * progress.
     */
    public void StartDead(boolean bEnd)
    {
        if (m_nState != eState_Dead || (m_nState == eState_Dead && bEnd && !m_bOver))
        {
            CGLevelStats.m_bPerfectLevel = false;
            CGLevelStats.m_bPerfectFlying = false;

            if(m_nState != eState_Dead)
            {
                m_nState = eState_Dead;
                m_nStateTime = 0;
                m_nStateFrame = 0;

                m_fStartDeadX = m_fPositionX;
                m_fStartDeadY = m_fPositionY;

                m_fDeadVSpeed = 0;
                m_fDeadHSpeed = 1.f;
                m_fDeadPosY = m_fStartDeadY;
                m_fDeadPosX = m_fStartDeadX;
            }

            m_bOver = bEnd;

            if(m_bOver)
            {
                CGSoundSystem.Play(CGSoundSystemEnums.eEnemysOver, false);
                CGEngine.EventLost(false);
            }
            else
            {
                CGSoundSystem.Play(CGSoundSystemEnums.eUuuaaa, false);
            }
        }   
    }

    public void UpdateDead(int nDeltaTimeInMs)
    {
        m_nStateTime += nDeltaTimeInMs;

        ActualizeSpeedDead(nDeltaTimeInMs);
        m_fPositionX += (m_fCurrentSpeed * nDeltaTimeInMs) / 1000.f;
        // The body drifts forward by the slowing speed times m_fDeadHSpeed (1), while m_fPositionX
        // keeps moving as well.
        m_fDeadPosX += (m_fDeadHSpeed * m_fCurrentSpeed * nDeltaTimeInMs) / 1000.f;

        // Unlike in UpdateJump, t here is the frame delta: the fall is integrated step by step
        // with gravity 2000.
        float t =  nDeltaTimeInMs / 1000.f;

        float fG = 2000.f;

        float fNewPosY;
        float maxDeadRot = -1.5f;
        float minY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fDeadPosX) - 40.f;

        if(m_fRotation > maxDeadRot)
        {
            m_fRotation -= 5.f * (nDeltaTimeInMs/1000.f);
        }

        if(minY < m_fDeadPosY)
        {
            m_fDeadVSpeed += fG * t;
            fNewPosY = m_fDeadPosY - m_fDeadVSpeed * t;
        }
        else
        {
            m_fDeadVSpeed = 0;
            fNewPosY = m_fDeadPosY;
        }

        if (fNewPosY < minY)
        {
            fNewPosY = minY;
        }
        m_fDeadPosY = fNewPosY;

        m_nStateFrame = 0;
    }

    public void Update(int nDeltaTimeInMs)
    {
        // Saved before the state update, so it can be compared with the new m_fPositionX to get
        // this frame's horizontal move.
        m_fPreviousPositionX = m_fPositionX;

        if (m_nState == eState_Jump)
        {
            UpdateJump(nDeltaTimeInMs);
        }
        else if(m_nState == eState_Dead)
        {
            UpdateDead(nDeltaTimeInMs);
        }

        m_fLastPositionX = m_fPositionX;
        m_fLastPositionY = m_fPositionY;
        ActualizeCollisionBox(0);
    }

    public void Render()
    {
        // Jump frames draw at the live position and dead frames at the separate dead position,
        // both shifted by half the duck size.
        if (m_nState == eState_Jump)
        {
            Plane2DCenter.Render(m_TexturesJump[m_nStateFrame],m_fPositionX - eDuckWidth/2.f, m_fPositionY + eDuckHeight/2, 0, eDuckWidth, eDuckHeight, 1.f, m_fRotation);
        }
        else if(m_nState == eState_Dead)
        {
            Plane2DCenter.Render(m_TexturesDead[m_nStateFrame],m_fDeadPosX - eDuckWidth/2.f, m_fDeadPosY + eDuckHeight/2, 0, eDuckWidth, eDuckHeight, 1.f, m_fRotation);
        }
    }

    public boolean IsCollisionable()
    {
        return true;
    }

    public void ActualizeCollisionBox(float fDeltaX)
    {
        //jump
        if (m_nState == eState_Jump)
        {
            // Box edges from collision.png are scaled by the duck size: a left edge of 0.2 gives x
            // − 42.5 + 17 = x − 25.5. Vertical edges are measured down from y + 85, so larger
            // texture values give lower world heights. In the dead state the box keeps its last
            // jump values.
            m_fCollisionBoxRealLeft = m_fPositionX + fDeltaX - eDuckWidth / 2.f + m_CollisionBoxJump.left * eDuckWidth;
            m_fCollisionBoxRealTop = m_fPositionY + eDuckHeight - m_CollisionBoxJump.top * eDuckHeight;
            m_fCollisionBoxRealRight = m_fPositionX + fDeltaX - eDuckWidth / 2.f + m_CollisionBoxJump.right * eDuckWidth;
            m_fCollisionBoxRealBottom = m_fPositionY + eDuckHeight - m_CollisionBoxJump.bottom * eDuckHeight;   
        }
    }
}
