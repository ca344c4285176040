// Stand-in for the Coral engine: a bitmap font over a packed image, one glyph cell per character
// from 32 to 126 side by side.
package Coral.Graphics2D;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import Coral.crlText;

public class crlFont
{
	// The band that scrolling text keeps to
	public int mClipTop;
	public int mClipBottom;

	private Image _mImage;
	private byte[] _mWidths;
	private int _mCellWidth;
	private int _mCellHeight;
	private int _mAlign;
	private int _mWidth;
	private boolean _mProportional = true;

	public void open( crlImagePacked imp, int cellWidth, int cellHeight )
	{
		_mImage = imp.mImage;
		_mWidths = imp.mWidths;
		_mCellWidth = cellWidth;
		_mCellHeight = cellHeight;
		_mWidth = cellWidth;
	}

	// 0 left, Graphics.HCENTER centred on x, 2 right (x is the right edge)
	public void setAlign( int align )
	{
		_mAlign = align;
	}

	public void setWidth( int width )
	{
		_mWidth = width;
	}

	public int getWidth()
	{
		return _mWidth;
	}

	public void setProportional( boolean proportional )
	{
		_mProportional = proportional;
	}

	public int getWidth( byte c )
	{
		if( c < 32 || c > 126 ) return 0;
		return _mProportional ? _mWidths[ c - 32 ] : _mWidth;
	}

	public int getWidth( byte[] text )
	{
		return getWidth( text, 0, length( text, 0 ) );
	}

	public int getWidth( crlText text )
	{
		return getWidth( text.get() );
	}

	public int getHeight()
	{
		return _mCellHeight;
	}

	// A text ends at its last byte or at a 0
	private static int length( byte[] text, int offset )
	{
		int i = offset;
		while( i < text.length && text[ i ] != 0 ) i++;
		return i - offset;
	}

	private int getWidth( byte[] text, int offset, int length )
	{
		int w = 0;
		for( int i = offset; i < offset + length; i++ ) w += getWidth( text[ i ] );
		return w;
	}

	public int print( Graphics g, int x, int y, byte[] text )
	{
		return print( g, x, y, text, -1 );
	}

	// The glint: as flash counts up, one character at a time is left out; -1 leaves none out
	public int print( Graphics g, int x, int y, byte[] text, int flash )
	{
		int length = length( text, 0 );
		return draw( g, x, y, text, 0, length, flash < 0 ? -1 : flash % ( length * 2 + 1 ) );
	}

	// Draws length characters from offset, leaving out the one at skip, and returns the y below
	public int draw( Graphics g, int x, int y, byte[] text, int offset, int length, int skip )
	{
		int w = getWidth( text, offset, length );
		if( _mAlign == Graphics.HCENTER ) x -= w >> 1;
		else if( _mAlign == 2 ) x -= w;
		for( int i = 0; i < length; i++ )
		{
			byte c = text[ offset + i ];
			if( i != skip && c > 32 && c <= 126 )
				g.drawRegion( _mImage, ( c - 32 ) * _mCellWidth, 0, _mCellWidth, _mCellHeight, 0, x, y, Graphics.TOP | Graphics.LEFT );
			x += getWidth( c );
		}
		return y + _mCellHeight;
	}

	public int printChar( Graphics g, int x, int y, byte c )
	{
		draw( g, x, y, new byte[]{ c }, 0, 1, -1 );
		return getWidth( c );
	}

	public void printNumber( Graphics g, int x, int y, int value, int digits )
	{
		byte[] t = new byte[ digits ];
		value = Math.abs( value );
		for( int i = digits - 1; i >= 0; i-- )
		{
			t[ i ] = ( byte )( 48 + value % 10 );
			value /= 10;
		}
		draw( g, x, y, t, 0, digits, -1 );
	}

	// The end of the line that starts at offset and fits width, broken at a space
	public int lineEnd( byte[] text, int offset, int width )
	{
		int w = 0;
		int end = -1;
		int i = offset;
		for( ; i < text.length && text[ i ] != 0; i++ )
		{
			if( text[ i ] == 32 ) end = i;
			w += getWidth( text[ i ] );
			if( w > width && end > offset ) return end;
		}
		return i;
	}

	// Wraps the text at spaces within width and returns the y after the last line
	public int printWrapped( Graphics g, int x, int y, byte[] text, byte[] work, int width, boolean unused, int unusedY )
	{
		int i = 0;
		int length = length( text, 0 );
		while( i < length )
		{
			int end = lineEnd( text, i, width );
			int n = Math.min( end - i, work.length );
			System.arraycopy( text, i, work, 0, n );
			y = draw( g, x, y, work, 0, n, -1 );
			i = end + 1;
		}
		return y;
	}
}
