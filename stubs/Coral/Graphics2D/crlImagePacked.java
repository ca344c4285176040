// Stand-in for the Coral engine: a packed image, that is a glyph sheet with the advance of each
// character from 32 to 126 in front of its PNG bytes.
package Coral.Graphics2D;

import javax.microedition.lcdui.Image;

public class crlImagePacked
{
	public static final int GLYPHS = 95;

	public Image mImage;
	public byte[] mWidths = new byte[ GLYPHS ];

	public crlImagePacked( byte[] data, int offset, int length )
	{
		System.arraycopy( data, offset, mWidths, 0, GLYPHS );
		mImage = Image.createImage( data, offset + GLYPHS, length - GLYPHS );
	}
}
