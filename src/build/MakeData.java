// Build code, not part of the suite: writes data.spg from placeholders. Every resource id of the
// resource-id interface in the given source folder goes in, with its type from its name: blank
// images of one colour each in the sizes the game slices, glyph sheets for the fonts, silent
// sounds and empty maps. The file holds a count, then for each resource its id, type, length and
// bytes.
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Builds the resource file in one run from two arguments: the folder to scan for the resource-id
 * source, and the path of the file to write.
 */
public class MakeData
{
	// Image sizes by name; a name ending in '*' matches as a prefix
	private static final Object[][] SIZES = {
		{ "BGUI_PNG", 240, 320 }, { "SPLASHLOAD_PNG", 200, 90 }, { "CHARSELECT_PNG", 144, 48 },
		{ "PADLOCKUI_PNG", 12, 14 }, { "RING_PNG", 144, 16 }, { "HUDICONS_PNG", 112, 56 },
		{ "HUDTOP_PNG", 131, 40 }, { "HUDBARFRONT_PNG", 118, 27 }, { "HUDWINDFLAG_PNG", 60, 12 },
		{ "HUDWINDBAR_PNG", 60, 34 }, { "HUDBARBACK_PNG", 132, 44 }, { "HUDBALLFLASH_PNG", 14, 14 },
		{ "HUDDISC_PNG", 40, 40 }, { "HUDDISCSMALL_PNG", 100, 16 }, { "BALL_PNG", 8, 8 },
		{ "CROSSHAIR_PNG", 10, 10 }, { "FLAG_PNG", 16, 32 }, { "MAP*", 1000, 400 } };

	// Fonts: colour, cell width and height
	private static final Object[][] FONTS = {
		{ "FONT10_IMP", 0xFFFFFF, 17, 16 }, { "FONT16_IMP", 0xFFFFFF, 23, 20 },
		{ "FONT10YELLOW_IMP", 0xE7E300, 17, 16 }, { "FONT10GREEN_IMP", 0x00F500, 17, 16 },
		{ "FONT10RED_IMP", 0xF50000, 17, 16 } };

	public static void main( String[] args ) throws Exception
	{
		// The last file in the folder whose text holds the marker becomes src. The regexes below
		// need the exact text "final static long NAME_TYPE = digits L;", so a constant spaced any
		// other way is skipped.
		String src = null;
		for( File f : new File( args[ 0 ] ).listFiles() )
		{
			String s = new String( Files.readAllBytes( f.toPath() ), "US-ASCII" );
			if( s.contains( "final static int resPNG" ) ) src = s;
		}
		// Only the text between the braces of the splash pack initialiser is kept; name tests
		// against it are plain substring checks.
		Matcher splashes = Pattern.compile( "PACK_SPLASHES = \\{([^}]*)\\}" ).matcher( src );
		splashes.find();
		Matcher m = Pattern.compile( "final static long (\\w+)_(PNG|BIN|MID|WAV|IMP) = (\\d+)L;" ).matcher( src );

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream( body );
		int count = 0;
		// Ids go in source order, and each record is built in memory because the count must come
		// before the records in the file.
		while( m.find() )
		{
			String name = m.group( 1 ) + "_" + m.group( 2 );
			byte[] data;
			int type;
			// Type codes written: PNG 1, IMP 11, MID 6, WAV 15. BIN is the only other suffix the
			// regex accepts, and it falls to the default: type 4 with no bytes.
			switch( m.group( 2 ) )
			{
				case "PNG":
					type = 1;
					int[] size = { 32, 32 };
					// Every entry is tried and a later match replaces an earlier one, so MAP*
					// gives every map 1000×400. A PNG that matches no entry stays 32×32.
					for( Object[] s : SIZES )
						if( name.equals( s[ 0 ] ) || ( ( ( String )s[ 0 ] ).endsWith( "*" ) && name.startsWith( ( ( String )s[ 0 ] ).replace( "*", "" ) ) ) ) size = new int[]{ ( Integer )s[ 1 ], ( Integer )s[ 2 ] };
					// Any splash image is made full screen, overriding the table size.
					if( splashes.group( 1 ).contains( name ) ) size = new int[]{ 240, 320 };
					// The id times the constant, cut to its low 24 bits with full alpha, so the
					// same id always gets the same colour.
					data = image( size[ 0 ], size[ 1 ], 0xFF000000 | ( int )( Long.parseLong( m.group( 3 ) ) * 2654435761L ) & 0xFFFFFF );
					break;
				case "IMP":
					type = 11;
					// A font name not in FONTS takes the first entry's colour and cell size.
					Object[] f = FONTS[ 0 ];
					for( Object[] s : FONTS ) if( name.equals( s[ 0 ] ) ) f = s;
					data = font( ( Integer )f[ 1 ], ( Integer )f[ 2 ], ( Integer )f[ 3 ] );
					break;
				case "MID":
					type = 6;
					data = new byte[]{ 'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96,
						'M', 'T', 'r', 'k', 0, 0, 0, 4, 0, ( byte )0xFF, 0x2F, 0 };
					break;
				case "WAV":
					type = 15;
					// 800 samples at 8000 Hz is a tenth of a second.
					data = wav( 800 );
					break;
				default:
					type = 4;
					data = new byte[ 0 ];
			}
			// Record layout: 8-byte id, 1-byte type, 4-byte length, then that many bytes.
			out.writeLong( Long.parseLong( m.group( 3 ) ) );
			out.writeByte( type );
			out.writeInt( data.length );
			out.write( data );
			count++;
		}
		// Parent folders are made so the output path can be new.
		new File( args[ 1 ] ).getParentFile().mkdirs();
		DataOutputStream file = new DataOutputStream( new FileOutputStream( args[ 1 ] ) );
		file.writeInt( count );
		file.write( body.toByteArray() );
		file.close();
	}

