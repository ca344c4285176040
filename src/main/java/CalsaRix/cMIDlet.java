package CalsaRix;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// The MIDlet the phone starts: it shows the one canvas and sets it going
public final class cMIDlet extends MIDlet
{
	private cCanvas _mCanvas;

	protected void startApp()
	{
		// startApp runs again after each pause, so the canvas is made and started only once.
		if( _mCanvas != null ) return;
		_mCanvas = new cCanvas( this );
		Display.getDisplay( this ).setCurrent( _mCanvas );
		_mCanvas.start();
	}

	protected void pauseApp()
	{
		_mCanvas.pause();
	}

	protected void destroyApp( boolean unconditional )
	{
		// Only the canvas's game state is set here. unconditional is not read.
		cCanvas.mGameState = 1;
	}
}
