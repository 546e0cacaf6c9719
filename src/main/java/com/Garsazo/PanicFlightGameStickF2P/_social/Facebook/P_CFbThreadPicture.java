/*
 * Downloads a user's profile picture over HTTP and builds a P_CImage from the bytes, either as a
 * Runnable run on another thread or through a blocking static call. The Runnable stores its result
 * in mPicture and then sets the volatile mDataReceived flag, which a waiting caller polls. Because
 * that flag is set in finally, it turns true even when the download fails, leaving mPicture null.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Facebook;

import com.Garsazo.PanicFlightGameStickF2P.P_CImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Get a picture of the player (To run in a MainClass thread)
 */
public class P_CFbThreadPicture implements Runnable {

	private String mPlayerId;
	/**
	 * Volatile so a thread waiting on it sees the write from the thread running run(); since
	 * mPicture is written first, a reader that sees true also sees the picture.
	 */
	protected volatile boolean mDataReceived;
	protected P_CImage mPicture;
	
	public P_CFbThreadPicture(String _id) {
		mPlayerId = _id;
		mDataReceived = false;
		mPicture = null;
	}

	@Override
	public void run() {
		try{
			// 1) Download the picture from Facebook
			URL urlImage = new URL("http://graph.facebook.com/" + mPlayerId + "/picture");
			HttpURLConnection connection = (HttpURLConnection)urlImage.openConnection();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream ba = new ByteArrayOutputStream();
			int bt;
			// Reads one byte at a time until read returns -1 at end of stream, keeping the whole
			// picture in memory.
			while ((bt = in.read()) != -1) {
				ba.write(bt);
			}
			in.close();
			
			// 2) Create the picture from the data downloaded 
			byte[] data = ba.toByteArray();
			ba.close();
			P_CImage img = new P_CImage(1);
	    	P_CImage.dvaSetMutable(img, false);
	    	P_CImage.dvaInitImage(img,0,data);
	    	mPicture = img;
			// 3) Clean the objet
			connection.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			mDataReceived = true;
		}
	}
	
	/**
	 * Same download as run() but on the caller's thread; returns null if the URL is malformed or
	 * any I/O step fails.
	 */
	public static P_CImage dvaFbDownloadImg(String _playerId){
		// 1) Download the picture from Facebook and create the img
		P_CImage image = null;
		try	{
			URL urlImage = new URL("http://graph.facebook.com/" + _playerId + "/picture");
			HttpURLConnection connection = (HttpURLConnection)urlImage.openConnection();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream ba = new ByteArrayOutputStream();
			int bt;
			while ((bt = in.read()) != -1) {
				ba.write(bt);
			}
			in.close();
			byte[] data = ba.toByteArray();
			ba.close();
			image = new P_CImage(1);
			P_CImage.dvaSetMutable(image, false);
			P_CImage.dvaInitImage(image,0,data);
			// 2) Clean the objet
			connection.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			image = null;
		} catch (IOException e) {
			e.printStackTrace();
			image = null;
		}
		return image;
	}

}
