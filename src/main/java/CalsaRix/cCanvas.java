/*
 * Runs the game frame by frame: usrUpdate advances whatever mGameState selects and usrRender draws
 * it, and both turn any exception into the error state. Start-up opens the data file, loads
 * options, records and unlocks, and shows the splash images. It then loads the menu packs and
 * hands control to the UI object. When a game's packs finish loading, loadEnd fills the audio
 * slots and starts hole play, which steps through aiming, the power swing, flight, rest and result
 * screens kept in mGameLoopState. Options, records with unlocks, and the game in progress are
 * saved under separate keys, the last one before each shot so a game can be continued.
 */
package CalsaRix;

import Coral.Audio.crlAudioManager;
import Coral.UI.crlUI;
import Coral.crlCanvas;
import Coral.crlResourceManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

// The game's canvas: start-up, the menus, loading, hole play, records and saved data
final class cCanvas extends crlCanvas implements cSonicGolfspng
{
	// The demo switch: a trial check that stays in force
	public static boolean DEMO = true;

	/**
	 * Keys arrive as a bit set in aKey and are tested with &, so several can be held in one frame.
	 */
	private static final int KEY_UP = 0x1;
	private static final int KEY_DOWN = 0x2;
	private static final int KEY_LEFT = 0x4;
	private static final int KEY_RIGHT = 0x8;
	private static final int KEY_FIRE = 0x10;
	private static final int KEY_SOFT_L = 0x100;
	private static final int KEY_SOFT_R = 0x200;

	/**
	 * Besides these three, mGameState takes bare numbers here: 8 and 11 run the UI, 13 the pack
	 * load, 9 hole play, 14 and 15 the scorecard and stats screens.
	 */
	private static final int STATE_STARTUP = 0;
	private static final int STATE_ERROR = 2;
	private static final int STATE_SPLASH = 3;

	private static final int SPLASH_FRAMES = 20;
	private static final int INTRO_FRAMES = 20;
	private static final int REST_FRAMES = 10;
	private static final int SCORE_ROWS = 5;

	// Hole play, in fixed point per frame
	private static final int GRAVITY = 2048;
	private static final int DRIVE_SPEED = cFP.toFP( 16 );
	private static final int PUTT_SPEED = cFP.toFP( 10 );
	private static final int HOLE_SPEED = cFP.toFP( 6 );
	private static final int BOUNCE_MIN = cFP.toFP( 2 );
	/**
	 * Whole pixels: aim() makes the shot a putt when the ball lies closer than this to the cup.
	 */
	private static final int PUTT_RANGE = 100;
	private static final int SCROLL = 32;
	private static final int SFX_BOUNCE = 8;
	private static final int SFX_HIT = 10;

	/**
	 * All three arrays are indexed by mCurrCourseID, so it must stay within 0 to 2.
	 */
	private static final long[] MAPS = { MAPGREENHILL_PNG, MAPMARBLE_PNG, MAPSPRINGYARD_PNG };
	private static final long[] INTROS = { GHINTRO_MID, MARBLEINTRO_MID, SYINTRO_MID };
	private static final long[] LOOPS = { GHLOOP_MID, MARBLELOOP_MID, SYLOOP_MID };

	public static boolean mUpsell;
	public static String mUpsellURL;
	public static String mDemoURL;

	public static crlAudioManager mAudioManager;
	// 0 music, 1 sound, 2 vibration: 0 off, 1 on
	public static byte[] mGameSettings = { 1, 1, 1 };
	public static boolean mAudioFullyLoaded;
	public static boolean mPaused;
	public static int mInterruptMode;
	public static boolean mLoadBarInterrupt;
	public static boolean mLoadingGame;
	public static boolean mIntroIn;
	public static boolean mIntroOut;
	public static boolean mEndScoreCard;
	public static int mGameLoopState;
	public static int mFrameCount;
	public static boolean mPanBackFast;
	public static boolean mPowerShot;
	public static boolean mCheatsActive;

	public static cPlayer[] mPlayer;
	public static byte mCurrPlayerID;
	public static byte mTotPlayers = 1;
	public static byte mGameType;
	public static byte mCurrCourseID;
	public static byte mCurrHoleID = 1;
	public static byte mDifficulty;
	// difficulty*27 + course*9 + hole-1
	public static boolean[] mHoleLocked = new boolean[ 81 ];

	// Tables 0 to 2 per course, 3 for the whole game
	public static int[][] mScoreTable = new int[ 4 ][ SCORE_ROWS ];
	/**
	 * Row j here and in mInitialTable describe the same entry as row j of mScoreTable; par breaks
	 * ties on points, lower winning.
	 */
	public static int[][] mScoreTablePars = new int[ 4 ][ SCORE_ROWS ];
	public static byte[][][] mInitialTable = new byte[ 4 ][ SCORE_ROWS ][];
	// course*9 + hole-1
	public static int[] mHoleScoreTable = new int[ 27 ];
	public static int[] mHoleScoreTablePars = new int[ 27 ];
	public static byte[][] mHoleInitialTable = new byte[ 27 ][];
	public static int mTotBirdsFreed;
	public static int mBestRingsShot;
	public static int mBestLongestDrive;
	public static int mBestLongestPutt;
	public static int mTotChipIns;
	public static int mTotHolesInOne;

