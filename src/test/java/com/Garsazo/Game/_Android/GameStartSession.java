/*
 * Starts a GameHost and prints its status. It then reads standard input line by line, passes each
 * line to GameHost.command and prints the trimmed line with the new status. The loop ends at end
 * of input, when command returns false, or when the host reports that the game ended; the host is
 * stopped after the loop.
 */
package com.Garsazo.Game._Android;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * One game session under the host, driven by commands read from standard input (see GameStart).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class GameStartSession
{
	@Test
	public void play() throws Exception
	{
		GameHost host = new GameHost();
		host.start();
		System.out.println(host.status());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null)
		{
			boolean goOn = host.command(line);
			System.out.println("> " + line.trim() + "  " + host.status());
			if (!goOn || host.ended())
				break;
		}
		host.stop();
	}
}
