// Stand-in for the Coral engine: the menu base. Each layout row holds a mode id [0], title [2], the
// left soft key text and action [3]/[4], the right soft key text and action [5]/[6], a panel id
// [7], the option count [8], 2 in [10] for screens that steer left/right themselves, then a
// (text, action, extra) triple per option.
package Coral.UI;

import javax.microedition.lcdui.Graphics;

import Coral.crlCanvas;
import Coral.crlText;
import Coral.Graphics2D.crlFont;

public abstract class crlUI
{
	public static crlFont[] mFont;
	public static int mCurrentFont;
	public static int mLocale;
	public static int _mUIwidth;
	public static int _mUIheight;
	public static int[][] _mUIdsgnLayout;
	public static int _mUIdsgn;
	public static int _mUIoption;
	public static int _mUIiLine;

	// Set when the text panel drawn last had lines below the visible band
	private static boolean _mScrollMore;
	private static byte[] _mLine = new byte[ 64 ];

	protected abstract void usrActionUI( int id );
	protected abstract void usrDrawOptions( Graphics g, int[] menuDsgn, int y );
	protected abstract void usrDrawPanel( Graphics g, int id );
	protected abstract int drawSurround( Graphics g );
	protected abstract boolean menuKeyEvent( int aKey );

	public void pushMode( int mode )
	{
		if( mode < 0 )
		{
			usrActionUI( mode );
			return;
		}
		for( int i = 0; i < _mUIdsgnLayout.length; i++ )
		{
			if( _mUIdsgnLayout[ i ][ 0 ] == mode )
			{
				_mUIdsgn = i;
				break;
			}
		}
		_mUIoption = 0;
		_mUIiLine = 0;
		_mScrollMore = false;
	}

	public static int getMode()
	{
		return _mUIdsgnLayout[ _mUIdsgn ][ 0 ];
	}

	private void runAction( int action )
	{
		if( action != 0 ) pushMode( action );
	}

	public void update( int aKey )
	{
		int[] row = _mUIdsgnLayout[ _mUIdsgn ];
		boolean vertical = ( aKey & 0x3 ) != 0 && ( aKey & 0xC ) == 0;

		if( vertical && row[ 10 ] != 2 )
		{
			int step = ( aKey & 1 ) != 0 ? -1 : 1;
			if( row[ 8 ] > 0 )
				_mUIoption = ( _mUIoption + step + row[ 8 ] ) % row[ 8 ];
			else if( row[ 7 ] != 0 && ( step < 0 ? _mUIiLine < 0 : _mScrollMore ) )
				_mUIiLine -= step * mFont[ mCurrentFont ].getHeight();
		}
		else if( ( aKey & 0x110 ) != 0 && row[ 3 ] != 0 )
			runAction( row[ 4 ] != 0 ? row[ 4 ] : row[ 12 + 3 * _mUIoption ] );
		else if( ( aKey & 0x200 ) != 0 && row[ 5 ] != 0 )
			runAction( row[ 6 ] );
	}

	public void render( Graphics g, int y )
	{
		int[] row = _mUIdsgnLayout[ _mUIdsgn ];
		int offY = drawSurround( g );
		if( row[ 7 ] != 0 ) usrDrawPanel( g, row[ 7 ] );
		if( row[ 8 ] > 0 ) usrDrawOptions( g, row, y + offY );
	}

	public void setFontSize( int font )
	{
		mCurrentFont = font;
	}

	public int getFontHeight( int font )
	{
		return mFont[ font ].getHeight();
	}

	public int getMarginX()
	{
		return 4;
	}

	public int getSKPositiveX( int textId )
	{
		return getMarginX();
	}

	public int getSKNegativeX( int textId )
	{
		return _mUIwidth - getMarginX() - mFont[ mCurrentFont ].getWidth( crlCanvas.gResourceManager.mLocaleText[ textId ] );
	}

	public int getSKfooterY()
	{
		return _mUIheight - mFont[ mCurrentFont ].getHeight() - 2;
	}

	// Wraps the text to the screen and draws the lines between clipTop and the font's clip bottom
	public void drawScrollText( Graphics g, byte[] text, int y, int unusedX, int unusedW, int clipTop )
	{
		crlFont font = mFont[ mCurrentFont ];
		int bottom = Math.min( font.mClipBottom, getSKfooterY() );
		int i = 0;
		font.setAlign( Graphics.HCENTER );
		_mScrollMore = false;
		while( i < text.length && text[ i ] != 0 )
		{
			int end = font.lineEnd( text, i, _mUIwidth - 2 * getMarginX() );
			if( y + font.getHeight() > bottom )
			{
				_mScrollMore = true;
				break;
			}
			if( y >= clipTop ) font.draw( g, _mUIwidth >> 1, y, text, i, end - i, -1 );
			y += font.getHeight();
			i = end + 1;
		}
	}

	public void drawTextCentered( Graphics g, crlText text, int y, int colour )
	{
		mFont[ mCurrentFont ].setAlign( Graphics.HCENTER );
		mFont[ mCurrentFont ].printWrapped( g, _mUIwidth >> 1, y, text.get(), _mLine, _mUIwidth, false, y );
	}
}
