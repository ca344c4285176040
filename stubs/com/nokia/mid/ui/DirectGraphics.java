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
	public void drawPixels( int[] pixels, boolean transparency, int offset, int scanlength, int x, int y, int width, int height, int manipulation, int format )
	{
		_mG.drawRGB( pixels, offset, scanlength, x, y, width, height, transparency );
	}
}
