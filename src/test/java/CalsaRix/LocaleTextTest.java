package CalsaRix;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

// The English text file as the game loads it
public class LocaleTextTest extends GameDriver
{
	@Test
	public void everyTextIdThatCuiReadsHasText() throws Exception
	{
		TreeSet<Integer> ids = new TreeSet<Integer>();
		// Ids read by number, and the ids cUI writes into its layout rows
		Matcher m = Pattern.compile( "mLocaleText\\[ (\\d+) \\]|\\]\\[ 1[147] \\] = (\\d+);" ).matcher( new String( Files.readAllBytes( Paths.get( "src/main/java/CalsaRix/cUI.java" ) ) ) );
		while( m.find() ) ids.add( Integer.valueOf( m.group( m.group( 1 ) != null ? 1 : 2 ) ) );
		// Titles, soft keys and option texts of the layout rows
		for( int[] row : cUI.uiDsgn )
		{
			ids.add( row[ 2 ] );
			ids.add( row[ 3 ] );
			ids.add( row[ 5 ] );
			// Option texts sit in every third column from 11.
			for( int i = 11; i < row.length; i += 3 ) ids.add( row[ i ] );
		}
		// Ids read at an offset: characters, courses, difficulties, help pages, hole results
		int[][] ranges = { { 25, 27 }, { 32, 34 }, { 36, 38 }, { 61, 70 }, { 93, 111 } };
		for( int[] r : ranges ) for( int i = r[ 0 ]; i <= r[ 1 ]; i++ ) ids.add( i );
		// 0 and -1 are left out of the check.
		ids.remove( 0 );
		ids.remove( -1 );

		for( int id : ids )
			assertTrue( "text " + id, cCanvas.gResourceManager.mLocaleText[ id ].get().length > 0 );
	}
}
