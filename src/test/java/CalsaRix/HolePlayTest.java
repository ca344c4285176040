/*
 * Whole holes are played with GameDriver's key presses, and the tests check what cCanvas, cPlayer,
 * cBall and cCourse hold after each step. To jump to a case, a test sets a few fields under the
 * canvas lock, such as the hole number or a shot count. It then waits on mGameLoopState values: 1
 * for aim, 5 in flight, 9, 10, 11 and 12 for the screens after a hole. One test reads the canvas's
 * back buffer by reflection to see which standings row is drawn white.
 */
package CalsaRix;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import Coral.UI.crlUI;
import Coral.crlCanvas;

// Hole play and the screens after it, played with keys through whole holes
public class HolePlayTest extends GameDriver
{
	private static cPlayer player()
	{
		// The player whose turn it is.
		return cCanvas.mPlayer[ cCanvas.mCurrPlayerID ];
	}

	// The result screens slide in before they take fire
	private static void next() throws Exception
	{
		// Sixteen frames let the screen finish sliding in; press then waits for the fire to be
		// taken.
		frames( 16 );
		press( FIRE );
	}

	private static void overPar() throws Exception
	{
		synchronized( canvas )
		{
			// The one shot below brings the count to par + 6: for a par 4 that is 9 before and 10
			// after.
			player().mShotNumber = cCourse.mPar[ cCanvas.mCurrHoleID - 1 ] + 5;
		}
		shoot();
		// State 10 is the screen reached by going over par.
		waitFor( () -> cCanvas.mGameLoopState == 10 );
	}

	@Test
	public void holePlayedToTheCupShowsItsValuesAndOpensTheNextHole() throws Exception
	{
		startGame( 1, 1 );
		// Entry 1, the second hole, starts locked.
		assertTrue( cCanvas.mHoleLocked[ 1 ] );
		puttToCup();
		waitFor( () -> cCanvas.mGameLoopState == 9 );
		int par = cCourse.mPar[ 0 ];
		cPlayer p = player();
		// Worked for par 4: hole score -3, par bonus (4 + 4) * 100 = 800, balls bonus 3 * 50 =
		// 150, points 950.
		assertEquals( 1, p.mShots[ 0 ] );
		assertEquals( 1 - par, p.mHoleParScore );
		assertEquals( 1 - par, p.mTotParScore );
		assertEquals( ( 4 + par ) * 100, p.mParBonus );
		assertEquals( 3 * 50, p.mBallsBonus );
		assertEquals( p.mParBonus + p.mBallsBonus, p.mPointsScore );
		assertEquals( 1, p.mHolesInOne );
		assertFalse( cCanvas.mHoleLocked[ 1 ] );

		next();
		waitForAim();
		assertEquals( 2, cCanvas.mCurrHoleID );
		assertEquals( 0, player().mShotNumber );
	}

	@Test
	public void moreThanFiveOverParLosesABallAndTheLastEndsTheGame() throws Exception
	{
		startGame( 1, 1 );
		overPar();
		// One ball lost from START_BALLS, and the second hole stays locked because this hole was
		// not holed, yet play still moves on to it.
		assertEquals( 2, player().mBalls );
		assertTrue( cCanvas.mHoleLocked[ 1 ] );
		next();
		waitForAim();
		assertEquals( 2, cCanvas.mCurrHoleID );

		synchronized( canvas )
		{
			// One ball left, so the next loss ends the game.
			player().mBalls = 1;
		}
		overPar();
		assertEquals( 0, player().mBalls );
		next();
		assertTrue( cCanvas.mEndScoreCard );
		// No save named "c" is kept once the game has ended.
		assertFalse( cCanvas.gResourceManager.saveDataExists( "c" ) );
		press( FIRE );
		assertEquals( 8, cCanvas.mGameState );
		assertEquals( cUI.uiModes.UI_ENTER_NAME, cUI.getMode() );
	}

