package CalsaRix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// One player of the game: the hole in play, the scores and the stats. Distances are kept at three
// times the shown value.
final class cPlayer
{
	public static final int START_BALLS = 3;

	public byte mCharacter;
	public int mBalls;
	public int mRings;
	public int mShotNumber;
	public int[] mShots = new int[ 9 ];
	public int mShotPowerIncs = 20;
	public boolean mFacingLeft;

	public int mPointsScore;
	public int mParBonus;
	public int mRingBonus;
	public int mBallsBonus;
	public int mHoleParScore;
	public int mTotParScore;

	public int mBirdsFreed;
	public int mRingsPickedUp;
	public int mMostRingsShot;
	public int mFairwaysHit;
	public int mAverageDrive;
	public int mLongestDrive;
	public int mPuttSuccess;
	public int mLongestPutt;
	public int mChipIns;
	public int mHolesInOne;

	public int mDriveCount;
	public int mDriveTotal;
	public int mPuttCount;
	public int mPuttsHoled;
	// Balls already given for rings
	public int mRingBalls;

	// The balls the rings have earned and not yet been given, one for each 100 rings
	public int checkProgress( boolean apply )
	{
		// For example, 250 rings with 1 ball already given earns 1 more. The result is negative if
		// mRings falls below mRingBalls * 100.
		int balls = mRings / 100 - mRingBalls;
		// Without apply, nothing changes and only the count is returned.
		if( apply )
		{
			mBalls += balls;
			mRingBalls += balls;
		}
		return balls;
	}

	public void newGame() throws IOException
	{
		// load(null) clears every field, the character too, so it is saved here and put back
		// after.
		byte character = mCharacter;
		load( null );
		mCharacter = character;
		// The clear left these at 0.
		mBalls = START_BALLS;
		mShotPowerIncs = 20;
	}

	public void save( DataOutputStream out ) throws IOException
	{
		// The order must match load: the values() entries, then the 9 shots. A new field needs the
		// same index in values() and in load.
		int[] v = values();
		for( int i = 0; i < v.length; i++ ) out.writeInt( v[ i ] );
		for( int i = 0; i < 9; i++ ) out.writeInt( mShots[ i ] );
	}

	// Reads the values saved, or clears them all when there is no stream
	public void load( DataInputStream in ) throws IOException
	{
		int[] v = new int[ values().length ];
		// With a stream this reads values().length ints and then 9 shots. Without one, every field
		// becomes 0 or false.
		for( int i = 0; in != null && i < v.length; i++ ) v[ i ] = in.readInt();
		for( int i = 0; i < 9; i++ ) mShots[ i ] = in == null ? 0 : in.readInt();
		mCharacter = ( byte )v[ 0 ]; mBalls = v[ 1 ]; mRings = v[ 2 ]; mShotNumber = v[ 3 ]; mShotPowerIncs = v[ 4 ];
		mFacingLeft = v[ 5 ] != 0; mPointsScore = v[ 6 ]; mParBonus = v[ 7 ]; mRingBonus = v[ 8 ]; mBallsBonus = v[ 9 ];
		mHoleParScore = v[ 10 ]; mTotParScore = v[ 11 ]; mBirdsFreed = v[ 12 ]; mRingsPickedUp = v[ 13 ];
		mMostRingsShot = v[ 14 ]; mFairwaysHit = v[ 15 ]; mAverageDrive = v[ 16 ]; mLongestDrive = v[ 17 ];
		mPuttSuccess = v[ 18 ]; mLongestPutt = v[ 19 ]; mChipIns = v[ 20 ]; mHolesInOne = v[ 21 ];
		mDriveCount = v[ 22 ]; mDriveTotal = v[ 23 ]; mPuttCount = v[ 24 ]; mPuttsHoled = v[ 25 ]; mRingBalls = v[ 26 ];
	}

	/**
	 * The saved fields in stream order. Its length sets how many ints load reads.
	 */
	private int[] values()
	{
		return new int[]{ mCharacter, mBalls, mRings, mShotNumber, mShotPowerIncs,
			mFacingLeft ? 1 : 0, mPointsScore, mParBonus, mRingBonus, mBallsBonus,
			mHoleParScore, mTotParScore, mBirdsFreed, mRingsPickedUp,
			mMostRingsShot, mFairwaysHit, mAverageDrive, mLongestDrive,
			mPuttSuccess, mLongestPutt, mChipIns, mHolesInOne,
			mDriveCount, mDriveTotal, mPuttCount, mPuttsHoled, mRingBalls };
	}
}
