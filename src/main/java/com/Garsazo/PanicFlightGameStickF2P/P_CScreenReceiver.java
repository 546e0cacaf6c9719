/*
 * Tracks screen locking in bit 0x20000 of sAppFlags. SCREEN_OFF sets the bit and USER_PRESENT
 * clears it, while SCREEN_ON leaves it alone, so the bit stays set from screen-off until the user
 * unlocks.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class P_CScreenReceiver extends BroadcastReceiver
{
@Override
public void onReceive( Context _context, Intent _intent )
{
  if ( _intent.getAction().equals( "android.intent.action.SCREEN_OFF" ) )
  {
    P_CMainClass.sAppFlags |= 0x20000;
    Thread.yield();
  }
  else if ( _intent.getAction().equals( "android.intent.action.SCREEN_ON" ) )
    Thread.yield();
  else if ( _intent.getAction().equals( "android.intent.action.USER_PRESENT" ) )
    P_CMainClass.sAppFlags &= ~0x20000;
}

}