	@Test
	public void restartHoleCostsABall() throws Exception
	{
		startGame( 1, 1 );
		shoot();
		waitForAim();
		// SOFT_R opens the pause menu, DOWN and FIRE pick restart hole, and the second DOWN and
		// FIRE confirm it.
		press( SOFT_R );
		assertEquals( cUI.uiModes.UI_PAUSE, cUI.getMode() );
		press( DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_RESTART_HOLE_AYS, cUI.getMode() );
		press( DOWN, FIRE );
		waitForAim();
		assertEquals( 2, player().mBalls );
		assertEquals( 0, player().mShotNumber );
		assertEquals( cFP.toFP( cCourse.mTeeX ), cBall.mFPX );
	}

	@Test
	public void exitToMenuWithTheBallInFlightCountsTheShot() throws Exception
	{
		startGame( 1, 1 );
		// The first FIRE starts the meter, and the one 10 frames later strikes, so state 5 means
		// the ball is flying.
		press( FIRE );
		frames( 10 );
		press( FIRE );
		assertEquals( 5, cCanvas.mGameLoopState );
		press( SOFT_R, UP, FIRE );
		assertEquals( cUI.uiModes.UI_EXIT_GAME_AYS, cUI.getMode() );
		press( DOWN, FIRE );
		assertEquals( 8, cCanvas.mGameState );
		assertEquals( cUI.uiModes.UI_MAIN_MENU, cUI.getMode() );
		assertTrue( cCanvas.loadGameData() );
		// The saved game holds the shot that was still in flight.
		assertEquals( 1, player().mShotNumber );
	}

	@Test
	public void twoPlayersTakeTurnsAndTheStandingsOrderThem() throws Exception
	{
		startGame( 1, 2 );
		assertEquals( 0, cCanvas.mCurrPlayerID );
		// The first player's over-par hole passes the turn to the second player on the same hole.
		// The second player's one-shot hole then leads the standings, state 12.
		overPar();
		next();
		waitForAim();
		assertEquals( 1, cCanvas.mCurrPlayerID );
		assertEquals( 1, cCanvas.mCurrHoleID );
		puttToCup();
		waitFor( () -> cCanvas.mGameLoopState == 9 );
		next();
		waitFor( () -> cCanvas.mGameLoopState == 12 );
		frames( 2 );

		// The leader's row is drawn in white: the second player's name, not the first's
		int nameX = ( ( 240 - width( 27 ) - width( "0" ) * 10 ) >> 1 ) + width( "0" ) * 3 - 6;
		// nameX and scoreX bound the name column on the 240 px screen the driver starts, from the
		// font widths of text 27 and the digits.
		int scoreX = nameX + 6 + 17 + width( 27 );
		// The band scanned starts at y = 20 + 320 / 3 = 126. Text ids 25 to 27 are the character
		// names, so each name's right end is compared with the rightmost white pixel found.
		int right = rightmostWhite( 20 + 320 / 3, nameX, scoreX );
		int first = nameX + width( 25 + cCanvas.mPlayer[ 0 ].mCharacter );
		int second = nameX + width( 25 + cCanvas.mPlayer[ 1 ].mCharacter );
		assertTrue( Math.abs( right - second ) < Math.abs( right - first ) );

		next();
		waitForAim();
		assertEquals( 0, cCanvas.mCurrPlayerID );
		// On the next hole the first player goes first again.
		assertEquals( 2, cCanvas.mCurrHoleID );
	}

	private static int width( int textId )
	{
		// Width in the yellow font of a locale text.
		return crlUI.mFont[ cUI.FONT_YELLOW ].getWidth( cCanvas.gResourceManager.mLocaleText[ textId ] );
	}

	private static int width( String text )
	{
		// Width in the same font of an ASCII string.
		return crlUI.mFont[ cUI.FONT_YELLOW ].getWidth( text.getBytes() );
	}

