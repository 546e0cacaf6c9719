// Stand-in for the Papaya social SDK: there is never a session (sign-in never happens), no page
// is shown, no score is sent, and the achievement list always fails; nothing connects anywhere.
package com.papaya.social;

import android.app.Application;
import android.content.Context;

import com.papaya.achievement.PPYAchievementDelegate;

public class PPYSocial
{
	/** Settings handed to initWithConfig; the stand-in reads none. */
	public static class Config
	{
		public Config()
		{
		}
	}

	/** Session notices (the stand-in never calls them: no session ever starts). */
	public interface Delegate
	{
		void onSessionUpdated();

		void onScoreUpdated();

		void onAccountChanged(int _oldUid, int _newUid);
	}

	private PPYSocial()
	{
	}

	/** Signs nobody in: no delegate is ever told of a session. */
	public static void initWithConfig(Application _app, Config _config)
	{
	}

	public static void addDelegate(Delegate _delegate)
	{
	}

	public static void removeDelegate(Delegate _delegate)
	{
	}

	/** No session, so no list: the delegate gets onListFailed on the calling thread. */
	public static void listAchievements(PPYAchievementDelegate _delegate)
	{
		if (_delegate != null)
		{
			_delegate.onListFailed();
		}
	}

	/** Sends nothing. */
	public static void setScore(int _score, String _leaderboard)
	{
	}

	/** Shows nothing. */
	public static void showSocial(Context _context, int _page)
	{
	}
}
