package com.Garsazo.PanicFlightGameStickF2P.jsr82;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

import java.util.Set;
import java.util.Vector;

/**
 * A null adapter means the device has no Bluetooth. The listener and both lists exist only when
 * the adapter does.
 */
public class P_CBluetooth implements P_IPlatform
{
	/**
	 * Request code that identifies the enable request when the activity result comes back.
	 */
	private static final int bt_REQUEST_ENABLE_BT = 1 ;
	/**
	 * Discoverable duration in seconds.
	 */
	private static final int bt_DISCOVERY_TIME = 120 ;

	static BluetoothAdapter bt_sBluetoothAdapter ;
	static P_CDeviceListener bt_sDeviceListener ;

	static Vector<String> bt_sDevicesDiscovered ;
	static Vector<String> bt_sDevicesAssociated ;

	
	
	//
	// Description :
	// Initialisation des variables statiques necessaires au bluetooth
	//
	public static void dvaBtInitStatics()
	{
		P_CDebug.dvaAssert2(bt_sBluetoothAdapter, "bt_sBluetoothAdapter") ;
		
		// Obtention de la reference vers le périphérique bluetooth
		bt_sBluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ;
		// Listener and lists are created only with an adapter, so they stay null on devices
		// without Bluetooth.
		if (bt_sBluetoothAdapter != null)
		{
			// Initialisation d'un 'broadcast' de récéption de périphériques bluetooth.		
			bt_sDeviceListener = new P_CDeviceListener() ;
			
			// Descriptif des périphériques détectés par le portable.
			bt_sDevicesDiscovered = new Vector<String>() ;
			
			// Descriptif des périphenriques associés au portable.
			bt_sDevicesAssociated = new Vector<String>() ;
		}
	}
	
	//
	// Description :
	// Liberation des variables statiques du bluetooth
	//
	public static void dvaBtFreeStatics()
	{
		// Discovery is stopped and the listener unregistered before the adapter reference is
		// cleared, because the cancel method needs the adapter.
		if (bt_sDevicesDiscovered != null)
		{
			dvaBtCancelDevicesDiscovery() ;
		}
		
		bt_sBluetoothAdapter = null ;
		bt_sDeviceListener = null ;
		
		bt_sDevicesDiscovered = null ;
		bt_sDevicesAssociated = null ;
	}
	
	//
	// Description :
	// Vérifie si le bluetooth est disponible sur le portable.
	//
	public static boolean dvaBtIsAvailable()
	{
		return (bt_sBluetoothAdapter != null) ;
	}
	
	//
	// Description :
	// Vérifie si le bluetooth est actif sur le portable.
	//
	public static boolean dvaBtIsEnabled()
	{
		return (bt_sBluetoothAdapter == null)?false:bt_sBluetoothAdapter.isEnabled() ;		
	}
	
	//
	// Description :
	// Active le bluetooth du portable.
	//
	public static void dvaBtEnable()
	{
		// Si le périphérique Bluetooth n'est pas utilisable alors, on l'active.
		if (!dvaBtIsEnabled())
		{
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE) ;
			// This only asks the user. Bluetooth may still be off right after this call returns.
			P_CMainClass.sApp.startActivityForResult(enableBtIntent, bt_REQUEST_ENABLE_BT) ;
		}
	}

	//
	// Description :
	// Demande à être visible du voisinage
	//
	public static void dvaBtEnableMyDiscovery()
	{
		if (bt_sBluetoothAdapter != null)
		{
			Intent discoverableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE) ;
			discoverableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, bt_DISCOVERY_TIME) ;
			P_CMainClass.sApp.startActivity(discoverableBtIntent) ;
		}
	}

	//
	// Description :
	// Lance une recherche de périphérique
	//
	public static void dvaBtDiscoverOtherDevices()
	{
		if (bt_sBluetoothAdapter != null)
		{
		    // Connecte l'objet écouteur aux évenèments lors de la recherche
		    IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		    P_CMainClass.sApp.registerReceiver(bt_sDeviceListener, filter);
		    
		    // Lance la recherche
		    if (bt_sBluetoothAdapter.isDiscovering())
		    {
		    	bt_sBluetoothAdapter.cancelDiscovery() ;			    	
		    }
		    bt_sBluetoothAdapter.startDiscovery() ;
		}
	}

	//
	// Description :
	// Arrete la recherche de périphérique (si elle est en cours).
	//
	public static void dvaBtCancelDevicesDiscovery()
	{
		if (bt_sBluetoothAdapter != null)
		{
		    // Stope la recherche si nécessaire
		    if (bt_sBluetoothAdapter.isDiscovering())
		    {
		    	bt_sBluetoothAdapter.cancelDiscovery() ;			    	
		    }
		    // Déconnecte l'objet écouteur des évenèments lors de la recherche
		    try
		    {
		    	// Unregistering a receiver that was never registered throws
		    	// IllegalArgumentException, which is ignored here.
		    	P_CMainClass.sApp.unregisterReceiver(bt_sDeviceListener) ;
		    }
		    catch (IllegalArgumentException e)
		    {
		    	// L'écouteur n'était pas enregistré (aucune recherche lancée)
		    }
		}
	}
	
	//
	// Description :
	// Collecte la liste des périphériques associés.
	//
	public static void dvaBtGetAssociatedDevices()
	{
		// Liste des Bluetooth associés au portable
		if (bt_sBluetoothAdapter != null)
		{
			Set<BluetoothDevice> pairedDevices = bt_sBluetoothAdapter.getBondedDevices() ;
			// Entries are appended as "name,address" without clearing the list first, so each call
			// adds the bonded devices again.
			if (pairedDevices.size() > 0)
			{
				// Prepare le descriptif de tous les périphériques associés au portable.
				int i = 0 ;
				for (BluetoothDevice device : pairedDevices)
				{
					bt_sDevicesAssociated.addElement(device.getName()+","+device.getAddress()) ;
					i++ ;
				}
			}
		}
	}
}