	private static int rightmostWhite( int y, int fromX, int toX ) throws Exception
	{
		// Sixteen rows of the 240 px wide buffer.
		int[] rgb = new int[ 240 * 16 ];
		// The private back buffer of crlCanvas, read under the canvas lock so the game loop can't
		// draw while it is copied.
		Field buffer = crlCanvas.class.getDeclaredField( "_mBuffer" );
		buffer.setAccessible( true );
		synchronized( canvas )
		{
			( ( Image )buffer.get( canvas ) ).getRGB( rgb, 0, 240, 0, y, 240, 16 );
		}
		int right = -1;
		for( int i = 0; i < rgb.length; i++ )
			if( ( rgb[ i ] & 0xFFFFFF ) == 0xFFFFFF && i % 240 >= fromX && i % 240 < toX ) right = Math.max( right, i % 240 );
		return right;
	}

	@Test
	public void courseCompletedOpensTheNextCourse() throws Exception
	{
		startGame( 1, 1 );
		synchronized( canvas )
		{
			// The ninth hole is the course's last, and entry 9 is the hole after it.
			cCanvas.mCurrHoleID = 9;
		}
		assertTrue( cCanvas.mHoleLocked[ 9 ] );
		puttToCup();
		waitFor( () -> cCanvas.mGameLoopState == 9 );
		assertFalse( cCanvas.mHoleLocked[ 9 ] );
		next();
		// After the hole's result comes state 11, then the end scorecard.
		waitFor( () -> cCanvas.mGameLoopState == 11 );
		next();
		assertTrue( cCanvas.mEndScoreCard );
	}

	@Test
	public void theDemoEndsAfterTheFirstCourseAndOffersTheFullGame() throws Exception
	{
		// With DEMO left on, three FIREs start the demo game.
		press( FIRE, FIRE, FIRE );
		waitForAim();
		synchronized( canvas )
		{
			cCanvas.mCurrHoleID = 9;
		}
		puttToCup();
		waitFor( () -> cCanvas.mGameLoopState == 9 );
		int points = player().mPointsScore;
		next();
		waitFor( () -> cCanvas.mGameLoopState == 11 );
		next();
		assertTrue( cCanvas.mEndScoreCard );
		press( FIRE );
		assertEquals( cUI.uiModes.UI_ENTER_NAME, cUI.getMode() );
		// Three FIREs keep the default initials AAA, and the points land at the top of table 3.
		press( FIRE, FIRE, FIRE );
		assertEquals( cUI.uiModes.UI_GET_THE_GAME_AYS, cUI.getMode() );
		assertEquals( points, cCanvas.mScoreTable[ 3 ][ 0 ] );
		assertEquals( "AAA", new String( cCanvas.mInitialTable[ 3 ][ 0 ] ) );

		String url = midlet.getAppProperty( "Demo-URL" );
		// DOWN picks the second option; its FIRE ends the MIDlet and asks the phone to open the
		// JAD's Demo-URL.
		press( DOWN );
		keyEndsTheMIDlet( FIRE );
		waitFor( () -> requestedURL != null );
		assertEquals( url, requestedURL );
	}

	@Test
	public void nameEntryPutsTheScoreInItsTable() throws Exception
	{
		// Game type 2 plays a single hole, so holing it goes straight to the end scorecard.
		startGame( 2, 1 );
		puttToCup();
		waitFor( () -> cCanvas.mGameLoopState == 9 );
		int points = player().mPointsScore;
		next();
		assertTrue( cCanvas.mEndScoreCard );
		// The DOWN before the three FIREs turns the initials into BBB.
		press( FIRE, DOWN, FIRE, FIRE, FIRE );
		assertEquals( cUI.uiModes.UI_MAIN_MENU, cUI.getMode() );
		assertEquals( points, cCanvas.mHoleScoreTable[ 0 ] );
		assertEquals( "BBB", new String( cCanvas.mHoleInitialTable[ 0 ] ) );
	}

