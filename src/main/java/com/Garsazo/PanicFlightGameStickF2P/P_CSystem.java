/*
 * Gives the game's portable layer static access to Android services through the shared activity in
 * P_CMainClass.sApp: timing, memory, browser and activity launching, resource strings, key
 * remapping, screen-state broadcasts and device identity. Some calls are split into a request and
 * a later action through bits in P_CMainClass.sAppFlags: dvaRequestGc sets a bit that dvaGc
 * clears, and dvaStartActivity stores the class that dvaCmdStartActivity later launches. Property
 * lookup uses two parallel tables, KEY_STRING and KEY_ID, that must stay aligned by index. The
 * device id is cached in sDeviceID, and the screen receiver is held in sScreenReceiver between
 * register and unregister.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class P_CSystem implements P_IPlatform{
	
	/**
	 * Markers stored in KEY_ID in place of a resource id; both are negative, so dvaGetProperty can
	 * tell them apart from real resource ids, which it takes to be any value of zero or more.
	 */
	static final int		KEY_NOT_SUPPORTED			=-1;
	static final int		KEY_TO_READ_FROM_MANIFEST	=-2;
	
	public static void					dvaArraycopy(Object _src, int _srcOffset, Object _dst, int _dstOffset, int _length)
	{
		System.arraycopy(_src, _srcOffset, _dst, _dstOffset, _length);
	}
	
    /**
     * Milliseconds since boot, deep sleep included, so the value keeps rising when the wall clock
     * is changed and suits measuring intervals.
     */
    public static long					dvaGetTimerTickCount()					{return SystemClock.elapsedRealtime();}
	
	public static void					dvaGc()
	{
		try
		{
			// The graphics cache is freed before collection is requested, so the cached objects
			// can be reclaimed in the same pass; any exception is swallowed.
			P_CGraphics.dvaFreeGraphicCache();
			System.gc();
		}
		catch(Exception e){}
		// Runs whether or not the try block failed, so the pending request bit is dropped in both
		// cases.
		P_CMainClass.sAppFlags&=(~0x10);
	}
	/**
	 * Only sets bit 0x10 of the shared flags; nothing is freed here.
	 */
	public static void					dvaRequestGc()							{P_CMainClass.sAppFlags|=0x10;}
	/**
	 * Both figures describe the heap the VM currently holds, not the most it may grow to, so free
	 * memory can be low while more can still be obtained.
	 */
	public static long					dvaGetAvailableMemory()					{return Runtime.getRuntime().freeMemory();}
	public static long					dvaGetTotalMemory()						{return Runtime.getRuntime().totalMemory();}
	
	public static void					dvaStartBrowser(String _address)
	{
		// A null address is ignored; parse or launch failures, such as no app being able to view
		// the URI, are swallowed silently.
		if(_address==null)
			return;
		try
		{
		    Uri uri = Uri.parse(_address);
		    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		    P_CMainClass.sApp.startActivity(intent);
		}
    	catch (Exception e)	{}
	}
	
    /**
     * The key at index i is resolved by KEY_ID[i], which is either a string resource id,
     * KEY_TO_READ_FROM_MANIFEST or KEY_NOT_SUPPORTED, so a new key must be added to both arrays at
     * the same position.
     */
    static final String		KEY_STRING[] = new String[]
    		{
    			"MIDlet-Name",
    			"MIDlet-Description",
    			"MIDlet-Version",
    			"MIDlet-Vendor",
    			"MIDlet-Info-URL",
    			"MIDlet-Icon",
    			"MIDlet-Data-Size"
    		};
    
    static final int		KEY_ID[] = new int[]
    	    {
    	    	R.string.AppName,
    	    	R.string.AppDescription,
    			KEY_TO_READ_FROM_MANIFEST,
    			R.string.AppVendor,
    			R.string.AppLink,
    			KEY_NOT_SUPPORTED,
    			KEY_NOT_SUPPORTED
    		};
    
    /**
     * A resource id yields that string, the manifest marker yields package data, and the
     * unsupported marker yields null; keys missing from the table go to System.getProperty.
     * Example: "MIDlet-Version" matches index 2, whose manifest marker returns the package's
     * versionName.
     */
    public static String		dvaGetProperty(String _key)
    {
    	PackageManager manager=P_CMainClass.sApp.getPackageManager();
		for(int id=0;id<KEY_STRING.length;++id)
    	{
    		if(P_CString.dvaStringEquals(_key,KEY_STRING[id]))
    		{
    	    	if(KEY_ID[id]>=0)
    	    		return P_CMainClass.sApp.getResources().getString(KEY_ID[id]);
    	    	else
    	    	if(KEY_ID[id]==KEY_TO_READ_FROM_MANIFEST)
    	    		try
    	    		{
    	    			// The marker alone doesn't say which field to read, so the key is tested
    	    			// again; any other marked key, or a failed package lookup, ends in null.
    	    			if(_key.equals("MIDlet-Version"))
    	    			{
    	    				PackageInfo info = manager.getPackageInfo(P_CMainClass.sApp.getPackageName(), 0);
    	    				return info.versionName;
    	    			}
    	    			else
    	    			if(_key.equals("MIDlet-Name"))
    	    			{
    	    				ApplicationInfo info = manager.getApplicationInfo(P_CMainClass.sApp.getPackageName(), 0);
    	    				return (String) manager.getApplicationLabel(info);
    	    			}
    	    		}
    	    		catch (Exception e)	{}
    			
    			// A key found in the table returns here or earlier and never reaches
    			// System.getProperty.
    			return null;
    		}
    	}
    	// Any other key is one of the system's properties.
    	return System.getProperty(_key);
    }
    
	
	
	/**
	 * Like method <CODE>dvaGetProperty</CODE> but reads the value from a "property: value" line.
	 * If the line is null, calls method <CODE>dvaGetProperty</CODE> instead.
	 */
	public static String		dvaGetPropertyEx(String _line, String _property)
	{
		// Matching ignores case, and the value comes back lowercased and trimmed: the line
		// "MIDlet-Version:  1.2 " with property "MIDlet-Version" gives "1.2". A line for a
		// different property gives null, with no fallback lookup.
		if(_line==null)
			return dvaGetProperty(_property);

		String strProperty = _property.toLowerCase();
		strProperty=new StringBuilder(strProperty).append(':').toString(); //e.g.: "midlet-name:";
		
		if(_line!=null)
		{
			String strTmp = _line.toLowerCase();
			if(strTmp.startsWith(strProperty))
			{
				strTmp=strTmp.substring(strProperty.length(),strTmp.length());
				return strTmp.trim();
			}
		}
		
		return null;
	}
	
	
	
	public static String		dvaGetKeyValue(int _key)
	{
		try
		{
			// Returns null instead of throwing when the id is unknown or the string can't be read.
			return P_CMainClass.sApp.getResources().getString(_key);
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public static String[]		dvaGetKeyValues(int _key)
	{
		try
		{
			return P_CMainClass.sApp.getResources().getStringArray(_key);
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public static void			dvaRepaint(Object _canvas){}
	public static String		dvaGetKeyName(int _key){return null;}
	
	/**
	 * Unlisted keys pass through unchanged. BACK becomes 109 unless bit 0x20 of
	 * P_CFeatures.feat_sFlags is set; then a press with alt held returns 9 and is recorded in
	 * sCirclePressed, so the matching release also returns 9 even if alt was let go. _isAltPressed
	 * is unboxed in that case and must be non-null.
	 */
	public static int			dvaGetMappedKey(int _key, Boolean _isAltPressed, boolean _onKeyDown)
	{
		switch (_key)
		{
			case android.view.KeyEvent.KEYCODE_BACK:
				if((P_CFeatures.feat_sFlags&0x20)!=0)
				if(_onKeyDown)
				{
					if(!_isAltPressed.booleanValue())
						return 109;
					sCirclePressed=true;
					return 9;
				}
				else
				{
					if(sCirclePressed)
					{
						sCirclePressed=false;
						return 9;
					}
					return 109;
				}
				return 109;

			//Numeric keypad: 5 and ENTER act as DPAD center, 6 as right, 8 as down.
			case android.view.KeyEvent.KEYCODE_5:
			case android.view.KeyEvent.KEYCODE_ENTER:
				return android.view.KeyEvent.KEYCODE_DPAD_CENTER;

			case android.view.KeyEvent.KEYCODE_6:
				return android.view.KeyEvent.KEYCODE_DPAD_RIGHT;

			case android.view.KeyEvent.KEYCODE_8:
				return android.view.KeyEvent.KEYCODE_DPAD_DOWN;
		}
		return _key;
	}

	/**
	 * Besides the keys that dvaGetMappedKey rewrites, the list includes number keys 1 to 4, the
	 * four D-pad directions and the start and select buttons.
	 */
	public static boolean		dvaIsKeyProcessed(int _key)
	{
		switch (_key)
		{
			case android.view.KeyEvent.KEYCODE_BACK:
			case android.view.KeyEvent.KEYCODE_1:
			case android.view.KeyEvent.KEYCODE_2:
			case android.view.KeyEvent.KEYCODE_3:
			case android.view.KeyEvent.KEYCODE_4:
			case android.view.KeyEvent.KEYCODE_5:
			case android.view.KeyEvent.KEYCODE_6:
			case android.view.KeyEvent.KEYCODE_8:
			case android.view.KeyEvent.KEYCODE_DPAD_UP:
			case android.view.KeyEvent.KEYCODE_DPAD_DOWN:
			case android.view.KeyEvent.KEYCODE_DPAD_LEFT:
			case android.view.KeyEvent.KEYCODE_DPAD_RIGHT:
			case android.view.KeyEvent.KEYCODE_BUTTON_START:
			case android.view.KeyEvent.KEYCODE_BUTTON_SELECT:
				return true;
		}
		return false;
	}
	
    public static int			dvaGetYear(){return Calendar.getInstance().get(Calendar.YEAR);}
	
    /**
     * Pair each call with dvaUnregisterActionsScreen: the field holds only the latest receiver, so
     * a second registration would replace the reference to the first.
     */
    public static void			dvaRegisterActionsScreen()
    {
    	P_CDebug.dvaAssert2(sScreenReceiver,"sScreenReceiver");
		
	    IntentFilter filter=new IntentFilter(Intent.ACTION_SCREEN_ON);
	    filter.addAction(Intent.ACTION_SCREEN_OFF);
	    filter.addAction(Intent.ACTION_USER_PRESENT);
	    sScreenReceiver=new P_CScreenReceiver();
		P_CMainClass.sApp.registerReceiver(sScreenReceiver,filter);
    }
    
    public static void	dvaUnregisterActionsScreen()
    {
		// The null check makes the call harmless when nothing is registered, and clearing the
		// field lets a later registration start fresh.
		if(sScreenReceiver!=null)
		{
			P_CMainClass.sApp.unregisterReceiver(sScreenReceiver);
			sScreenReceiver=null;
		}
    }
    
    public static String	dvaGetLocale()
    {
    	// Only the language code, such as "en", without the country.
    	return Locale.getDefault().getLanguage();
    }
    
	/**
	 * The telephony device id is tried first. If it is null, a random UUID kept in the app's
	 * private files directory is used instead; the file is created on first use and read back
	 * afterwards, so the id stays stable for the installation. If the file can't be written or
	 * read, null is returned and the next call tries again.
	 */
	public static String			dvaGetDeviceId()
	{
		if(sDeviceID==null)
		{
			TelephonyManager tm=(TelephonyManager)P_CMainClass.sApp.getSystemService(Context.TELEPHONY_SERVICE);
			sDeviceID=tm.getDeviceId();
			
			if(sDeviceID==null)
			{
				File installation =new File(P_CMainClass.sApp.getFilesDir(),"PANIC_FLIGHT_FREE");
			    try
			    {
			        if (!installation.exists())
			        	dvaWriteInstallationFile(installation);
			        //On this second try the file exists then, read data and continue.
	    	        sDeviceID=dvaReadInstallationFile(installation);
			    }
			    catch (Exception e)
				{
			        sDeviceID=null;
				}
			}
		}
		
		return sDeviceID;
	}

	public static String	dvaGetDeviceManufacturer()
	{
		return android.os.Build.MANUFACTURER;
	}

	public static boolean	dvaDeviceManufacturerIs(String _manufacturer)
	{
		// Both sides are lowercased, so the comparison ignores case but still needs the whole
		// string to match; a null argument throws NullPointerException.
		String man1=android.os.Build.MANUFACTURER.toLowerCase();
		String man2=_manufacturer.toLowerCase();
		return (man1.equals(man2));
	}
	
	public static String	dvaGetDeviceModel()
	{
		return android.os.Build.MODEL;
	}
	
	public static boolean	dvaDeviceModelIs(String _model)
	{
		String mod1=android.os.Build.MODEL.toLowerCase();
		String mod2=_model.toLowerCase();
		return (mod1.equals(mod2));
	}
	
    /**
     * Cache for dvaGetDeviceId; stays null until an id is obtained.
     */
    private static String sDeviceID=null;
    private static P_CScreenReceiver sScreenReceiver=null;
    
	/**
	 * Reads the whole file and decodes it with the default charset; the UUID text is plain ASCII,
	 * so the same string comes back.
	 */
	private static String dvaReadInstallationFile(File installation) throws IOException
	{
	    RandomAccessFile f = new RandomAccessFile(installation, "r");
	    byte[] bytes = new byte[(int) f.length()];
	    f.readFully(bytes);
	    f.close();
	    return new String(bytes);
	}

	/**
	 * Its only caller runs it when the file is missing, so an existing id is never overwritten.
	 */
	private static void dvaWriteInstallationFile(File installation) throws IOException
	{
	    FileOutputStream out = new FileOutputStream(installation);
	    String id = UUID.randomUUID().toString();
	    out.write(id.getBytes());
	    out.close();
	}
	
	/**
	 * Set when BACK is pressed with alt held under feature bit 0x20, so the release maps to the
	 * same code.
	 */
	private static boolean		sCirclePressed;
	private static Class	sNewActivity;
	
	/**
	 * Only records the request: sets bits 0x1080800 in the shared flags and stores the class; the
	 * intent is built later in dvaCmdStartActivity.
	 */
	public static void			dvaStartActivity(Class _class)
	{
		P_CMainClass.sAppFlags|=0x1080800;
		sNewActivity=_class;
	}
	
	protected static void		dvaCmdStartActivity()
	{
		// Requires an earlier dvaStartActivity call, since sNewActivity is read here.
		// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance of the target
		// and brings that instance forward instead of stacking a duplicate.
		Intent intent = new Intent(P_CMainClass.sApp, sNewActivity);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		P_CMainClass.sApp.startActivity(intent);
	}

	/**
	 * A successful lookup means installed; NameNotFoundException and any other failure both give
	 * false.
	 */
	public static boolean	dvaIsAppInstalled(String _packageName)
	{
	    final PackageManager pm = P_CMainClass.sApp.getPackageManager();
	    try
	    {
	        pm.getPackageInfo(_packageName, PackageManager.GET_ACTIVITIES);
	        return true;
	    }
	    catch (PackageManager.NameNotFoundException e) 
        {
	    	return false;
	    }
	    catch (Exception e) 
        {}
		return false;
	}
	

}
