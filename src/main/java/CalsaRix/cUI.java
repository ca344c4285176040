/*
 * Runs the game's menus and draws its in-game HUD and result screens, on top of crlUI. The uiDsgn
 * table describes each menu as a row of numbers. The setup, pause and setting methods rewrite
 * entries of that table in place and then call pushMode to show the menu. Options carry negative
 * action codes that usrActionUI carries out. update hands each key first to menuKeyEvent for the
 * custom panels and then to crlUI, and it advances a ring animation; when that animation ends,
 * usrDrawOptions starts loading the game. The static renderers read shared state from cCanvas,
 * cCourse and cBall and draw with the fonts that postLoadSetup creates, so postLoadSetup must run
 * before any of them.
 */
package CalsaRix;

import Coral.Audio.crlAudioManager;
import Coral.Graphics2D.crlFont;
import Coral.UI.crlUI;
import Coral.crlCanvas;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Almost all state lives in static fields, so the canvas size stored by one instance's constructor
 * is what every static renderer uses.
 */
final class cUI extends crlUI
{
    
    
    static final int MBOOSTER_MAX_INSTANCES = 1 ;
	
    /**
     * Colours are packed as 0xRRGGBB, with red in bits 16 to 23, green in 8 to 15 and blue in 0 to
     * 7, the form Graphics.setColor takes.
     */
    private static final int	BLACK			= (0x00 << 16) | 0x00 << 8 | 0x00;
    public static final int 	WHITE			= (0xFF << 16) | 0xFF << 8 | 0xFF;
    
    private static final int	BLUE			= (0x53 << 16) | 0x7E << 8 | 0xCB;
    
    public static final int 	DARK_BLUE		= (0x10 << 16) | 0x20 << 8 | 0x5C;
	private static final int	YELLOW			= (0xE7 << 16) | 0xE3 << 8 | 0x00;
    private static final int	GREEN			= (0x00 << 16) | 0xF5 << 8 | 0x00;
    private static final int	RED				= (0xF5 << 16) | 0x00 << 8 | 0x00;
    
	/**
	 * These values index mFont; renderHighScores also picks one of them per course to colour its
	 * digits.
	 */
	public static final byte	FONT_YELLOW		= 0;
	public static final byte	FONT_BIG		= 1;
	public static final byte	FONT_WHITE		= 2;
	public static final byte 	FONT_GREEN		= 3;
	public static final byte 	FONT_RED		= 4; 
	   
    /**
     * Y of the logo's top edge in render.
     */
    public static final byte 	LOGO_TOP_Y = 10;

    private static final byte SS_MARGIN_LEFT = 1;
    private static final byte SS_MARGIN_RIGHT = 1;
    private static final byte SS_MARGIN_TOP = 3;
    private static final byte SS_MARGIN_BOTTOM = 2;
	
	/**
	 * MENU_TITLE_Y is where drawSurround starts the wrapped menu title; MENU_OPTIONS_Y is the y
	 * handed to crlUI.render and the base y of the custom panels (character, name, hole select,
	 * help text).
	 */
	private static final int MENU_TITLE_Y		= 113;
	private static final int MENU_OPTIONS_Y		= 144;
	
	private static final byte TRUE = 1;
	private static final byte FALSE = 0;

    // Each row: 11 header values followed by (text, action, extra) triples per option
    public static int[][] uiDsgn = {
			{1, 5, cCanvas.DEMO ? 2 : 3, 10, 0, 12, -14, 0, cCanvas.mUpsell ? 7 : 6, 5, 1,
				9, -11, 0,
				4, 2, 0,
				5, 4, 0,
				6, 5, 0,
				7, 6, 0,
				8, 12, 0,
				119, 34, 0},
			{2, 5, 4, 10, 0, 11, -1, 7, 3, 5, 1,
				16, -3, 0,
				17, -3, 0,
				18, -3, 0},
			{5, 5, 6, 10, 0, 11, -1, 0, 5, 5, 1,
				54, -27, 0,
				49, -28, 0,
				45, -31, 0,
				47, 24, 0,
				48, 25, 0},
			{29, 5, 6, 10, 0, 11, -15, 0, 3, 5, 1,
				54, -27, 0,
				49, -28, 0,
				45, -31, 0},
			{6, 5, 7, 10, 0, 11, -1, 0, 5, 5, 1,
				61, 7, 0,
				62, 8, 0,
				63, 9, 0,
				64, 10, 0,
				65, 11, 0},
			{7, 5, 61, 0, 0, 11, 6, 4, 0, 5, 1},
			{8, 5, 62, 0, 0, 11, 6, 4, 0, 5, 1},
			{9, 5, 63, 0, 0, 11, 6, 4, 0, 5, 1},
			{10, 5, 64, 0, 0, 11, 6, 4, 0, 5, 1},
			{11, 5, 65, 0, 0, 11, 6, 4, 0, 5, 1},
			{4, 5, 5, 10, 0, 11, -1, 0, 2, 5, 1,
				40, 19, 0,
				42, 23, 0},
			{19, 5, 40, 10, 0, 11, 4, 0, 3, 5, 1,
				41, 20, 0,
				73, 21, 0,
				74, 22, 0},
			{20, 5, 40, 0, 0, 11, 19, 1, 0, 5, 2},
			{21, 5, 40, 0, 0, 11, 19, 2, 0, 5, 2},
			{22, 5, 40, 0, 0, 11, 19, 3, 0, 5, 2},
			{32, 1, 114, 10, -21, 116, -22, 11, 0, 5, 1},
			{12, 5, 8, 0, 0, 11, -1, 5, 0, 5, 1},
			{31, 5, 13, 10, 0, 11, -1, 0, 2, 5, 1,
				15, -1, 0,
				14, -16, 0},
			{24, 5, 13, 10, 0, 11, 5, 0, 2, 5, 1,
				15, 5, 0,
				14, -12, 0},
			{25, 5, 13, 10, 0, 11, 5, 0, 2, 5, 1,
				15, 5, 0,
				14, -13, 0},
			{16, 5, 31, 10, 0, 11, -7, 9, 3, 5, 1,
				32, -8, 0,
				33, -8, 0,
				34, -8, 0},
			{17, 5, 35, 10, 0, 11, -6, 10, 3, 5, 1,
				36, -10, 0,
				37, -10, 0,
				38, -10, 0},
			{26, 5, 77, 10, 0, 11, -17, 0, 6, 5, 1,
				78, -17, 0,
				117, 33, 0,
				6, 29, 0,
				79, -18, 0,
				43, -19, 0,
				3, 13, 0},
			{27, 5, 77, 10, 0, 11, -17, 0, 4, 5, 1,
				78, -17, 0,
				117, 33, 0,
				6, 30, 0,
				3, 13, 0},
			{28, 5, 77, 10, 0, 11, -17, 0, 3, 5, 1,
				78, -17, 0,
				6, 29, 0,
				3, 13, 0},
			{30, 5, 6, 10, 0, 11, -24, 0, 3, 5, 1,
				54, -27, 0,
				49, -28, 0,
				45, -31, 0},
			{13, 5, 13, 10, 0, 11, -15, 0, 2, 5, 1,
				15, -15, 0,
				14, -20, 0},
			{18, 5, 39, 10, -9, 11, 16, 12, 0, 5, 1},
			{33, 5, 118, 10, 0, 11, -15, 0, 2, 5, 1,
				15, -15, 0,
				14, -25, 0},
			{3, 5, 13, 10, 0, 11, -1, 0, 2, 5, 1,
				15, -1, 0,
				14, 2, 0},
			{15, 5, 24, 10, 0, 11, 0, 8, 3, 5, 2,
				-1, -5, 0,
				-1, -5, 0,
				-1, -5, 0,
				-1, -5, 0},
			{14, 5, 19, 10, 0, 11, 2, 0, 3, 5, 1,
				20, -4, 0,
				21, -4, 0,
				22, -4, 0},
			{23, 5, 42, 0, 0, 11, 4, 6, 0, 5, 1},
			{34, 5, 13, 10, 0, 11, -1, 0, 2, 5, 1,
				15, -1, 0,
				14, -29, 0},
			{35, 5, 120, 10, 0, 0, 0, 0, 2, 5, 1,
				15, -1, 0,
				14, -30, 0},
			{36, 5, 77, 10, 0, 0, 0, 0, 1, 5, 1,
				9, -26, 0}
	};   
	
	/**
	 * Set when a game start is chosen (continue, difficulty or course); usrDrawOptions clears it
	 * right after calling loadGameResources. While it is set, the back actions and the exit prompt
	 * do nothing.
	 */
	private static boolean mStartGame;
	
	/**
	 * Used only for the exit-to-URL actions.
	 */
	private cCanvas _mCanvas;

    /**
     * Key codes that must arrive in this order on the about panel; _CheatProgress counts how many
     * have matched so far and drops back to 0 on any other key.
     */
    private static int  _CheatKeySeq[] = {50,50,48,50,56,50};
    private static byte _CheatProgress = 0;

	/**
	 * Position in the name-entry alphabet, 0..36, turned into a character code by optionToLetter.
	 */
	public static byte mCurrChar = 0;
	/**
	 * Counter passed to the flashing print calls; update adds 1 on each call and sets it to -1
	 * whenever a key is down.
	 */
	private static int _mFlashChar = 0;
	/**
	 * Index of the player who is choosing a character.
	 */
	private static byte _mCurrPlayer = 0;

	/**
	 * One flag per character 0..2, set once a player takes that character so the select cursor
	 * skips it; loadGameResources also reads it to choose sprite packs.
	 */
	public static boolean[] mCharacterSelected;

	/**
	 * Scratch buffer that printWrapped uses when it wraps menu titles.
	 */
	private static byte[] _mWork = new byte[50];
	/**
	 * Per-player flags for the ranking passes in renderMultiplayerScores; sized for three players.
	 */
	private static boolean[] _mPrinted = new boolean[3];
	/**
	 * Course shown on the course and hole high-score panels, 0..2, changed with left and right in
	 * menuKeyEvent.
	 */
	private static byte	_mHighScoreCourse;
	private static boolean _mHighScoresBottom;

	private static int	_mTextWidth;
	private static int	_mWidth;
	private static int	_mHeight;
	/**
	 * _mOption and _mTextWidth remember the highlighted option's index and text width. They stop
	 * updating while ring animation 1 plays, so the rings stay on the option that was chosen.
	 */
	private static int	_mOption;

	/**
	 * Slot 0..2 of mInitials that is being edited.
	 */
	public static byte		mEntryCount;
	/**
	 * Allocated with four bytes on first use by renderNameEntry; the first three hold the initials
	 * as character codes and are passed to the high-score setters.
	 */
	public static byte[]	mInitials;

	/**
	 * Hole picked on the hole-select panel, 1..9 with wrap.
	 */
	private static byte	_mHoleSelect = 1;
	/**
	 * Arrow highlight flags. menuKeyEvent clears all four on each call and sets one when it takes
	 * a direction, so a highlight lasts only until the next update.
	 */
	private static boolean _mUpArrow = false;
	private static boolean _mDownArrow= false;
	private static boolean _mLeftArrow= false;
	private static boolean _mRightArrow= false;

	/**
	 * One ARGB value per screen column for the hole-complete strips, built in postLoadSetup.
	 */
	private static int[] mHoleCompleteFade;

	/**
	 * Ring sprite drawn beside the highlighted option. Animation 0 runs while the player browses;
	 * animation 1 starts when a game start is chosen, and reaching its end frame makes
	 * usrDrawOptions load the game.
	 */
	private static cSprite _mSprUIRing;
    /**
     * Disc image that the intro and result renderers draw and measure; it must be non-null before
     * they run.
     */
    public static Image mImgHUDDisc;

    /**
     * Stores the canvas size in static fields that every static renderer uses; the fonts and the
     * ring sprite come later, from postLoadSetup.
     */
    public cUI(cCanvas canvas)
    {
        super();
    	
    	_mCanvas = canvas;
    	
    	_mWidth = canvas.getWidth();
    	_mHeight = canvas.getHeight();
    }

    /**
     * Runs after the resources have loaded. It creates the fonts and the ring sprite, resets the
     * menu flags, makes the options menus show the current music, sound and vibration states, and
     * builds the hole-complete fade.
     */
    public void postLoadSetup()
    {

		mFont = new crlFont[5];
		// Every font but FONT_BIG shares one glyph size and clips to the lower half of the screen. The
		// green and red fonts stop 20 pixels above the bottom. FONT_ constants index this array.
		mFont[FONT_YELLOW] = new crlFont(); mFont[FONT_YELLOW].open(cCanvas.gResourceManager.getIMPByID(cSonicGolfspng.FONT10YELLOW_IMP), 17, 16); mFont[FONT_YELLOW].mClipTop = _mHeight >> 1; mFont[FONT_YELLOW].mClipBottom = _mHeight;
		mFont[FONT_BIG] = new crlFont(); mFont[FONT_BIG].open(cCanvas.gResourceManager.getIMPByID(cSonicGolfspng.FONT16_IMP), 23, 20); mFont[FONT_BIG].mClipTop = 0; mFont[FONT_BIG].mClipBottom = _mHeight;
		mFont[FONT_WHITE] = new crlFont(); mFont[FONT_WHITE].open(cCanvas.gResourceManager.getIMPByID(cSonicGolfspng.FONT10_IMP), 17, 16); mFont[FONT_WHITE].mClipTop = _mHeight >> 1; mFont[FONT_WHITE].mClipBottom = _mHeight;
		
		mFont[FONT_GREEN] = new crlFont(); mFont[FONT_GREEN].open(cCanvas.gResourceManager.getIMPByID(cSonicGolfspng.FONT10GREEN_IMP), 17, 16); mFont[FONT_GREEN].mClipTop = _mHeight >> 1; mFont[FONT_GREEN].mClipBottom = _mHeight - 20;
		mFont[FONT_RED] = new crlFont(); mFont[FONT_RED].open(cCanvas.gResourceManager.getIMPByID(cSonicGolfspng.FONT10RED_IMP), 17, 16); mFont[FONT_RED].mClipTop = _mHeight >> 1; mFont[FONT_RED].mClipBottom = _mHeight - 20;
		// Ring sprite with 16x16 frames and two animations: 0 steps through mFrm0to3 and 1 through
		// mFrm4to8, both with the same timing value. Animation 0 is started at once.
		_mSprUIRing = new cSprite(_mWidth, _mHeight, 0, 0, 16, 16, 2);
		_mSprUIRing.setAnimProps(0, cObjects.mFrm0to3, cObjects.mFrm0to3.length, 160);
		_mSprUIRing.setAnimProps(1, cObjects.mFrm4to8, cObjects.mFrm4to8.length, 160);
		_mSprUIRing.playAnim(0, true, true);
		
		_mHighScoreCourse = 0;
		mStartGame = false;
		
		// settings: 0 = music, 1 = sound, 2 = vibration
		if(cCanvas.mGameSettings[ 0 ] > 0)
		{ uiDsgn[ 2 ][ 11 ] = 58; uiDsgn[ 3 ][ 11 ] = 58; uiDsgn[ 25 ][ 11 ] = 58; }
		else
		{ uiDsgn[ 2 ][ 11 ] = 54; uiDsgn[ 3 ][ 11 ] = 54; uiDsgn[ 25 ][ 11 ] = 54; }
		
		// Option text ids sit at column 11 + 3 * option, so columns 11, 14 and 17 are the labels
		// of the first three options in rows 2, 3 and 25 (the three options menus). Each setting
		// picks one of two text ids here, and toggleMusic, toggleSound and the vibration action
		// write the same pairs.
		if(cCanvas.mGameSettings[ 1 ] > 0)
		{ uiDsgn[ 2 ][ 14 ] = 53; uiDsgn[ 3 ][ 14 ] = 53; uiDsgn[ 25 ][ 14 ] = 53; }
		else
		{ uiDsgn[ 2 ][ 14 ] = 49; uiDsgn[ 3 ][ 14 ] = 49; uiDsgn[ 25 ][ 14 ] = 49; }
		
		// A vibration setting of 0 gives text 45 and anything else gives 46. usrActionUI later
		// writes 45 + setting, which agrees because that action only stores 0 or 1.
		uiDsgn[ 2 ][ 17 ] =  cCanvas.mGameSettings[ 2 ] == 0 ? 45 : 46;
		uiDsgn[ 3 ][ 17 ] =  cCanvas.mGameSettings[ 2 ] == 0 ? 45 : 46;
		uiDsgn[ 25 ][ 17 ] =  cCanvas.mGameSettings[ 2 ] == 0 ? 45 : 46;
		
		// Semi-transparent dark blue strip, fading out at both ends
		int colour = ( 0x7D << 24 ) | DARK_BLUE;
		int x;
		// Alpha rises over the first 20 columns and falls over the last 19, with 0x7D in between.
		// On a 240-wide screen, x = 10 gives alpha 0x3C, x = 220 gives 0x7D, x = 230 gives 0x06 *
		// 10 = 0x3C and x = 239 gives 0x06.
		mHoleCompleteFade = new int[ _mWidth ];
		for( x = 0; x < mHoleCompleteFade.length; x++ )
		{
			if( x < 20 )
				mHoleCompleteFade[ x ] = ( ( 0x06 * x ) << 24 ) | DARK_BLUE;
			else if( x > mHoleCompleteFade.length - 20 )
				mHoleCompleteFade[ x ] = ( ( 0x06 * ( mHoleCompleteFade.length - x ) ) << 24 ) |  DARK_BLUE;
			else
				mHoleCompleteFade[ x ] = colour;
		}
    }

    /**
     * Stops all audio unless channel 0 is already playing or the loop state is 9 or 10. It then
     * restarts the ring's animation 0 and sets the high-score panels back to the first course.
     */
    public static void resetMenu()
    {
        if (!cCanvas.mAudioManager.isStarted(0) && cCanvas.mGameLoopState != 9 && cCanvas.mGameLoopState != 10)
        {
            cCanvas.mAudioManager.stopAllAudio();
        }
        
    	if(_mSprUIRing != null) _mSprUIRing.playAnim(0, true, true);
		_mHighScoreCourse = 0;
    }