	@Test
	public void scorecardAndStatsFromThePauseMenuGoBackToIt() throws Exception
	{
		startGame( 1, 1 );
		// The fourth pause option gives state 14; the option below the one it returns to gives
		// state 15. SOFT_R backs out of each.
		press( SOFT_R, DOWN, DOWN, DOWN, FIRE );
		assertEquals( 14, cCanvas.mGameState );
		press( SOFT_R );
		assertEquals( 9, cCanvas.mGameState );
		assertEquals( cUI.uiModes.UI_PAUSE, cUI.getMode() );
		press( DOWN, FIRE );
		assertEquals( 15, cCanvas.mGameState );
		press( SOFT_R );
		assertEquals( cUI.uiModes.UI_PAUSE, cUI.getMode() );
		press( SOFT_R );
		waitForAim();
	}

	@Test
	public void aimTurnsTheGolferAndTheMeterSetsSpinAndStrikes() throws Exception
	{
		startGame( 1, 1 );
		// LEFT turns the golfer; FIRE starts the meter in state 2.
		press( LEFT, FIRE );
		assertTrue( player().mFacingLeft );
		assertEquals( 2, cCanvas.mGameLoopState );
		press( UP );
		assertEquals( 2, cBall.mSpin );
		frames( 6 );
		press( FIRE );
		assertEquals( 5, cCanvas.mGameLoopState );
		assertEquals( 1, player().mShotNumber );
		// Facing left, the ball leaves with a negative x speed.
		assertTrue( cBall.mFPDX < 0 );
	}

	@Test
	public void freeLookScrollsTheViewAndPansBackToTheBall() throws Exception
	{
		startGame( 1, 1 );
		int x = cCourse.mFPX;
		// SOFT_L enters free look, state 3, where two RIGHTs move the view 64 px in fixed point.
		press( SOFT_L, RIGHT, RIGHT );
		assertEquals( 3, cCanvas.mGameLoopState );
		assertEquals( x - cFP.toFP( 64 ), cCourse.mFPX );
		press( SOFT_L );
		// SOFT_L again pans back fast until aim returns the view to where it was.
		assertTrue( cCanvas.mPanBackFast );
		waitForAim();
		assertEquals( x, cCourse.mFPX );
	}

	@Test
	public void anInterruptPausesTheHoleAndResumeGoesOn() throws Exception
	{
		startGame( 1, 1 );
		// The same call pauseApp makes.
		canvas.pause();
		frames( 2 );
		assertTrue( cCanvas.mPaused );
		assertEquals( cUI.uiModes.UI_PAUSE, cUI.getMode() );
		press( FIRE );
		waitForAim();
		// After resume the paused state is back at 3, the value the driver also sets on restart.
		assertEquals( 3, crlCanvas.mPausedState );

		// During the hole's result screens the short pause menu shows
		puttToCup();
		waitFor( () -> cCanvas.mGameLoopState == 9 );
		canvas.pause();
		frames( 2 );
		assertEquals( cUI.uiModes.UI_INTERRUPT_PAUSE_GAME, cUI.getMode() );
	}

	@Test
	public void anInterruptDuringTheLoadRestartsItOnResume() throws Exception
	{
		cCanvas.DEMO = false;
		// DOWN, DOWN choose the single-hole type, and the FIREs go through the choices. The last
		// key is sent without waiting, so the test can catch the load in state 13.
		press( FIRE, DOWN, DOWN, FIRE, FIRE, FIRE, FIRE, FIRE );
		key( FIRE );
		waitFor( () -> cCanvas.mGameState == 13 );
		canvas.pause();
		assertTrue( cCanvas.mLoadBarInterrupt );
		assertEquals( cUI.uiModes.UI_PAUSE_SINGLE_HOLE, cUI.getMode() );
		press( FIRE );
		assertFalse( cCanvas.mLoadBarInterrupt );
		waitForAim();
	}
}
