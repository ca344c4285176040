package CalsaRix;

// The course of the hole played: its pars, the map's size and the view over it
final class cCourse
{
	/**
	 * Pars of the 9 holes, one row for each course. setPars takes a row by its course index, so
	 * course must be 0 to 2.
	 */
	private static final byte[][] PARS = {
		{ 4, 3, 4, 5, 4, 3, 4, 5, 4 },
		{ 4, 4, 3, 5, 4, 4, 3, 4, 5 },
		{ 5, 4, 4, 3, 5, 4, 3, 4, 5 } };

	public static byte[] mPar = new byte[ 9 ];
	public static int mWidth;
	public static int mHeight;
	public static int mScrWidth;
	public static int mScrHeight;
	// The view's offset: 0 down to the screen less the course size
	public static int mFPX;
	public static int mFPY;
	public static int mGroundY;
	public static int mTeeX;
	public static int mCupX;

	public static void setPars( int course )
	{
		// This is a copy, so changing mPar never touches PARS.
		System.arraycopy( PARS[ course ], 0, mPar, 0, 9 );
	}

	// Keeps the view on the course
	public static void clampView()
	{
		// For example, with a screen 240 wide and a course 400 wide, mFPX stays between toFP(-160)
		// and 0. If the course is narrower than the screen, the view is held at 0.
		mFPX = Math.max( cFP.toFP( mScrWidth - mWidth ), Math.min( 0, mFPX ) );
		mFPY = Math.max( cFP.toFP( mScrHeight - mHeight ), Math.min( 0, mFPY ) );
	}
}
