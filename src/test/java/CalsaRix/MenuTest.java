/*
 * The tests walk the main menu and its screens with GameDriver's key presses. They check cUI's
 * mode and layout rows, and the tables, settings and unlocks in cCanvas. restart(false) keeps the
 * record stores, so these tests check what a save carries into the next start. Some tests fill the
 * score tables or unlocks directly under the canvas lock before navigating. The tests that end the
 * MIDlet leave the next test to start the suite again.
 */
package CalsaRix;

import static org.junit.Assert.*;

import org.junit.Test;

import Coral.UI.crlUI;

// The menus, options, records, unlocks and saved data, played with keys from the main menu
public class MenuTest extends GameDriver
{
	@Test
	public void mainMenuOffersContinueOnlyWithASavedGame() throws Exception
	{
		assertEquals( cUI.uiModes.UI_MAIN_MENU, cUI.getMode() );
		// The first main menu option shows text 4 when there is no save and text 9 once a game is
		// saved.
		assertEquals( 4, cUI.uiDsgn[ 0 ][ 11 ] );
		press( FIRE );
		assertEquals( cUI.uiModes.UI_NEW_GAME, cUI.getMode() );
		press( FIRE, FIRE );
		waitForAim();

		restart( false );
		assertEquals( 9, cUI.uiDsgn[ 0 ][ 11 ] );
		// With a save, a new game asks first, and its second option confirms.
		press( DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_NEW_GAME_AYS, cUI.getMode() );
		press( DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_NEW_GAME, cUI.getMode() );
	}

	@Test
	public void demoNewGameOffersOnlyTheFirstGameType() throws Exception
	{
		// FIRE opens the new game menu. In the demo, FIRE on the second and third game types
		// leaves the menu where it is, and the third DOWN comes round to the first type.
		press( FIRE, DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_NEW_GAME, cUI.getMode() );
		press( DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_NEW_GAME, cUI.getMode() );
		press( DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_CHOOSE_DIFF, cUI.getMode() );
		press( FIRE );
		waitForAim();
		assertEquals( 0, cCanvas.mGameType );
		assertEquals( 1, cCanvas.mTotPlayers );
		assertEquals( 0, cCanvas.mCurrCourseID );
		assertEquals( 1, cCanvas.mCurrHoleID );
	}

	@Test
	public void fullGameChoosesPlayersCharactersDifficultyCourseAndHole() throws Exception
	{
		cCanvas.DEMO = false;
		// Two DOWNs pick game type 2, and then two more pick three players.
		press( FIRE, DOWN, DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_CHOOSE_NUM_PLAYERS, cUI.getMode() );
		press( DOWN, DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_CHOOSE_CHARS, cUI.getMode() );
		press( FIRE );
		// The character the first player took is skipped both ways
		assertEquals( 1, crlUI._mUIoption );
		press( LEFT );
		assertEquals( 2, crlUI._mUIoption );
		press( FIRE );
		// Right from the last free character skips the taken last one and wraps
		assertEquals( 1, crlUI._mUIoption );
		press( RIGHT );
		assertEquals( 1, crlUI._mUIoption );
		press( FIRE );
		assertEquals( cUI.uiModes.UI_CHOOSE_DIFF, cUI.getMode() );
		assertEquals( 0, cCanvas.mPlayer[ 0 ].mCharacter );
		assertEquals( 2, cCanvas.mPlayer[ 1 ].mCharacter );
		assertEquals( 1, cCanvas.mPlayer[ 2 ].mCharacter );

		// Locked entries are not entered
		press( DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_CHOOSE_DIFF, cUI.getMode() );
		press( UP, FIRE );
		assertEquals( cUI.uiModes.UI_CHOOSE_COURSE, cUI.getMode() );
		press( DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_CHOOSE_COURSE, cUI.getMode() );
		press( UP, FIRE );
		assertEquals( cUI.uiModes.UI_CHOOSE_HOLE, cUI.getMode() );
		press( DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_CHOOSE_HOLE, cUI.getMode() );
		press( UP, FIRE );
		waitForAim();
		assertEquals( 2, cCanvas.mGameType );
		assertEquals( 3, cCanvas.mTotPlayers );
		assertEquals( 1, cCanvas.mCurrHoleID );
	}

