package CalsaRix;

// The ball of the shot being played, in fixed point
final class cBall
{
	public static int mFPX;
	public static int mFPY;
	public static int mFPDX;
	public static int mFPDY;
	// Speed kept each frame while rolling
	public static int mFPSpeedCoeff = 3686;
	public static int mWind;
	public static int mSpin;
	public static boolean mPutting;
}