	private static cUI _mUI;
	private static Random _mRandom = new Random();
	private static int _mSplash;
	private static int _mTimer;
	private static int _mLoadProgress;
	private static boolean _mNextCourse;
	// The sliding screens: their offset, and that of the hole complete lines
	private static int _mCount;
	private static int _mBonusScroll;
	/**
	 * Degrees, kept from 10 to 80 in steps of 5 by the aim keys, and carried from shot to shot.
	 */
	private static int _mAngle = 45;
	/**
	 * Power runs from 0 up to the player's mShotPowerIncs and back, one step per frame; _mPowerDir
	 * is +1 or -1.
	 */
	private static int _mPower;
	private static int _mPowerDir;
	/**
	 * Start x and putt flag of the shot in play, read by shotStats once the ball stops.
	 */
	private static int _mShotX;
	private static boolean _mShotPutt;
	private static boolean _mBounced;
	private static boolean _mHoled;

	/**
	 * The upsell flag is set only when the application property is present. Resources are opened
	 * on the first update, not here.
	 */
	public cCanvas( MIDlet midlet )
	{
		super( midlet );
		mUpsellURL = midlet.getAppProperty( "Upsell-URL" );
		mDemoURL = midlet.getAppProperty( "Demo-URL" );
		mUpsell = mUpsellURL != null;
		mAudioManager = new crlAudioManager( midlet );
		mGameState = STATE_STARTUP;
	}

