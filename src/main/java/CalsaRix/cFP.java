package CalsaRix;

// Fixed point numbers with 12 fraction bits: 4096 is 1.0
final class cFP
{
	public static final int ONE = 4096;

	public static int toFP( int i )
	{
		// Only ints from -524288 to 524287 fit. Larger ones overflow.
		return i << 12;
	}

	public static int toInt( int fp )
	{
		// The arithmetic shift rounds down, so toInt(-1) is -1.
		return fp >> 12;
	}
}
