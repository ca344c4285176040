// Stand-in for the Coral engine: the resource manager. It opens the packed resource file (a count,
// then for each resource its id, type, length and bytes), loads packs of resources a few at a
// time, and keeps the saved data in RMS record stores.
package Coral;

import Coral.Graphics2D.crlImagePacked;
import Coral.UI.crlUI;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class crlResourceManager
{
	// Locale text files, by crlUI.mLocale. One line per text id.
	private static final String[] LOCALE_FILES = { "/en.txt" };

	private static final int TYPE_PNG = 1;
	private static final int TYPE_IMP = 11;

	public crlText[] mLocaleText;

	private byte[] _mData;
	private Hashtable _mIndex = new Hashtable();
	private Hashtable _mLoaded = new Hashtable();

	private long[] _mQueue = new long[ 128 ];
	private int _mQueueLen;
	private int _mQueuePos;
	private int _mNumProcessObjs = 1;

	public crlResourceManager( String name ) throws Exception
	{
		_mData = readAll( getClass().getResourceAsStream( "/" + name ) );
		int count = ( ( _mData[ 0 ] & 0xFF ) << 24 ) | ( ( _mData[ 1 ] & 0xFF ) << 16 ) | ( ( _mData[ 2 ] & 0xFF ) << 8 ) | ( _mData[ 3 ] & 0xFF );
		int pos = 4;
		for( int i = 0; i < count; i++ )
		{
			long id = 0;
			for( int j = 0; j < 8; j++ ) id = ( id << 8 ) | ( _mData[ pos++ ] & 0xFF );
			int len = ( ( _mData[ pos + 1 ] & 0xFF ) << 24 ) | ( ( _mData[ pos + 2 ] & 0xFF ) << 16 ) | ( ( _mData[ pos + 3 ] & 0xFF ) << 8 ) | ( _mData[ pos + 4 ] & 0xFF );
			// Each entry: type, offset of the bytes, length
			_mIndex.put( new Long( id ), new int[]{ _mData[ pos ], pos + 5, len } );
			pos += 5 + len;
		}
	}

	private static byte[] readAll( InputStream in ) throws Exception
	{
		byte[] buf = new byte[ 4096 ];
		byte[] out = new byte[ 0 ];
		int n;
		while( ( n = in.read( buf ) ) > 0 )
		{
			byte[] t = new byte[ out.length + n ];
			System.arraycopy( out, 0, t, 0, out.length );
			System.arraycopy( buf, 0, t, out.length, n );
			out = t;
		}
		in.close();
		return out;
	}

	// Replaces the queue with this pack
	public void loadPack( long[] pack )
	{
		_mQueueLen = 0;
		_mQueuePos = 0;
		insertPack( pack );
	}

	public void insertPack( long[] pack )
	{
		for( int i = 0; i < pack.length; i++ ) _mQueue[ _mQueueLen++ ] = pack[ i ];
	}

	public void setNumProcessObjs( int n )
	{
		_mNumProcessObjs = n;
	}

	// 2 = idle: a running load ends
	public void setStatus( int status )
	{
		if( status == 2 ) _mQueueLen = _mQueuePos = 0;
	}

	// Loads the next resources of the queue and returns the progress, 100 once all are loaded
	public int processLoad() throws Exception
	{
		for( int i = 0; i < _mNumProcessObjs && _mQueuePos < _mQueueLen; i++ )
		{
			long id = _mQueue[ _mQueuePos++ ];
			if( id < 0 ) loadLocaleText();
			else if( _mLoaded.get( new Long( id ) ) == null ) load( id );
		}
		if( _mQueuePos < _mQueueLen ) return 100 * _mQueuePos / _mQueueLen;
		return 100;
	}

	private void load( long id )
	{
		int[] e = ( int[] )_mIndex.get( new Long( id ) );
		Object o;
		if( e[ 0 ] == TYPE_PNG ) o = Image.createImage( _mData, e[ 1 ], e[ 2 ] );
		else if( e[ 0 ] == TYPE_IMP ) o = new crlImagePacked( _mData, e[ 1 ], e[ 2 ] );
		else
		{
			byte[] b = new byte[ e[ 2 ] ];
			System.arraycopy( _mData, e[ 1 ], b, 0, b.length );
			o = b;
		}
		_mLoaded.put( new Long( id ), o );
	}

	private void loadLocaleText() throws Exception
	{
		byte[] b = readAll( getClass().getResourceAsStream( LOCALE_FILES[ crlUI.mLocale ] ) );
		int lines = 0;
		for( int i = 0; i < b.length; i++ ) if( b[ i ] == '\n' ) lines++;
		mLocaleText = new crlText[ lines ];
		int start = 0;
		for( int i = 0, n = 0; i < b.length; i++ )
		{
			if( b[ i ] == '\n' )
			{
				int end = ( i > start && b[ i - 1 ] == '\r' ) ? i - 1 : i;
				byte[] t = new byte[ end - start ];
				System.arraycopy( b, start, t, 0, t.length );
				mLocaleText[ n++ ] = new crlText( t );
				start = i + 1;
			}
		}
	}

	public Image getImageByID( long id )
	{
		return ( Image )_mLoaded.get( new Long( id ) );
	}

	public crlImagePacked getIMPByID( long id )
	{
		return ( crlImagePacked )_mLoaded.get( new Long( id ) );
	}

	// The bytes of a sound or map resource
	public byte[] getDataByID( long id )
	{
		return ( byte[] )_mLoaded.get( new Long( id ) );
	}

	public boolean saveDataExists( String name )
	{
		String[] names = RecordStore.listRecordStores();
		for( int i = 0; names != null && i < names.length; i++ )
			if( names[ i ].equals( name ) ) return true;
		return false;
	}

	// The one record of the store of that name, or null when there is none
	public byte[] loadData( String name )
	{
		if( !saveDataExists( name ) ) return null;
		try
		{
			RecordStore rs = RecordStore.openRecordStore( name, false );
			byte[] b = rs.getRecord( 1 );
			rs.closeRecordStore();
			return b;
		}
		catch( Exception e )
		{
			return null;
		}
	}

	public void saveData( String name, byte[] data )
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore( name, true );
			if( rs.getNumRecords() == 0 ) rs.addRecord( data, 0, data.length );
			else rs.setRecord( 1, data, 0, data.length );
			rs.closeRecordStore();
		}
		catch( Exception e ) {}
	}

	public void deleteData( String name )
	{
		try
		{
			if( saveDataExists( name ) ) RecordStore.deleteRecordStore( name );
		}
		catch( Exception e ) {}
	}
}