	/**
	 * mFrameCount rises every frame, whatever the state.
	 */
	protected void usrUpdate( int aKey )
	{
		mFrameCount++;
		try
		{
			switch( mGameState )
			{
				// Start-up finishes in a single frame. A missing records entry gets defaults
				// through resetGameData, and the splash pack is loaded before the state changes so
				// the first splash can be drawn.
				case STATE_STARTUP:
					gResourceManager = new crlResourceManager( DATA_DETAILS_FILENAME );
					loadOptionData();
					loadScoreStatUnlockData();
					mPlayer = new cPlayer[]{ new cPlayer(), new cPlayer(), new cPlayer() };
					cUI.mCharacterSelected = new boolean[ 3 ];
					gResourceManager.setNumProcessObjs( PACK_SPLASHES.length );
					gResourceManager.loadPack( PACK_SPLASHES );
					gResourceManager.processLoad();
					_mSplash = 0;
					_mTimer = 0;
					mGameState = STATE_SPLASH;
					break;
				// Each splash stays 21 frames: the timer counts 1 to 21 before it switches.
				// startMenus changes the state before the next render, so the index past the last
				// splash is never drawn.
				case STATE_SPLASH:
					if( ++_mTimer > SPLASH_FRAMES )
					{
						_mTimer = 0;
						if( ++_mSplash == PACK_SPLASHES.length ) startMenus();
					}
					break;
				case STATE_ERROR:
					if( ( aKey & KEY_SOFT_L ) != 0 ) mGameState = 1;
					break;
				case 8:
				case 11:
					_mUI.update( aKey );
					break;
				// One processLoad call per frame, its return kept as the bar's percentage; at 100
				// the hole starts.
				case 13:
					if( mPaused ) _mUI.update( aKey );
					else if( ( _mLoadProgress = gResourceManager.processLoad() ) == 100 ) loadEnd();
					break;
				case 9:
					if( mPaused ) _mUI.update( aKey );
					else if( mPausedState == 3 ) updateHole( aKey );
					break;
				case 14:
				case 15:
					if( ( aKey & KEY_SOFT_R ) != 0 )
					{
						// Clearing keys stops the same press from acting again in hole play.
						resetKeys();
						mGameState = 9;
					}
					break;
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
			mGameState = STATE_ERROR;
		}
	}

	protected void usrRender( Graphics g )
	{
		try
		{
			// The full-screen clip is restored each frame because renderImage and the hole drawing
			// narrow it.
			g.setClip( 0, 0, getWidth(), getHeight() );
			switch( mGameState )
			{
				case STATE_SPLASH:
					Image img = gResourceManager.getImageByID( PACK_SPLASHES[ _mSplash ] );
					g.setColor( 0 );
					g.fillRect( 0, 0, getWidth(), getHeight() );
					g.drawImage( img, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER );
					break;
				case STATE_ERROR:
					_mUI.renderSystemError( g );
					break;
				case 8:
				case 11:
					_mUI.render( g );
					break;
				case 13:
					if( mPaused ) _mUI.render( g );
					else
					{
						g.drawImage( gResourceManager.getImageByID( BGUI_PNG ), 0, 0, Graphics.TOP | Graphics.LEFT );
						g.setColor( cUI.WHITE );
						g.drawRect( 20, getHeight() - 40, getWidth() - 40, 10 );
						// Bar width scales with progress: on a 240-wide screen the frame is 200
						// pixels, so 50% fills 100.
						g.fillRect( 20, getHeight() - 40, ( getWidth() - 40 ) * _mLoadProgress / 100, 10 );
					}
					break;
				case 9:
					if( mPaused ) _mUI.render( g );
					else renderHole( g );
					break;
				case 14:
					_mUI.renderScorecard( g, 0, 11 );
					break;
				case 15:
					_mUI.renderStatsScreen( g, 0, 11 );
					break;
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
			mGameState = STATE_ERROR;
		}
	}

	/**
	 * In the menus it saves the UI mode and moves to 11 with the pause menu. During a load it
	 * flags the bar as interrupted. In hole play it pauses audio and picks the pause screen.
	 */
	protected synchronized void usrPause()
	{
		if( mGameState == 8 )
		{
			mInterruptMode = cUI.getMode();
			mAudioManager.stopAllAudio();
			mGameState = 11;
			_mUI.pushMode( cUI.uiModes.UI_MENU_PAUSE );
		}
		else if( mGameState == 13 && !mPaused )
		{
			mLoadBarInterrupt = true;
			mPaused = true;
			_mUI.pause();
		}
		else if( mGameState == 9 && !mPaused )
		{
			mPaused = true;
			mAudioManager.pauseAudio();
			// The hole's intro and result screens take the short pause menu
			if( mIntroIn || mIntroOut || mGameLoopState >= 9 || mEndScoreCard )
				_mUI.pushMode( cUI.uiModes.UI_INTERRUPT_PAUSE_GAME );
			else
				_mUI.pause();
		}
	}

	private void startMenus() throws Exception
	{
		// Global, UI, UI sound and generic packs load together. Only slots 0 and 1 are filled, so
		// mAudioFullyLoaded stays false until loadEnd.
		gResourceManager.setNumProcessObjs( 64 );
		gResourceManager.loadPack( PACK_GLOBALS );
		gResourceManager.insertPack( PACK_UI );
		gResourceManager.insertPack( PACK_SOUNDUI );
		gResourceManager.insertPack( PACK_GAMEGENERIC );
		gResourceManager.processLoad();
		mAudioManager.setAudio( 0, gResourceManager.getDataByID( MUSICUI_MID ) );
		mAudioManager.setAudio( 1, gResourceManager.getDataByID( RINGCHING_WAV ) );
		mAudioFullyLoaded = false;

		crlUI._mUIdsgnLayout = cUI.uiDsgn;
		_mUI = new cUI( this );
		_mUI.postLoadSetup();
		_mUI.setMainMenu();
		mGameState = 8;
		if( mGameSettings[ 0 ] > 0 ) mAudioManager.playAudio( 0, crlAudioManager.VOLUME_LEVEL[ 1 ], -1 );
	}

	// The game packs are in: the full audio slots, then the hole starts
	private static void loadEnd() throws Exception
	{
		// Slot map after a load: 1 intro, 2 loop, 3 on generic sounds, 6 ring, 7 on effects.
		// SFX_HIT 10 and SFX_BOUNCE 8 index into this, and holeOver plays 3 and 4. A fourth
		// generic sound would be overwritten by the ring at 6.
		mAudioManager.setAudio( 1, gResourceManager.getDataByID( INTROS[ mCurrCourseID ] ) );
		mAudioManager.setAudio( 2, gResourceManager.getDataByID( LOOPS[ mCurrCourseID ] ) );
		for( int i = 0; i < PACK_SOUNDGENERIC.length; i++ ) mAudioManager.setAudio( 3 + i, gResourceManager.getDataByID( PACK_SOUNDGENERIC[ i ] ) );
		mAudioManager.setAudio( 6, gResourceManager.getDataByID( RINGCHING_WAV ) );
		for( int i = 0; i < PACK_SOUNDFX.length; i++ ) mAudioManager.setAudio( 7 + i, gResourceManager.getDataByID( PACK_SOUNDFX[ i ] ) );
		mAudioFullyLoaded = true;
		cUI.mImgHUDDisc = gResourceManager.getImageByID( HUDDISC_PNG );
		cUI.resetMenu();

		mPaused = false;
		mPausedState = 3;
		mGameState = 9;
		// Three ways in: a continued game keeps its loaded ball and players, a next course keeps
		// players and scores, and a new game resets all players. Game type 2 keeps the chosen
		// hole; the others start at hole 1.
		if( mLoadingGame )
		{
			// A continued game goes on at its saved hole with its saved values
			mLoadingGame = false;
			setupHole();
			viewOnBall();
		}
		else if( _mNextCourse )
		{
			_mNextCourse = false;
			initHoleStart();
		}
		else
		{
			for( int i = 0; i < mTotPlayers; i++ ) mPlayer[ i ].newGame();
			mCurrPlayerID = 0;
			if( mGameType != 2 ) mCurrHoleID = 1;
			initHoleStart();
		}
	}

	/**
	 * Draws the w×h region at (sx,sy) of a sheet at (dx,dy) by clipping to the destination and
	 * shifting the whole image. With sx 16 and dx 100 the image is drawn at 84, so its column 16
	 * lands on 100. The clip is left narrowed.
	 */
	public static void renderImage( Graphics g, Image img, int sx, int sy, int w, int h, int dx, int dy )
	{
		g.setClip( dx, dy, w, h );
		g.drawImage( img, dx - sx, dy - sy, Graphics.TOP | Graphics.LEFT );
	}

	public static void actionSFX( int slot )
	{
		// Effects play once at full volume and are skipped while sound is off; vibration and music
		// check their own settings the same way.
		if( mGameSettings[ 1 ] > 0 ) mAudioManager.playAudio( slot, 100, 1 );
	}

	public static void actionVibrate( int ms )
	{
		if( mGameSettings[ 2 ] > 0 ) mAudioManager.vibrate( ms );
	}

	private static void playMusic( int slot, int loops )
	{
		if( mGameSettings[ 0 ] > 0 ) mAudioManager.playAudio( slot, crlAudioManager.VOLUME_LEVEL[ 1 ], loops );
	}

	// ---- Hole play

	public static void resetIntroText()
	{
		// The intro text starts one screen width to the right and slides 24 pixels a frame.
		_mCount = crlUI._mUIwidth;
		_mTimer = 0;
	}

	public static void resetIntroState()
	{
		mIntroIn = true;
		mIntroOut = false;
		resetIntroText();
	}

	// The current player's hole starts: the ball on the tee, the intro, the game saved
	public static void initHoleStart()
	{
		// Per-hole counters are cleared before setupHole. The ball is placed on the tee at ground
		// level after it, since setupHole does not move the ball.
		cPlayer p = mPlayer[ mCurrPlayerID ];
		p.mShotNumber = 0;
		p.mHoleParScore = 0;
		p.mParBonus = p.mRingBonus = p.mBallsBonus = 0;
		p.mFacingLeft = false;
		setupHole();
		cBall.mFPX = cFP.toFP( cCourse.mTeeX );
		cBall.mFPY = cFP.toFP( cCourse.mGroundY );
		viewOnBall();
		saveGameData();
	}

	// A side view over a flat ground line: the tee near the left, the cup at a distance set by par
	private static void setupHole()
	{
		// The ball position is left alone, so a loaded game keeps its saved spot.
		Image map = gResourceManager.getImageByID( MAPS[ mCurrCourseID ] );
		cCourse.setPars( mCurrCourseID );
		cCourse.mWidth = map.getWidth();
		cCourse.mHeight = map.getHeight();
		cCourse.mScrWidth = crlUI._mUIwidth;
		cCourse.mScrHeight = crlUI._mUIheight;
		cCourse.mGroundY = cCourse.mHeight - 60;
		cCourse.mTeeX = 40;
		// Cup distance grows by 250 per par: par 3 gives 40 + 750 − 400 = 390, par 4 gives 640 and
		// par 5 gives 890.
		cCourse.mCupX = cCourse.mTeeX + 250 * cCourse.mPar[ mCurrHoleID - 1 ] - 400;
		// Wind from −40 to 40 on difficulty 2 only; otherwise none.
		cBall.mWind = mDifficulty == 2 ? _mRandom.nextInt( 81 ) - 40 : 0;
		cBall.mFPDX = cBall.mFPDY = cBall.mSpin = 0;
		cBall.mPutting = false;
		mPowerShot = false;
		mPanBackFast = false;
		mGameLoopState = 0;
		resetIntroState();
		mAudioManager.stopAllAudio();
		playMusic( 1, 1 );
	}

	private static int viewX()
	{
		// The course offset that puts the ball at mid-width and two thirds down the screen. On a
		// 240-wide screen with the ball at x 300 it is 120 − 300 = −180 pixels, in fixed point.
		return cFP.toFP( cCourse.mScrWidth >> 1 ) - cBall.mFPX;
	}

	private static int viewY()
	{
		return cFP.toFP( cCourse.mScrHeight * 2 / 3 ) - cBall.mFPY;
	}

	private static void viewOnBall()
	{
		cCourse.mFPX = viewX();
		cCourse.mFPY = viewY();
		cCourse.clampView();
	}

	// Before each shot the game is saved
	private static void aim()
	{
		mGameLoopState = 1;
		// The putt test uses whole pixels: a ball at 560 with the cup at 640 is 80 away, so the
		// shot is a putt.
		cBall.mPutting = Math.abs( cFP.toInt( cBall.mFPX ) - cCourse.mCupX ) < PUTT_RANGE;
		saveGameData();
	}

	private static void updateHole( int aKey )
	{
		cPlayer p = mPlayer[ mCurrPlayerID ];
		if( mEndScoreCard )
		{
			if( ( aKey & ( KEY_FIRE | KEY_SOFT_L ) ) != 0 )
			{
				resetKeys();
				mEndScoreCard = false;
				mGameState = 8;
				cUI.mInitials = null;
				_mUI.pushMode( cUI.uiModes.UI_ENTER_NAME );
			}
			return;
		}
		if( mIntroIn || mIntroOut )
		{
			// Example on a 240-wide screen: the text reaches 0 after 10 frames, holds 21 frames,
			// then needs 11 more to pass −240, which ends the intro and starts aiming.
			_mCount -= 24;
			if( mIntroIn && _mCount <= 0 )
			{
				_mCount = 0;
				if( ++_mTimer > INTRO_FRAMES )
				{
					mIntroIn = false;
					mIntroOut = true;
				}
			}
			else if( mIntroOut && _mCount < -crlUI._mUIwidth )
			{
				mIntroOut = false;
				aim();
			}
			return;
		}
		// The loop starts only when neither the intro slot nor the loop slot is playing, so the
		// intro always plays through first.
		if( mGameLoopState < 9 && !mAudioManager.isStarted( 1 ) && !mAudioManager.isStarted( 2 ) ) playMusic( 2, -1 );
		// The right soft key pauses only before the result screens.
		if( ( aKey & KEY_SOFT_R ) != 0 && mGameLoopState < 9 )
		{
			resetKeys();
			mPaused = true;
			mAudioManager.pauseAudio();
			_mUI.pause();
			return;
		}
		switch( mGameLoopState )
		{
			case 1:
				if( ( aKey & KEY_UP ) != 0 ) _mAngle = Math.min( 80, _mAngle + 5 );
				if( ( aKey & KEY_DOWN ) != 0 ) _mAngle = Math.max( 10, _mAngle - 5 );
				if( ( aKey & KEY_LEFT ) != 0 ) p.mFacingLeft = true;
				if( ( aKey & KEY_RIGHT ) != 0 ) p.mFacingLeft = false;
				// The left soft key opens free look over the course (state 3); the same key in
				// state 3 starts the pan back.
				if( ( aKey & KEY_SOFT_L ) != 0 ) mGameLoopState = 3;
				if( ( aKey & KEY_FIRE ) != 0 )
				{
					mGameLoopState = 2;
					_mPower = 0;
					_mPowerDir = 1;
					cBall.mSpin = 0;
				}
				break;
			case 2:
				_mPower += _mPowerDir;
				// The direction flips at either end, so power swings 0 → incs → 0 until fire
				// strikes at the current value. Spin moves in steps of 2 within −6 to 6.
				if( _mPower >= p.mShotPowerIncs || _mPower <= 0 ) _mPowerDir = -_mPowerDir;
				if( ( aKey & KEY_UP ) != 0 ) cBall.mSpin = Math.min( 6, cBall.mSpin + 2 );
				if( ( aKey & KEY_DOWN ) != 0 ) cBall.mSpin = Math.max( -6, cBall.mSpin - 2 );
				if( ( aKey & KEY_FIRE ) != 0 ) strike( p );
				break;
			case 3:
				if( ( aKey & KEY_LEFT ) != 0 ) cCourse.mFPX += cFP.toFP( SCROLL );
				if( ( aKey & KEY_RIGHT ) != 0 ) cCourse.mFPX -= cFP.toFP( SCROLL );
				if( ( aKey & KEY_UP ) != 0 ) cCourse.mFPY += cFP.toFP( SCROLL );
				if( ( aKey & KEY_DOWN ) != 0 ) cCourse.mFPY -= cFP.toFP( SCROLL );
				cCourse.clampView();
				if( ( aKey & KEY_SOFT_L ) != 0 )
				{
					mGameLoopState = 4;
					mPanBackFast = true;
				}
				break;
			case 4:
				int x = cCourse.mFPX;
				int y = cCourse.mFPY;
				// viewOnBall gives the target, then the view is put back and moved a quarter of
				// the gap: from 100 pixels away it is 75, then 56. It snaps on once both axes are
				// within one unit.
				viewOnBall();
				// A quarter of the way back each frame
				cCourse.mFPX = x + ( cCourse.mFPX - x ) / 4;
				cCourse.mFPY = y + ( cCourse.mFPY - y ) / 4;
				if( Math.abs( cCourse.mFPX - x ) < cFP.ONE && Math.abs( cCourse.mFPY - y ) < cFP.ONE )
				{
					viewOnBall();
					mPanBackFast = false;
					mGameLoopState = 1;
				}
				break;
			case 5:
				moveBall( p );
				viewOnBall();
				break;
			case 8:
				// After a short rest the shot count is tested before _mHoled, so on a par 3 a ball
				// holed on the ninth shot (9 > 8) still counts as a lost ball.
				if( ++_mTimer < REST_FRAMES ) break;
				if( p.mShotNumber > cCourse.mPar[ mCurrHoleID - 1 ] + 5 ) holeOver( p, false );
				else if( _mHoled ) holeOver( p, true );
				else aim();
				break;
			default:
				// The result screens slide in, then fire goes on
				_mCount = Math.max( 0, _mCount - 24 );
				_mBonusScroll = Math.max( 0, _mBonusScroll - 24 );
				// Fire is ignored until the bonus lines have stopped sliding. State 10 with no
				// balls left ends the game; 12 and 11 go to afterHole and nextCourse; 9, or 10
				// with balls left, goes to the next turn.
				if( _mBonusScroll > 0 || ( aKey & ( KEY_FIRE | KEY_SOFT_L ) ) == 0 ) break;
				resetKeys();
				if( mGameLoopState == 10 && p.mBalls < 1 ) gameEnd();
				else if( mGameLoopState == 12 ) afterHole();
				else if( mGameLoopState == 11 ) nextCourse();
				else nextTurn();
				break;
		}
	}

	private static void strike( cPlayer p )
	{
		p.mShotNumber++;
		_mShotX = cBall.mFPX;
		_mShotPutt = cBall.mPutting;
		_mBounced = false;
		_mHoled = false;
		mPowerShot = !cBall.mPutting && _mPower >= p.mShotPowerIncs;
		// Speed scales with the swing fraction: at 10 of 20 steps a drive gets half DRIVE_SPEED.
		// Only a drive at full power is a power shot, which adds a quarter (16 becomes 20 pixels a
		// frame).
		int speed = ( cBall.mPutting ? PUTT_SPEED : DRIVE_SPEED ) * _mPower / p.mShotPowerIncs;
		if( mPowerShot ) speed += speed >> 2;
		int dir = p.mFacingLeft ? -1 : 1;
		// A putt always goes flat along the ground, whatever the aim angle.
		double angle = cBall.mPutting ? 0 : Math.toRadians( _mAngle );
		cBall.mFPDX = dir * ( int )( speed * Math.cos( angle ) );
		cBall.mFPDY = -( int )( speed * Math.sin( angle ) );
		actionSFX( SFX_HIT );
		mGameLoopState = 5;
	}

	// Wind, gravity, bounce and roll; the ball is holed when it stops in the cup or crosses it
	// slowly enough
	private static void moveBall( cPlayer p )
	{
		int ground = cFP.toFP( cCourse.mGroundY );
		int cup = cFP.toFP( cCourse.mCupX );
		int prevX = cBall.mFPX;
		// Wind and gravity act only while the ball is above the ground or rising.
		if( cBall.mFPY < ground || cBall.mFPDY < 0 )
		{
			cBall.mFPDX += cBall.mWind * 4;
			cBall.mFPDY += GRAVITY;
		}
		// The ball's x is kept within the course width.
		cBall.mFPX = Math.max( 0, Math.min( cFP.toFP( cCourse.mWidth ), cBall.mFPX + cBall.mFPDX ) );
		cBall.mFPY += cBall.mFPDY;
		if( cBall.mFPY < ground ) return;

		cBall.mFPY = ground;
		if( cBall.mFPDY > BOUNCE_MIN )
		{
			// A landing faster than BOUNCE_MIN bounces back at two fifths: falling at 5 it rises
			// at 2.
			cBall.mFPDY = -cBall.mFPDY * 2 / 5;
			// The spin takes on the first landing
			if( !_mBounced ) cBall.mFPDX += ( p.mFacingLeft ? -cBall.mSpin : cBall.mSpin ) * cFP.ONE / 2;
			_mBounced = true;
			actionSFX( SFX_BOUNCE );
			return;
		}
		cBall.mFPDY = 0;
		// Rolling keeps mFPSpeedCoeff/4096 of its speed each frame, about 90% for 3686. The long
		// product keeps large speeds from overflowing before the shift.
		cBall.mFPDX = ( int )( ( long )cBall.mFPDX * cBall.mFPSpeedCoeff >> 12 );
		// A slow enough ball is holed if this frame's move crossed the cup, where the signs of the
		// two distances differ, or if it ends within 3 pixels of it.
		if( Math.abs( cBall.mFPDX ) < HOLE_SPEED && ( ( long )( prevX - cup ) * ( cBall.mFPX - cup ) <= 0 || Math.abs( cBall.mFPX - cup ) < cFP.toFP( 3 ) ) )
		{
			cBall.mFPX = cup;
			cBall.mFPDX = 0;
			_mHoled = true;
		}
		// Below an eighth of cFP.ONE per frame the ball counts as stopped, the shot is scored and
		// the rest timer starts.
		if( Math.abs( cBall.mFPDX ) < cFP.ONE / 8 )
		{
			cBall.mFPDX = 0;
			shotStats( p );
			_mTimer = 0;
			mGameLoopState = 8;
		}
	}

	// Drives, putts, chip-ins and holes in one, and the totals kept beside the records
	private static void shotStats( cPlayer p )
	{
		// Distances are whole pixels from where the shot began.
		int d = Math.abs( cFP.toInt( cBall.mFPX - _mShotX ) );
		if( _mShotPutt )
		{
			p.mPuttCount++;
			if( _mHoled )
			{
				p.mPuttsHoled++;
				p.mLongestPutt = Math.max( p.mLongestPutt, d );
				mBestLongestPutt = Math.max( mBestLongestPutt, d );
			}
			p.mPuttSuccess = 100 * p.mPuttsHoled / p.mPuttCount;
		}
		else if( p.mShotNumber == 1 )
		{
			p.mDriveCount++;
			p.mDriveTotal += d;
			p.mAverageDrive = p.mDriveTotal / p.mDriveCount;
			p.mLongestDrive = Math.max( p.mLongestDrive, d );
			mBestLongestDrive = Math.max( mBestLongestDrive, d );
		}
		// A holed first shot is a hole in one even when it was a putt; other holed non-putts are
		// chip-ins.
		if( _mHoled && p.mShotNumber == 1 )
		{
			p.mHolesInOne++;
			mTotHolesInOne++;
		}
		else if( _mHoled && !_mShotPutt )
		{
			p.mChipIns++;
			mTotChipIns++;
		}
		mBestRingsShot = Math.max( mBestRingsShot, p.mMostRingsShot );
	}

	// Holed, or failed at more than five over par: a ball is lost
	private static void holeOver( cPlayer p, boolean holed )
	{
		int h = mCurrHoleID - 1;
		p.mShots[ h ] = p.mShotNumber;
		// Bonuses follow par: holed in 3 on a par 4 is −1, so the par bonus is 600.
		p.mHoleParScore = p.mShotNumber - cCourse.mPar[ h ];
		p.mTotParScore += p.mHoleParScore;
		mAudioManager.stopAllAudio();
		if( holed )
		{
			p.checkProgress( true );
			p.mParBonus = ( 5 - p.mHoleParScore ) * 100;
			p.mRingBonus = p.mRings * 10;
			p.mBallsBonus = p.mBalls * 50;
			p.mPointsScore += p.mParBonus + p.mRingBonus + p.mBallsBonus;
			// The next hole opens; after the ninth the next course, after the last course the
			// next difficulty
			int i = mDifficulty * 27 + mCurrCourseID * 9;
			// Example: difficulty 0, course 2, hole 9 opens index 27, the first hole of difficulty
			// 1.
			if( h < 8 ) mHoleLocked[ i + h + 1 ] = false;
			else if( mCurrCourseID < 2 ) mHoleLocked[ i + 9 ] = false;
			else if( mDifficulty < 2 ) mHoleLocked[ ( mDifficulty + 1 ) * 27 ] = false;
			saveScoreStatUnlockData();
			playMusic( 3, 1 );
		}
		else
		{
			p.mBalls--;
			playMusic( 4, 1 );
		}
		startResult( holed ? 9 : 10 );
	}

	private static void startResult( int state )
	{
		mGameLoopState = state;
		// Both start one screen width off; the bonus lines start 50 further. On a 240-wide screen
		// the panel stops after 10 frames, the lines after 13.
		_mCount = crlUI._mUIwidth;
		_mBonusScroll = crlUI._mUIwidth + 50;
	}

	// The next player takes the hole, or the hole is over for all
	private static void nextTurn()
	{
		// Every player plays the same hole in turn; the hole only advances after the last one, and
		// not at all in game type 2.
		if( mCurrPlayerID < mTotPlayers - 1 )
		{
			mCurrPlayerID++;
			initHoleStart();
			return;
		}
		mCurrPlayerID = 0;
		if( mGameType != 2 ) mCurrHoleID++;
		if( mTotPlayers > 1 ) startResult( 12 );
		else afterHole();
	}

	private static void afterHole()
	{
		// Game type 2 ends after its single hole, and passing hole 9 shows the unlock ending.
		if( mGameType == 2 ) gameEnd();
		else if( mCurrHoleID <= 9 ) initHoleStart();
		else startResult( 11 );
	}

	// After the unlock ending: all courses in a row go on to the next course
	private static void nextCourse()
	{
		// Only game type 0 moves on to the next course, and not in the demo. _mNextCourse makes
		// loadEnd start the first hole without resetting players.
		if( mGameType == 0 && mCurrCourseID < 2 && !DEMO )
		{
			mCurrCourseID++;
			mCurrHoleID = 1;
			cCourse.setPars( mCurrCourseID );
			_mNextCourse = true;
			cUI.loadGameResources();
		}
		else
			gameEnd();
	}

	// Each player's scorecard, then the name entry
	private static void gameEnd()
	{
		// The saved game is removed so a finished game cannot be continued.
		gResourceManager.deleteData( "c" );
		mCurrPlayerID = 0;
		mEndScoreCard = true;
	}

	private void renderHole( Graphics g )
	{
		if( mEndScoreCard )
		{
			_mUI.renderScorecard( g, 9, 0 );
			return;
		}
		// Screen position is the view offset plus the world position, both turned to whole pixels.
		int vx = cFP.toInt( cCourse.mFPX );
		int vy = cFP.toInt( cCourse.mFPY );
		int bx = vx + cFP.toInt( cBall.mFPX );
		int by = vy + cFP.toInt( cBall.mFPY );
		g.drawImage( gResourceManager.getImageByID( MAPS[ mCurrCourseID ] ), vx, vy, Graphics.TOP | Graphics.LEFT );
		g.setColor( 0x30A030 );
		g.fillRect( vx, vy + cCourse.mGroundY, cCourse.mWidth, cCourse.mHeight - cCourse.mGroundY );
		g.drawImage( gResourceManager.getImageByID( FLAG_PNG ), vx + cCourse.mCupX, vy + cCourse.mGroundY, Graphics.BOTTOM | Graphics.LEFT );
		g.setColor( 0 );
		// A 7×4 black cup centred on the cup x, with the flag standing at its left edge.
		g.fillRect( vx + cCourse.mCupX - 3, vy + cCourse.mGroundY, 7, 4 );
		g.drawImage( gResourceManager.getImageByID( BALL_PNG ), bx, by, Graphics.BOTTOM | Graphics.HCENTER );
		if( ( mGameLoopState == 1 || mGameLoopState == 2 ) && !cBall.mPutting )
		{
			int dir = mPlayer[ mCurrPlayerID ].mFacingLeft ? -1 : 1;
			double a = Math.toRadians( _mAngle );
			// The crosshair sits 40 pixels from the ball along the aim angle, on the facing side.
			g.drawImage( gResourceManager.getImageByID( CROSSHAIR_PNG ), bx + dir * ( int )( 40 * Math.cos( a ) ), by - ( int )( 40 * Math.sin( a ) ), Graphics.VCENTER | Graphics.HCENTER );
		}
		if( mGameLoopState < 11 )
		{
			cUI.renderHUD( g );
			cUI.renderHUDIcons( g, mGameLoopState == 3 );
		}
		if( mGameLoopState == 2 || mGameLoopState == 5 )
		{
			cUI.renderPowerBarBack( g );
			cUI.renderPowerBar( g, _mPower );
			cUI.renderSpin( g, true, true, cBall.mSpin );
		}
		// Only one overlay is drawn, chosen in this order.
		if( mIntroIn || mIntroOut ) cUI.renderHoleIntro( g, _mCount, _mCount );
		else if( mGameLoopState == 9 || ( mGameLoopState == 10 && mPlayer[ mCurrPlayerID ].mBalls > 0 ) ) _mUI.renderHoleComplete( g, _mCount, _mCount, _mBonusScroll );
		else if( mGameLoopState == 10 ) _mUI.renderGameOver( g, _mCount, _mCount );
		else if( mGameLoopState == 11 ) _mUI.renderUnlockEnding( g, _mCount, _mCount );
		else if( mGameLoopState == 12 ) _mUI.renderMultiplayerScores( g );
	}

	// ---- Records and saved data

	public static void setHighScore( int table, int points, int par, byte[] initials )
	{
		int[] s = mScoreTable[ table ];
		int[] p = mScoreTablePars[ table ];
		byte[][] n = mInitialTable[ table ];
		// Inserts in descending order at the first row it beats; rows below move down and the last
		// drops. Into 500, 400, 300, 200, 100, a score of 350 goes in row 2 and 100 falls off; if
		// no row is beaten nothing changes.
		for( int j = 0; j < s.length; j++ )
		{
			if( points > s[ j ] || ( points == s[ j ] && par < p[ j ] ) )
			{
				for( int k = s.length - 1; k > j; k-- )
				{
					s[ k ] = s[ k - 1 ];
					p[ k ] = p[ k - 1 ];
					n[ k ] = n[ k - 1 ];
				}
				s[ j ] = points;
				p[ j ] = par;
				n[ j ] = copyInitials( initials );
				return;
			}
		}
	}

	public static void setHoleHighScore( int index, int points, int par, byte[] initials )
	{
		if( points > mHoleScoreTable[ index ] || ( points == mHoleScoreTable[ index ] && par < mHoleScoreTablePars[ index ] ) )
		{
			mHoleScoreTable[ index ] = points;
			mHoleScoreTablePars[ index ] = par;
			mHoleInitialTable[ index ] = copyInitials( initials );
		}
	}

	private static byte[] copyInitials( byte[] initials )
	{
		byte[] b = new byte[ 3 ];
		// Initials shorter than three bytes make arraycopy throw.
		System.arraycopy( initials, 0, b, 0, 3 );
		return b;
	}

	public static void resetRecordsData()
	{
		for( int t = 0; t < 4; t++ )
		{
			for( int j = 0; j < SCORE_ROWS; j++ )
			{
				// Defaults are 500, 400, 300, 200, 100 points, down the table.
				mScoreTable[ t ][ j ] = ( SCORE_ROWS - j ) * 100;
				mScoreTablePars[ t ][ j ] = 0;
				mInitialTable[ t ][ j ] = new byte[]{ 'A', 'A', 'A' };
			}
		}
		for( int i = 0; i < 27; i++ )
		{
			mHoleScoreTable[ i ] = 100;
			mHoleScoreTablePars[ i ] = 0;
			mHoleInitialTable[ i ] = new byte[]{ 'A', 'A', 'A' };
		}
		mTotBirdsFreed = mBestRingsShot = mBestLongestDrive = mBestLongestPutt = mTotChipIns = mTotHolesInOne = 0;
	}

	// The records, the unlocks back to the start, and the saved game removed
	public static void resetGameData()
	{
		resetRecordsData();
		// Only index 0, the first hole of course 0 at difficulty 0, stays open.
		for( int i = 0; i < 81; i++ ) mHoleLocked[ i ] = i != 0;
		mCheatsActive = false;
		gResourceManager.deleteData( "c" );
	}

	public static void unlockAll()
	{
		for( int i = 0; i < 81; i++ ) mHoleLocked[ i ] = false;
	}

	public static void saveOptionData()
	{
		gResourceManager.saveData( "o", mGameSettings );
	}

	private static void loadOptionData()
	{
		byte[] b = gResourceManager.loadData( "o" );
		if( b != null ) mGameSettings = b;
	}

	public static void saveScoreStatUnlockData()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream( bytes );
			// Layout: 20 table rows, then 27 hole rows, each as two ints and three initials bytes,
			// then six ints, 81 unlock flags and the cheat flag, 623 bytes in all.
			// loadScoreStatUnlockData reads the same order, so both must change together.
			for( int t = 0; t < 4; t++ )
			{
				for( int j = 0; j < SCORE_ROWS; j++ )
				{
					out.writeInt( mScoreTable[ t ][ j ] );
					out.writeInt( mScoreTablePars[ t ][ j ] );
					out.write( mInitialTable[ t ][ j ], 0, 3 );
				}
			}
			for( int i = 0; i < 27; i++ )
			{
				out.writeInt( mHoleScoreTable[ i ] );
				out.writeInt( mHoleScoreTablePars[ i ] );
				out.write( mHoleInitialTable[ i ], 0, 3 );
			}
			int[] totals = { mTotBirdsFreed, mBestRingsShot, mBestLongestDrive, mBestLongestPutt, mTotChipIns, mTotHolesInOne };
			for( int i = 0; i < totals.length; i++ ) out.writeInt( totals[ i ] );
			for( int i = 0; i < 81; i++ ) out.writeBoolean( mHoleLocked[ i ] );
			out.writeBoolean( mCheatsActive );
			gResourceManager.saveData( "s", bytes.toByteArray() );
		}
		catch( Exception e ) {}
	}

