/*
 * Counts app launches in shared preferences and, after three launches without an opt-out, builds a
 * dialog asking the user to rate the app, with yes, no and later buttons. dvaRaterInit must run
 * first, because it loads and increments the launch count that dvaRaterShowDialog checks. Choosing
 * yes or no stores a persistent flag; once that flag is set, later calls to dvaRaterInit leave the
 * count at zero. The static count, shown flag and dialog reference are shared by all the methods
 * and the button listeners.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class P_CRater implements P_IPlatform
{
  private static final int rate_LAUNCHES_UNTIL_PROMPT = 3;

  static long rate_sLaunchCount;
  static boolean rate_sShown;
  static Dialog rate_sDialog = null;

public static void dvaRaterInit( final Context _context )
{
  final SharedPreferences prefs = _context.getSharedPreferences( "apprater", 0 );

  // An opted-out user gets a count of zero, so the threshold check in dvaRaterShowDialog always
  // returns early.
  if ( prefs.getBoolean( "dontshowagain", false ) )
    rate_sLaunchCount = 0;
  else
  {
    final SharedPreferences.Editor editor = prefs.edit();

    rate_sLaunchCount = prefs.getLong( "launchCount", 0 );
    rate_sLaunchCount++;
    editor.putLong( "launchCount", rate_sLaunchCount );
    // The stored count goes back to zero while the in-memory count keeps its value, so this launch
    // can prompt and the cycle starts again. For example, a stored 2 becomes 3, 0 is saved, and 3
    // ≥ 3 lets the dialog show.
    if ( rate_sLaunchCount >= rate_LAUNCHES_UNTIL_PROMPT )
      editor.putLong( "launchCount", 0 );
    editor.commit();

    rate_sDialog = null;
    rate_sShown = false;
  }
}

public static void dvaRaterFree()
{
  dvaRaterCancelDialog();
}

public static void dvaRaterShowDialog( final Context _context )
{
  if ( ( rate_sShown == true ) || ( rate_sLaunchCount < rate_LAUNCHES_UNTIL_PROMPT ) )
    return;
  // Clearing the in-memory count stops a second call in the same session from building another
  // dialog.
  rate_sLaunchCount = 0;

  // The dialog and its views are built inside a runnable posted to the UI thread, because Android
  // views must be created there.
  P_CMainClass.sApp.runOnUiThread( new Runnable()
  {
    public void run()
    {
      final String appName = " " + P_CSystem.dvaGetProperty( "MIDlet-Name" );
      String text;

      rate_sDialog = new Dialog( _context );
      text = P_CSystem.dvaGetKeyValue( R.string.rate_DialogTitle );
      rate_sDialog.setTitle( text + appName );

      final LinearLayout ll = new LinearLayout( _context );
      ll.setOrientation( LinearLayout.VERTICAL );
      ll.setGravity( Gravity.CENTER );

      final TextView tv = new TextView( _context );
      text = P_CSystem.dvaGetKeyValue( R.string.rate_DialogText );
      tv.setText( text );
      tv.setPadding( 4, 0, 4, 10 );
      ll.addView( tv );

      final Button b1 = new Button( _context );
      text = P_CSystem.dvaGetKeyValue( R.string.rate_TextYes );
      b1.setText( text );
      b1.setOnClickListener( new View.OnClickListener()
      {
        public void onClick( View v )
        {
          try
          {
            // If no activity handles the market URI, the exception is ignored and the user is
            // still marked as opted out.
            _context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + _context.getPackageName() ) ) );
          }
          catch ( ActivityNotFoundException e )
          {
          }

          P_CRater.dvaRaterDontShowAgain( _context );
          rate_sDialog.dismiss();
        }
      } );
      ll.addView( b1 );

      final Button b2 = new Button( _context );
      text = P_CSystem.dvaGetKeyValue( R.string.rate_TextNo );
      b2.setText( text );
      b2.setOnClickListener( new View.OnClickListener()
      {
        public void onClick( View v )
        {
          P_CRater.dvaRaterDontShowAgain( _context );
          rate_sDialog.dismiss();
        }
      } );
      ll.addView( b2 );

      final Button b3 = new Button( _context );
      text = P_CSystem.dvaGetKeyValue( R.string.rate_TextLater );
      b3.setText( text );
      b3.setOnClickListener( new View.OnClickListener()
      {
        public void onClick( View v )
        {
          // Later only dismisses the dialog and stores no flag, so launches keep counting and the
          // prompt returns after three more.
          rate_sDialog.dismiss();
          rate_sShown = false;
        }
      } );
      ll.addView( b3 );

      rate_sDialog.setContentView( ll );
      rate_sDialog.show();
    }
  } );

}

/**
 * Does nothing when no dialog exists, so dvaRaterFree can call it at any time; dropping the
 * reference lets the dialog be collected.
 */
public static void dvaRaterCancelDialog()
{
  if ( rate_sDialog != null )
  {
    rate_sDialog.dismiss();
    rate_sShown = false;
    rate_sDialog = null;
  }
}

/**
 * Dismisses rate_sDialog directly, so callers must only use it while a dialog exists, as the
 * button listeners do.
 */
static void dvaRaterDontShowAgain( final Context _context )
{
  final SharedPreferences prefs = _context.getSharedPreferences( "apprater", 0 );
  final SharedPreferences.Editor editor = prefs.edit();
  editor.putBoolean( "dontshowagain", true );
  editor.commit();
  rate_sDialog.dismiss();
  rate_sShown = false;
}

}
