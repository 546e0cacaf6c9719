package com.Garsazo.PanicFlightGameStickF2P.jsr307;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;

/**
 * Static wrapper around the Android Wi-Fi and connectivity services. When no WifiManager was
 * obtained, every query returns its default and every action does nothing.
 */
public class P_CWifi implements P_IPlatform
{
	// Types de connexion
	public static final String wifi_NETWORK_NAME_WIFI = "WIFI" ;
	public static final String wifi_NETWORK_NAME_MOBILE = "MOBILE" ;
	
	/**
	 * Values returned by dvaWifiGetActiveNetwork and dvaWifiGetNetworkPreference. NONE is also
	 * returned when Wi-Fi is unavailable.
	 */
	public static final int wifi_NETWORK_NONE = -1 ;
	public static final int wifi_NETWORK_MOBILE = 0 ;
	public static final int wifi_NETWORK_WIFI = 1 ;
	
	// Informations internes
	private static WifiManager wifi_sWifiManager ;
	private static ConnectivityManager wifi_sConnectivityManager ;
	private static int wifi_sActiveNetwork ;
	private static int wifi_sPreference ;
	
	// Informations sur la connexion active (wifi ou mobile)
	// "strength" vaut une estimation sur 5 du niveau de "force" du signal wifi,
	// "speed" vaut une estimation en mega/s de la vitesse du signal wifi,
	// "network" contient le nom du r√©seau connect.
	public static int wifi_sStrength ;
	public static int wifi_sSpeed ;
	public static String wifi_sNetwork ;
	
	
	public static void dvaWifiInitStatics()
	{
		// Initialisation des pointeurs	sur les gestionnaires 'Wifi' et r√©seaux.
		wifi_sWifiManager = (WifiManager)P_CMainClass.sApp.getSystemService(Context.WIFI_SERVICE) ;
		// The ConnectivityManager is fetched only when a WifiManager exists. Other methods check
		// only wifi_sWifiManager before using it, so that one test guards both.
		if (wifi_sWifiManager != null)
		{
			wifi_sConnectivityManager = (ConnectivityManager)P_CMainClass.sApp.getSystemService(Context.CONNECTIVITY_SERVICE) ;
			// Fills the cached active network and preference at startup.
			dvaWifiGetActiveNetwork() ;
			dvaWifiGetNetworkPreference() ;
		}
	}
	
	public static void dvaWifiFreeStatics()
	{
		wifi_sWifiManager = null ;
		wifi_sConnectivityManager = null ;
	}
	
	/**
	 * Verifie si le 'Wifi' est disponible sur le portable.
	 * @return true si le gestionnaire 'Wifi' est disponible, false sinon.
	 */
	public static boolean dvaWifiIsAvailable()
	{
		return (wifi_sWifiManager != null) ;
	}
	
	/**
	 * V√©rifie si le wifi actif ou inactif.
	 * @return true si le 'Wifi' est actif, false sinon.
	 */
	public static boolean dvaWifiIsEnabled()
	{
		// A Wi-Fi radio that is still switching on counts as enabled here.
		return ((wifi_sWifiManager != null) && (wifi_sWifiManager.isWifiEnabled() || (wifi_sWifiManager.getWifiState() == wifi_sWifiManager.WIFI_STATE_ENABLING))) ;
	}
	
	/**
	 * Active ou d√©sactive l'usage de la connexion 'Wifi'
	 * @param -enable- Vrai pour activation , faux pour arr√™t
	 */
	public static void dvaWifiEnable(boolean _enable)
	{
		// V√©rifie que le 'Wifi' est disponible puis l'√©tat du 'Wifi' avant de l'activer/arr√™ter
		if (wifi_sWifiManager != null)
		{
			// Switching off is always requested. Switching on is requested only when Wi-Fi is not
			// already enabled.
			if (!_enable || !wifi_sWifiManager.isWifiEnabled())
			{
				wifi_sWifiManager.setWifiEnabled(_enable) ;
			}
		}
	}
	