	private static void loadScoreStatUnlockData() throws Exception
	{
		// With no saved entry the defaults are set and stored back through resetGameData.
		byte[] b = gResourceManager.loadData( "s" );
		if( b == null )
		{
			resetGameData();
			return;
		}
		DataInputStream in = new DataInputStream( new ByteArrayInputStream( b ) );
		for( int t = 0; t < 4; t++ )
		{
			for( int j = 0; j < SCORE_ROWS; j++ )
			{
				mScoreTable[ t ][ j ] = in.readInt();
				mScoreTablePars[ t ][ j ] = in.readInt();
				in.readFully( mInitialTable[ t ][ j ] = new byte[ 3 ] );
			}
		}
		for( int i = 0; i < 27; i++ )
		{
			mHoleScoreTable[ i ] = in.readInt();
			mHoleScoreTablePars[ i ] = in.readInt();
			in.readFully( mHoleInitialTable[ i ] = new byte[ 3 ] );
		}
		mTotBirdsFreed = in.readInt();
		mBestRingsShot = in.readInt();
		mBestLongestDrive = in.readInt();
		mBestLongestPutt = in.readInt();
		mTotChipIns = in.readInt();
		mTotHolesInOne = in.readInt();
		for( int i = 0; i < 81; i++ ) mHoleLocked[ i ] = in.readBoolean();
		mCheatsActive = in.readBoolean();
	}