	@Test
	public void optionsTogglesAreKeptAcrossARestart() throws Exception
	{
		press( DOWN, DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_OPTIONS, cUI.getMode() );
		// Each FIRE turns one of the three settings from 1 to 0, and SOFT_R leaves the screen.
		press( FIRE, DOWN, FIRE, DOWN, FIRE );
		assertArrayEquals( new byte[]{ 0, 0, 0 }, cCanvas.mGameSettings );
		press( SOFT_R );

		restart( false );
		assertArrayEquals( new byte[]{ 0, 0, 0 }, cCanvas.mGameSettings );
		// The option rows hold the texts for the cleared settings after the restart.
		assertEquals( 54, cUI.uiDsgn[ 2 ][ 11 ] );
		assertEquals( 49, cUI.uiDsgn[ 2 ][ 14 ] );
		assertEquals( 45, cUI.uiDsgn[ 2 ][ 17 ] );
	}

	@Test
	public void highScoresGoInOrderAndShowInTheCourseAndHoleTables() throws Exception
	{
		synchronized( canvas )
		{
			// The arguments are table or hole, score, par score and initials. Table 1 starts at
			// 500, 400, 300. The two 350s go in below it in the order given, so BOB comes before
			// CAT.
			cCanvas.setHighScore( 1, 350, -2, "BOB".getBytes() );
			cCanvas.setHighScore( 1, 350, 1, "CAT".getBytes() );
			cCanvas.setHoleHighScore( 13, 900, -1, "DAN".getBytes() );
			// The hole table keeps one score, and 800 does not replace 900.
			cCanvas.setHoleHighScore( 13, 800, -2, "EVE".getBytes() );
		}
		assertArrayEquals( new int[]{ 500, 400, 350, 350, 300 }, cCanvas.mScoreTable[ 1 ] );
		assertEquals( "BOB", new String( cCanvas.mInitialTable[ 1 ][ 2 ] ) );
		assertEquals( "CAT", new String( cCanvas.mInitialTable[ 1 ][ 3 ] ) );
		assertEquals( 900, cCanvas.mHoleScoreTable[ 13 ] );
		assertEquals( "DAN", new String( cCanvas.mHoleInitialTable[ 13 ] ) );

		// This path reaches the course table, and the one after SOFT_R reaches the hole table.
		// Both stay in menu state 8.
		press( DOWN, FIRE, FIRE, DOWN, FIRE, RIGHT );
		assertEquals( cUI.uiModes.UI_COURSE_HIGH_SCORES, cUI.getMode() );
		press( SOFT_R, DOWN, DOWN, FIRE, RIGHT );
		assertEquals( cUI.uiModes.UI_HOLE_HIGH_SCORES, cUI.getMode() );
		assertEquals( 8, cCanvas.mGameState );
	}

	@Test
	public void resetRecordsAndResetDataAskFirst() throws Exception
	{
		synchronized( canvas )
		{
			// A top score, every hole open and a save, to see what each reset clears.
			cCanvas.setHighScore( 0, 9000, 0, "ZZZ".getBytes() );
			cCanvas.unlockAll();
			cCanvas.saveGameData();
		}
		press( DOWN, DOWN, FIRE, DOWN, DOWN, DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_RESET_RECORDS_AYS, cUI.getMode() );
		// The first option backs out and the score stays.
		press( FIRE );
		assertEquals( cUI.uiModes.UI_OPTIONS, cUI.getMode() );
		assertEquals( 9000, cCanvas.mScoreTable[ 0 ][ 0 ] );

		press( DOWN, DOWN, DOWN, FIRE, DOWN, FIRE );
		// Reset records puts the default 500 back but leaves the unlocks and the save.
		assertEquals( 500, cCanvas.mScoreTable[ 0 ][ 0 ] );
		assertFalse( cCanvas.mHoleLocked[ 1 ] );
		assertTrue( cCanvas.gResourceManager.saveDataExists( "c" ) );

		press( DOWN, DOWN, DOWN, DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_RESET_DATA_AYS, cUI.getMode() );
		press( DOWN, FIRE );
		// Reset data locks the second hole again, leaves the first open and deletes the save.
		assertTrue( cCanvas.mHoleLocked[ 1 ] );
		assertFalse( cCanvas.mHoleLocked[ 0 ] );
		assertFalse( cCanvas.gResourceManager.saveDataExists( "c" ) );
	}

	@Test
	public void aboutScreenSecretCodeOpensEveryHoleAndSavesIt() throws Exception
	{
		press( DOWN, DOWN, DOWN, DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_ABOUT, cUI.getMode() );
		// The keys are typed on the about screen; after five of them entry 80 is still locked.
		press( '2', '2', '0', '2', '8' );
		assertTrue( cCanvas.mHoleLocked[ 80 ] );
		press( '2' );
		assertTrue( cCanvas.mCheatsActive );

		restart( false );
		// After the restart all 81 entries are open, so the unlock was saved.
		for( int i = 0; i < 81; i++ ) assertFalse( cCanvas.mHoleLocked[ i ] );
	}

