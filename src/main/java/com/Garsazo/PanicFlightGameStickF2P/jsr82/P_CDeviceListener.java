/*
 * Collects the devices found during one Bluetooth discovery. For each ACTION_FOUND broadcast it
 * reads the device and its name from the intent extras and appends "name,address" to
 * P_CBluetooth.bt_sDevicesDiscovered, unless that address is already listed.
 */
package com.Garsazo.PanicFlightGameStickF2P.jsr82;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives BluetoothDevice.ACTION_FOUND during a discovery and appends each new device to
 * P_CBluetooth.bt_sDevicesDiscovered as "name,address", the format of bt_sDevicesAssociated.
 */
public class P_CDeviceListener extends BroadcastReceiver
{
	public P_CDeviceListener()
	{
	}

	@Override
	public void onReceive(Context _context, Intent _intent)
	{
		if (BluetoothDevice.ACTION_FOUND.equals(_intent.getAction()))
		{
			BluetoothDevice device = _intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) ;
			// The list is null once the statics are freed.
			if ((device != null) && (P_CBluetooth.bt_sDevicesDiscovered != null))
			{
				String address = device.getAddress() ;
				// The name comes with the broadcast, so no Bluetooth permission is needed to read it.
				String name = _intent.getStringExtra(BluetoothDevice.EXTRA_NAME) ;
				// A device can be reported several times in one discovery: it is kept once by
				// address.
				for (String entry : P_CBluetooth.bt_sDevicesDiscovered)
				{
					// Matching ","+address at the end finds the entry whatever its name, including
					// a name stored as the text null.
					if (entry.endsWith(","+address))
					{
						return ;
					}
				}
				// A broadcast without a name makes the concatenation write the text null before
				// the comma.
				P_CBluetooth.bt_sDevicesDiscovered.addElement(name+","+address) ;
			}
		}
	}
}
