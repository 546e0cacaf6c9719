/*
 * Runs a Bluetooth RFCOMM server and passes each accepted client socket to P_CBtSocketManager.
 * Call startServer first to open the listening socket on the adapter shared through P_CBluetooth,
 * then start the thread; run loops on accept until it throws, and stopServer, called from another
 * thread, closes the socket to end that loop. mServerStatus goes OFF, then LAUNCHED after
 * startServer, then ON while run loops, and back to OFF once run exits.
 */
package com.Garsazo.PanicFlightGameStickF2P.jsr82;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

public class P_CBtServerThread extends Thread
{
	public static int BT_SERVER_IS_OFF = 0x00 ;
	public static int BT_SERVER_IS_LAUNCHED = 0x01 ;
	public static int BT_SERVER_IS_STOPPPED = 0x02 ;
	public static int BT_SERVER_IS_ON = 0x03 ;
	public static int BT_SERVER_IS_DOWN = 0x04 ;
	
    private BluetoothServerSocket mServerSocket = null ;
    private int mServerStatus = BT_SERVER_IS_OFF ;
 
    /**
     * Initialise la socket accueillant les connexions client.
     */
    public void startServer(String serverName, UUID applicationUUID)
    {
    	// Only an OFF server opens a socket, so a repeat call while launched or running does
    	// nothing.
    	if (mServerStatus == BT_SERVER_IS_OFF)
    	{
	        try
	        {
	        	mServerSocket = P_CBluetooth.bt_sBluetoothAdapter.listenUsingRfcommWithServiceRecord(serverName, applicationUUID) ;
	        	mServerStatus = BT_SERVER_IS_LAUNCHED ;
	        }
	        catch (IOException e)
	        {
	            // Erreur
	            mServerStatus = BT_SERVER_IS_OFF ;
	        }
    	}
    }

	/**
     * Arrête la socket accueillant les connexions client.
     */
    public void stopServer()
    {
        try
        {
        	// The status is set before closing, so run, woken by the exception from accept, sees a
        	// deliberate stop and does not treat it as a failure.
        	mServerStatus = BT_SERVER_IS_STOPPPED ;

        	if (mServerSocket != null)
        	{
                mServerSocket.close() ;
        	}        	
        }
        catch (IOException e) 
        {
           // Erreur
        }
    }
    
    /**
     * Accesseur sur l'état du serveur bluetooth ouvert par le jeu.
     */
    public int getServerStatus()
    {
    	return mServerStatus ;
    }
 
    @Override
    public void run()
    {
        // variables
        BluetoothSocket clientSocket ;
        
        // Mise à jour de l'état de la socket du serveur.
        mServerStatus = BT_SERVER_IS_ON ;
        while(true)
        {
            try
            {
                clientSocket = mServerSocket.accept() ;
                P_CBtSocketManager.dvaBsmAddClient(clientSocket) ;
            }
            catch (IOException e)
            {
            	// Si ce n'est pas une fermeture volontaire
                if (mServerStatus == BT_SERVER_IS_ON)
                {
                	// DOWN lasts only an instant, because stopServer at once replaces it with
                	// STOPPPED.
                	mServerStatus = BT_SERVER_IS_DOWN ;
                	stopServer() ;                	
                }
                
                mServerSocket = null ;
                
                mServerStatus = BT_SERVER_IS_OFF ;
                break ;
            }
        }
    }
}
