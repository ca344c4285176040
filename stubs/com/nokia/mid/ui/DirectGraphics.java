// Stand-in for the Nokia UI API (com.nokia.mid.ui), which no registry serves: pixels are drawn
// through MIDP's Graphics.drawRGB.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectGraphics
{
	private Graphics _mG;

	DirectGraphics( Graphics g )
	{
		_mG = g;
	}

	// Format 8888 is ARGB, the only one cUI uses; manipulation 0 leaves the pixels as they are.
	// The pixels are clipped to the clip rectangle.
	public void drawPixels( int[] pixels, boolean transparency, int offset, int scanlength, int x, int y, int width, int height, int manipulation, int format )
	{
		// Ignores manipulation and format, which Nokia's API applies.
		int x0 = Math.max( x, _mG.getClipX() );
		int y0 = Math.max( y, _mG.getClipY() );
		int x1 = Math.min( x + width, _mG.getClipX() + _mG.getClipWidth() );
		int y1 = Math.min( y + height, _mG.getClipY() + _mG.getClipHeight() );
		if( x1 > x0 && y1 > y0 )
			_mG.drawRGB( pixels, offset + ( y0 - y ) * scanlength + x0 - x, scanlength, x0, y0, x1 - x0, y1 - y0, transparency );
	}
}
