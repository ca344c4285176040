package CalsaRix;

// Frame lists shared by the sprites
final class cObjects
{
	/**
	 * setAnimProps copies from these arrays, so no sprite holds them.
	 */
	public static final byte[] mFrm0to3 = { 0, 1, 2, 3 };
	public static final byte[] mFrm4to8 = { 4, 5, 6, 7, 8 };
}