	// The game in progress, players and ball included
	public static void saveGameData()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream( bytes );
			// Six header bytes, the ball position, then each player's record. loadGameData reads
			// the same order and returns false when the entry is missing or a read fails.
			out.write( new byte[]{ mGameType, mTotPlayers, mCurrPlayerID, mCurrCourseID, mCurrHoleID, mDifficulty } );
			out.writeInt( cBall.mFPX );
			out.writeInt( cBall.mFPY );
			for( int i = 0; i < mPlayer.length; i++ ) mPlayer[ i ].save( out );
			gResourceManager.saveData( "c", bytes.toByteArray() );
		}
		catch( Exception e ) {}
	}

	public static boolean loadGameData()
	{
		byte[] b = gResourceManager.loadData( "c" );
		if( b == null ) return false;
		try
		{
			DataInputStream in = new DataInputStream( new ByteArrayInputStream( b ) );
			mGameType = in.readByte();
			mTotPlayers = in.readByte();
			mCurrPlayerID = in.readByte();
			mCurrCourseID = in.readByte();
			mCurrHoleID = in.readByte();
			mDifficulty = in.readByte();
			cBall.mFPX = in.readInt();
			cBall.mFPY = in.readInt();
			for( int i = 0; i < mPlayer.length; i++ ) mPlayer[ i ].load( in );
			return true;
		}
		catch( Exception e )
		{
			return false;
		}
	}
}