	@Test
	public void continueRestoresTheSavedHole() throws Exception
	{
		startGame( 1, 1 );
		shoot();
		waitForAim();
		int x = cBall.mFPX;
		// The shot moved the ball past the tee, so the restored x can be told apart.
		assertTrue( x > cFP.toFP( cCourse.mTeeX ) );

		restart( false );
		// FIRE on the first option continues the saved game.
		press( FIRE );
		waitForAim();
		assertEquals( 1, cCanvas.mGameType );
		assertEquals( 1, cCanvas.mPlayer[ 0 ].mShotNumber );
		assertEquals( x, cBall.mFPX );
	}

	@Test
	public void exitAsksFirstThenEndsTheMIDlet() throws Exception
	{
		press( SOFT_R );
		assertEquals( cUI.uiModes.UI_EXIT_TO_MENU_AYS, cUI.getMode() );
		// FIRE on the first option goes back to the main menu; SOFT_R, DOWN and FIRE then confirm
		// the exit.
		press( FIRE );
		assertEquals( cUI.uiModes.UI_MAIN_MENU, cUI.getMode() );
		press( SOFT_R, DOWN );
		keyEndsTheMIDlet( FIRE );
	}

	@Test
	public void moreGamesAsksFirstThenRequestsTheUpsellURLAndEnds() throws Exception
	{
		// The JAD has Upsell-URL: a sixth option
		press( DOWN, DOWN, DOWN, DOWN, DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_GET_MORE_GAMES_AYS, cUI.getMode() );
		// The first option backs out and asks for no URL; the second confirms, ends the MIDlet and
		// asks for the JAD's Upsell-URL.
		press( FIRE );
		assertEquals( cUI.uiModes.UI_MAIN_MENU, cUI.getMode() );
		assertNull( requestedURL );
		String url = midlet.getAppProperty( "Upsell-URL" );
		press( DOWN, DOWN, DOWN, DOWN, DOWN, FIRE, DOWN );
		keyEndsTheMIDlet( FIRE );
		waitFor( () -> requestedURL != null );
		assertEquals( url, requestedURL );
	}

	@Test
	public void helpOpensEachPageWhoseLongTextScrollsAndBackReturns() throws Exception
	{
		press( DOWN, DOWN, DOWN, FIRE );
		assertEquals( cUI.uiModes.UI_HELP, cUI.getMode() );
		for( int i = 0; i < 5; i++ )
		{
			// The help menu comes back with its cursor at the top, so page i is i DOWNs away.
			for( int j = 0; j < i; j++ ) press( DOWN );
			press( FIRE );
			assertEquals( cUI.uiModes.UI_CONTROLS + i, cUI.getMode() );
			// Page i shows title text 61 + i.
			assertEquals( 61 + i, cUI.uiDsgn[ crlUI._mUIdsgn ][ 2 ] );
			press( DOWN );
			// The controls run past the screen; the tips fit it
			if( i == 0 ) assertTrue( crlUI._mUIiLine < 0 );
			if( i == 4 ) assertEquals( 0, crlUI._mUIiLine );
			press( SOFT_R );
			assertEquals( cUI.uiModes.UI_HELP, cUI.getMode() );
		}
	}

	@Test
	public void anInterruptPausesTheMenusAndResumeReturnsToTheScreen() throws Exception
	{
		press( DOWN, DOWN, FIRE );
		canvas.pause();
		// A pause from a menu screen gives state 11, and FIRE returns to state 8 on the same
		// screen.
		assertEquals( 11, cCanvas.mGameState );
		assertEquals( cUI.uiModes.UI_MENU_PAUSE, cUI.getMode() );
		press( FIRE );
		assertEquals( 8, cCanvas.mGameState );
		assertEquals( cUI.uiModes.UI_OPTIONS, cUI.getMode() );
	}

	@Test
	public void aFailureShowsTheErrorScreenWhoseSoftKeyEnds() throws Exception
	{
		// A course the game has no pack for fails the load
		synchronized( canvas )
		{
			cCanvas.mCurrCourseID = 3;
			cUI.loadGameResources();
		}
		// State 2 is the error screen, whose left soft key ends the MIDlet.
		waitFor( () -> cCanvas.mGameState == 2 );
		keyEndsTheMIDlet( SOFT_L );
	}
}
