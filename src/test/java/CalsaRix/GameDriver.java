package CalsaRix;

import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

// Runs the suite's MIDlet in MicroEmulator, headless, and plays it with keys sent to the canvas
abstract class GameDriver
{
	/**
	 * Key codes the tests send to keyPressed for the directions, fire and the soft keys.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_L = -6, SOFT_R = -7;

	static MIDlet midlet;
	static cCanvas canvas;
	// The last URL the MIDlet asked the phone to open, as MicroEmulator tells its message listeners
	static volatile String requestedURL;

	static
	{
		// The text before the URL in MicroEmulator's message. Whatever follows it is taken as the
		// URL.
		String request = "MIDlet requests that the device handle the following URL: ";
		Message.addListener( ( level, title, text, e ) -> { if( text != null && text.startsWith( request ) ) requestedURL = text.substring( request.length() ); } );
	}

	@Before
	public void startFresh() throws Exception
	{
		// The emulator starts once and is kept across tests. keyEndsTheMIDlet clears canvas so the
		// next test starts it again.
		if( canvas == null )
		{
			// The pixel checks in HolePlayTest rely on this 240 by 320 screen. Properties come
			// from the built JAD.
			Headless.main( new String[]{ "--usesystemclassloader", "--resizableDevice", "240", "320", "--propertiesjad", "target/golf.jad", "CalsaRix.cMIDlet" } );
			waitFor( () -> MIDletBridge.getCurrentMIDlet() instanceof cMIDlet && Display.getDisplay( MIDletBridge.getCurrentMIDlet() ).getCurrent() != null );
			midlet = MIDletBridge.getCurrentMIDlet();
			canvas = ( cCanvas )Display.getDisplay( midlet ).getCurrent();
		}
		requestedURL = null;
		restart( true );
	}

	// The game started again, as the phone does it: the record stores stay unless cleared
	static void restart( boolean clearSaves ) throws Exception
	{
		// These writes are made together while holding the canvas lock.
		synchronized( canvas )
		{
			if( clearSaves )
			{
				String[] names = RecordStore.listRecordStores();
				for( int i = 0; names != null && i < names.length; i++ ) RecordStore.deleteRecordStore( names[ i ] );
				// Settings go back to 1, 1, 1. A restart without clearing keeps them.
				cCanvas.mGameSettings = new byte[]{ 1, 1, 1 };
			}
			// Every test starts in the demo. startGame turns it off.
			cCanvas.DEMO = true;
			cCanvas.mPaused = cCanvas.mLoadBarInterrupt = cCanvas.mLoadingGame = cCanvas.mEndScoreCard = false;
			cCanvas.mIntroIn = cCanvas.mIntroOut = false;
			cCanvas.mGameLoopState = 0;
			cCanvas.mPausedState = 3;
			cCanvas.mGameState = 0;
		}
		// State 8 is where the tests find the main menu.
		waitFor( () -> cCanvas.mGameState == 8 );
	}

	static void waitFor( BooleanSupplier condition ) throws Exception
	{
		// After 20 seconds the test fails, and the message gives the states to show where play
		// stuck.
		long end = System.currentTimeMillis() + 20000;
		while( !condition.getAsBoolean() )
		{
			if( System.currentTimeMillis() > end ) fail( "timed out; game state " + cCanvas.mGameState + ", loop state " + cCanvas.mGameLoopState + ", mode " + cUI.getMode() );
			Thread.sleep( 5 );
		}
	}

	static void frames( int n ) throws Exception
	{
		// Counted from now, so n frames pass after the call.
		int f = cCanvas.mFrameCount;
		waitFor( () -> cCanvas.mFrameCount >= f + n );
	}

	// A key sent to the canvas as the phone sends it
	static void key( int code ) throws Exception
	{
		// keyPressed is protected in Canvas, so reflection calls it the way the phone does.
		Method m = Canvas.class.getDeclaredMethod( "keyPressed", int.class );
		m.setAccessible( true );
		m.invoke( canvas, code );
	}

	// A key that ends the MIDlet; the next test starts the suite again
	static void keyEndsTheMIDlet( int code ) throws Exception
	{
		try
		{
			key( code );
			// Waits until MicroEmulator runs another MIDlet in place of this one.
			waitFor( () -> MIDletBridge.getCurrentMIDlet() != midlet );
		}
		finally
		{
			// This is cleared even on failure, so the next test starts the emulator again.
			canvas = null;
		}
	}

	// Each key is pressed and taken by the game before the next
	static void press( int... keys ) throws Exception
	{
		for( int i = 0; i < keys.length; i++ )
		{
			key( keys[ i ] );
			// Two frames let the game take this key before the next is sent.
			frames( 2 );
		}
	}

	// A full-game start from the main menu: game type, players, difficulty 0, course, hole 1
	static void startGame( int type, int players ) throws Exception
	{
		cCanvas.DEMO = false;
		press( FIRE );
		for( int i = 0; i < type; i++ ) press( DOWN );
		press( FIRE );
		for( int i = 1; i < players; i++ ) press( DOWN );
		press( FIRE );
		for( int i = 0; i < players; i++ ) press( FIRE );
		press( FIRE );
		// One more FIRE picks the course when type is above 0, and another picks the hole when
		// type is 2.
		if( type > 0 ) press( FIRE );
		if( type == 2 ) press( FIRE );
		waitForAim();
	}

	static void waitForAim() throws Exception
	{
		waitFor( () -> cCanvas.mGameState == 9 && cCanvas.mGameLoopState == 1 && !cCanvas.mPaused );
	}

	// The ball a short putt from the cup, then struck with the meter at about half
	static void puttToCup() throws Exception
	{
		synchronized( canvas )
		{
			// The ball is moved to 30 short of the cup's x.
			cBall.mFPX = cFP.toFP( cCourse.mCupX - 30 );
			cBall.mPutting = true;
		}
		press( FIRE );
		// Eight frames let the meter rise before the strike.
		frames( 8 );
		press( FIRE );
	}

	// A shot struck at once, at low power
	static void shoot() throws Exception
	{
		// The second FIRE strikes at once, while the meter is still low.
		press( FIRE, FIRE );
	}
}
