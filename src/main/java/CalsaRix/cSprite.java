/*
 * Each anim has its own frame list and frame time. updateAnim is called once a game frame and
 * steps through the list of the anim that is playing. render draws the current frame by clipping
 * to one frame's box of the strip. setAnimProps must fill an anim before playAnim picks it,
 * because the other methods index that anim's list, and the first one used starts at anim 0.
 */
package CalsaRix;

import Coral.crlCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A frame animation over a strip image of frames laid side by side
final class cSprite
{
	public int mFrameWidth;
	public int mFrameHeight;

	private byte[][] _mFrames;
	private int[] _mFrameMs;
	private int _mAnim;
	private int _mFrame;
	private int _mTime;
	private boolean _mLoop;

	public cSprite( int screenWidth, int screenHeight, int x, int y, int frameWidth, int frameHeight, int animCount )
	{
		mFrameWidth = frameWidth;
		mFrameHeight = frameHeight;
		_mFrames = new byte[ animCount ][];
		_mFrameMs = new int[ animCount ];
	}

	public void setAnimProps( int anim, byte[] frames, int count, int frameMs )
	{
		_mFrames[ anim ] = new byte[ count ];
		// Copies the first count entries, so count can't exceed frames.length.
		System.arraycopy( frames, 0, _mFrames[ anim ], 0, count );
		_mFrameMs[ anim ] = frameMs;
	}

	public void playAnim( int anim, boolean loop, boolean restart )
	{
		// When restart is false and the anim is already playing, it keeps its frame, time and loop
		// flag.
		if( !restart && anim == _mAnim ) return;
		_mAnim = anim;
		_mLoop = loop;
		_mFrame = 0;
		_mTime = 0;
	}

	public int getCurrAnim()
	{
		return _mAnim;
	}

	public int getCurrFrame()
	{
		// Gives the frame number held in the list, not its position in the list.
		return _mFrames[ _mAnim ][ _mFrame ];
	}

	// The last frame of that anim
	public int getEndFrame( int anim )
	{
		return _mFrames[ anim ][ _mFrames[ anim ].length - 1 ];
	}

	public void updateAnim()
	{
		_mTime += crlCanvas.FRAME_MS;
		// If the frame time is twice FRAME_MS, the frame moves on every second call.
		if( _mTime < _mFrameMs[ _mAnim ] ) return;
		_mTime = 0;
		// At the last frame a non-looping anim holds still.
		if( _mFrame < _mFrames[ _mAnim ].length - 1 ) _mFrame++;
		else if( _mLoop ) _mFrame = 0;
	}

	public void render( Graphics g, Image img, int x, int y, byte anchor )
	{
		// The clip stays set after the call.
		g.setClip( x, y, mFrameWidth, mFrameHeight );
		// Shifts the strip left by frame times width, so the wanted frame lands at x: frame 3 with
		// 20 px frames draws the image at x - 60.
		g.drawImage( img, x - getCurrFrame() * mFrameWidth, y, Graphics.TOP | Graphics.LEFT );
	}
}