	private static byte[] png( BufferedImage img ) throws Exception
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write( img, "png", b );
		return b.toByteArray();
	}

	private static byte[] image( int w, int h, int argb ) throws Exception
	{
		BufferedImage img = new BufferedImage( w, h, BufferedImage.TYPE_INT_ARGB );
		for( int y = 0; y < h; y++ ) for( int x = 0; x < w; x++ ) img.setRGB( x, y, argb );
		return png( img );
	}

	// The advance of each character from 32 to 126, then a sheet of one cell per character
	private static byte[] font( int rgb, int cw, int ch ) throws Exception
	{
		// Sheet of 95 cells side by side, one per character from 32 to 126; for a 17×16 font this
		// is 1615×16 pixels.
		BufferedImage img = new BufferedImage( cw * 95, ch, BufferedImage.TYPE_INT_ARGB );
		Graphics2D g = img.createGraphics();
		g.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF );
		// Point size four less than the cell height, for example 12 for 16-high cells.
		g.setFont( new Font( Font.SANS_SERIF, Font.BOLD, ch - 4 ) );
		g.setColor( new Color( rgb ) );
		FontMetrics fm = g.getFontMetrics();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for( int c = 32; c < 127; c++ )
		{
			// The clip keeps each glyph inside its own cell so a wide one cannot bleed into the
			// next.
			g.setClip( ( c - 32 ) * cw, 0, cw, ch );
			g.drawString( String.valueOf( ( char )c ), ( c - 32 ) * cw, fm.getAscent() );
			// Advance is the glyph width plus one, capped at the cell width: in a 17-wide cell a
			// 20-wide glyph gets 17.
			b.write( Math.min( cw, fm.charWidth( c ) + 1 ) );
		}
		b.write( png( img ) );
		return b.toByteArray();
	}

	// Silent 8-bit mono PCM at 8000 Hz
	private static byte[] wav( int samples ) throws Exception
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream( b );
		d.writeBytes( "RIFF" );
		// RIFF size is everything after this field: 4 for WAVE, 24 for the fmt chunk, 8 for the
		// data header, plus the samples. WAV fields are little-endian, hence the byte reversal
		// before each big-endian write.
		d.writeInt( Integer.reverseBytes( 36 + samples ) );
		d.writeBytes( "WAVEfmt " );
		d.writeInt( Integer.reverseBytes( 16 ) );
		d.writeShort( Short.reverseBytes( ( short )1 ) );
		d.writeShort( Short.reverseBytes( ( short )1 ) );
		d.writeInt( Integer.reverseBytes( 8000 ) );
		d.writeInt( Integer.reverseBytes( 8000 ) );
		d.writeShort( Short.reverseBytes( ( short )1 ) );
		d.writeShort( Short.reverseBytes( ( short )8 ) );
		d.writeBytes( "data" );
		d.writeInt( Integer.reverseBytes( samples ) );
		// 128 is the midpoint of unsigned 8-bit samples, which makes every sample silent.
		for( int i = 0; i < samples; i++ ) d.write( 128 );
		return b.toByteArray();
	}
}
