// Stand-in for the Papaya social SDK: an achievement (the stand-in never lists any, and unlocks
// nothing).
package com.papaya.achievement;

public class PPYAchievement
{
	public boolean isUnlocked()
	{
		return false;
	}

	/** No session, so nothing is unlocked and the delegate is not called. */
	public void unlock(PPYAchievementDelegate _delegate)
	{
	}
}
