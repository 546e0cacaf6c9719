/*
 * Opens an RFCOMM client link to a Bluetooth device. connect builds the socket for the given
 * service UUID, then run, on its own thread, stops any discovery on the adapter shared through
 * P_CBluetooth and blocks in the socket's connect, closing and dropping the socket if that fails.
 */
package com.Garsazo.PanicFlightGameStickF2P.jsr82;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

public class P_CBtClientThread extends Thread
{
    private BluetoothSocket mSocket;
 
    public P_CBtClientThread(BluetoothDevice serveur, UUID appUUID)
    {
    }
 
    /**
     * Call before start(), since run uses the socket built here; if creation fails, mSocket keeps
     * its previous value.
     */
    public void connect(BluetoothDevice serveur, UUID appUUID)
    {
        try
        {
        	mSocket = serveur.createRfcommSocketToServiceRecord(appUUID);
        }
        catch (IOException e)
        {
        	// Error
        }      
    }
 
    public void close()
    {
        try
        {
            mSocket.close();
        }
        catch (IOException e)
        {
        	// Error
        }
        mSocket = null ;
    }
 
    @Override
    public void run()
    {
        if (P_CBluetooth.bt_sBluetoothAdapter.isDiscovering())
        {
        	P_CBluetooth.bt_sBluetoothAdapter.cancelDiscovery();
        }
 
        try
        {
        	mSocket.connect();
        }
        catch (IOException e)
        {
        	// Ferme la socket
            close();
        }        
    }
}
