/*
 * Checks the game's rules against an engine loaded by the game's own loading steps. Setup starts
 * the host, repeats the loading step until step 4, loads languages, and keeps the engine's
 * character and the ground altitude under it. Each test then drives the character, track,
 * obstacles, engine or career directly and checks the result. Engine and career state is static,
 * so tests set the flags they rely on, such as clearing pause before calling engine updates.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import dormerix.Host;
import dormerix.core.ApplicationData;
import dormerix.core.VectorF2;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.system.BGStore;

import org.junit.Before;
import org.junit.Test;

/**
 * The game's rules, on an engine loaded by the game's own loading steps.
 */
public class RulesTest extends Host {

	/**
	 * The engine's own character after loading; tests change its state and position directly.
	 */
	Character duck;
	/**
	 * Ground altitude under the character's starting x, used to derive the death height and pipe
	 * gap offsets.
	 */
	float ground;

	@Before
	public void load() {
		start();
		MyGame game = (MyGame) ApplicationData.game;
		game.startLoading("/loading_view.lrs");
		// Loading is stepwise, so steps repeat until the step number reaches 4.
		while (game.m_nLoadingStepNr < 4)
			game.stepLoading("/loading_view.lrs");
		ApplicationData.loadLanguages();
		duck = CGEngine.m_Character;
		// Computes the collision box before tests read its fields.
		duck.ActualizeCollisionBox(0);
		ground = CGEngine.m_Track.GetGroundAltitudeForPosition(duck.m_fPositionX);
	}

	@Test
	public void jumpRisesToApexAndReturns() {
		float fStart = duck.m_fPositionY;
		duck.StartJumpBig();
		// Each 300 ms update moves half the arc: 45 above the start with positive rotation at the
		// apex, then back at the start with negative rotation.
		duck.Update(300);
		assertEquals(fStart + 45, duck.m_fPositionY, 0.01f);
		assertTrue(duck.m_fRotation > 0);
		duck.Update(300);
		assertEquals(fStart, duck.m_fPositionY, 0.01f);
		assertTrue(duck.m_fRotation < 0);
	}

	@Test
	public void fallingBelowGroundEndsRunOnce() {
		duck.StartJumpBig();
		// Steps 16 ms at most 100 times, stopping once the state leaves 0.
		for (int i = 0; i < 100 && duck.m_nState == 0; i++)
			duck.Update(16);
		assertEquals(Character.eState_Dead, duck.m_nState);
		// The dead character sits exactly 15 below the ground.
		assertEquals(ground - 15, duck.m_fPositionY, 0);
		assertTrue(CGEngine.m_bGameOver);
		assertEquals(-1, CGEngine.m_nGameResult);

		// With game over cleared, a second StartDead(true) on a dead character does not set it
		// again, so the run ends once.
		CGEngine.m_bGameOver = false;
		duck.StartDead(true);
		assertFalse(CGEngine.m_bGameOver);
	}

	@Test
	public void deathWithoutEndLetsLaterEndFire() {
		// Dying without ending leaves game over unset, even when repeated, and a later
		// StartDead(true) still sets it.
		duck.StartDead(false);
		assertFalse(CGEngine.m_bGameOver);
		duck.StartDead(false);
		duck.StartDead(true);
		assertTrue(CGEngine.m_bGameOver);
	}

	@Test
	public void trackChainsPiecesAndFindsThem() {
		Track track = new Track();
		for (int i = 0; i < 3; i++)
			track.AddTrackPiece(0);
		float fW = TrackPieceData.m_Data[0].m_fWidth;
		// Pieces chain along x, so the third starts at twice the width, and each starts at y 512.
		assertEquals(2 * fW, track.GetTrackPiece(2).m_fStartX, 0);
		assertEquals(512, track.GetTrackPiece(2).m_fStartY, 0);
		// A position exactly at the width still maps to piece 0; one unit past maps to piece 1;
		// positions before 0 or past three widths give -1, and the altitude there is -1.0E6.
		assertEquals(0, track.FindTrackIndexForPos(fW));
		assertEquals(1, track.FindTrackIndexForPos(fW + 1));
		assertEquals(-1, track.FindTrackIndexForPos(-1));
		assertEquals(-1, track.FindTrackIndexForPos(3 * fW + 1));
		assertEquals(-1.0E6f, track.GetGroundAltitudeForPosition(-1), 0);

		track.AddObstacle(0, 100, 0, 100);
		track.AddObstacle(0, 1200, 0, 100);
		// Checking at 1150 drops the obstacle at 100 and keeps the one at 1200.
		track.CheckObstacles(1150);
		assertEquals(1, track.m_Obstacles.size());
		assertEquals(1200, ((Obstacle) track.m_Obstacles.get(0)).m_fPositionX, 0);
		// the pipe at 1200 pushes the start past the last piece
		assertEquals(1400, track.FindGoodPlaceForStart(1100), 0);
	}

