package com.Garsazo.PanicFlightGameStickF2P.jsr82;

import android.bluetooth.BluetoothSocket;

import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

import java.io.IOException;

/**
 * 
 * USAGE :
 * - Servers uses the 'bsm_sClientSockets' array to managed all incoming client connections.
 * - Client uses only one socket, stored in the first element of the array.
 *
 */
public class P_CBtSocketManager
{
	/**
	 * add fills slots 0 to bsm_sConnectedClients-1 in order. Removing a client clears its slot
	 * without decreasing the counter or compacting the array.
	 */
	public static BluetoothSocket[] bsm_sClientSockets ;
	public static int bsm_sConnectedClients ;
	
	public static void dvaBsmInitStatics(int _maxSockets)
	{
		// Assert : bsm_sClientSockets
		P_CDebug.dvaAssert2(bsm_sClientSockets, "bsm_sClientSockets") ;

		// Capacity is fixed here. For example, with 4 slots the fifth added client is ignored.
		bsm_sClientSockets = new BluetoothSocket[_maxSockets] ;

		dvaBsmReset() ;
	}
	
	public static void dvaBsmFreeStatics(BluetoothSocket _socket)
	{
		if (bsm_sClientSockets != null)
		{
			// Closes every stored socket before the array is dropped.
			dvaBsmReset() ;

			bsm_sClientSockets = null ;
		}
	}
	
    public static void dvaBsmReset()
    {
    	// Assert : bsm_sClientSockets
    	P_CDebug.dvaAssertNullVar(bsm_sClientSockets, "bsm_sClientSockets", "P_CBtSocketManager", "dvaBsmReset", "bsm_initStatics") ;

    	// Close errors are ignored, and the slot is cleared anyway.
    	for (int i = 0; i < bsm_sClientSockets.length; i++)
        {
    		if (bsm_sClientSockets[i] != null)
    		{
                try
                {
                	bsm_sClientSockets[i].close() ;
                }
                catch (IOException e)
                {
                	// Error
                }
                bsm_sClientSockets[i] = null ;
    		}
        }
    	
    	// Connected clients counter init
        bsm_sConnectedClients = 0 ;
    }

	public static void dvaBsmAddClient(BluetoothSocket _socket)
	{
    	// Assert : bsm_sClientSockets
    	P_CDebug.dvaAssertNullVar(bsm_sClientSockets, "bsm_sClientSockets", "P_CBtSocketManager", "dvaBsmAddClient", "bsm_initStatics") ;
		
        // When the array is full, the socket is not stored and is closed.
        if (bsm_sConnectedClients < bsm_sClientSockets.length)
        {
            bsm_sClientSockets[bsm_sConnectedClients] = _socket ;
            bsm_sConnectedClients++ ;
        }
        else if (_socket != null)
        {
            try
            {
            	_socket.close() ;
            }
            catch (IOException e)
            {
            	// Error
            }
        }
	}

	//
    // Remove a client
	//
    public static void dvaBsmRemoveClient(int _index)
    {
    	// Assert : bsm_sClientSockets
    	P_CDebug.dvaAssertNullVar(bsm_sClientSockets, "bsm_sClientSockets", "P_CBtSocketManager", "dvaBsmRemoveClient", "bsm_initStatics") ;

    	// Assert : _index
    	P_CDebug.dvaAssertOverflow(_index, 0, bsm_sClientSockets.length, "P_CBtSocketManager", "bsm_removeClient") ;
    	
        // The slot is cleared only if close succeeds. A freed slot is never reused by
        // dvaBsmAddClient because the counter is not decreased.
        if (bsm_sClientSockets[_index] != null)
        {
            try
            {
            	bsm_sClientSockets[_index].close() ;
            	bsm_sClientSockets[_index] = null ;
            }
            catch (IOException e)
            {
            	// Error
            }
        }
    }
}
