// Stand-in for the Coral engine: one locale text entry, held as ASCII bytes.
package Coral;

public class crlText
{
	private byte[] _mText;

	public crlText( byte[] text )
	{
		_mText = text;
	}

	public byte[] get()
	{
		return _mText;
	}
}
