// Stand-in for the Coral engine: sound slots played through MMAPI. A clip that the platform cannot
// play is left out without failing the game.
package Coral.Audio;

import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public class crlAudioManager
{
	// The volume for a music setting: 0 off, 1 on
	public static int[] VOLUME_LEVEL = { 0, 80 };

	private static final int SLOTS = 13;

	private MIDlet _mMIDlet;
	private byte[][] _mData = new byte[ SLOTS ][];
	private Player[] _mPlayer = new Player[ SLOTS ];
	private boolean[] _mResume = new boolean[ SLOTS ];

	public crlAudioManager( MIDlet midlet )
	{
		_mMIDlet = midlet;
	}

	// A WAV clip starts with "RIFF"; anything else is taken as MIDI
	public void setAudio( int id, byte[] data )
	{
		stopAudio( id );
		_mPlayer[ id ] = null;
		_mData[ id ] = data;
	}

	// loops: how often it plays, -1 for ever
	public void playAudio( int id, int volume, int loops )
	{
		try
		{
			stopAudio( id );
			if( _mPlayer[ id ] == null )
			{
				_mPlayer[ id ] = Manager.createPlayer( new ByteArrayInputStream( _mData[ id ] ), _mData[ id ][ 0 ] == 'R' ? "audio/x-wav" : "audio/midi" );
				_mPlayer[ id ].realize();
			}
			VolumeControl vc = ( VolumeControl )_mPlayer[ id ].getControl( "VolumeControl" );
			if( vc != null ) vc.setLevel( volume );
			_mPlayer[ id ].setLoopCount( loops );
			_mPlayer[ id ].start();
		}
		catch( Throwable t )
		{
			// No sound device: this clip is left out from now on
			_mPlayer[ id ] = null;
			_mData[ id ] = null;
		}
	}

	public void stopAudio( int id )
	{
		_mResume[ id ] = false;
		try
		{
			if( isStarted( id ) ) _mPlayer[ id ].stop();
		}
		catch( Throwable t ) {}
	}

	public void stopAllAudio()
	{
		for( int i = 0; i < SLOTS; i++ ) stopAudio( i );
	}

	// Stops what plays and keeps it for resumeAudio
	public void pauseAudio()
	{
		for( int i = 0; i < SLOTS; i++ )
		{
			boolean playing = isStarted( i );
			stopAudio( i );
			_mResume[ i ] = playing;
		}
	}

	public void resumeAudio()
	{
		for( int i = 0; i < SLOTS; i++ )
		{
			try
			{
				if( _mResume[ i ] ) _mPlayer[ i ].start();
			}
			catch( Throwable t ) {}
			_mResume[ i ] = false;
		}
	}

	public boolean isStarted( int id )
	{
		return _mPlayer[ id ] != null && _mPlayer[ id ].getState() == Player.STARTED;
	}

	public void vibrate( int ms )
	{
		Display.getDisplay( _mMIDlet ).vibrate( ms );
	}
}
