/*
 * Runs GameStartSession as a JUnit test from a plain main method, so the session gets its
 * Robolectric host. Each failure's stack trace goes to standard error, and the process exits with
 * 0 on success or 1 otherwise.
 */
package com.Garsazo.Game._Android;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * README's start command: starts the game under its host, Robolectric, on a 1024x600 landscape
 * screen and plays the commands typed on standard input (up, down, left, right, ok, a, back, menu,
 * touch X Y, wait N, pause, resume, quit), printing what the game shows after each.
 */
public class GameStart
{
	public static void main(String[] _args)
	{
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result r = new JUnitCore().run(GameStartSession.class);
		for (Failure f : r.getFailures())
		{
			System.err.println(f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