    /**
     * Rewrites row 23 (the UI_PAUSE_SINGLE_HOLE menu) before showing it. balls is what
     * checkProgress(false) reports, or 0 when there is no current player. When the load was not
     * interrupted and mBalls + balls is above 1, the menu gets four options with the action-33
     * entry second; otherwise it gets three, with the next two entries moved up.
     */
    public void setPauseSingleHole()
    {
    	int balls = cCanvas.mPlayer[ cCanvas.mCurrPlayerID ] == null ? 0 : cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].checkProgress(false);
		if(  !cCanvas.mLoadBarInterrupt && cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mBalls + balls > 1  )
		{
			// Column 8 holds the option count; any triples after that count stay in the row but
			// are not shown.
			uiDsgn[ 23 ][ 8 ] = 4;
    		uiDsgn[ 23 ][ 17 ] = 6; uiDsgn[ 23 ][ 18 ] = 30;
    		uiDsgn[ 23 ][ 20 ] = 3; uiDsgn[ 23 ][ 21 ] = 13;
    		uiDsgn[ 23 ][ 14 ] = 117; uiDsgn[ 23 ][ 15 ] = 33;
		}
		else
		{
			uiDsgn[ 23 ][ 8 ] = 3;
    		uiDsgn[ 23 ][ 14 ] = 6; uiDsgn[ 23 ][ 15 ] = 30;
    		uiDsgn[ 23 ][ 17 ] = 3; uiDsgn[ 23 ][ 18 ] = 13;
		}
	    pushMode(uiModes.UI_PAUSE_SINGLE_HOLE);
    }

    /**
     * Same scheme for row 22 (the UI_PAUSE menu), except that the test subtracts balls from
     * mBalls. When the test passes, the menu has six options with the action-33 entry second;
     * otherwise it has five, with the later entries moved up one triple.
     */
    public void setPause()
    {
    	int balls = cCanvas.mPlayer[ cCanvas.mCurrPlayerID ] == null ? 0 : cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].checkProgress(false);
    	if(  !cCanvas.mLoadBarInterrupt && cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mBalls - balls > 1  )
		{
    		uiDsgn[ 22 ][ 17 ] = 6; uiDsgn[ 22 ][ 18 ] = 29;
    		uiDsgn[ 22 ][ 20 ] = 79; uiDsgn[ 22 ][ 21 ] = -18;
        	uiDsgn[ 22 ][ 8 ] = 6;
        	uiDsgn[ 22 ][ 23 ] = 43; uiDsgn[ 22 ][ 24 ] = -19;
    		uiDsgn[ 22 ][ 26 ] = 3; uiDsgn[ 22 ][ 27 ] = 13;
    		uiDsgn[ 22 ][ 14 ] = 117; uiDsgn[ 22 ][ 15 ] = 33;
		}
		else
		{
    		uiDsgn[ 22 ][ 14 ] = 6; uiDsgn[ 22 ][ 15 ] = 29;
    		uiDsgn[ 22 ][ 17 ] = 79; uiDsgn[ 22 ][ 18 ] = -18;
        	uiDsgn[ 22 ][ 8 ] = 5;
        	uiDsgn[ 22 ][ 20 ] = 43; uiDsgn[ 22 ][ 21 ] = -19;
    		uiDsgn[ 22 ][ 23 ] = 3; uiDsgn[ 22 ][ 24 ] = 13;
		}
        pushMode(uiModes.UI_PAUSE);
    }

    /**
     * Opens a pause menu only in game states 9 and 13. Game types other than 2 get the full pause
     * menu; game type 2, or a load that was interrupted, gets the single-hole one.
     */
    public void pause()
    {
		if( crlCanvas.mGameState == 9 || crlCanvas.mGameState == 13 )
		{
    		if( cCanvas.mGameType != 2 && !cCanvas.mLoadBarInterrupt )
				setPause();
			else
				setPauseSingleHole();
		}
    }


    /**
     * Flips the music setting and the matching labels. Turning music off stops all audio. Turning
     * it on plays channel 0 at the volume for setting 1, but only while the options menu is the
     * current mode.
     */
    private static void toggleMusic()
    {
    	if( cCanvas.mGameSettings[ 0 ] > 0 )
    	{
    		cCanvas.mGameSettings[ 0 ] = 0;
    		uiDsgn[ 2 ][ 11 ] = 54;
    		uiDsgn[ 3 ][ 11 ] = 54;
    		uiDsgn[ 25 ][ 11 ] = 54;
    		
    		cCanvas.mAudioManager.stopAllAudio();
    	}
    	else
    	{
    		cCanvas.mGameSettings[ 0 ] = 1;
    		uiDsgn[ 2 ][ 11 ] = 58;
    		uiDsgn[ 3 ][ 11 ] = 58;
    		uiDsgn[ 25 ][ 11 ] = 58;

    		if( getMode() == cUI.uiModes.UI_OPTIONS )
    		{
    			cCanvas.mAudioManager.stopAudio( 0 );
    			if( cCanvas.mGameSettings[0] > 0)
    				cCanvas.mAudioManager.playAudio( 0, crlAudioManager.VOLUME_LEVEL[ cCanvas.mGameSettings[0] ], 1 );
    		}

    	}
    }

    /**
     * Stops the ring chime channel (6 once all audio has loaded, otherwise 1) first, so a chime
     * that is already playing ends when sound is switched. It then flips the sound setting and its
     * three labels.
     */
    private static void toggleSound()
    {
    	cCanvas.mAudioManager.stopAudio( cCanvas.mAudioFullyLoaded ? 6 : 1);
    	if( cCanvas.mGameSettings[ 1 ] > 0 )
    	{
    		cCanvas.mGameSettings[ 1 ] = 0;
    		uiDsgn[ 2 ][ 14 ] = 49;
    		uiDsgn[ 3 ][ 14 ] = 49;
    		uiDsgn[ 25 ][ 14 ] = 49;
    	}
    	else
    	{
    		cCanvas.mGameSettings[ 1 ] = 1;
    		uiDsgn[ 2 ][ 14 ] = 53;
    		uiDsgn[ 3 ][ 14 ] = 53;
    		uiDsgn[ 25 ][ 14 ] = 53;
    	}
    }
    
    /**
     * Plays the ring chime on the channel toggleSound stops, and only while sound is on.
     */
    private static void playUIRingChing()
    {
		if(cCanvas.mGameSettings[ 1 ] > 0)
		{
			cCanvas.actionSFX( cCanvas.mAudioFullyLoaded ? 6 : 1);
		}
    }

    /**
     * Rebuilds the options of row 0 according to whether save data exists. With save data, an
     * option with action -11 (SET_CONTINUE) comes first and the rest move one triple later.
     * mUpsell adds one to the count, which brings the last triple (action 34) into range. The
     * method then saves settings and records, resets the menu, sets one player and shows the main
     * menu.
     */
    public void setMainMenu()
    {   
    	if( crlCanvas.gResourceManager.saveDataExists( "c" ) )
    	{
    		uiDsgn[ 0 ][ 8 ] = cCanvas.mUpsell ? 7 : 6;
    		uiDsgn[ 0 ][ 11 ] = 9;
    		uiDsgn[ 0 ][ 12 ] = -11;
    		uiDsgn[ 0 ][ 14 ] = 4;
    		// In both branches the new-game entry's action becomes -2 (SET_NEW_GAME_AYS),
    		// replacing the table's starting value of 2. That action asks for confirmation only
    		// when save data exists.
    		uiDsgn[ 0 ][ 15 ] = -2;
    		uiDsgn[ 0 ][ 17 ] = 5;
    		uiDsgn[ 0 ][ 18 ] = 4;
    		uiDsgn[ 0 ][ 20 ] = 6;
    		uiDsgn[ 0 ][ 21 ] = 5;
    		uiDsgn[ 0 ][ 23 ] = 7;
    		uiDsgn[ 0 ][ 24 ] = 6;
    		uiDsgn[ 0 ][ 26 ] = 8;
    		uiDsgn[ 0 ][ 27 ] = 12;
            
            uiDsgn[ 0 ][ 29 ] = 119;
            uiDsgn[ 0 ][ 30 ] = 34;
            
        }
    	else
    	{
    		// Without save data the count is 5, or 6 with mUpsell, and the entries start one
    		// triple earlier than in the branch above.
    		uiDsgn[ 0 ][ 8 ] = cCanvas.mUpsell ? 6: 5;
    		uiDsgn[ 0 ][ 11 ] = 4;
    		uiDsgn[ 0 ][ 12 ] = -2;
    		uiDsgn[ 0 ][ 14 ] = 5;
    		uiDsgn[ 0 ][ 15 ] = 4;
    		uiDsgn[ 0 ][ 17 ] = 6;
    		uiDsgn[ 0 ][ 18 ] = 5;
    		uiDsgn[ 0 ][ 20 ] = 7;
    		uiDsgn[ 0 ][ 21 ] = 6;
    		uiDsgn[ 0 ][ 23 ] = 8;
    		uiDsgn[ 0 ][ 24 ] = 12;
    		
            uiDsgn[ 0 ][ 26 ] = 119;
            uiDsgn[ 0 ][ 27 ] = 34;
    	}
    	
    	cCanvas.saveOptionData();
    	cCanvas.saveScoreStatUnlockData();
       	
        resetMenu();
        
        cCanvas.mTotPlayers = 1;

        pushMode(cUI.uiModes.UI_MAIN_MENU);
        cCanvas.mLoadBarInterrupt = false;
        
    }

    

    /**
     * Carries out the action code of the chosen option; the ids are the negative SET_ values from
     * uiModes. s is the index of the highlighted option, read as a character, course, difficulty
     * or player-count choice.
     */
    protected void usrActionUI(int id)
    {
    	int s = _mUIoption;
    	switch( id )
    	{
    		// Flips vibration between 0 and 1 and vibrates briefly when it is switched on. The
    		// three options rows then get label 45 + setting.
    		case uiModes.SET_VIBRATIONS:
    			if( cCanvas.mGameSettings[2] == 1 )
    				cCanvas.mGameSettings[2] = 0;
    			else
    			{
    				cCanvas.mGameSettings[2] = 1;
    				cCanvas.actionVibrate(5);
    			}

				uiDsgn[ 2 ][ 17 ] =  45 + cCanvas.mGameSettings[ 2 ];
				uiDsgn[ 3 ][ 17 ] =  45 + cCanvas.mGameSettings[ 2 ];
				uiDsgn[ 25 ][ 17 ] =  45 + cCanvas.mGameSettings[ 2 ];
    			break;
    		case uiModes.SET_GET_THE_GAME:
    			_mCanvas.exitToURL(cCanvas.mDemoURL);
    			break;
    		case uiModes.SET_GET_MORE_GAMES:
    			_mCanvas.exitToURL(cCanvas.mUpsellURL);
    			break;
    		case uiModes.SET_SOUND:
    			toggleSound();
    			break;
    		case uiModes.SET_MUSIC:
    			toggleMusic();
    			break;
    		// Returns to the mode saved in cCanvas.mInterruptMode, stopping all audio first if the
    		// game was paused, and asks crlUI to repaint. In game state 11 it also restarts music
    		// on channel 0 and moves to state 8.
    		case uiModes.SET_RESUME:
    			if(cCanvas.mPaused)cCanvas.mAudioManager.stopAllAudio();

    			pushMode(cCanvas.mInterruptMode);

    			cCanvas.mLoadBarInterrupt = false;
    			crlCanvas._mTriggerPaintUI = true;
    			
    			if( crlCanvas.mGameState == 11 )
    			{
    				cCanvas.mAudioManager.playAudio( 0, crlAudioManager.VOLUME_LEVEL[ cCanvas.mGameSettings[0] ], 1);
    				crlCanvas.mGameState = 8;
    			}
    			
    			break;
            // Spends one ball, updates progress, restarts the hole in game state 9 with paused
            // state 3, and restarts music on channel 1 when music is on.
            case uiModes.SET_RESTART_HOLE:
        		cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mBalls--;
        		cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].checkProgress(true);
    			
    			cCanvas.initHoleStart();
    			crlCanvas.mGameState = 9;
    			cCanvas.mPaused = false;
    			crlCanvas.mPausedState = 3;
    			if(  cCanvas.mGameSettings[ 0 ] > 0  )
    			{
    				cCanvas.mAudioManager.stopAllAudio();
    				cCanvas.mAudioManager.playAudio( 1, crlAudioManager.VOLUME_LEVEL[ cCanvas.mGameSettings[0] ], 1);
    			}
    			break;
    		case uiModes.SET_PAUSE_SINGLE_HOLE:
    			setPauseSingleHole();
    			break;
    		case uiModes.SET_PAUSE:
    			setPause();
    			break;
    		// Clears the current slot and steps back one, with the count clamped at 0. At slot 0
    		// the slot is cleared, the count goes to -1 and is clamped back to 0.
    		case uiModes.SET_ENTER_NAME_DELETE:
    			mInitials[ mEntryCount-- ] = 0;
    			mEntryCount = (byte)Math.max( 0, mEntryCount );
    			break;
    		// Moves to the next slot. After the third letter (the count reaches 3) the count is
    		// held at 2 and the score is stored: game type 0 goes in table 3, type 1 in the
    		// current course's table, and any other type in the per-hole table at (hole - 1) +
    		// course * 9, so course 1 hole 5 gives 13.
    		case uiModes.SET_ENTER_NAME:
	    		mEntryCount++;
	    		if(mEntryCount >= 3)
	    		{
	    			mEntryCount=2;

	    			if( cCanvas.mGameType == 0 )
	    				cCanvas.setHighScore( 3, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mPointsScore, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore, mInitials );
	    			else if( cCanvas.mGameType == 1 )
	    				cCanvas.setHighScore( cCanvas.mCurrCourseID, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mPointsScore, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore, mInitials );
	    			else
	    				cCanvas.setHoleHighScore( cCanvas.mCurrHoleID - 1 + (cCanvas.mCurrCourseID * 9), cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mPointsScore, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mHoleParScore, mInitials );
	    			
	    			cCanvas.saveScoreStatUnlockData();
	    			
	    			// In a multiplayer game of a type other than 2, every player but the last
	    			// moves on to the next player id and game state 9; the break skips the menu
	    			// change below.
	    			if( cCanvas.mTotPlayers > 1 && cCanvas.mGameType != 2 )
	    			{
	    	    		if( cCanvas.mCurrPlayerID != cCanvas.mTotPlayers - 1 )
	    	    		{
	    		    		cCanvas.mEndScoreCard = true;
	    		    		cCanvas.mCurrPlayerID++;
	    		    		crlCanvas.mGameState = 9;
	    		    		break;
	    	    		}
	    			}
	    			
		    		// The last or only player goes to the get-the-game prompt in demo builds,
		    		// after saving, or to the main menu otherwise.
		    		if(cCanvas.DEMO)
		    		{
				    	cCanvas.saveOptionData();
				    	cCanvas.saveScoreStatUnlockData();
		    			
		    			pushMode( cUI.uiModes.UI_GET_THE_GAME_AYS );
		    		}
		    		else 
		    			setMainMenu();
	    		}
    			break;
    		// Clears the intro and pause flags and sets the resource manager's status to 2. In
    		// loop state 5 it reloads the saved game, adds one to the current player's shot number
    		// and saves it again, then goes to game state 8 and the main menu.
    		case uiModes.SET_EXIT_TO_MENU:
    			cCanvas.mIntroIn = false;
    			cCanvas.mIntroOut = false; 
    			cCanvas.resetIntroText();
    			cCanvas.mPaused = false;
    			crlCanvas.gResourceManager.setStatus(2);
    			
    			if( cCanvas.mGameLoopState == 5 )
    			{
    				cCanvas.loadGameData();
    				cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShotNumber++;
    				cCanvas.saveGameData();
    			}
    			
    			crlCanvas.mGameState = 8;
    			crlCanvas.mPausedState = 3;
    			
    			_mCurrPlayer = 0;
    			setMainMenu();
    			break;
        	// Both result screens reset the keys first, so the key that chose the option has no
        	// effect on the new state.
        	case uiModes.SET_STATS_SCREEN:
    			cCanvas.resetKeys();
        		crlCanvas.mGameState = 15;
        		break;
        	case uiModes.SET_SCORECARD:
    			cCanvas.resetKeys();
        		crlCanvas.mGameState = 14;
        		break;
        	case uiModes.SET_RESUME_GAME:
    			resumeGame();
    			break;
    		case uiModes.SET_EXIT:
    			crlCanvas.mGameState = 1;
    			break;
        	case uiModes.SET_PAUSE_MENU:
        		if( cCanvas.mGameType != 2 && !cCanvas.mLoadBarInterrupt )
        			setPause();
        		else
        			setPauseSingleHole();
        		break;
        	// Does nothing while a game start is pending.
        	case uiModes.SET_EXIT_GAME_AYS:
        		if( !mStartGame )
        			pushMode( cUI.uiModes.UI_EXIT_TO_MENU_AYS );
        		break;
    		case uiModes.SET_RESET_DATA:
    			cCanvas.resetGameData();
				cCanvas.saveScoreStatUnlockData();
    			pushMode( cUI.uiModes.UI_OPTIONS );
    			break;
    		case uiModes.SET_RESET_RECORDS:
				cCanvas.resetRecordsData();
				cCanvas.saveScoreStatUnlockData();
				pushMode( cUI.uiModes.UI_OPTIONS );
    			break;
			// Loads the saved game. On success it starts ring animation 1 and the chime (once),
			// sets mLoadingGame so loadGameResources takes sprite packs from the saved players,
			// and sets mStartGame so loading begins when the animation ends. If nothing loads, it
			// falls back to the new-game menu.
			case uiModes.SET_CONTINUE:
				if (cCanvas.loadGameData())
				{

					if ( _mSprUIRing.getCurrAnim() != 1)
					{
						_mSprUIRing.playAnim( 1, true, true);
						playUIRingChing();
					}

					cCanvas.mLoadingGame = true;
					cCourse.setPars( cCanvas.mCurrCourseID );
					mStartGame = true;
					cCanvas.resetIntroState();
				}
				else
				{
					pushMode( cUI.uiModes.UI_NEW_GAME );
				}
				break;
            // Accepted only if the first hole of that difficulty is unlocked. mHoleLocked is
            // indexed as difficulty * 27 + course * 9 + (hole - 1), so difficulty 2 checks index
            // 54. Game type 0 starts at course 0 straight away; the other types go on to course
            // choice.
            case uiModes.SET_DIFFICULTY:
            	if ( !cCanvas.mHoleLocked[(s * (3 * 9))])
            	{
	            	cCanvas.mDifficulty = (byte)s;
	        		if(  cCanvas.mGameType == 0  )
	        		{
	    				if ( _mSprUIRing.getCurrAnim() != 1)
	    				{
	    					playUIRingChing();
	    					_mSprUIRing.playAnim( 1, true, true);
	    				}

	    				cCanvas.mCurrCourseID = 0;
	    				cCourse.setPars( cCanvas.mCurrCourseID );
						mStartGame = true;
						cCanvas.resetIntroState();
	        		}
	        		else
	        			pushMode( cUI.uiModes.UI_CHOOSE_COURSE );
            	}
        		break;
        	// Checks the picked hole of the current course and difficulty; difficulty 1, course 2,
        	// hole 4 gives 27 + 18 + 3 = 48. If it is unlocked, the method chimes and starts
        	// loading at once, without waiting for the ring animation.
        	case uiModes.SET_HOLE:
    			if ( !cCanvas.mHoleLocked[(cCanvas.mCurrCourseID * 9) + (27 * cCanvas.mDifficulty)  + _mHoleSelect - 1])
    			{
    				playUIRingChing();
    				cCanvas.mCurrHoleID = _mHoleSelect;
    				cCanvas.resetIntroState();
    				loadGameResources();
    			}
        		break;
    		// Requires the course's first hole to be unlocked at the current difficulty. Game type
    		// 2 goes on to hole choice starting from hole 1; the other types start the game once
    		// the ring animation ends.
    		case uiModes.SET_COURSE:
    			if ( !cCanvas.mHoleLocked[( s * 9 ) + ( 27 * cCanvas.mDifficulty ) ])
    			{
	    			cCanvas.mCurrCourseID = (byte)s;
	    			cCourse.setPars(s);
	    	            	
	            	if(  cCanvas.mGameType == 2  )
	            	{
	            		_mHoleSelect = 1;
	    	    		pushMode( cUI.uiModes.UI_CHOOSE_HOLE );
	            	}
	            	else
	            	{
						if ( _mSprUIRing.getCurrAnim() != 1)
						{
							playUIRingChing();
							_mSprUIRing.playAnim( 1, true, true);
						}
						
	    				mStartGame = true;
						cCanvas.resetIntroState();
	            	}
    			}
    			
        		break;
    		// Ignored once a game start is pending; otherwise it returns to difficulty choice.
    		case uiModes.SET_BACK_CHOOSE_COURSE:
    			if( !mStartGame )
    			{
    				cCanvas.resetKeys();
    				pushMode( cUI.uiModes.UI_CHOOSE_DIFF );
    			}
            	break;
    		// Clears every character choice and the player index, then returns to player-count
    		// choice, or to the new-game menu in demo builds.
    		case uiModes.SET_BACK_CHOOSE_CHARS:
    			if( !mStartGame )
    			{
    				cCanvas.resetKeys();
					mCharacterSelected[0] = false;
					mCharacterSelected[1] = false;
					mCharacterSelected[2] = false;
	    			_mCurrPlayer = 0;
	    			
	    			if(  cCanvas.DEMO  )
	    				pushMode( uiModes.UI_NEW_GAME );
	    			else
	    				pushMode( cUI.uiModes.UI_CHOOSE_CHARS );
    			}
    			break;
		// Gives character s to the current player if no one has it, then moves on a player. After
		// the last player it goes to difficulty choice (with course 0 for game type 0); otherwise
		// it re-enters character choice and moves the cursor past characters already taken.
		case uiModes.SET_CHAR:
			if( !mCharacterSelected[ s ] )
			{
				cCanvas.mPlayer[ _mCurrPlayer ].mCharacter = (byte)s;
				mCharacterSelected[ s ] = true;				
			}

			_mCurrPlayer++;
			if(_mCurrPlayer > cCanvas.mTotPlayers-1)
			{
				if( cCanvas.mGameType == 0 )
	        		cCanvas.mCurrCourseID = 0;
				
				pushMode( cUI.uiModes.UI_CHOOSE_DIFF );
			}
			else
			{
				pushMode( cUI.uiModes.UI_CHOOSE_CHARS );
	            while( mCharacterSelected[ _mUIoption ] )
	            	_mUIoption = ( _mUIoption + 1 ) % 4;
			}
           	
			break;
		// Option 0 means one player, so options 0..2 give one to three players; choices start over
		// from player 0 with no characters taken.
		case uiModes.SET_NUM_PLAYERS:
    		cCanvas.mTotPlayers = (byte)( 1 + s );
    		_mCurrPlayer = 0;
			mCharacterSelected[0] = false;
			mCharacterSelected[1] = false;
			mCharacterSelected[2] = false;
			pushMode( uiModes.UI_CHOOSE_CHARS );
			break;
		// Stores the highlighted game type. In demo builds only type 0 goes on, and it skips
		// player and character choice by fixing one player on character 0 and course 0.
		case uiModes.SET_GAME_TYPE:
			cCanvas.mGameType = (byte)_mUIoption;
			if( cCanvas.DEMO && cCanvas.mGameType != 0 )
				break;
			
			if( cCanvas.DEMO )
			{
				cCanvas.mTotPlayers = 1;
				_mCurrPlayer = 0;
				cCanvas.mPlayer[ _mCurrPlayer ].mCharacter = 0;
				mCharacterSelected[ 0 ] = true;
				cCanvas.mCurrCourseID = 0;
				pushMode( cUI.uiModes.UI_CHOOSE_DIFF );
			}
			else
				pushMode( cUI.uiModes.UI_CHOOSE_NUM_PLAYERS );
			break;
		// Shows the confirm prompt only when save data exists; otherwise goes straight to the
		// new-game menu.
		case uiModes.SET_NEW_GAME_AYS:
			pushMode( crlCanvas.gResourceManager.saveDataExists( "c" ) ? cUI.uiModes.UI_NEW_GAME_AYS : cUI.uiModes.UI_NEW_GAME );
			break;
		case uiModes.SET_MAIN_MENU:
			setMainMenu();
			break;
		default:
			break;
    	}
    }

    /**
     * Switches to game state 13 and queues packs: the chosen course's game pack through loadPack,
     * then through insertPack that course's sound pack, the two shared sound packs, one sprite
     * pack per selected character and a final shared sprite pack. A course id other than 0..2
     * queues no course packs.
     */
    public static void loadGameResources()
    {
    	crlCanvas.cancelFade();

    	crlCanvas.mGameState = 13;

		cCanvas.gResourceManager.setNumProcessObjs(4);
		switch( cCanvas.mCurrCourseID )
        {
            case 0:
        		cCanvas.gResourceManager.loadPack( cSonicGolfspng.PACK_GAMEGREENHILL );
        		cCanvas.gResourceManager.insertPack( cSonicGolfspng.PACK_SOUNDGREENHILL );
                break;
            case 1:
        		cCanvas.gResourceManager.loadPack( cSonicGolfspng.PACK_GAMEMARBLE );
        		cCanvas.gResourceManager.insertPack( cSonicGolfspng.PACK_SOUNDMARBLE );
                break;
            case 2:
        		cCanvas.gResourceManager.loadPack( cSonicGolfspng.PACK_GAMESPRINGYARD );
        		cCanvas.gResourceManager.insertPack( cSonicGolfspng.PACK_SOUNDSPRINGYARD );
                break;
            default:
                break;
        }
		
		cCanvas.gResourceManager.insertPack( cSonicGolfspng.PACK_SOUNDGENERIC );
		cCanvas.gResourceManager.insertPack( cSonicGolfspng.PACK_SOUNDFX );
    	
    	// When continuing a saved game, the selection flags are rebuilt from the players' stored
    	// characters before the packs are chosen.
    	if(  cCanvas.mLoadingGame  )
    		for( int i = 0; i < cCanvas.mTotPlayers; i++ )
    			mCharacterSelected[cCanvas.mPlayer[ i ].mCharacter] = true;
    	
    	if(  mCharacterSelected[ 0 ]  )
			cCanvas.gResourceManager.insertPack( cSonicGolfspng.PACK_SPRITESSONIC );
    	if(  mCharacterSelected[ 1 ]  )
			cCanvas.gResourceManager.insertPack( cSonicGolfspng.PACK_SPRITESTAILS );
    	if(  mCharacterSelected[ 2 ]  )
    		cCanvas.gResourceManager.insertPack( cSonicGolfspng.PACK_SPRITESKNUCKLES );
    	
		cCanvas.gResourceManager.insertPack( cSonicGolfspng.PACK_SPRITESROBOTNIK );
		
		cCanvas.mAudioManager.stopAllAudio();
    }
    
    /**
     * Leaves the pause. If the pause came from an interrupted load, it restarts the resource load;
     * otherwise it stops channel 0 if it is running, resumes the paused audio and returns to game
     * state 9 with paused state 3. Any pending fade is cancelled in both cases.
     */
    private static void resumeGame()
    {
		cCanvas.mPaused = false;
		cCanvas.resetKeys();
    	if(cCanvas.mLoadBarInterrupt)
    	{
    		cCanvas.mLoadBarInterrupt=false;
        	crlCanvas.gResourceManager.setStatus(2);
        	
        	loadGameResources();
    	}
    	else
    	{
    		if(cCanvas.mAudioManager.isStarted( 0 ) )   cCanvas.mAudioManager.stopAudio( 0 );
    		cCanvas.mAudioManager.resumeAudio();
    		
    		crlCanvas.mPausedState = 3;
    		crlCanvas.mGameState = 9;
    	}
		crlCanvas.cancelFade();
    }


    /**
     * Draws the option list for crlUI and also drives the game start. Rows sit fontHeight + 3
     * apart from y. The highlighted option gets either two padlocks (a locked course or
     * difficulty, or in a demo any mode but the first) or two spinning rings beside its centred
     * text.
     */
    protected void usrDrawOptions( Graphics g, int[] menuDsgn, int y )
    {

    	int fontHeight = getFontHeight( FONT_WHITE );
    	// When the highlighted option's text id is -1, as in the character-select row, no list is
    	// drawn; that panel draws itself.
    	if(  menuDsgn[ 11 + 3*_mUIoption ] == -1  ) return;
		int width = mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ menuDsgn[ 11 + 3*_mUIoption ] ] );

		// When the ring's animation 1 reaches its end frame after a start was chosen, the game
		// loads. The pause check stops this from firing while the game is paused.
		if ( mStartGame && !cCanvas.mPaused && _mSprUIRing.getCurrFrame() == _mSprUIRing.getEndFrame(1))
		{
			loadGameResources();
			mStartGame = false;
		}
		// While animation 1 plays, the remembered option and width stay fixed and the paused flag
		// is cleared.
		if (_mSprUIRing.getCurrAnim() != 1)
		{
			_mOption = _mUIoption;
			_mTextWidth = width;
		}
		else
			cCanvas.mPaused = false;
		
		boolean greyedOut=false;

		// Course select checks the course's first hole at the current difficulty, and difficulty
		// select checks the first hole of that difficulty, using the same indices as usrActionUI.
		if ( _mUIdsgnLayout[ _mUIdsgn ][7] == uiPanel.COURSE_SELECT && cCanvas.mHoleLocked[(_mUIoption * 9) + ( 27 * cCanvas.mDifficulty ) ] )
		{
			Image img=crlCanvas.gResourceManager.getImageByID( cSonicGolfspng.PADLOCKUI_PNG );
			cCanvas.renderImage(g, img, 0, 0, img.getWidth(), img.getHeight(), (_mWidth - _mTextWidth >> 1) - ( (img.getWidth()) * 3 /2), y + _mOption*(fontHeight+3)+1);
			cCanvas.renderImage(g, img, 0, 0, img.getWidth(), img.getHeight(), (_mWidth + _mTextWidth >> 1) + ( (img.getWidth()) / 2)-1, y + _mOption*(fontHeight+3)+1);
		}

		else if ( _mUIdsgnLayout[ _mUIdsgn ][7] == uiPanel.DIFFICULTY_SELECT  && cCanvas.mHoleLocked[(_mUIoption * 27) ] )
		{
			Image img=crlCanvas.gResourceManager.getImageByID( cSonicGolfspng.PADLOCKUI_PNG );
			cCanvas.renderImage(g, img, 0, 0, img.getWidth(), img.getHeight(), (_mWidth - _mTextWidth >> 1) - ( (img.getWidth()) * 3 /2), y + _mOption*(fontHeight+3)+1);
			cCanvas.renderImage(g, img, 0, 0, img.getWidth(), img.getHeight(), (_mWidth + _mTextWidth >> 1) + ( (img.getWidth()) / 2)-1, y + _mOption*(fontHeight+3)+1);
		}
		else if ( cCanvas.DEMO && _mUIdsgnLayout[ _mUIdsgn ][7] == uiPanel.MODE_SELECT && _mOption != 0)
		{
			greyedOut=true;
			Image img=crlCanvas.gResourceManager.getImageByID( cSonicGolfspng.PADLOCKUI_PNG );
			cCanvas.renderImage(g, img, 0, 0, img.getWidth(), img.getHeight(), (_mWidth - _mTextWidth >> 1) - ( (img.getWidth()) * 3 /2), y + _mOption*(fontHeight+3)+1);
			cCanvas.renderImage(g, img, 0, 0, img.getWidth(), img.getHeight(), (_mWidth + _mTextWidth >> 1) + ( (img.getWidth()) / 2)-1, y + _mOption*(fontHeight+3)+1);
		}
		else if (_mSprUIRing.getCurrFrame() != _mSprUIRing.getEndFrame(1))
		{
			_mSprUIRing.render( g, crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.RING_PNG) , (_mWidth - _mTextWidth >> 1 ) - ( (_mSprUIRing.mFrameWidth ) * 3 / 2 ), y + _mOption*(fontHeight+3)+1, (byte)1);
			_mSprUIRing.render( g, crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.RING_PNG) , (_mWidth + _mTextWidth >> 1 ) + ( (_mSprUIRing.mFrameWidth ) / 2 )-1, y + _mOption*(fontHeight+3)+1 , (byte)1);
		}
		g.setClip( 0, 0, _mWidth, _mHeight );
		for( int j = 0; j < menuDsgn[ 8 ]; j++ )
		{
			width = mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ menuDsgn[ 11 + 3*j] ] );

    		// The highlighted option, when it is not locked, prints in white with the yellow font
    		// laid over it using the flash counter. Every other option, and a locked highlighted
    		// one, prints in plain yellow.
    		if(  !greyedOut && j == _mOption
    				&& ( _mUIdsgnLayout[ _mUIdsgn ][7] != uiPanel.COURSE_SELECT || !cCanvas.mHoleLocked[(_mUIoption * 9) + ( 27 * cCanvas.mDifficulty ) ] )
    				&& ( _mUIdsgnLayout[ _mUIdsgn ][7] != uiPanel.DIFFICULTY_SELECT || !cCanvas.mHoleLocked[(_mUIoption * 27) ] )  )
    		{
				mFont[FONT_WHITE].print( g, (_mWidth - width >> 1), y + ( fontHeight + 3 ) * j, crlCanvas.gResourceManager.mLocaleText[ menuDsgn[ 11 + 3*j] ].get() );
				mFont[FONT_YELLOW].print( g, (_mWidth - width >> 1), y + ( fontHeight + 3 ) * j, crlCanvas.gResourceManager.mLocaleText[ menuDsgn[ 11 + 3*j] ].get(), _mFlashChar );
    		}
    		else
    		{
				mFont[FONT_YELLOW].print( g, (_mWidth - width >> 1), y + ( fontHeight + 3 ) * j, crlCanvas.gResourceManager.mLocaleText[ menuDsgn[ 11 + 3*j] ].get() );
				
    		}
		}
    }

	/**
	 * Draws one third of the character sheet for the highlighted character, its name over the
	 * image, and three stat bars with captions to the right.
	 */
	private void renderCharSelect( Graphics g, int charSelection )
	{
    	Image imgPlayer = crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.CHARSELECT_PNG);
    	setFontSize(FONT_WHITE);
		int arrowOffset = imgPlayer.getWidth() / 3;
		int offY = 12;
		int formX = -17;
		int arrowMovement = -3;

    	// In multiplayer the player caption is followed by a digit: character code _mCurrPlayer +
    	// 1 + 48, so player index 0 prints '1'.
    	if(  cCanvas.mTotPlayers > 1  )
    	{
			mFont[FONT_WHITE].print( g, _mWidth - 8 - mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 23 ].get() ) >> 1, offY + 5 + MENU_OPTIONS_Y, crlCanvas.gResourceManager.mLocaleText[ 23 ].get() );
    	 	mFont[FONT_WHITE].printChar( g, (_mWidth - 8 + mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 23 ].get() ) >> 1) + 5, offY + 5 + MENU_OPTIONS_Y, (byte)(_mCurrPlayer + 1 + 48) );
    	}
    	
    	cCanvas.renderImage( g, imgPlayer, ( imgPlayer.getWidth() / 3 ) * charSelection, 0, imgPlayer.getWidth()/3, imgPlayer.getHeight(), (_mWidth - imgPlayer.getWidth() / 3 >> 1) - arrowOffset + formX, offY + 5 + MENU_OPTIONS_Y + mFont[FONT_BIG].getHeight());
    	g.setClip( 0, 0, _mWidth, _mHeight );
    	
    	// Arrows are left out in demo builds and for the last of three players, when only one
    	// character is left.
    	if( !cCanvas.DEMO )
    	if(  cCanvas.mTotPlayers != 3 || _mCurrPlayer != 2  )
    		renderArrowsLR( g, (_mWidth - imgPlayer.getWidth() / 3 >> 1) - 2 - arrowOffset + formX, (_mWidth + imgPlayer.getWidth() / 3 >> 1) + 1 - arrowOffset + formX, offY + arrowMovement + MENU_OPTIONS_Y + mFont[FONT_BIG].getHeight() + 2 + (imgPlayer.getHeight() >> 1), _mRightArrow, _mLeftArrow );
    	
    	
		mFont[FONT_WHITE].print( g, (crlUI._mUIwidth + 1 - mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 25 + charSelection ] ) >> 1) - arrowOffset + formX, offY + MENU_OPTIONS_Y + mFont[FONT_BIG].getHeight() + mFont[FONT_WHITE].getHeight() + imgPlayer.getHeight(), crlCanvas.gResourceManager.mLocaleText[ 25 + charSelection ].get() );
		mFont[FONT_YELLOW].print( g, (crlUI._mUIwidth + 1 - mFont[FONT_YELLOW].getWidth( crlCanvas.gResourceManager.mLocaleText[ 25 + charSelection ] ) >> 1) - arrowOffset + formX, offY + MENU_OPTIONS_Y + mFont[FONT_BIG].getHeight() + mFont[FONT_WHITE].getHeight() + imgPlayer.getHeight(), crlCanvas.gResourceManager.mLocaleText[ 25 + charSelection ].get(), _mFlashChar );
    	
    	int lineSpacing = mFont[FONT_WHITE].getHeight()+1;
    	
    	int spd = 1;
    	int acc = 1;
    	int pow = 1;
    	
    	// Stat values per character for 0, 2 and the rest; each one is also its bar's width in
    	// pixels.
    	switch( charSelection )
    	{
    		case 0:
    			spd = 95;
    			acc = 100;
    			pow = 86;
    			break;
    		case 2:
    			spd = 100;
    			acc = 66;
    			pow = 73;
    			break;
    		default:
    			spd = 78;
    			acc = 83;
    			pow = 100;
    	}
    	
    	renderCharStatBar( g, _mWidth>>1, offY + MENU_OPTIONS_Y + mFont[FONT_BIG].getHeight(), spd );
    	mFont[FONT_YELLOW].print( g, _mWidth>>1, offY + MENU_OPTIONS_Y + mFont[FONT_BIG].getHeight() + lineSpacing, crlCanvas.gResourceManager.mLocaleText[ 28 ].get() );
    	renderCharStatBar( g, _mWidth>>1, offY + MENU_OPTIONS_Y + mFont[FONT_BIG].getHeight() + 2*lineSpacing, acc );
    	mFont[FONT_YELLOW].print( g, _mWidth>>1, offY + MENU_OPTIONS_Y + mFont[FONT_BIG].getHeight() + 3*lineSpacing, crlCanvas.gResourceManager.mLocaleText[ 29 ].get() );
    	renderCharStatBar( g, _mWidth>>1, offY + MENU_OPTIONS_Y + mFont[FONT_BIG].getHeight() + 4*lineSpacing, pow );
    	mFont[FONT_YELLOW].print( g, _mWidth>>1, offY + MENU_OPTIONS_Y + mFont[FONT_BIG].getHeight() + 5*lineSpacing, crlCanvas.gResourceManager.mLocaleText[ 30 ].get() );
	}

	/**
	 * The bar is width pixels wide: above 90 it is green, above 70 yellow, otherwise red, so 95 is
	 * green and 86 yellow. It starts 6 pixels below y and fills the rest of a white-font line.
	 */
	private static void renderCharStatBar( Graphics g, int x, int y, int width )
	{
		if(  width > 90  )
		{
			g.setColor( GREEN );
		}
		else if(  width > 70  )
		{
			g.setColor( YELLOW );
		}
		else 
		{
			g.setColor( RED );
		}

		g.fillRect( x, y + 6, width, mFont[FONT_WHITE].getHeight() - 6 );
		
	}

    /**
     * Draws the custom panel named by column 7 of the current layout row. The overall panel uses
     * table 3; the course and hole panels use the course picked with left and right.
     */
    protected void usrDrawPanel( Graphics g, int id )
    {
		int s = _mUIoption;
		setFontSize(FONT_BIG);
		
		switch( id )
		{
			case uiPanel.OVERALL_HIGH_SCORES:
				renderHighScores(g, 3, false);
				break;
			case uiPanel.COURSE_HIGH_SCORES:
				renderHighScores(g, _mHighScoreCourse, false);
				break;
			case uiPanel.HOLE_HIGH_SCORES:
				renderHighScores(g, _mHighScoreCourse, true);
				break;

			case uiPanel.HELP:
			{
				int titleExtraHeight = 0;
				// The help panels share text ids by mode: title 61 + (mode - 7) and body 66 +
				// (mode - 7) for modes 7 to 11. A title longer than 13 characters starts the
				// scrolling body one big-font line lower.
				if ( crlCanvas.gResourceManager.mLocaleText[ 61 + getMode() - 7 ].get().length > 13 ) titleExtraHeight += mFont[FONT_BIG].getHeight();
				drawScrollText( g, crlCanvas.gResourceManager.mLocaleText[ 66 + getMode() - 7 ].get(), MENU_OPTIONS_Y + _mUIiLine + titleExtraHeight, 0, 0, MENU_OPTIONS_Y + titleExtraHeight);

				break;
			}
			case uiPanel.ABOUT:
				drawScrollText( g, crlCanvas.gResourceManager.mLocaleText[ 71 ].get(), MENU_OPTIONS_Y + _mUIiLine, 0, 0, MENU_OPTIONS_Y);
				// Secret key sequence on the about screen unlocks everything
				if(  crlCanvas.mPadCount == 1 && crlCanvas.mKey != 0  )
				{
					// Only a fresh press (mPadCount 1) with a non-zero key counts, and keys are
					// reset after each counted press so a single press is matched only once.
					if(  crlCanvas.mKey == _CheatKeySeq[ _CheatProgress ]  ) _CheatProgress++;
					else _CheatProgress = 0;
					
					cCanvas.resetKeys();
				}
				
				// Once every key has matched: a red fade, the cheats flag, everything unlocked and
				// saved, the sequence restarted, and a vibration.
				if(  _CheatProgress == _CheatKeySeq.length  )
				{
					crlCanvas.startFadeIn(8, 0xFF0000 );
					cCanvas.mCheatsActive = true;
					cCanvas.unlockAll();
					cCanvas.saveScoreStatUnlockData();
					_CheatProgress = 0;
					cCanvas.mAudioManager.vibrate( 30 );
				}
				break;
			case uiPanel.STATS:
				renderStatsScreenUI( g );
				break;
			case uiPanel.CHAR_SELECT:
				renderCharSelect(g, s);
				break;
			case uiPanel.ENTER_NAME:
				renderNameEntry(g);
				break;
			case uiPanel.HOLE_SELECT:
				renderHoleSelect(g);
				break;
			default:
				break;
		}
    }




    /**
     * Draws the three initials with arrows above and below the current slot; the current slot
     * prints in white and the others in yellow. Each call rewrites the current slot from
     * mCurrChar, so up and down change the letter on screen at once.
     */
    private void renderNameEntry( Graphics g )
    {
    	drawTextCentered( g, crlCanvas.gResourceManager.mLocaleText[ 115 ], MENU_TITLE_Y + mFont[FONT_BIG].getHeight() + 1, WHITE );
    	if( mInitials == null )
    	{
    		mInitials = new byte[ 4 ];
    		mEntryCount = 0;
			mCurrChar = 0;
    	}

		int playerOffY = 6;
		int offY = MENU_OPTIONS_Y+5;

		if(  cCanvas.mTotPlayers > 1  )
		{
			mFont[FONT_WHITE].print( g, (_mWidth - 8 - mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 23 ].get() ) >> 1), offY+playerOffY, crlCanvas.gResourceManager.mLocaleText[ 23 ].get() );		
			mFont[FONT_YELLOW].print( g, (_mWidth - 8 - mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 23 ].get() ) >> 1), offY+playerOffY, crlCanvas.gResourceManager.mLocaleText[ 23 ].get(), _mFlashChar );		
			mFont[FONT_WHITE].printChar( g, (_mWidth - 8 + mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 23 ].get() ) >> 1) + 5, offY+playerOffY, (byte)(cCanvas.mCurrPlayerID + 49) );
		}
		
		mInitials[mEntryCount] = optionToLetter(mCurrChar);

		mFont[0 == mEntryCount ? FONT_WHITE : FONT_YELLOW].printChar(g, (_mWidth >> 1) - 15, offY+mFont[FONT_WHITE].getHeight() * 2, mInitials[0]);
		mFont[1 == mEntryCount ? FONT_WHITE : FONT_YELLOW].printChar(g, (_mWidth >> 1), offY+mFont[FONT_WHITE].getHeight() * 2, mInitials[1]);
		mFont[2 == mEntryCount ? FONT_WHITE : FONT_YELLOW].printChar(g, (_mWidth >> 1) + 15, offY+mFont[FONT_WHITE].getHeight() * 2, mInitials[2]);

		// The arrows move 15 pixels per slot, the same step as the letters.
		renderArrowsUD( g, 2 + (_mWidth >> 1) -12 + mEntryCount*15, offY-5+mFont[FONT_WHITE].getHeight() * 2 - 2, true, false, _mUpArrow );
		renderArrowsUD( g, 2 + (_mWidth >> 1) -2 + mEntryCount*15, offY+10+mFont[FONT_WHITE].getHeight() * 2 + 1, false, true, _mDownArrow );
    }

	/**
	 * Shows the picked hole as a digit between up and down arrows, with padlocks on both sides
	 * when that hole is locked. Locale 2 moves everything down one big-font line. Returns the font
	 * height plus what printChar returns.
	 */
	private static int renderHoleSelect(Graphics g)
	{
		int fontId = FONT_WHITE;
		int startY = 6;
		int spacing = crlUI.mLocale == 2
			? mFont[FONT_BIG].getHeight()
			: 0;

		// Same lock index as SET_HOLE; the digit of a locked hole prints in yellow instead of
		// white.
		if ( cCanvas.mHoleLocked[(cCanvas.mCurrCourseID * 9) + (27 * cCanvas.mDifficulty)  + _mHoleSelect - 1] )
		{
			Image img=crlCanvas.gResourceManager.getImageByID( cSonicGolfspng.PADLOCKUI_PNG );
			cCanvas.renderImage(g, img, 0, 0, img.getWidth(), img.getHeight(), (_mWidth >> 1) - (3*img.getWidth()/2)-2,(2*startY)/3 + MENU_OPTIONS_Y + spacing);
			cCanvas.renderImage(g, img, 0, 0, img.getWidth(), img.getHeight(), (_mWidth >> 1)-1 + (img.getWidth()/2),(2*startY)/3 + MENU_OPTIONS_Y + spacing);
			fontId = FONT_YELLOW;
		}
			
		g.setClip(0, 0, _mWidth, _mHeight);
		
		renderArrowsUD( g, (_mWidth >> 1)-2, startY/3 + MENU_OPTIONS_Y - 5 + spacing, true, false, _mUpArrow );
		renderArrowsUD( g, (_mWidth >> 1)+8, startY + MENU_OPTIONS_Y + 10 + spacing, false, true, _mDownArrow );
			
		return mFont[fontId].getHeight() + mFont[fontId].printChar( g, (_mWidth >> 1)-5, (2*startY)/3 + MENU_OPTIONS_Y + spacing, optionToNumber(_mHoleSelect));
	}
	
    /**
     * Each triangle is 7 horizontal lines. The up triangle widens downward from its tip at (x, y);
     * the down triangle is drawn 10 pixels to the left, from y + 12 upward, so its tip is at the
     * bottom. Both are yellow when on and white otherwise.
     */
    private static void renderArrowsUD( Graphics g, int x, int y, boolean up, boolean down, boolean on)
    {
	   	  g.setColor( on ? YELLOW : WHITE);
	   	  if(up == true)
			for( int j = 0; j < 7; j++ )
	   		{
		        g.drawLine( x+j, y+j, x-j, y+j);
	   		}
	   	  if(down == true)
	   	  {
				for( int j = 0; j < 7; j++ )
		   	  {
			        g.drawLine( x-10+j, y+(10+2)-j, x-10-j, y+(10+2)-j );
		   	  }
	   	  }
    }
    /**
     * Maps 0..25 to ASCII 'A'..'Z', 26..35 to '0'..'9' and anything else to a space. Because
     * mCurrChar wraps over 0..36, choice 36 is the blank.
     */
    private static byte optionToLetter( int option )
    {
    	byte t = 0;
    	if(option < 26)
    	{
    		t = (byte)(65 + option);
    	}
    	else if(option < 36)
    	{
    		t = (byte)(48 + option - 26);
    	}
    	else
    	{
    		t = 32;
    	}
    	
    	return t;
    }
    /**
     * Turns 0..9 into its ASCII digit, clamping anything below to '0' and anything above to '9';
     * holes 1..9 give '1'..'9'.
     */
    private static byte optionToNumber( int option )
    {
    	byte t = 0;
    	if(option < 0)
    	{
    		t = 48;
    	}
    	else if(option < 10)
    	{
    		t = (byte)(48+option);
    	}
    	else
    	{
    		t = 57;
    	}
    	
    	return t;
    }
    
    
    /**
     * Draws a bobbing edge arrow for each side on which the course's fixed-point view offset lies
     * past its limit. The bob is (frameCount % 8) >> 1, which steps 0,0,1,1,2,2,3,3. The icons are
     * cut from the HUD icon sheet at a source y of a quarter of its width.
     */
    public static void renderViewArrows( Graphics g )
    {
    	int edge = 2;
		Image viewImg = crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.HUDICONS_PNG);
		if( cCourse.mFPX < -4096 )
			cCanvas.renderImage(g, viewImg, 22*edge, viewImg.getWidth()/4, 14*edge, 14*edge, 4-(cCanvas.mFrameCount % 8 >> 1), (_mHeight >> 1) - 7);

		if( cCourse.mFPX > cFP.toFP( cCourse.mScrWidth-cCourse.mWidth+1 ) )
			cCanvas.renderImage(g, viewImg, 36*edge, viewImg.getWidth()/4, 14*edge, 14*edge, _mWidth - 14*edge - 4 + (cCanvas.mFrameCount % 8 >> 1), (_mHeight >> 1) - 7);

		if( cCourse.mFPY < -4096 )
			cCanvas.renderImage(g, viewImg, 0*edge, viewImg.getWidth()/4, 11*edge, 14*edge, (_mWidth >> 1) -6,4-(cCanvas.mFrameCount % 8 >> 1));

		if( cCourse.mFPY-4096 > cFP.toFP(cCourse.mScrHeight-cCourse.mHeight) )
			cCanvas.renderImage(g, viewImg, 11*edge, viewImg.getWidth()/4, 11*edge, 14*edge, (_mWidth >> 1) -6,_mHeight - 14*edge - 4 + (cCanvas.mFrameCount % 8 >> 1));
    }

    /**
     * Centred horizontally, one pixel above the bottom of the screen.
     */
    public static void renderPowerBarBack( Graphics g )
    {
    	Image imgPowerBack = crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.HUDBARBACK_PNG);
        cCanvas.renderImage(g, imgPowerBack, 0, 0, imgPowerBack.getWidth(), imgPowerBack.getHeight(),  _mWidth-imgPowerBack.getWidth() >> 1, _mHeight - imgPowerBack.getHeight() -1);
    }

    /**
     * Draws one square, a quarter of the sheet's width, from the HUD icon sheet in the bottom-left
     * corner, chosen by loop state and scrolling; in loop states 1 to 5 it draws another in the
     * bottom-right. The clip ends set to the full UI area.
     */
    public static void renderHUDIcons( Graphics g, boolean scrollActive )
    {
    	Image viewImg = crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.HUDICONS_PNG);
    	int extra = -1;
    	int hudViewXStart = 0;
   		// Outside loop states 2 to 4, only states 1, 8, 10 and 12 show the left icon (the third
   		// quarter). In states 2 to 4 it shows the second quarter plus the view arrows while
   		// scrolling, the third when panning back fast, and the first otherwise.
   		if( cCanvas.mGameLoopState != 2
   				&& cCanvas.mGameLoopState != 3 
   				&& cCanvas.mGameLoopState != 4 ) 
   		{
   			if( cCanvas.mGameLoopState == 1
   					|| cCanvas.mGameLoopState == 12
   					|| cCanvas.mGameLoopState == 10
   					|| cCanvas.mGameLoopState == 8 )
   				cCanvas.renderImage( g, viewImg, viewImg.getWidth()>>1, 0, viewImg.getWidth()>>2, viewImg.getWidth()>>2 , hudViewXStart, _mHeight+extra-viewImg.getWidth()/4);
   		}
   		else if (!scrollActive)
   		{
   			if (cCanvas.mPanBackFast)
   				cCanvas.renderImage( g, viewImg, viewImg.getWidth()>>1, 0, viewImg.getWidth()>>2, viewImg.getWidth()>>2 , hudViewXStart, _mHeight+extra-viewImg.getWidth()/4);
   			else
   				cCanvas.renderImage( g, viewImg, 0, 0, viewImg.getWidth()>>2, viewImg.getWidth()>>2 , hudViewXStart, _mHeight+extra-viewImg.getWidth()/4);
   		}
   		else
   		{
   			cCanvas.renderImage( g, viewImg, viewImg.getWidth()>>2, 0, viewImg.getWidth()>>2, viewImg.getWidth()>>2 , hudViewXStart, _mHeight+extra-viewImg.getWidth()/4);
   			
   			renderViewArrows( g );
   		}

    	if( cCanvas.mGameLoopState == 4
				|| cCanvas.mGameLoopState == 5
	    		|| cCanvas.mGameLoopState == 2
	    		|| cCanvas.mGameLoopState == 3
	    		|| cCanvas.mGameLoopState == 1 )
   		{
   			cCanvas.renderImage( g, viewImg, 3*viewImg.getWidth()>>2, 0, viewImg.getWidth()>>2, viewImg.getWidth()>>2 , _mWidth-(viewImg.getWidth()>>2), _mHeight+extra-viewImg.getWidth()/4);
   		}
		
		g.setClip( 0, 0, crlUI._mUIwidth, crlUI._mUIheight );
    }

    /**
     * Each call advances the flash counter (set to -1 when a key is down) and offers the key to
     * menuKeyEvent first. Only keys it leaves unused reach crlUI.update, whose exceptions are
     * swallowed. The ring animation advances on every call.
     */
    public void update(int aKey)
    {
		_mFlashChar++;
		if(aKey!=0){_mFlashChar=-1;}
      	if ( !menuKeyEvent( aKey ) )
   	    {
   		    try
   		    {
   		    	super.update( aKey );
   		    }
   		    catch( Exception e ){}
   	    }
		_mSprUIRing.updateAnim();
		
	}
	
	/**
	 * Handles direction keys for panels crlUI does not handle: cycling the high-score course,
	 * character choice and stepping back, letter choice, and hole choice. Bit 8 is right, 4 left,
	 * 1 up and 2 down, and 0x200 is treated as back. It returns true when it used the key, which
	 * keeps the key from crlUI.
	 */
	protected boolean menuKeyEvent(int aKey)
	{
		int mode = _mUIdsgnLayout[ _mUIdsgn ][ 7 ];
		_mUpArrow= false;
		_mDownArrow= false;
		_mLeftArrow= false;
		_mRightArrow= false;
		
		// Key codes '1', '3', '7' and '9' are ignored as directions
		boolean notDiagonal = crlCanvas.mKey != crlCanvas.KEY_NUM1 && crlCanvas.mKey != crlCanvas.KEY_NUM3 && crlCanvas.mKey != crlCanvas.KEY_NUM7 && crlCanvas.mKey != crlCanvas.KEY_NUM9;
				
		switch( mode )
		{
		case cUI.uiPanel.COURSE_HIGH_SCORES:
		case cUI.uiPanel.HOLE_HIGH_SCORES:
			if( (aKey & 8) > 0 && notDiagonal )
			{
				_mRightArrow = true;
				cCanvas.resetKeys();
				// _mHighScoreCourse wraps over 0..2 in both directions; it is a signed byte, so
				// stepping down from 0 gives -1, which becomes 2.
				if( ++_mHighScoreCourse >= 3 ) _mHighScoreCourse = 0;
				return true;
			}
			if( (aKey & 4) > 0 && notDiagonal )
			{
				_mLeftArrow = true;
				cCanvas.resetKeys();
				if( --_mHighScoreCourse < 0 ) _mHighScoreCourse = 2;
				return true;
			}
			if( (aKey & 0x200) > 0 && cCanvas.mPaused && crlCanvas.mGameState != 8  )
			{
				pushMode( cUI.uiModes.SET_PAUSE );
				cCanvas.resetKeys();
				return true;
			}
			break;
        case cUI.uiPanel.CHAR_SELECT:
			if( (aKey & 8) > 0 && notDiagonal )
			{
				// Right moves to the next character index in 0..2 (3 wraps to 0) and then skips
				// characters that are taken.
				_mUIoption = ( _mUIoption + 1 ) % 4;
				if( _mUIoption > 2 ) _mUIoption = 0;
				
	            while( mCharacterSelected[ _mUIoption ] )
	            	_mUIoption = ( _mUIoption + 1 ) % 3;

				cCanvas.resetKeys();
				_mRightArrow = true;
				return true;
			}
			// Left moves back, wrapping from 0 to 2, and skips characters that are taken.
			if( (aKey & 4) > 0 && notDiagonal )
			{
				_mUIoption--;
				if(_mUIoption<0)_mUIoption=2;
				
	            while( mCharacterSelected[ _mUIoption ] )
	            {
	            	_mUIoption--;
					if(_mUIoption<0)_mUIoption=2;
	            }

				cCanvas.resetKeys();
				_mLeftArrow = true;
				return true;
			}
			// Back from the first player frees that player's character and leaves the screen. From
			// a later player it steps back one player, frees that player's character and puts the
			// cursor on it so it can be chosen again.
			if( (aKey & 0x200) > 0 )
			{
				cCanvas.resetKeys();
		    	if( _mCurrPlayer == 0 )
				{
					mCharacterSelected[ cCanvas.mPlayer[ _mCurrPlayer ].mCharacter ] = false;
					if(  cCanvas.DEMO  )
	    				pushMode( uiModes.UI_NEW_GAME );
					else
						pushMode( cUI.uiModes.UI_CHOOSE_NUM_PLAYERS );
				}
		    	else
				{
					mCharacterSelected[ cCanvas.mPlayer[ --_mCurrPlayer ].mCharacter ] = false;
	        		_mUIoption = cCanvas.mPlayer[ _mCurrPlayer ].mCharacter;
				}
	    		return true;
			}
			
			break;
		// Up and down move through the 37 choices with wrap: up from 0 gives 36, and down from 36
		// gives 0.
		case cUI.uiPanel.ENTER_NAME:
			if( (aKey & 1) > 0 && notDiagonal )
			{
				cCanvas.resetKeys();
				mCurrChar--;
				if( mCurrChar < 0 )mCurrChar = 36;
				_mUpArrow= true;
				return true;
			}
			if( (aKey & 2) > 0 && notDiagonal )
			{
				cCanvas.resetKeys();
				mCurrChar++;
				if( mCurrChar > 36 ) mCurrChar = 0;
				_mDownArrow= true;
				return true;
			}
			break;
		// Hole choice wraps over 1..9.
		case cUI.uiPanel.HOLE_SELECT:
			if( (aKey & 1) > 0 && notDiagonal )
			{
				cCanvas.resetKeys();
				_mHoleSelect--;
                if( _mHoleSelect < 1 ) _mHoleSelect = 9;
				_mUpArrow= true;
				return true;
			}
			if( (aKey & 2) > 0 && notDiagonal )
			{
				cCanvas.resetKeys();
				_mHoleSelect++;
                if( _mHoleSelect > 9 ) _mHoleSelect = 1;
				_mDownArrow= true;
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Menu frame: the full background, the logo centred at LOGO_TOP_Y, then crlUI draws the menu
	 * from MENU_OPTIONS_Y.
	 */
	public void render( Graphics g )
	{
		g.setClip(0, 0, _mWidth,_mHeight);
        g.drawImage( cCanvas.gResourceManager.getImageByID( cSonicGolfspng.BGUI_PNG ), 0, 0, 0);
		Image imgLogo = crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.SPLASHLOAD_PNG);
        cCanvas.renderImage(g, imgLogo, 0, 0, imgLogo.getWidth(), imgLogo.getHeight(), (_mWidth-imgLogo.getWidth())>>1,  LOGO_TOP_Y);
    	super.render( g , MENU_OPTIONS_Y);
	}

    /**
     * Draws the HUD top bar in two parts: the image's left 49 pixels at the left edge and its next
     * 82 pixels at the right edge. Balls and rings show on the left and shot number and par on the
     * right, each as two digits (tens, then units). On difficulty 2 a wind bar with a flag frame
     * is added.
     */
    public static void renderHUD( Graphics g )
    {
        Image imgHUDTop = crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.HUDTOP_PNG);
        int hudHeight = imgHUDTop.getHeight();
        int ballXOffset = 22;
        int ballYOffset = 4;
        int statXOffset = 12;
        int hudStatsYOffset = 3;
        int rightMargin = 2;
        int windScale = 1;

        cCanvas.renderImage(g,imgHUDTop, 0,          0, 49, hudHeight, 0, 0);
        cCanvas.renderImage(g,imgHUDTop, 49, 0, 82, hudHeight, _mWidth-82, 0);

        g.setClip(0, 0, 49, hudHeight);
        mFont[FONT_WHITE].printChar( g, ballXOffset, ballYOffset, (byte) (48 + ( cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mBalls/10 ) ) );
        mFont[FONT_WHITE].printChar( g, ballXOffset + statXOffset, ballYOffset, (byte) (48 + ( cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mBalls%10 ) ) );
		mFont[FONT_WHITE].printChar( g, ballXOffset, ballYOffset + hudStatsYOffset + 14, (byte) (48 + ( cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mRings/10 ) ) );
    	mFont[FONT_WHITE].printChar( g, ballXOffset + statXOffset, ballYOffset + hudStatsYOffset + 14, (byte) (48 + ( cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mRings%10 ) ) );

     	int translationOffsetX = 0;

     	// Locale 1 moves the shot caption 7 pixels left.
     	if( crlUI.mLocale == 1 )
     	{
            translationOffsetX = -7;
     	}
     	
        g.setClip(_mWidth-82, 0, 82, hudHeight);

        mFont[FONT_YELLOW].print(g, (_mWidth - 4 - statXOffset*2 + translationOffsetX) - mFont[FONT_YELLOW].getWidth(crlCanvas.gResourceManager.mLocaleText[ 75 ].get()), 0 + 4, crlCanvas.gResourceManager.mLocaleText[ 75 ].get() );

        mFont[FONT_WHITE].printChar( g, _mWidth-rightMargin-statXOffset*2, ballYOffset, (byte) (48 + ( cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShotNumber/10 ) ) );
        mFont[FONT_WHITE].printChar( g, _mWidth-rightMargin-statXOffset, ballYOffset, (byte) (48 + ( cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShotNumber%10 ) ) );

		mFont[FONT_YELLOW].print(g, (_mWidth - 4 - statXOffset) - mFont[FONT_YELLOW].getWidth(crlCanvas.gResourceManager.mLocaleText[ 76 ].get()), ballYOffset + hudStatsYOffset + 14, crlCanvas.gResourceManager.mLocaleText[ 76 ].get() );
		// Par is a single digit, read from cCourse.mPar at hole - 1.
		mFont[FONT_WHITE].printChar( g, _mWidth-rightMargin-statXOffset, ballYOffset + hudStatsYOffset + 14, (byte) (48 + cCourse.mPar[ ( cCanvas.mCurrHoleID - 1 ) ] ) );
		
		if (cCanvas.mDifficulty == 2)
		{	
			Image windBar = crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.HUDWINDBAR_PNG);
			Image windFlag = crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.HUDWINDFLAG_PNG);
			// Flag frame by wind strength: up to 15 uses the third frame, up to 30 the second and
			// anything stronger the first; positive wind mirrors it. windCoverX and statMaxWidth
			// then place the fill that covers part of the bar. Wind +20 gives a cover at xStart +
			// 28 + 18 that is 10 wide.
			int windStrength = Math.abs(cBall.mWind);
			int windCoverX;
			int xStart = (_mWidth - windBar.getWidth() ) >> 1;
			int yStart = 0;
			int statMaxWidth = 0;
			int statStartOffsetX = 18;
			int statStartOffsetY = 19;
			cCanvas.renderImage(g, windBar, 0, 0, windBar.getWidth(), windBar.getHeight(), xStart, yStart);
			
			if (windStrength <= 15)
			{
				statMaxWidth = 15;
				if (cBall.mWind > 0)
				{
					windCoverX = xStart+24*windScale;
					g.setClip(xStart + statStartOffsetX, yStart + statStartOffsetY, windFlag.getWidth() / 3, windFlag.getHeight());
					g.drawRegion(windFlag, 2*windFlag.getWidth() / 3, 0, windFlag.getWidth() / 3, windFlag.getHeight(), Sprite.TRANS_MIRROR, xStart + statStartOffsetX, yStart+statStartOffsetY, Graphics.TOP | Graphics.LEFT);
				}
				else
				{
					windCoverX = xStart-1*windScale;
					g.setClip(xStart + statStartOffsetX, yStart + statStartOffsetY, windFlag.getWidth() / 3, windFlag.getHeight());
					g.drawRegion(windFlag, 2*windFlag.getWidth() / 3, 0, windFlag.getWidth() / 3, windFlag.getHeight(), Sprite.TRANS_NONE, xStart + statStartOffsetX, yStart+statStartOffsetY, Graphics.TOP | Graphics.LEFT);
				}
			}
			else if (windStrength <= 30)
			{	
				statMaxWidth = 9;
				if (cBall.mWind > 0)
				{
					windCoverX = xStart+28*windScale;
					g.setClip(xStart + statStartOffsetX, yStart + statStartOffsetY, windFlag.getWidth() / 3, windFlag.getHeight());
					g.drawRegion(windFlag, windFlag.getWidth() / 3, 0, windFlag.getWidth() / 3, windFlag.getHeight(), Sprite.TRANS_MIRROR, xStart + statStartOffsetX, yStart+statStartOffsetY, Graphics.TOP | Graphics.LEFT);
					statMaxWidth= 10;
				}
				else
				{
					windCoverX = xStart-1*windScale;
					g.setClip(xStart + statStartOffsetX, yStart + statStartOffsetY, windFlag.getWidth() / 3, windFlag.getHeight());
					g.drawRegion(windFlag, windFlag.getWidth() / 3, 0, windFlag.getWidth() / 3, windFlag.getHeight(), Sprite.TRANS_NONE, xStart + statStartOffsetX, yStart+statStartOffsetY, Graphics.TOP | Graphics.LEFT);
				}
			}
			else if (cBall.mWind > 0)
			{
				windCoverX = xStart+28*windScale;
				g.setClip(xStart + statStartOffsetX, yStart + statStartOffsetY, windFlag.getWidth() / 3, windFlag.getHeight());
				g.drawRegion(windFlag, 0, 0, windFlag.getWidth() / 3, windFlag.getHeight(), Sprite.TRANS_MIRROR, xStart + statStartOffsetX, yStart+statStartOffsetY, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				windCoverX = xStart;
				g.setClip(xStart + statStartOffsetX, yStart + statStartOffsetY, windFlag.getWidth() / 3, windFlag.getHeight());
				g.drawRegion(windFlag, 0, 0, windFlag.getWidth() / 3, windFlag.getHeight(), Sprite.TRANS_NONE, xStart + statStartOffsetX, yStart+statStartOffsetY, Graphics.TOP | Graphics.LEFT);
			}

			g.setColor(0x118D);
			g.setClip(0, 0, _mWidth, _mHeight);

			if (cBall.mWind > 0)
			{
				g.fillRect(windCoverX + 18, yStart + 4, statMaxWidth, 9);
				g.fillRect(xStart + 4, yStart + 4, 23, 9);
			}
			else
			{
				g.fillRect(windCoverX + 4, yStart + 4, statMaxWidth, 9);
				g.fillRect(xStart + 31, yStart + 4, 25, 9);
			}
			
		}
    }

    /**
     * Maps the shot's share of mShotPowerIncs onto the bar. Up to 50 percent fills at a 4/5 rate,
     * from 50 to 80 percent one for one starting at 40, and above 80 at 3/2 starting at 70. So 65
     * percent gives 55, 90 gives 85 and 100 gives 100.
     */
    public static void renderPowerBar( Graphics g, int shotPower)
    {
        int percentOfPowerMeter = (shotPower*(100)/cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShotPowerIncs);
        int barFill = 0;

        if(  percentOfPowerMeter <= 50  )   barFill =  ((percentOfPowerMeter * 4) / 5);
        else if(  percentOfPowerMeter <= 80  )  barFill =  40 + ((percentOfPowerMeter - 50));
        else                                    barFill =  70 + (((percentOfPowerMeter - 80) * 30) / 20);

        Image imgPowerFull = null;

        // The ball flash shows when a normal shot, not a putt, reaches a full bar.
        if( cCanvas.mPowerShot == false && barFill == 100 && cBall.mPutting == false )
        {
            imgPowerFull = crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.HUDBALLFLASH_PNG);
            cCanvas.renderImage(g,imgPowerFull, 0, 0, imgPowerFull.getWidth(), imgPowerFull.getHeight(), (_mWidth>>1)+36, _mHeight-8-imgPowerFull.getHeight());
        }
        
        imgPowerFull = crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.HUDBARFRONT_PNG);
        // The front image is cropped to barFill percent of its width less 13 pixels.
        cCanvas.renderImage(g,imgPowerFull, 0, 0, barFill*(imgPowerFull.getWidth()-13)/100, imgPowerFull.getHeight(), (_mWidth - (imgPowerFull.getWidth()-13) >> 1)-7, _mHeight - imgPowerFull.getHeight() - 14);
        
		int intSpeedX = cFP.toInt( cBall.mFPDX );
		int intSpeedY = cFP.toInt( cBall.mFPDY );
		// skippingFrames is the speed coefficient divided by dx² + dy² + 1, clamped to 1..4. The
		// power-shot flash shows when frameCount % (skippingFrames + 1) is 0, so a fast ball
		// flashes every 2nd frame and a slow one every 5th.
		int skippingFrames = cFP.toInt(cBall.mFPSpeedCoeff)/(intSpeedX*intSpeedX+intSpeedY*intSpeedY+1);
		if (skippingFrames < 1) skippingFrames = 1;
		if (skippingFrames > 4) skippingFrames = 4;

        if ( cCanvas.mPowerShot == true && cBall.mPutting == false && (cCanvas.mFrameCount % (skippingFrames+1) == 0) )
        {
            imgPowerFull = crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.HUDBALLFLASH_PNG);
            cCanvas.renderImage(g,imgPowerFull, 0, 0, imgPowerFull.getWidth(), imgPowerFull.getHeight(), (_mWidth>>1)+36, _mHeight-8-imgPowerFull.getHeight());
        }
        
    }

    /**
     * Draws the spin gauge parts from the bar-front sheet when the centred or fine-check flags are
     * set. It then draws a black dot with a red mark, moved up by spin pixels; spin changes sign
     * when the player faces left in loop state 5.
     */
    public static void renderSpin( Graphics g, boolean centered, boolean finerCheck, int spin )
    {
		int offsetX = 47;
		
        if(centered)cCanvas.renderImage(g, crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.HUDBARFRONT_PNG),105,0,13,13,(_mWidth>>1)+offsetX,_mHeight-56);
        if(finerCheck)cCanvas.renderImage(g, crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.HUDBARFRONT_PNG),105,14,13,13,(_mWidth>>1)+offsetX,_mHeight-14);
        if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mFacingLeft && cCanvas.mGameLoopState == 5 )
        {
        	spin *= -1;
        }
        
        g.setClip(0, 0, _mWidth, _mHeight);
        g.setColor( BLACK );
        g.fillArc( (_mWidth>>1)+offsetX+4, _mHeight-31-spin, 4,4,0,360);
        g.setColor( RED );
        g.fillRect( ((_mWidth>>1)+offsetX+4) + 1, (_mHeight-31+2-spin), 2, 1 );
    }

    /**
     * Fills the UI area black, scrolls text 72 from the big font's top clip, and shows soft key
     * 12.
     */
    public void renderSystemError( Graphics g )
    {
        g.setColor( BLACK );
        g.fillRect( 0, 0, crlUI._mUIwidth, crlUI._mUIheight );
        drawScrollText( g, crlCanvas.gResourceManager.mLocaleText[ 72 ].get(), mFont[FONT_BIG].mClipTop + crlUI._mUIiLine, 0, 0, MENU_OPTIONS_Y );
        mFont[FONT_WHITE].print( g, getSKPositiveX( 12 ), getSKfooterY(), crlCanvas.gResourceManager.mLocaleText[ 12 ].get());
    }

	/**
	 * Slides the course name left by count, with the disc kept at its right end, and moves the
	 * hole line (text 73, then text 74 and the hole digit) apart by scroll. In multiplayer it adds
	 * the player caption and number, placed further left for locales 2 and 4; locales 1 and 2 also
	 * move the hole line left.
	 */
	public static void renderHoleIntro( Graphics g, int count, int scroll )
	{
		int scale = 1;
		int borderY = 5;

		mFont[FONT_BIG].setAlign( 0 );

		// Course names are text 32 + course id.
		int i = 32+cCanvas.mCurrCourseID;
		
		cCanvas.renderImage(g, mImgHUDDisc, 0, 0, mImgHUDDisc.getWidth(), mImgHUDDisc.getHeight(), 
				count + (_mWidth>>1) + (mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) >> 1) - mImgHUDDisc.getWidth(),
				(_mHeight>>1)-7*2*scale);

		g.setClip( 0, 0, _mWidth, _mHeight );

		int textOffsetX = 0;
		
		if(  crlUI.mLocale == 1 && cCanvas.mTotPlayers > 1 )
		{
			textOffsetX = -6*2*scale;
		}
		else if(  crlUI.mLocale == 2 && cCanvas.mTotPlayers > 1 )
		{
			textOffsetX = -14*2*scale;
		}

		mFont[FONT_BIG].print( g, -count+(_mWidth>>1)-(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) >> 1), (_mHeight>>1)-8*scale-borderY, crlCanvas.gResourceManager.mLocaleText[ i ].get() );

		mFont[FONT_BIG].print( g, -borderY*2 +textOffsetX-scroll+(_mWidth>>1)-(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 73 ].get() ) >> 1) - 10*scale, (_mHeight>>1)+8*scale, crlCanvas.gResourceManager.mLocaleText[ 73 ].get() );
		mFont[FONT_YELLOW].print( g, -borderY*2 + textOffsetX+6*scale + scroll+(_mWidth>>1)+(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 73 ].get() ) >> 1) - 10*scale, (_mHeight>>1)+14*scale + borderY/2, crlCanvas.gResourceManager.mLocaleText[ 74 ].get() );
		mFont[FONT_YELLOW].printChar( g, -borderY*2 + textOffsetX+scroll+(_mWidth>>1)+(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 73 ].get() ) >> 1) + mFont[FONT_YELLOW].getWidth(crlCanvas.gResourceManager.mLocaleText[ 74 ].get()), (_mHeight>>1)+14*scale + borderY/2, (byte)(cCanvas.mCurrHoleID+48) );

		
		if (cCanvas.mTotPlayers > 1)
		{
			if ( crlUI.mLocale != 2 && crlUI.mLocale != 4 )
			{
				mFont[FONT_YELLOW].print( g, -5-borderY*2 + textOffsetX+6*scale + scroll+(_mWidth>>1)+(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 73 ].get() ) >> 1) - 10*scale, (_mHeight>>1)+25*scale + borderY, crlCanvas.gResourceManager.mLocaleText[ 23 ].get() );
				mFont[FONT_YELLOW].printChar( g, -5-borderY*2 + textOffsetX+scroll+(_mWidth>>1)+(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 73 ].get() ) >> 1) + mFont[FONT_YELLOW].getWidth(crlCanvas.gResourceManager.mLocaleText[ 23 ].get()), (_mHeight>>1)+25*scale + borderY, (byte)(cCanvas.mCurrPlayerID+1+48) );
			}
			else
			{
				mFont[FONT_YELLOW].print( g, -25-borderY*2 + textOffsetX+6*scale + scroll+(_mWidth>>1)+(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 73 ].get() ) >> 1) - 10*scale, (_mHeight>>1)+25*scale + borderY, crlCanvas.gResourceManager.mLocaleText[ 23 ].get() );
				mFont[FONT_YELLOW].printChar( g, -25-borderY*2 + textOffsetX+scroll+(_mWidth>>1)+(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 73 ].get() ) >> 1) + mFont[FONT_YELLOW].getWidth(crlCanvas.gResourceManager.mLocaleText[ 23 ].get()), (_mHeight>>1)+25*scale + borderY, (byte)(cCanvas.mCurrPlayerID+1+48) );
			}
		}
    }
	
	/**
	 * Same layout as the hole intro: title 112 slides with count, while the character's name (25 +
	 * character) and the hole line slide with scroll, and the disc sits to the title's right.
	 */
	public void renderGameOver( Graphics g, int count, int scroll )
	{
			int borderY = 5;
			int scale = 1;
			
			setFontSize(FONT_BIG);
		    mFont[FONT_BIG].setAlign( 0 );
		    
		    int i = 25+cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mCharacter;
	        
			cCanvas.renderImage(g, mImgHUDDisc, 0, 0, mImgHUDDisc.getWidth(), mImgHUDDisc.getHeight(), 
					(borderY*4) + count + (_mWidth>>1) + ((mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 112 ].get() ) + mImgHUDDisc.getWidth()) >> 2) - mImgHUDDisc.getWidth(),
					(_mHeight>>2) - (mImgHUDDisc.getHeight() >> 1) + 7 * scale);

			g.setClip( 0, 0, _mWidth, _mHeight );

			mFont[FONT_BIG].print( g, -count+(_mWidth>>1)-(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 112 ].get() ) >> 1), (_mHeight>>2)-8*scale-borderY, crlCanvas.gResourceManager.mLocaleText[ 112 ].get() );

			mFont[FONT_BIG].print( g, -borderY*2-4*scale -scroll+(_mWidth>>1)-(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) >> 1), (_mHeight>>2)+8*scale, crlCanvas.gResourceManager.mLocaleText[ i ].get() );
			mFont[FONT_YELLOW].print( g, -borderY*2 + scroll+(_mWidth>>1)+(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) >> 1), (_mHeight>>2)+14*scale + borderY/2, crlCanvas.gResourceManager.mLocaleText[ 74 ].get() );
			mFont[FONT_YELLOW].printChar( g, -borderY*2 + 4*scale +scroll+(_mWidth>>1)+(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) >> 1) + mFont[FONT_YELLOW].getWidth(crlCanvas.gResourceManager.mLocaleText[ 74 ].get()), (_mHeight>>2)+14*scale + borderY/2, (byte)(48+cCanvas.mCurrHoleID) );
	}

    /**
     * Draws the hole result: a title of up to two words (text ids i and u), a result line with the
     * hole number and, unless the player took more than par + 5 shots, six sliding stat rows on
     * fading strips. overPar is shots minus par, so 5 shots on a par 4 gives 1.
     */
    public void renderHoleComplete( Graphics g, int count, int scroll, int comboBonusScroll)
    {
        int scale = 1;
        int borderY = 5;
        int digitSpacing = 13;
        int statPanelY = 123;
        int statMarginX = 8;
         
        mFont[FONT_BIG].setAlign( 0 );
        int overPar = cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShotNumber - cCourse.mPar[ cCanvas.mCurrHoleID - 1 ];
        
        setFontSize(FONT_BIG);
        
        Image imgHCPanel = crlCanvas.gResourceManager.getImageByID(cSonicGolfspng.HUDDISCSMALL_PNG);
        
        int i = 25 + cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mCharacter;
        int u = 0;
        int comboOffset = 0;
        // The title depends on which case applies: more than par + 5 shots, the last hole of a
        // round, a hole of two or more shots (chosen by overPar), or a single shot. Where a locale
        // has no second word, u stays 0 and comboOffset moves the first word 10 pixels right.
        if( cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShotNumber > (cCourse.mPar[ cCanvas.mCurrHoleID - 1 ] + 5) )
        {
        	i = 107;
        	if(  mLocale != 2 && mLocale != 4  )
            {
                u = 108;
            }
        	else
	        {
                comboOffset = 10;
	        }
        }
        else if( cCanvas.mCurrHoleID == 9 && cCanvas.mGameType != 2 )
        {
            if(  mLocale == 0  )
            {
	            u = 110;
            }
            else
            {
            	comboOffset = 10;
            	i = 32+cCanvas.mCurrCourseID;
            }
        }
        else if( cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShotNumber > 1 )
        {
        	if(  overPar <= -5  )
        	{
        		u = 102;
        	}
        	else if(  overPar == 2 || overPar == -3  )
            {
        		u = 100;
            }
        	else if(  overPar == 3  )
            {
        		u = 101;
            }
        	else if(  overPar >= 4  )
            {
        		u = 102;
            }
        	else if(  mLocale == 0  )
        	{
	            u = 93;
        	}
        	else
        	{
        		comboOffset = 10;
        	}
        }
        else if(  mLocale == 0  )
        {
        	u = 93;
        }
        else
        {
        	comboOffset = 10;
        }
        
        // The disc is placed after both words, but pulled back so it never starts beyond the
        // screen width less its own width.
        int discX = count + (_mWidth>>1) + (10*scale + mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) 
                + mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ u ].get() ) + (mImgHUDDisc.getWidth()>>1) >> 1) - mImgHUDDisc.getWidth();
        if( discX > _mWidth - mImgHUDDisc.getWidth() )
        {
            discX = count + _mWidth - mImgHUDDisc.getWidth();
        }

        cCanvas.renderImage(g, mImgHUDDisc, 0, 0, mImgHUDDisc.getWidth(), mImgHUDDisc.getHeight(), 
                discX,
                (_mHeight>>2) - (mImgHUDDisc.getHeight() >> 1) + 7 * scale);

        g.setClip( 0, 0, _mWidth, _mHeight );

        mFont[FONT_BIG].print( g, -count+(_mWidth>>1)+comboOffset - (10*scale + mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) + mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ u ].get() ) >> 1), 
                (_mHeight>>2)-8*scale-borderY, crlCanvas.gResourceManager.mLocaleText[ i ].get() );
        
        // The second word starts 10 pixels after the first and is drawn only when u is set.
        if(u!=0)
        mFont[FONT_BIG].print( g, -count+(_mWidth>>1) - (10*scale + mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) + mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ u ].get() ) >> 1) + 10*scale + mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ), 
                (_mHeight>>2)-8*scale-borderY, crlCanvas.gResourceManager.mLocaleText[ u ].get() );

        // Result line: text 109 past par + 5; on the last hole the course name or text 111; text
        // 94 for one shot; otherwise by overPar, from 95 (at -4 or less, moved 22 left) to 99 (at
        // 1 or more).
        i = 0;   
        int resultOffset = 0;
        if( cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShotNumber > (cCourse.mPar[ cCanvas.mCurrHoleID - 1 ] + 5) )
        {
        	i = 109;
        }
        else if( cCanvas.mCurrHoleID == 9 && cCanvas.mGameType != 2 )
        {
        	if(  mLocale == 0  )
	        {
	            i = 32 + cCanvas.mCurrCourseID;
	        }
	        else
	        {
	            i = 111;
	        }
        }
        else if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShotNumber <= 1  )
        {
        	i = 94;
        }
        else if(  overPar <= -4  )
        {
        	i = 95;
            resultOffset = -22;
        }
        else if(  overPar == -3 || overPar == -2  )
        {
        	i = 96;
        }
        else if(  overPar == -1  )
        {
        	i = 97;
        }
        else if(  overPar == 0  )
        {
        	i = 98;
        }
        else if(  overPar >= 1  )
        {
        	i = 99;
        }
        mFont[FONT_BIG].print( g, resultOffset-scroll+(_mWidth>>1)-(mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) >> 1), (_mHeight>>2)+8*scale, crlCanvas.gResourceManager.mLocaleText[ i ].get() );
        
        if( !(cCanvas.mCurrHoleID == 9 && cCanvas.mGameType != 2) )
        {
			mFont[FONT_YELLOW].print( g, resultOffset + 6*scale + scroll + (_mWidth + mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) >> 1), (_mHeight>>2)+14*scale + borderY/2, crlCanvas.gResourceManager.mLocaleText[ 74 ].get() );
			mFont[FONT_YELLOW].printChar( g, resultOffset + 10 + scroll + (_mWidth + mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) >> 1) + mFont[FONT_YELLOW].getWidth(crlCanvas.gResourceManager.mLocaleText[ 74 ].get()), (_mHeight>>2)+14*scale + borderY/2, (byte)(48+cCanvas.mCurrHoleID) );
        }
        // Past par + 5 the stat panel is skipped.
        if( cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShotNumber > (cCourse.mPar[ cCanvas.mCurrHoleID - 1 ] + 5) )
        {
        	return;
        }
        
        // Each stat line slides in 10 steps after the previous one
        int line1X = (comboBonusScroll - 50 < 0 ? 0 : comboBonusScroll - 50) * scale;
        // With comboBonusScroll at 45 the six offsets are 0, 5, 15, 25, 35 and 45, so each row
        // sits 10 pixels further right than the one above until the offsets reach 0.
        int line2X = (comboBonusScroll - 40 < 0 ? 0 : comboBonusScroll - 40) * scale;
        int line3X = (comboBonusScroll - 30 < 0 ? 0 : comboBonusScroll - 30) * scale;
        int line4X = (comboBonusScroll - 20 < 0 ? 0 : comboBonusScroll - 20) * scale;
        int line5X = (comboBonusScroll - 10 < 0 ? 0 : comboBonusScroll - 10) * scale;
        int line6X = comboBonusScroll * scale;
        int fadeWidth = _mWidth;
        int lineSpacing = imgHCPanel.getHeight() + 2 * scale;
        
    	// The fade array is drawn through DirectGraphics with format 8888 (ARGB ints) and
    	// transparency on, one screen-wide line for each pixel row of each strip.
    	DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        for( int j = 0; j < lineSpacing; j++ )
        {
	        dg.drawPixels(mHoleCompleteFade, true, 0, fadeWidth, line1X, j + statPanelY - 2, fadeWidth, 1, 0, 8888);
			dg.drawPixels(mHoleCompleteFade, true, 0, fadeWidth, line2X, j + statPanelY - 2 + lineSpacing, fadeWidth, 1, 0, 8888);
			dg.drawPixels(mHoleCompleteFade, true, 0, fadeWidth, line3X, j + statPanelY - 2 + lineSpacing*2, fadeWidth, 1, 0, 8888);
			dg.drawPixels(mHoleCompleteFade, true, 0, fadeWidth, line4X, j + statPanelY - 2 + lineSpacing*3, fadeWidth, 1, 0, 8888);
			dg.drawPixels(mHoleCompleteFade, true, 0, fadeWidth, line5X, j + statPanelY - 2 + lineSpacing*4, fadeWidth, 1, 0, 8888);
			dg.drawPixels(mHoleCompleteFade, true, 0, fadeWidth, line6X, j + statPanelY - 2 + lineSpacing*5, fadeWidth, 1, 0, 8888);
        }

        // Each row's small disc is right-aligned at statMarginX from the edge and slides with that
        // row's offset.
        cCanvas.renderImage(g,imgHCPanel, 0,0,imgHCPanel.getWidth(),imgHCPanel.getHeight(),  line1X + _mWidth - statMarginX - imgHCPanel.getWidth() - 2*scale, statPanelY - 2*scale);
        cCanvas.renderImage(g,imgHCPanel, 0,0,imgHCPanel.getWidth(),imgHCPanel.getHeight(),  line2X + _mWidth - statMarginX - imgHCPanel.getWidth() - 2*scale, statPanelY - 2*scale + lineSpacing);
        cCanvas.renderImage(g,imgHCPanel, 0,0,imgHCPanel.getWidth(),imgHCPanel.getHeight(),  line3X + _mWidth - statMarginX - imgHCPanel.getWidth() - 2*scale, statPanelY - 2*scale + lineSpacing*2);
        cCanvas.renderImage(g,imgHCPanel, 0,0,imgHCPanel.getWidth(),imgHCPanel.getHeight(),  line4X + _mWidth - statMarginX - imgHCPanel.getWidth() - 2*scale, statPanelY - 2*scale + lineSpacing*3);
        cCanvas.renderImage(g,imgHCPanel, 0,0,imgHCPanel.getWidth(),imgHCPanel.getHeight(),  line5X + _mWidth - statMarginX - imgHCPanel.getWidth() - 2*scale, statPanelY - 2*scale + lineSpacing*4);
        cCanvas.renderImage(g,imgHCPanel, 0,0,imgHCPanel.getWidth(),imgHCPanel.getHeight(),  line6X + _mWidth - statMarginX - imgHCPanel.getWidth() - 2*scale, statPanelY - 2*scale + lineSpacing*5);

        g.setClip( 0, 0, _mWidth, _mHeight );

	        mFont[FONT_YELLOW].print( g, line1X + statMarginX, statPanelY, crlCanvas.gResourceManager.mLocaleText[ 80 ].get() );
            mFont[FONT_YELLOW].print( g, line2X + statMarginX, statPanelY + lineSpacing, crlCanvas.gResourceManager.mLocaleText[ 104 ].get() );
            mFont[FONT_YELLOW].print( g, line3X + statMarginX, statPanelY + lineSpacing*2, crlCanvas.gResourceManager.mLocaleText[ 105 ].get() );
            mFont[FONT_YELLOW].print( g, line4X + statMarginX, statPanelY + lineSpacing*3, crlCanvas.gResourceManager.mLocaleText[ 103 ].get() );
            mFont[FONT_YELLOW].print( g, line5X + statMarginX, statPanelY + lineSpacing*4, crlCanvas.gResourceManager.mLocaleText[ 106 ].get() );
            mFont[FONT_YELLOW].print( g, line6X + statMarginX, statPanelY + lineSpacing*5, crlCanvas.gResourceManager.mLocaleText[ 82 ].get() );
           
            mFont[FONT_WHITE].setAlign( 2 );

            int panelWidth = imgHCPanel.getWidth();
            
            int printPoint = 0;
            
            // Digits print right to left from the panel's right side, 13 pixels apart, skipping
            // leading zeros but always printing the units. 2040 prints 0, 4, 0 and 2 at x, x - 13,
            // x - 26 and x - 39.
            for(  u = 1; u <= 1000000; u *= 10  )
        	{
                if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mPointsScore >= u || u == 1  )
        		{
	                mFont[FONT_WHITE].printChar( g, comboBonusScroll - printPoint + _mWidth - statMarginX - panelWidth, statPanelY, (byte)(48+((cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mPointsScore/u)%10)) );
	                printPoint += digitSpacing;
        		}
            }
            
            printPoint = 0;

            for(  u = 1; u <= 100000; u *= 10  )
        	{
                if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mParBonus >= u || u == 1  )
        		{
	                mFont[FONT_WHITE].printChar( g, comboBonusScroll - printPoint + _mWidth - statMarginX - panelWidth, statPanelY + lineSpacing, (byte)(48+((cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mParBonus/u)%10)) );
	                printPoint += digitSpacing;
        		}
            } 

            printPoint  = 0;

            for(  u = 1; u <= 100000; u *= 10  )
        	{
                if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mRingBonus >= u || u == 1  )
        		{
	                mFont[FONT_WHITE].printChar( g, comboBonusScroll - printPoint + _mWidth - statMarginX - panelWidth, statPanelY + lineSpacing*2, (byte)(48+((cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mRingBonus/u)%10)) );
	                printPoint += digitSpacing;
        		}
            } 

            printPoint  = 0;

            for(  u = 1; u <= 100000; u *= 10  )
        	{
                if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mBallsBonus >= u || u == 1  )
        		{
	                mFont[FONT_WHITE].printChar( g, comboBonusScroll - printPoint + _mWidth - statMarginX - panelWidth, statPanelY + lineSpacing*3, (byte)(48+((cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mBallsBonus/u)%10)) );
	                printPoint += digitSpacing;
        		}
            }
                      
            
            // The hole's par score is green below zero, red above and white at zero. It prints
            // units, then tens when the absolute value is 10 or more, then '-' (45) or '+' (43)
            // one or two digit steps to the left.
            int holeParIndex = FONT_WHITE;

            if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mHoleParScore < 0  )
            {
            	holeParIndex = FONT_GREEN;
            }
            else if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mHoleParScore > 0  )
            {
            	holeParIndex = FONT_RED;
            }
            
            int extraSpace = digitSpacing;
            
            mFont[holeParIndex].printChar( g, comboBonusScroll + _mWidth - statMarginX - panelWidth, statPanelY + lineSpacing*4, (byte)(48+(Math.abs(cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mHoleParScore%10))) );
            
			if (Math.abs(cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mHoleParScore) >= 10)
			{
				mFont[holeParIndex].printChar( g, comboBonusScroll - digitSpacing + _mWidth - statMarginX - panelWidth, statPanelY + lineSpacing*4, (byte) (48 + Math.abs(cCanvas.mPlayer[cCanvas.mCurrPlayerID].mHoleParScore / 10)));
				extraSpace*=2;
			}

            if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mHoleParScore < 0  )
            {
                mFont[holeParIndex].printChar( g, comboBonusScroll - extraSpace + _mWidth - statMarginX - panelWidth, statPanelY + lineSpacing*4, (byte)(45) );
            }
            else if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mHoleParScore > 0  )
            {
                mFont[holeParIndex].printChar( g, comboBonusScroll - extraSpace + _mWidth - statMarginX - panelWidth, statPanelY + lineSpacing*4, (byte)(43) );
            }
            
            
            int totalScoreIndex = FONT_WHITE;

            if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore < 0  )
            {
            	totalScoreIndex = FONT_GREEN;
            }
            else if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore > 0  )
            {
            	totalScoreIndex = FONT_RED;
            }
            
            extraSpace = digitSpacing;
            
            // Same layout for the round's total par score; -12 prints 2, 1 and '-' in green from
            // right to left.
            if (Math.abs(cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore)>=10) 
            {
                mFont[totalScoreIndex].printChar( g, comboBonusScroll - extraSpace + _mWidth - statMarginX - panelWidth, statPanelY + lineSpacing*5, (byte)(48+(Math.abs(cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore)/10))  );
                extraSpace*=2;
            }

            mFont[totalScoreIndex].printChar( g, comboBonusScroll + _mWidth - statMarginX - panelWidth, statPanelY + lineSpacing*5, (byte)(48+(Math.abs(cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore)%10))  );

            if( cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore < 0  )
            {
                mFont[totalScoreIndex].printChar( g, comboBonusScroll - extraSpace + _mWidth - statMarginX - panelWidth, statPanelY + lineSpacing*5, (byte)(45) );
            }
            else if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore > 0  )
            {
                mFont[totalScoreIndex].printChar( g, comboBonusScroll - extraSpace + _mWidth - statMarginX - panelWidth, statPanelY + lineSpacing*5, (byte)(43) );
            }

            // Puts the white font back to alignment 0 after the setAlign(2) above.
            mFont[FONT_WHITE].setAlign( 0 );
    }

    /**
     * Full-screen standings: course name, a hole number and the players ranked by points, the
     * leader in white and the rest in yellow. The hole digit is the hole id - 1, or the hole id
     * itself in game type 2.
     */
    public void renderMultiplayerScores( Graphics g )
    {
    	int scale = 1;
    	int lowerSpace = 6;
    	
        g.setClip( 0, 0, _mWidth, _mHeight );

        mFont[FONT_BIG].setAlign( 0 );

        g.setColor( BLUE );
        g.fillRect( 0, 0, _mWidth, _mHeight );

        g.setColor( DARK_BLUE );
        renderBox( g, 3*scale, mFont[FONT_BIG].getHeight()+3*scale, _mWidth - 5*scale, getSKfooterY()-mFont[FONT_BIG].getHeight() - 5*scale, DARK_BLUE, WHITE, WHITE );

        if(  crlUI.mLocale != 1 && crlUI.mLocale != 4  )
        {
            mFont[FONT_BIG].print( g,getMarginX(), 3, crlCanvas.gResourceManager.mLocaleText[ 79 ].get() );
        }
        
        mFont[FONT_BIG].print( g,(_mWidth - mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 32+cCanvas.mCurrCourseID ].get() ))>>1, 30*scale, crlCanvas.gResourceManager.mLocaleText[ 32+cCanvas.mCurrCourseID ].get() );
        mFont[FONT_YELLOW].print( g,-lowerSpace + ((_mWidth - mFont[FONT_YELLOW].getWidth( crlCanvas.gResourceManager.mLocaleText[ 74 ].get() ))>>1), 45*scale+lowerSpace, crlCanvas.gResourceManager.mLocaleText[ 74 ].get() );
        int i = cCanvas.mCurrHoleID-1;
	    if( cCanvas.mGameType == 2 ) ++i;
        mFont[FONT_YELLOW].printChar( g, mFont[FONT_YELLOW].getWidth( crlCanvas.gResourceManager.mLocaleText[ 74 ].get() ) + (_mWidth - mFont[FONT_YELLOW].getWidth( crlCanvas.gResourceManager.mLocaleText[ 74 ].get() ) >>1), 45*scale+lowerSpace, (byte)(i+48) );

        int fontId = FONT_WHITE;
        for(  i = 0; i < 3; i++  ){
        	_mPrinted[ i ] = false;
        } 

        // Each pass takes the player not yet printed with the most points, ties going to the lower
        // hole par score. Points 500, 700, 700 with par scores 1, 2, -1 rank player 2, then 1,
        // then 0.
        for(  int i2 = 0; i2 < cCanvas.mTotPlayers; i2++  )
        {
        	// Pick the best remaining player: highest points, then lowest hole par score
        	int highest = -1;
        	int index = 0;

        	for(  int j = 0; j < cCanvas.mTotPlayers; j++  )
        	{
        		if(  !_mPrinted[ j ]  )
        		{
	                if(  cCanvas.mPlayer[ j ].mPointsScore > highest  )
	                {
	                	highest = cCanvas.mPlayer[ j ].mPointsScore;
	                    index = j;
	                }  
	                else if(  cCanvas.mPlayer[ j ].mPointsScore == highest
	                		&& cCanvas.mPlayer[ j ].mHoleParScore < cCanvas.mPlayer[ index ].mHoleParScore  )
	            	{
	                	index = j;
	            	}
        		}
        	}  

        	if(  i2 > 0  ) fontId = FONT_YELLOW;
        	_mPrinted[ index ] = true;
        	
        	// Rows step 18 + 6 = 24 pixels per rank from 20 plus a third of the height. The rank
        	// prints as a digit from '1' followed by '.' (46).
        	int rowY = 20*scale + _mHeight/3 + i2*(18*scale+lowerSpace);
        	int listX = _mWidth - mFont[FONT_YELLOW].getWidth( crlCanvas.gResourceManager.mLocaleText[ 27 ].get() ) - mFont[FONT_YELLOW].getWidth((byte)48)*10 >> 1;
        	
    		mFont[fontId].printChar( g, listX, rowY, (byte)(49 + i2) );
    		mFont[fontId].printChar( g, mFont[FONT_YELLOW].getWidth((byte)48) + listX, rowY, (byte)46 );
    		mFont[fontId].print( g, mFont[FONT_YELLOW].getWidth((byte)48)*3 + listX - lowerSpace, rowY, crlCanvas.gResourceManager.mLocaleText[ 25 + cCanvas.mPlayer[ index ].mCharacter ].get() );

    		renderScore( g, 17 + mFont[FONT_YELLOW].getWidth((byte)48)*3 + mFont[FONT_YELLOW].getWidth( crlCanvas.gResourceManager.mLocaleText[ 27 ].get() ) + listX + 4, 20 + _mHeight/3 + i2*(18+lowerSpace), 12, 1000000, cCanvas.mPlayer[ index ].mPointsScore, fontId, true );
        }

        mFont[FONT_WHITE].print( g, getSKPositiveX( 9 ), getSKfooterY(), crlCanvas.gResourceManager.mLocaleText[ 9 ].get() );
    }

    /**
     * Fills the screen blue, draws a dark-blue box within the given margins, puts the current
     * character's name at the top and adds the soft keys (a text id of 0 means none). Returns the
     * y below the name plus one white-font line, where callers start their content.
     */
    public int renderScreenBorder( Graphics g, int offsetMarginX, int offLimitMarginX, int offsetMarginY, int offLimitupMarginY, int softleft, int softRight )
    {
	    mFont[FONT_BIG].setAlign( 0 );

    	g.setColor( BLUE );
        g.fillRect( 0, 0, _mWidth, _mHeight );

        g.setColor( DARK_BLUE );
        renderBox( g, offsetMarginX, mFont[FONT_BIG].getHeight()+offsetMarginY, _mWidth - offLimitMarginX - offsetMarginX, getSKfooterY()-offLimitupMarginY-mFont[FONT_BIG].getHeight() - offsetMarginY, DARK_BLUE, WHITE, WHITE );

        int i = 25+cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mCharacter;

        mFont[FONT_BIG].print( g,getMarginX(), offsetMarginY, crlCanvas.gResourceManager.mLocaleText[ i ].get() );

        if(  softleft != 0  )
        	mFont[FONT_WHITE].print( g, getSKPositiveX( softleft ), getSKfooterY(), crlCanvas.gResourceManager.mLocaleText[ softleft ].get() );

        if(  softRight != 0  )
        {
        	mFont[FONT_WHITE].setAlign( 0 );
        	setFontSize(FONT_WHITE);
        	mFont[FONT_WHITE].print( g, getSKNegativeX( softRight ), getSKfooterY(), crlCanvas.gResourceManager.mLocaleText[ softRight ].get() );
        }

        return mFont[FONT_BIG].getHeight() + mFont[FONT_WHITE].getHeight() + offsetMarginY;
    }

    /**
     * Lists the current player's stats starting from the y that renderScreenBorder returns. Each
     * renderStatsScore returns the next row's y, and an added white-font height leaves a gap
     * between groups. Distances are divided by 3 before they are shown.
     */
    public void renderStatsScreen( Graphics g, int softLeft, int softRight )
    {
    	int offY = 0;

        g.setClip( 0, 0, _mWidth, _mHeight );

        offY = renderScreenBorder( g, 1, 1, 3, 2, softLeft, softRight );

        offY = renderStatsScore( g, offY, 83, 10, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mBirdsFreed, false, false, FONT_WHITE );

        offY = renderStatsScore( g, offY, 84, 100, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mRingsPickedUp, false, false, FONT_WHITE ) + mFont[FONT_WHITE].getHeight();
        offY = renderStatsScore( g, offY, 85, 10, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mMostRingsShot, false, false, FONT_WHITE );

        offY = renderStatsScore( g, offY, 86, 100, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mFairwaysHit, true, false, FONT_WHITE ) + mFont[FONT_WHITE].getHeight();
        offY = renderStatsScore( g, offY, 87, 1000, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mAverageDrive/3, false, true, FONT_WHITE );
        offY = renderStatsScore( g, offY, 88, 1000, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mLongestDrive/3, false, true, FONT_WHITE ) + mFont[FONT_WHITE].getHeight();

        offY = renderStatsScore( g, offY, 89, 100, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mPuttSuccess, true, false, FONT_WHITE );
        offY = renderStatsScore( g, offY, 90, 100, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mLongestPutt/3, false,true, FONT_WHITE ) + mFont[FONT_WHITE].getHeight();

        offY = renderStatsScore( g, offY, 91, 10, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mChipIns, false, false, FONT_WHITE );

        offY = renderStatsScore( g, offY, 92, 10, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mHolesInOne, false, false, FONT_WHITE ) + mFont[FONT_WHITE].getHeight();
    }

    /**
     * Career totals for the stats menu panel, starting at y 141 and using the same row chaining as
     * renderStatsScreen.
     */
    private void renderStatsScreenUI( Graphics g )
    {
        int offY = 141;

        offY = renderStatsScore( g, offY, 83, 10000, cCanvas.mTotBirdsFreed, false, false, FONT_WHITE );
        offY = renderStatsScore( g, offY, 85, 100, cCanvas.mBestRingsShot, false, false, FONT_WHITE ) + mFont[FONT_WHITE].getHeight();
        offY = renderStatsScore( g, offY, 88, 10000, cCanvas.mBestLongestDrive/3, false, true, FONT_WHITE );
        offY = renderStatsScore( g, offY, 90, 1000, cCanvas.mBestLongestPutt/3, false, true, FONT_WHITE ) + mFont[FONT_WHITE].getHeight();
        offY = renderStatsScore( g, offY, 91, 10000, cCanvas.mTotChipIns, false, false, FONT_WHITE );
        renderStatsScore( g, offY, 92, 10000, cCanvas.mTotHolesInOne, false, false, FONT_WHITE );
    }

    /**
     * Prints the label in yellow at the left margin and the number after it, one digit width per
     * digit, with '%' or 'm' after the last digit when asked. Returns the label print's result,
     * which callers use as the next y.
     */
    private int renderStatsScore( Graphics g, int offY, int textId, int factor, int score, boolean percentage, boolean meters, int fontId )
    {
        int scoreEndX = renderScore( g, getMarginX()+1+ (mFont[FONT_WHITE].getWidth((byte)48)/2) + mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ textId ].get() ), offY, mFont[FONT_WHITE].getWidth((byte)48), factor, score, fontId, true );

    	int specialOffset = 0;

    	if(  percentage  )
    	{
    		mFont[FONT_YELLOW].printChar( g, scoreEndX + specialOffset, offY, (byte) '%' );
    	}
    	else if(  meters  )
    	{
    		mFont[FONT_YELLOW].printChar( g, scoreEndX + specialOffset, offY, (byte) 'm' );
    	}
        
        return mFont[ FONT_YELLOW ].print( g, getMarginX()+1, offY, crlCanvas.gResourceManager.mLocaleText[ textId ].get() );
    }

    /**
     * Prints score one digit at a time for powers of ten, either from factor down (right-aligned,
     * x moves right) or from 1 up (x moves left). Leading zeros are skipped but the units digit
     * always prints. Score 305, factor 1000, step 12, start 100 prints 3, 0, 5 at 100, 112, 124
     * and returns 136; a score of factor * 10 or more loses its top digits.
     */
    private static int renderScore( Graphics g, int startsPrintX, int offY, int specialOffset, int factor, int score, int fontId, boolean rightAlign )
    {    
    	int xPosition = startsPrintX;
    	if(  rightAlign  )
		{
	    	for(  int j = factor; j >= 1; j /= 10  ) 
	    	{
	    		if(  score >= j || j == 1  )
	    		{
	    			mFont[ fontId ].printChar( g, xPosition, offY, (byte)(48+((score/j)%10)) );
	    			xPosition += specialOffset;
	    		}
	    	}
		}
    	else
    	{
	    	for(  int j = 1; j <= factor; j *= 10  ) 
	    	{
	    		if(  score >= j || j == 1  )
	    		{
	    			mFont[ fontId ].printChar( g, xPosition, offY, (byte)(48+((score/j)%10)) );
	    			xPosition -= specialOffset;
	    		}
	    	}
    	}
    	
    	return xPosition;
    }

    /**
     * Header with points and rings, then a grid of five columns and six rows: holes, pars and
     * shots for holes 1 to 4, a 4-pixel gap, then the same for holes 5 to 9. The first column of
     * the top three rows holds single-letter labels instead of values.
     */
    public void renderScorecard( Graphics g, int softLeft, int softRight )
    {
        g.setClip( 0, 0, _mWidth, _mHeight );

        int scale = 1;
        int offY = renderScreenBorder( g, 1, 1, 3, 2, softLeft, softRight );

        int boxHeight = 19;
        int pencilXOffset = 15;
        int textYOffset = -2;
        int boxMargin = 4;
        int boxWidth = (_mWidth - boxMargin*2) / 5;
        int holeNumber = 1;
        int currHole = 0;
        int currShot = 0;

        mFont[FONT_YELLOW].print( g, getMarginX()+1, offY, crlCanvas.gResourceManager.mLocaleText[ 80 ].get() );
        renderScore( g, 10*scale + 1 + mFont[FONT_WHITE].getWidth((byte)48)*2 + mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 80 ].get() ), offY, mFont[FONT_WHITE].getWidth((byte)48), 1000000, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mPointsScore, FONT_WHITE, true );

        offY += mFont[FONT_BIG].getHeight();
        mFont[FONT_YELLOW].print( g, getMarginX()+1, offY, crlCanvas.gResourceManager.mLocaleText[ 81 ].get() );
        renderScore( g, 10*scale + 1 + mFont[FONT_WHITE].getWidth((byte)48)*2 + mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 80 ].get() ), offY, mFont[FONT_WHITE].getWidth((byte)48), 10, cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mRings, FONT_WHITE, true );

        offY += mFont[FONT_BIG].getHeight();

		// Rows cycle: hole numbers, pars, shots (twice, split by a gap)
		for( int j = 1; j < 7; j++ ) 
		{
			// Gap before the second block of rows.
			if(  j == 4  ) 
			{
				offY += 4; 
			}
			for( int k = 0; k < 5; k++ )
			{
				int textX = (boxWidth >> 1) - 3 + boxMargin + k*boxWidth;
				int textY = offY + textYOffset + boxHeight*j + (boxHeight >> 1) - 3;
	        	// j % 3 picks the row kind: 1 is holes on black, 2 is pars on dark blue and 0 is
	        	// shots on blue.
	        	if( ( j % 3 ) == 1 )
	        	{
	                renderBox( g, 1 + boxMargin + k*boxWidth, offY + boxHeight*j + 1, boxWidth - 2, boxHeight, BLACK, WHITE, WHITE );
	                // Skipping column 0 of the first block only is what splits the nine holes into
	                // 4 + 5; holeNumber, currHole and currShot advance only when something is
	                // printed.
	                if( j != 1 || k != 0 )
	                	mFont[FONT_WHITE].printChar( g, textX, textY, (byte)( 48 + holeNumber++ ) );
	        	} 
	        	else if( ( j % 3 ) == 2 )
	        	{
		            renderBox( g, 1 + boxMargin + k*boxWidth, offY + boxHeight*j + 1, boxWidth - 2, boxHeight, DARK_BLUE, WHITE, WHITE );
		            if( j != 2 || k != 0 )
		            	mFont[FONT_YELLOW].printChar( g, textX, textY, (byte)( 48 + cCourse.mPar[ currHole++ ] ) );
	        	}
	        	else
	        	{
	        		renderBox( g, 1 + boxMargin + k*boxWidth, offY + boxHeight*j + 1, boxWidth - 2, boxHeight, BLUE, WHITE, WHITE );
	        		// A shot box stays empty when no shots are recorded for that hole. Counts of
	        		// 10 or more print as two digits, red over par, green under and white at par.
	        		if( ( j != 3 || k != 0 ) && cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShots[ currShot ] != 0 ) 
	        		{
	        			int shotCount = cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShots[ currShot ] - cCourse.mPar[ currShot ];

						int fontId = FONT_WHITE;
						if(  shotCount > 0  )
						{
							fontId = FONT_RED;
						}
						else if(  shotCount < 0  )
						{
							fontId = FONT_GREEN;
						}
						
						if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShots[ currShot ] < 10  )
						{
							mFont[ fontId ].printChar( g, textX, textY, (byte)( 48 + cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShots[ currShot++ ] ) );
						}
						else
						{
							mFont[ fontId ].printChar( g, (boxWidth >> 1) - 7 + boxMargin + k*boxWidth, textY, (byte)( 48 + cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShots[ currShot ] / 10) );
							mFont[ fontId ].printChar( g, (boxWidth >> 1) + 1 + boxMargin + k*boxWidth, textY, (byte)( 48 + cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mShots[ currShot++ ] % 10) );
						}
	        		}
	        	}
			}
		}

		// Labels go in the first column of rows 1 to 3. The top and bottom letters depend on the
		// locale (locale 1 uses two letters each), and the middle one is fixed.
		int labelX = (boxWidth >> 1) - 3 + boxMargin;
		int labelY = offY - 4 + textYOffset + (boxHeight >> 1) - 3;

        if(  crlUI.mLocale == 1 )
        {
        	mFont[FONT_WHITE].printChar( g, labelX - mFont[FONT_BIG].getWidth((byte)48)/2, labelY + boxHeight, (byte)84 );
        	mFont[FONT_WHITE].printChar( g, labelX + mFont[FONT_BIG].getWidth((byte)48)/2, labelY + boxHeight, (byte)82 );
        	mFont[FONT_WHITE].printChar( g, labelX - mFont[FONT_BIG].getWidth((byte)48)/2, labelY + boxHeight*3, (byte)84 );
        	mFont[FONT_WHITE].printChar( g, labelX + mFont[FONT_BIG].getWidth((byte)48)/2, labelY + boxHeight*3, (byte)73 );
        }
        else if(  crlUI.mLocale == 2 )
        {
			mFont[FONT_WHITE].printChar( g, labelX, labelY + boxHeight, (byte)66 );
			mFont[FONT_WHITE].printChar( g, labelX, labelY + boxHeight*3, (byte)84 );
        }
        else if(  crlUI.mLocale == 3 )
        {
			mFont[FONT_WHITE].printChar( g, labelX, labelY + boxHeight, (byte)76 );
			mFont[FONT_WHITE].printChar( g, labelX, labelY + boxHeight*3, (byte)83 );
        }
        else if(  crlUI.mLocale == 4 )
        {
			mFont[FONT_WHITE].printChar( g, labelX, labelY + boxHeight, (byte)72 );
			mFont[FONT_WHITE].printChar( g, labelX, labelY + boxHeight*3, (byte)71 );
        }
        else 
        {
			mFont[FONT_WHITE].printChar( g, labelX, labelY + boxHeight, (byte)72 );
			mFont[FONT_WHITE].printChar( g, labelX, labelY + boxHeight*3, (byte)83 );
        }
		
		mFont[FONT_WHITE].printChar( g, labelX, labelY + boxHeight*2, (byte)80 );
        
        mFont[FONT_YELLOW].print( g, getMarginX()+1, offY + 12 + boxHeight*7, crlCanvas.gResourceManager.mLocaleText[ 82 ].get() );

		// Total par score: the sign goes after the caption, then tens when the absolute value is
		// 10 or more, then units, each one digit width further right.
		int totalScoreIndex = FONT_WHITE;

        if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore > 0  )
        {
        	totalScoreIndex = FONT_RED;
            mFont[totalScoreIndex].printChar( g, getMarginX() + pencilXOffset + mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 82 ].get() ), offY + 12 + boxHeight*7, (byte)(43) );
        }
        else if(  cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore < 0  )
        {
        	totalScoreIndex = FONT_GREEN;
            mFont[totalScoreIndex].printChar( g, getMarginX() + pencilXOffset + mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 82 ].get() ), offY + 12 + boxHeight*7, (byte)(45) );
        }
        
        int digitGap = 0;
        int j = pencilXOffset + (mFont[FONT_WHITE].getWidth((byte)48) + digitGap);
        if (Math.abs(cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore)>=10) 
        {
            mFont[totalScoreIndex].printChar( g, getMarginX() + j + mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 82 ].get() ), offY + 12 + boxHeight*7, (byte)(48+(Math.abs(cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore)/10))  );
            j += mFont[FONT_WHITE].getWidth((byte)48) + digitGap;
        }

        mFont[totalScoreIndex].printChar( g, getMarginX() + j + mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 82 ].get() ), offY + 12 + boxHeight*7, (byte)(48+Math.abs(cCanvas.mPlayer[ cCanvas.mCurrPlayerID ].mTotParScore%10))  );

    }

    /**
     * Fills the rectangle, then draws the top and left edges in borderColour and the right and
     * bottom edges in shadowColour. The lines sit at x + dimx and y + dimy, so the outline covers
     * dimx + 1 by dimy + 1 pixels.
     */
    private static void renderBox( Graphics g, int offsetMarginX, int offsetMarginY, int dimx, int dimy, int bgColour, int borderColour, int shadowColour )
    {
        g.setColor( bgColour );
        g.fillRect( offsetMarginX, offsetMarginY, dimx, dimy );
        g.setColor( borderColour );
        g.drawLine( offsetMarginX, offsetMarginY, offsetMarginX + dimx, offsetMarginY );
        g.drawLine( offsetMarginX, offsetMarginY, offsetMarginX, offsetMarginY + dimy );
        g.setColor( shadowColour );
        g.drawLine( offsetMarginX + dimx, offsetMarginY, offsetMarginX + dimx, offsetMarginY + dimy );
        g.drawLine( offsetMarginX, offsetMarginY + dimy, offsetMarginX + dimx, offsetMarginY + dimy );
    }

	/**
	 * Shows an ending banner. The title is chosen by build and progress: normally text 33 + course
	 * id, fixed ids in demo builds, and for course 2 one by difficulty. A second line slides with
	 * scroll; in locale 0 outside demo and course 2 it is texts 73 and 113 side by side, otherwise
	 * the single text y.
	 */
	public void renderUnlockEnding(Graphics g, int count, int scroll) 
	{
    	int scale = 1;
    	int borderY = 5;

	    mFont[FONT_BIG].setAlign( 0 );
		setFontSize(FONT_BIG);

		int i = 32+cCanvas.mCurrCourseID+1;
		int y = 113;
		
		if( cCanvas.DEMO )
		{
			i = 2;
			y = crlUI.mLocale == 1 ? 110 : 111;
		}
		else if( cCanvas.mCurrCourseID == 2 )
		{
			i = 37;
			if(  cCanvas.mDifficulty == 1  )
			{
				i = 38;
			}
			else if(  cCanvas.mDifficulty == 2  )
			{
				i = 1;
				y = 111;
			}
		}

        cCanvas.renderImage(g, mImgHUDDisc, 0, 0, mImgHUDDisc.getWidth(), mImgHUDDisc.getHeight(), 
				count + (_mWidth + mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) >> 1 ) - mImgHUDDisc.getWidth(),
				(_mHeight>>2) - (mImgHUDDisc.getHeight() >> 1) + 7 * scale);
        
		g.setClip( 0, 0, _mWidth, _mHeight );

		mFont[FONT_BIG].print( g, -count+(_mWidth - mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ i ].get() ) >> 1), (_mHeight>>2)-8*scale-borderY, crlCanvas.gResourceManager.mLocaleText[ i ].get() );
		
		if( !cCanvas.DEMO && crlUI.mLocale == 0 && cCanvas.mCurrCourseID != 2 )
		{
			mFont[FONT_BIG].print( g, -scroll-3*scale+(_mWidth - (mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 73 ].get() ) + mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 113 ].get() )) >>1), (_mHeight>>2)+5, crlCanvas.gResourceManager.mLocaleText[ 73 ].get() );
			mFont[FONT_BIG].print( g, -scroll+3*scale+mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 73 ].get() )+(_mWidth - (mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 73 ].get() ) + mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ 113 ].get() )) >>1), (_mHeight>>2)+5, crlCanvas.gResourceManager.mLocaleText[ 113 ].get() );
		}
		else
		{
			mFont[FONT_BIG].print( g, -scroll+(_mWidth - mFont[FONT_BIG].getWidth( crlCanvas.gResourceManager.mLocaleText[ y ].get() ) >> 1), (_mHeight>>2)+5, crlCanvas.gResourceManager.mLocaleText[ y ].get() );
		}
	   	g.setClip( 0, 0, _mWidth, _mHeight );
	}

    /**
     * Draws a left-pointing triangle ending at left1 and a right-pointing one starting at right1,
     * each 7 vertical lines shrinking from 13 pixels tall. The left one is coloured by the right
     * parameter and the right one by left; callers pass (_mRightArrow, _mLeftArrow), so each side
     * lights when its own direction is pressed.
     */
    private static void renderArrowsLR( Graphics g, int left1, int right1, int y1, boolean left, boolean right)
    {
        for( int j = 0; j < 7; j++ )
        {
            g.setColor( right ? YELLOW : WHITE );
            g.drawLine( left1-j, y1+j, left1-j, y1+12-j);

            g.setColor( left ? YELLOW : WHITE );
            g.drawLine( right1+j, y1+j, right1+j, y1+12-j);
        }
    }

    /**
     * Course 3 is the overall table and has no title. Other courses show the flashing course name
     * between arrows. bottom selects the nine per-hole records at j + 9 * course; otherwise one
     * line is drawn per score-table entry. The digit colour depends on the course.
     */
    private void renderHighScores( Graphics g, int course, boolean bottom )
    {
        int amendY = MENU_OPTIONS_Y;
        
        if(bottom==true)
        {
        	amendY-=11;
        }
        if(  course != 3  )
        {	   
            setFontSize(FONT_WHITE);
	        mFont[mCurrentFont].setAlign( Graphics.HCENTER );
	
	        mFont[mCurrentFont].print( g, crlUI._mUIwidth>>1, amendY, crlCanvas.gResourceManager.mLocaleText[ 32+course ].get() );
	
			setFontSize(FONT_YELLOW);
	        mFont[mCurrentFont].print( g, 1+( crlUI._mUIwidth - mFont[mCurrentFont].getWidth( crlCanvas.gResourceManager.mLocaleText[ 32+course ].get() ) )>>1, amendY, crlCanvas.gResourceManager.mLocaleText[ 32+course ].get() , _mFlashChar );
	
			mFont[mCurrentFont].setAlign( 0 );	        
			
			renderArrowsLR( g, ( _mWidth - mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 32+course ].get() ) >> 1 )-3 , 1+( _mWidth + mFont[FONT_WHITE].getWidth( crlCanvas.gResourceManager.mLocaleText[ 32+course ].get() ) >> 1 ) + 1, amendY + 2, _mRightArrow, _mLeftArrow );
			
	        amendY+=mFont[FONT_WHITE].getHeight();

	        if(bottom==false )amendY += mFont[FONT_WHITE].getHeight();
        }

        int flashId = FONT_GREEN;
        if(  course == 1  )
        	flashId = FONT_YELLOW;
        else if(  course == 2  )
    		flashId = FONT_RED;
        else if(  course == 3  )
        	flashId = FONT_WHITE;
        
		// The digit font's width is saved here and restored at the end, after both fonts are
		// switched to fixed digit widths for the columns.
		int cachedWidth = mFont[flashId].getWidth();

		mFont[flashId].setWidth( mFont[flashId].getWidth( (byte)48 ) );
        if(  bottom  )
        {
        	for( int j = 0; j < 9; j++ )
        	{
	        	mFont[FONT_WHITE].setAlign( 0 );

	        	mFont[FONT_WHITE].setWidth( 10 );
	        	mFont[FONT_WHITE].setProportional( true );
				mFont[FONT_WHITE].print( g, (_mWidth>>2)-3, amendY , cCanvas.mHoleInitialTable[ j + 9*course ] );
	        	mFont[FONT_WHITE].printNumber( g, (_mWidth>>2)-20, amendY , j+1, 1 );
	        	mFont[FONT_WHITE].printChar( g, (_mWidth>>2)-9, amendY, (byte)'.');

	        	mFont[flashId].setAlign( 2 );
	        	mFont[flashId].setProportional( false );
	            int digitNum = 1;
				int k = cCanvas.mHoleScoreTable[ j + 9*course ];
	            // Counts digits for printNumber: 305 divides to 30, 3 and then 0, giving 3.
	            while( (k=k/10) != 0 ) { digitNum++; }
	        	mFont[flashId].printNumber( g, ((3*_mWidth)>>2)-20, amendY, cCanvas.mHoleScoreTable[ j + 9*course ], digitNum );
	        	mFont[FONT_WHITE].printChar( g, ((3*_mWidth)>>2)-9, amendY, (byte)'(' );
	            // '-' for a negative par difference and '+' otherwise, including 0; only its units
	            // digit is shown here.
	            mFont[flashId].printChar( g, ((3*_mWidth)>>2)-3, amendY, (byte)(  (cCanvas.mHoleScoreTablePars[ j + 9*course ]<0) ? '-':'+' ) );
	            mFont[flashId].printChar( g, ((3*_mWidth)>>2)+7, amendY, (byte)(  48 + Math.abs(cCanvas.mHoleScoreTablePars[ j + 9*course ]) % 10 )  );	                        
	            mFont[FONT_WHITE].printChar( g, ((3*_mWidth)>>2)+16, amendY, (byte)')' );
	        	
        		amendY += mFont[FONT_WHITE].getHeight();
        	}
        }
        else
        {
            for( int j = 0; j < cCanvas.mScoreTable[ cUI._mUIoption ].length; j++ )
            {           
	        	int leftRightPadding = -5;
	        	int padding = 0;

	        	mFont[FONT_WHITE].setWidth( 10 );
				mFont[FONT_WHITE].setProportional( true );
				mFont[FONT_WHITE].setAlign( 0 );
				mFont[FONT_WHITE].print( g, padding+(_mWidth>>2)-15+leftRightPadding*2, amendY, cCanvas.mInitialTable[ course ][ j ] );
	           
	        	mFont[flashId].setAlign( 2 );
	        	mFont[flashId].setProportional( false );
	        	int digitNum = 1;
				int k = cCanvas.mScoreTable[ course ][ j ];
	            while( (k=k/10) != 0 ) { digitNum++; }
	            mFont[flashId].setWidth( mFont[flashId].getWidth( (byte)48 ) );

	        	mFont[flashId].printNumber( g, padding+((3*_mWidth)>>2)-20+leftRightPadding, amendY, cCanvas.mScoreTable[ course ][ j ], digitNum );
	        	mFont[FONT_WHITE].printChar( g, padding+((3*_mWidth)>>2)-9-mFont[flashId].getWidth(), amendY, (byte)'(' );
	            // In the course and overall tables the par difference prints as a sign, tens and
	            // units, one digit width apart, inside brackets.
	            mFont[flashId].printChar( g, padding+((3*_mWidth)>>2)-4-mFont[flashId].getWidth(), amendY, (byte)(  (cCanvas.mScoreTablePars[ course ][ j ]<0) ? '-':'+' ) );
	            mFont[flashId].printChar( g, padding+((3*_mWidth)>>2)-4, amendY, (byte)(  48 + Math.abs(cCanvas.mScoreTablePars[ course ][ j ])/10 )  );
	            mFont[flashId].printChar( g, padding+((3*_mWidth)>>2)-4+mFont[flashId].getWidth(), amendY, (byte)(  48 + Math.abs(cCanvas.mScoreTablePars[ course ][ j ] )%10 )  );
	            mFont[FONT_WHITE].printChar( g, padding+((3*_mWidth)>>2)-4+2*mFont[flashId].getWidth(), amendY, (byte)')' );
	          
            	amendY += mFont[FONT_WHITE].getHeight();
            }
        }
        
        mFont[FONT_WHITE].setWidth( cachedWidth );

		mFont[flashId].setWidth( cachedWidth );
	    mFont[flashId].setProportional( true );
        mFont[flashId].setAlign( 0 );

    }

    /**
     * Draws the current layout row's wrapped title (column 2) and its left and right soft keys
     * (columns 3 and 5), skipping any that are 0. Returns printWrapped's result less MENU_TITLE_Y
     * and one big-font line, or 0 with no title.
     */
    protected int drawSurround( Graphics g )
    {
    	int offY = 0;
        int[] menuDsgn = _mUIdsgnLayout[ _mUIdsgn ];

        int title = menuDsgn[2];
        int sk0l = menuDsgn[3];
        final int sk1l = menuDsgn[5];

        g.setClip( 0, 0, _mWidth, _mHeight );

        if( title != 0 ) 
        {
        	mFont[FONT_BIG].setAlign( Graphics.HCENTER );
        	offY = -mFont[FONT_BIG].getHeight() + mFont[FONT_BIG].printWrapped( g, (_mWidth>>1), MENU_TITLE_Y, crlCanvas.gResourceManager.mLocaleText[ title ].get(), _mWork, _mWidth, false, MENU_TITLE_Y ) - MENU_TITLE_Y;
        }

        setFontSize(FONT_YELLOW);
 
        if( sk0l != 0 ) mFont[FONT_WHITE].print( g, getSKPositiveX( sk0l ), getSKfooterY(), crlCanvas.gResourceManager.mLocaleText[ sk0l ].get() ); 
        if( sk1l != 0 ) mFont[FONT_WHITE].print( g, getSKNegativeX( sk1l ), getSKfooterY(), crlCanvas.gResourceManager.mLocaleText[ sk1l ].get() );

        return offY;
    }
    

	/**
	 * Panel ids stored in column 7 of a layout row; usrDrawPanel and menuKeyEvent switch on them,
	 * and usrDrawOptions checks three of them for padlocks.
	 */
	private interface uiPanel
	{
		public static final byte NONE 				    = 0x00;
		public static final byte OVERALL_HIGH_SCORES    = 0x01;
		public static final byte COURSE_HIGH_SCORES	    = 0x02;
		public static final byte HOLE_HIGH_SCORES	    = 0x03;
		public static final byte HELP 			        = 0x04;
		public static final byte ABOUT 			        = 0x05;
		public static final byte STATS		            = 0x06;
		public static final byte MODE_SELECT 		    = 0x07;
		public static final byte CHAR_SELECT		    = 0x08;
		public static final byte COURSE_SELECT 			= 0x09;	
		public static final byte DIFFICULTY_SELECT 		= 0x0A;	
		public static final byte ENTER_NAME            = 0x0B;
		public static final byte HOLE_SELECT	        = 0x0C;	
	};

	/**
	 * UI_ values are menu modes and match the first value of each uiDsgn row; an option whose
	 * action is positive names one of these modes.
	 */
	public interface uiModes
	{
		public static final byte UI_NULL				        = 0x00;
		public static final byte UI_MAIN_MENU 			        = 0x01;
		public static final byte UI_NEW_GAME 			        = 0x02;
		public static final byte UI_NEW_GAME_AYS		        = 0x03;
		public static final byte UI_RECORDS				        = 0x04;
		public static final byte UI_OPTIONS 			        = 0x05;
		public static final byte UI_HELP 				        = 0x06;
		public static final byte UI_CONTROLS 			        = 0x07;
		public static final byte UI_HOW_TO_PLAY 		        = 0x08;
		public static final byte UI_GAME_MODES			        = 0x09;
		public static final byte UI_DIFFICULTY_LEVELS	        = 0x0A;
		public static final byte UI_TOP_TIPS			        = 0x0B;
		public static final byte UI_ABOUT 				        = 0x0C;
		public static final byte UI_EXIT_GAME_AYS		        = 0x0D;
		public static final byte UI_CHOOSE_NUM_PLAYERS	        = 0x0E;
		public static final byte UI_CHOOSE_CHARS		        = 0x0F;
		public static final byte UI_CHOOSE_COURSE		        = 0x10;
		public static final byte UI_CHOOSE_DIFF			        = 0x11;
		public static final byte UI_CHOOSE_HOLE			        = 0x12;
		public static final byte UI_HIGH_SCORES			        = 0x13;
		public static final byte UI_OVERALL_HIGH_SCORES	        = 0x14;
		public static final byte UI_COURSE_HIGH_SCORES          = 0x15;
		public static final byte UI_HOLE_HIGH_SCORES	        = 0x16;	
		public static final byte UI_STATS   	                = 0x17;	
		public static final byte UI_RESET_RECORDS_AYS   		= 0x18;
		public static final byte UI_RESET_DATA_AYS              = 0x19;
		public static final byte UI_PAUSE                   	= 0x1A;
		public static final byte UI_PAUSE_SINGLE_HOLE          	= 0x1B;
		public static final byte UI_INTERRUPT_PAUSE_GAME        = 0x1C;
		public static final byte UI_PAUSE_OPTIONS               = 0x1D;
		public static final byte UI_PAUSE_SINGLE_HOLE_OPTIONS   = 0x1E;
		public static final byte UI_EXIT_TO_MENU_AYS            = 0x1F;
		public static final byte UI_ENTER_NAME				    = 0x20;
		public static final byte UI_RESTART_HOLE_AYS			= 0x21;
		public static final byte UI_GET_MORE_GAMES_AYS			= 0x22;
		public static final byte UI_GET_THE_GAME_AYS			= 0x23;
		public static final byte UI_MENU_PAUSE                  = 0x24;
		
		/**
		 * SET_ values are the negative action codes that options in the table carry and that
		 * usrActionUI handles.
		 */
		public static final byte SET_MAIN_MENU 				    = -0x1;
		public static final byte SET_NEW_GAME_AYS 			    = -0x2;
		public static final byte SET_GAME_TYPE 				    = -0x3;
		public static final byte SET_NUM_PLAYERS			    = -0x4;
		public static final byte SET_CHAR					    = -0x5;	
		public static final byte SET_BACK_CHOOSE_CHARS	        = -0x6;	
		public static final byte SET_BACK_CHOOSE_COURSE	        = -0x7;	
		public static final byte SET_COURSE					    = -0x8;
		public static final byte SET_HOLE					    = -0x9;
		public static final byte SET_DIFFICULTY 			    = -0xA;
		public static final byte SET_CONTINUE				    = -0xB;
		public static final byte SET_RESET_RECORDS             	= -0xC;
		public static final byte SET_RESET_DATA  	           	= -0xD;
		public static final byte SET_EXIT_GAME_AYS  	       	= -0xE;
		public static final byte SET_PAUSE_MENU					= -0xF;
		public static final byte SET_EXIT                       = -0x10;
		public static final byte SET_RESUME_GAME                = -0x11;
		public static final byte SET_SCORECARD                  = -0x12;
		public static final byte SET_STATS_SCREEN               = -0x13;
		public static final byte SET_EXIT_TO_MENU               = -0x14;
		public static final byte SET_ENTER_NAME                 = -0x15;
		public static final byte SET_ENTER_NAME_DELETE          = -0x16;
		public static final byte SET_PAUSE                 		= -0x17;
		public static final byte SET_PAUSE_SINGLE_HOLE     		= -0x18;
		public static final byte SET_RESTART_HOLE     			= -0x19;
		public static final byte SET_RESUME                     = -0x1A;
		public static final byte SET_MUSIC                      = -0x1B;
		public static final byte SET_SOUND                      = -0x1C;
		public static final byte SET_GET_MORE_GAMES             = -0x1D;
		public static final byte SET_GET_THE_GAME               = -0x1E;
		public static final byte SET_VIBRATIONS                 = -0x1F;

	};

}