	/**
	 * Effectue une mesure du signal du 'Wifi' et met a jour la puissance (0 a 4),
	 * le nom du reseau et la vitesse de la connexion.
	 */
	public static void dvaWifiGetConnectionInfo()
	{
		if (wifi_sWifiManager != null)
		{
			// R√©cup√©ration des informations de connexion 'Wifi'
			WifiInfo wifiInfo = wifi_sWifiManager.getConnectionInfo() ;
			
			// Informations sur la puissance du signal wifi
			if (wifiInfo.getBSSID() != null)
			{
				// With 5 levels, the result is always in the range 0 to 4.
				wifi_sStrength = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5) ;
				wifi_sNetwork = wifiInfo.getSSID() ;
				// The link speed is in Mbps.
				wifi_sSpeed = wifiInfo.getLinkSpeed() ;
			}
		}
	}

	public static int dvaWifiGetActiveNetwork()
	{
		int result = wifi_NETWORK_NONE ;
		if (wifi_sWifiManager != null)
		{
			// R√©cup√©re la connexion active
			NetworkInfo activeNetwork = wifi_sConnectivityManager.getActiveNetworkInfo() ;
			
			if (activeNetwork != null)
			{
				// Type de la connexion (mobile ou wifi)
				String name = activeNetwork.getTypeName().toUpperCase() ;
				if (name.equals(wifi_NETWORK_NAME_WIFI))
				{
					wifi_sActiveNetwork = wifi_NETWORK_WIFI ;
				}
				else if (name.equals(wifi_NETWORK_NAME_MOBILE))
				{
					wifi_sActiveNetwork = wifi_NETWORK_MOBILE ;
				}
				else
				{
					wifi_sActiveNetwork = wifi_NETWORK_NONE ;
				}
			}
			else
			{
				wifi_sActiveNetwork = wifi_NETWORK_NONE ;
			}
			// When Wi-Fi is unavailable, the cached value is left untouched and NONE is returned.
			result = wifi_sActiveNetwork ;
		}
		return result ;
	}
	
	
	/**
	 * Lit les pr√©f√©rences de connexion.
	 * @return Wifi ? Mobile ? .
	 */
	public static int dvaWifiGetNetworkPreference()
	{
		// Lit les pr√©f√©rences de connexions : MOBILE ou WIFI
		int result = wifi_NETWORK_NONE ;
		if (wifi_sWifiManager != null)
		{
			// The raw ConnectivityManager type is cached, but the return value uses this class's
			// constants. Any other type returns NONE.
			wifi_sPreference = wifi_sConnectivityManager.getNetworkPreference() ;
			if (wifi_sPreference == ConnectivityManager.TYPE_WIFI)
			{
				result = wifi_NETWORK_WIFI ;
			}
			else if (wifi_sPreference == ConnectivityManager.TYPE_MOBILE)
			{
				result = wifi_NETWORK_MOBILE ;
			}
		}
		return result ;
	}
	
	/**
	 * Ecrit les pr√©f√©rences de connexion.
	 * Les pr√©f√©rences ne seront appliqu√©es que quand l'utilisateur se connectera.
	 * Si l'utilisateur est d√©j√† connect√© le changement de pr√©f√©rence sera ignor√©.
	 * @param -_preference- Choix de la connexion (ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI).
	 */
	public static void dvaWifiSetNetworkPreference(int _preference)
	{
		if (wifi_sWifiManager != null)
		{
			// V√©rifie si la permission d'utiliser les pr√©f√©rences est accord√©e
			if (dvaWifiHasPermission(android.Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED)
			{
				// On ne peut pas directement √©crire les pr√©f√©rences
				// Par defaut Android n'a pas besoin/n'utilise pas ces pr√©f√©rences !
				switch (_preference)
				{
					case ConnectivityManager.TYPE_WIFI :
					{
						wifi_sConnectivityManager.setNetworkPreference(ConnectivityManager.TYPE_WIFI) ;
						break ;
					}
					case ConnectivityManager.TYPE_MOBILE :
					{
						wifi_sConnectivityManager.setNetworkPreference(ConnectivityManager.TYPE_MOBILE) ;
						break ;
					}
					default :
					{
						break ;
					}
				}
			}
		}
	}

	/**
	 * Contr√¥le que la permission souhait√©e est accord√©e.
	 * @param -permission- Permission dont on veut v√©rifier l'attribution.
	 * @return PackageManager.PERMISSION_GRANTED si la permission est accordee, PackageManager.PERMISSION_DENIED sinon.
	 */
	private static int dvaWifiHasPermission(String _permission)
	{
		// V√©rifie si la permission est accord√©e
		int pid = android.os.Process.myPid() ;
		int uid = android.os.Process.myUid() ;
		// Checks the permission for this process's own pid and uid.
		return P_CMainClass.sApp.checkPermission(_permission, pid, uid) ;
	}
}
