// Stand-in for the Papaya social SDK: the session of nobody (no uid, no nickname, no score).
package com.papaya.social;

public class PPYSession
{
	private static final PPYSession sInstance = new PPYSession();

	private PPYSession()
	{
	}

	public static PPYSession getInstance()
	{
		return sInstance;
	}

	/** 0: nobody is signed in. */
	public int getUID()
	{
		return 0;
	}

	/** null: nobody is signed in. */
	public String getNickname()
	{
		return null;
	}

	public int getScores()
	{
		return 0;
	}
}
