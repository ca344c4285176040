// Stand-in for the Coral engine: the full-screen canvas and its frame loop. Each frame the game
// updates with the keys newly pressed, then draws into a back buffer that is shown on screen.
package Coral;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import Coral.UI.crlUI;

public abstract class crlCanvas extends Canvas implements Runnable
{
	public static final int FRAME_MS = 50;

	public static crlResourceManager gResourceManager;
	public static int mGameState;
	// 3 = running; 1 while the MIDlet is paused or hidden
	public static int mPausedState = 3;
	public static boolean _mTriggerPaintUI;
	// The code of the key last pressed, and the frames since it went down
	public static int mKey;
	public static int mPadCount;

	private static int _mKeys;
	private static int _mFadeFrames;
	private static int _mFadeCount;
	private static int _mFadeColour;

	protected MIDlet mMIDlet;
	private Image _mBuffer;
	private int[] _mFadeRow;

	public crlCanvas( MIDlet midlet )
	{
		mMIDlet = midlet;
		setFullScreenMode( true );
		crlUI._mUIwidth = getWidth();
		crlUI._mUIheight = getHeight();
		_mBuffer = Image.createImage( getWidth(), getHeight() );
		_mFadeRow = new int[ getWidth() ];
	}

	// Called each frame with the keys newly pressed, then to draw the frame
	protected abstract void usrUpdate( int aKey );
	protected abstract void usrRender( Graphics g );
	// The MIDlet is paused or the canvas hidden
	protected abstract void usrPause();

	public void start()
	{
		new Thread( this ).start();
	}

	public void run()
	{
		while( mGameState != 1 )
		{
			long t = System.currentTimeMillis();
			synchronized( this )
			{
				int keys = _mKeys;
				_mKeys = 0;
				if( mKey != 0 ) mPadCount++;
				usrUpdate( keys );
				Graphics g = _mBuffer.getGraphics();
				usrRender( g );
				renderFade( g );
				_mTriggerPaintUI = false;
			}
			repaint();
			serviceRepaints();
			t = FRAME_MS - ( System.currentTimeMillis() - t );
			try
			{
				Thread.sleep( t > 5 ? t : 5 );
			}
			catch( InterruptedException e ) {}
		}
		mMIDlet.notifyDestroyed();
	}

	protected void paint( Graphics g )
	{
		g.drawImage( _mBuffer, 0, 0, Graphics.TOP | Graphics.LEFT );
	}

	private static int keyBits( int code )
	{
		switch( code )
		{
			case -1: case 50: return 0x1;
			case -2: case 56: return 0x2;
			case -3: case 52: return 0x4;
			case -4: case 54: return 0x8;
			case -5: case 53: return 0x10;
			case -6: return 0x100;
			case -7: return 0x200;
			case 49: return 0x5;
			case 51: return 0x9;
			case 55: return 0x6;
			case 57: return 0xA;
			default: return 0;
		}
	}

	protected synchronized void keyPressed( int code )
	{
		mKey = code;
		mPadCount = 0;
		_mKeys |= keyBits( code );
	}

	public static void resetKeys()
	{
		_mKeys = 0;
		mKey = 0;
		mPadCount = 0;
	}

	public static void startFadeIn( int frames, int colour )
	{
		_mFadeFrames = _mFadeCount = frames;
		_mFadeColour = colour & 0xFFFFFF;
	}

	public static void cancelFade()
	{
		_mFadeCount = 0;
	}

	private void renderFade( Graphics g )
	{
		if( _mFadeCount <= 0 ) return;
		int colour = ( ( 255 * _mFadeCount-- / _mFadeFrames ) << 24 ) | _mFadeColour;
		for( int x = 0; x < _mFadeRow.length; x++ ) _mFadeRow[ x ] = colour;
		g.setClip( 0, 0, getWidth(), getHeight() );
		for( int y = 0; y < getHeight(); y++ ) g.drawRGB( _mFadeRow, 0, _mFadeRow.length, 0, y, _mFadeRow.length, 1, true );
	}

	public void exitToURL( String url )
	{
		try
		{
			mMIDlet.platformRequest( url );
		}
		catch( Exception e ) {}
		mGameState = 1;
	}

	public void pause()
	{
		mPausedState = 1;
		usrPause();
	}

	protected void hideNotify()
	{
		pause();
	}
}
