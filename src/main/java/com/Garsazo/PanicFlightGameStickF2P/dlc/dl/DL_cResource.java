package com.Garsazo.PanicFlightGameStickF2P.dlc.dl;

import android.content.Context;

import com.Garsazo.PanicFlightGameStickF2P.dlc.iDlc;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

public class DL_cResource implements iDlc{

	//**********************************************************************
	//* Attribut
	//**********************************************************************
	private static String sResourcesPath;
	private static File   sFileResources;


	//**********************************************************************
	//* Methodes
	//**********************************************************************

	public static void dvaDlcResourceInitStatic(final Context _context)
	{
	}


	public static void dvaDlcResourceFreeStatic()
	{

	}



	/**
	 * Permet de telecharger les fichier d'une ressource à partir du serveur.
	 * @param _url L'url de la ressource.
	 * @return Un tableau de byte, ou null si quelque chose c'est mal passer.
	 * 
	 */
	public static byte[] dvaDownloadResource(String _url)
	{

		byte[] byteArr;


		try {
			URL urlResource = new URL(_url);

			HttpURLConnection connection = (HttpURLConnection) urlResource.openConnection();
			InputStream inputStream = connection.getInputStream();


			// getContentLength is -1 when the server sends no length. A size of 0 or less then
			// falls back to the default buffer size and an empty initial capacity.
			int inpLength = connection.getContentLength();
			int current = 0;


			BufferedInputStream bis = inpLength > 0 ? new BufferedInputStream(inputStream, inpLength) : new BufferedInputStream(inputStream);
			ByteArrayBuffer baf = new ByteArrayBuffer(Math.max(inpLength, 0));

			// Reads one byte at a time. The buffer grows past inpLength if the body is longer.
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			byteArr = baf.toByteArray();

			inputStream.close();
			bis.close();
			baf.clear();

		} catch (MalformedURLException e) {
			byteArr = null;
		} catch (IOException e) {
			byteArr = null;
		} catch (Exception e) {
			byteArr = null;
		}
		return byteArr;
	}

	/**
	 * Permet d'ecrire sur le disque les donnees d'une ressource.
	 * @param _resourceName Le nom de la ressource.
	 * @param _context le context java.
	 * @param _data Les donnée de la ressource, que nous voulons ecrite sur le disque.
	 * @return True si l'ecriture c'est bien passee.
	 */
	public static boolean dvaWriteResFile(String _resourceName, final Context _context, byte[] _data)
	{
		boolean success = false;
		try 
		{
			// MODE_PRIVATE replaces any existing file of that name. A null _data throws and yields
			// false.
			FileOutputStream ous = _context.openFileOutput(_resourceName, Context.MODE_PRIVATE);
			if (ous != null)
			{
				ous.write(_data);
				ous.close();
				success = true;
			} 
		}catch (FileNotFoundException e)
		{

		}catch (IOException e){

		}catch (Exception e)
		{

		}
		return success;
	}


	/**
	 * Permet de lire les donnée stocker sur le disque d'une ressource. 
	 * @param _context le context java.
	 * @param _resourceName le nom du fichier à lire. 
	 * @return le contenu de ce fichier, ou null si quelque chose c'est mal passer. 
	 */
	public static byte[] dvaReadResFile(final Context _context,String _resourceName)
	{
		byte[] byteArr;


		try {


			FileInputStream ins = _context.openFileInput(_resourceName);
			int current = 0;

			// An empty file gives size 0, which makes BufferedInputStream throw. An empty file
			// therefore reads as null, not as an empty array. A missing file also gives null.
			int inslength = dvaGetFileSize(_context, _resourceName);


			BufferedInputStream bis = new BufferedInputStream(ins, inslength);
			ByteArrayBuffer baf = new ByteArrayBuffer(inslength);

			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			byteArr = baf.toByteArray();

			ins.close();
			bis.close();
			baf.clear();

		} catch (FileNotFoundException e) {
			byteArr = null;
		} catch (IOException e) {
			byteArr = null;
		} catch (Exception e) {
			byteArr = null;
		}

		return byteArr;
	}

	public static void dvaDeletFile(final Context _context,String _Name)
	{
		// The boolean result is ignored. Deleting a missing file raises nothing.
		_context.deleteFile(_Name);
	}

	public static int dvaGetFileSize(Context _context,String _Name)
	{
		int length = 0;
		File file = _context.getFileStreamPath(_Name);
		// File.length is 0 for a missing file. The int cast truncates sizes above 2 GiB.
		length = (int)file.length();

		return length;
	}


	public static boolean dvaFileIsPresent(Context _context,String _Name)
	{
		File file = _context.getFileStreamPath(_Name);
		return file.exists();
	}

}