	@Test
	public void pipeCollisionInColumnGapAndPipe() {
		Obstacle pipe = new Obstacle();
		float fGapCentre = duck.m_fCollisionBoxRealBottom + 20;
		// The gap centre is 20 above the collision bottom; subtracting ground and eGapAltitude
		// turns it into the offset Init takes.
		pipe.Init(0, duck.m_fPositionX + 200, fGapCentre - ground - Obstacle.eGapAltitude, 100);
		assertEquals(0, pipe.CheckCollision());

		pipe.m_fPositionX = duck.m_fPositionX;
		// Inside the pipe's column but within the gap: collision is 1, yet the character stays
		// alive.
		assertEquals(1, pipe.CheckCollision());
		assertEquals(0, duck.m_nState);

		// A gap bottom one unit above the collision bottom puts the character in the pipe, which
		// kills it.
		pipe.m_fGapBottom = duck.m_fCollisionBoxRealBottom + 1;
		assertEquals(1, pipe.CheckCollision());
		assertEquals(Character.eState_Dead, duck.m_nState);
		assertTrue(CGEngine.m_bGameOver);
	}

	@Test
	public void pointOnlyWhenLeavingPipe() {
		CGEngine.m_bPause = false;
		CGEngine.m_Track.AddObstacle(0, duck.m_fPositionX + 60, duck.m_fCollisionBoxRealBottom + 20 - ground - Obstacle.eGapAltitude, 100);
		int nUpdates = 0;
		// At most 100 updates until the pipe is reached; no point is given on entry or while
		// inside.
		while (CGEngine.m_currentCollision == 0 && nUpdates++ < 100)
			CGEngine.Update(16);
		assertEquals(0, Character.m_pipeCounter);
		while (CGEngine.m_currentCollision == 1 && nUpdates++ < 200) {
			assertEquals(0, Character.m_pipeCounter);
			CGEngine.Update(16);
		}
		// Leaving the pipe gives exactly one point, and a further update adds none.
		assertEquals(1, Character.m_pipeCounter);
		CGEngine.Update(16);
		assertEquals(1, Character.m_pipeCounter);
	}

	@Test
	public void onlyFirstResultCountsUntilRestartAndOnlyLossScores() {
		CGEngine.m_bPause = false;
		CGEngine.m_nCurrentMode = CGEngine.eGameMode_Survival;
		UIScreen hud = CGEngine.m_hudScreen;
		UIScreen.SetCurrentScreen(hud);
		// Only the first result counts: the win stays 1, and 70 updates keep the HUD screen.
		CGEngine.EventWin();
		CGEngine.EventLost(true);
		assertEquals(1, CGEngine.m_nGameResult);
		for (int i = 0; i < 70; i++)
			CGEngine.Update(16);
		assertEquals(hud, UIScreen.GetCurrentScreen());

		// After a restart a loss comes first, gives -1, and within 130 updates opens the survival
		// score screen.
		CGEngine.RestartLevel();
		CGEngine.m_bPause = false;
		CGEngine.EventLost(true);
		CGEngine.EventWin();
		assertEquals(-1, CGEngine.m_nGameResult);
		for (int i = 0; i < 130; i++)
			CGEngine.Update(16);
		assertEquals("SurvivalScoreScreen", UIScreen.GetCurrentScreen().getName());
	}

	@Test
	public void careerRoundTripShortStoreAndDuckTypes() throws Exception {
		CGUserCareer.m_nMoney = 321;
		CGUserCareer.m_nBestScore = 45;
		CGUserCareer.m_arrLevelScore[9] = 6;
		CGUserCareer.Save();
		CGUserCareer.Reset();
		CGUserCareer.Load();
		assertEquals(321, CGUserCareer.m_nMoney);
		assertEquals(45, CGUserCareer.m_nBestScore);
		assertEquals(6, CGUserCareer.m_arrLevelScore[9]);

		// A store holding only two ints loads as adventure level 0 with level scores of 0.
		BGStore store = BGStore.openStoreToWrite("UserCareer");
		store.getOutStream().writeInt(3);
		store.getOutStream().writeInt(99);
		store.close();
		CGUserCareer.Load();
		assertEquals(0, CGUserCareer.GetAdventureLevel());
		assertEquals(0, CGUserCareer.m_arrLevelScore[0]);

		// Money against duck type: 99 gives 0, 100 gives 1, 499 gives 4; at 500, twenty calls each
		// return below 5.
		int[][] moneyToType = { { 99, 0 }, { 100, 1 }, { 499, 4 } };
		for (int[] m : moneyToType) {
			CGUserCareer.m_nMoney = m[0];
			assertEquals(m[1], CGUserCareer.GetDuckType());
		}
		CGUserCareer.m_nMoney = 500;
		for (int i = 0; i < 20; i++)
			assertTrue(CGUserCareer.GetDuckType() < 5);
	}

	@Test
	public void collisionBoxFromOpaquePixels() {
		VectorF2 min = new VectorF2(), max = new VectorF2();
		// The box comes from opaque pixels, scaled by 64: pixels 16,19 to 48,45.
		CGTexture.GetBoxFromTexture("/gameplay/collision.png", min, max);
		assertEquals(16 / 64.0f, min.x, 0);
		assertEquals(19 / 64.0f, min.y, 0);
		assertEquals(48 / 64.0f, max.x, 0);
		assertEquals(45 / 64.0f, max.y, 0);
		assertNotEquals(duck.m_CollisionBoxJump.top, duck.m_CollisionBoxJump.bottom, 0);
	}
}
