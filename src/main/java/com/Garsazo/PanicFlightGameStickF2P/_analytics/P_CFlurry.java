/*
 * Passes session start, session end and event logging on to the Flurry analytics agent, but only
 * while bit 0x10 of P_CFeatures.feat_sFlags is set. With that bit clear, each method returns
 * before calling Flurry.
 */
package com.Garsazo.PanicFlightGameStickF2P._analytics;

import android.content.Context;

import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.flurry.android.FlurryAgent;

import java.util.Hashtable;

public class P_CFlurry
{
	public static void dvaStartFlurry(Context _context)
	{		
		if( (P_CFeatures.feat_sFlags & 0x10) == 0 )
			return;
        
		FlurryAgent.setReportLocation(true);
        FlurryAgent.onStartSession(_context, "YOUR_FLURRY_API_KEY");
         
        return;
	}

	public static void dvaStopFlurry(Context _context)
	{
		if( (P_CFeatures.feat_sFlags & 0x10) == 0 )
			return;
		
		// Any exception thrown while ending the session is swallowed, so stopping analytics never
		// propagates an error to the caller.
		try
		{
			FlurryAgent.onEndSession(_context);
		}
		catch(Exception e)
		{
			// do nothing
		}
        
        return;
	}
	
	/*
	 * Flurry des events ...
	 */
	public static void dvaTrackEventFlurry(String _category, Hashtable<String,String> _parameters)
	{
		// test flags
		if( (P_CFeatures.feat_sFlags & 0x10) == 0 )
			return;

		FlurryAgent.logEvent(_category, _parameters);
	}	
}
