/*
 * Builds an immutable P_CImage from a slice of a byte buffer, either directly through the static
 * method or on another thread through run. run stores the image first and then sets mDataReceived,
 * so a poller that sees the flag finds mPicture already assigned.
 */
package com.Garsazo.PanicFlightGameStickF2P._ads;

import com.Garsazo.PanicFlightGameStickF2P.P_CImage;

public class P_CTjThreadPicture implements Runnable {
	private byte [] mData;
	private int mOffset;
	private int mDataLength;
	protected boolean mDataReceived = false;
	protected P_CImage mPicture = null;

// METHODES PUBLICS
	public P_CTjThreadPicture(byte [] _data, int _offset, int _dataLength)
	{
		mData = _data;
		mOffset = _offset;
		mDataLength = _dataLength;
	}

	public void run()
	{
		mPicture = dvaTjCreateImage(mData, mOffset, mDataLength);
		mDataReceived = true;
		mOffset = 0;
		mDataLength = 0;
	}

// METHODES PUBLICS STATIC
	public static P_CImage dvaTjCreateImage(byte [] _data, int _offset, int _length)
	{
		P_CImage img;

		img = new P_CImage(1);
		P_CImage.dvaSetMutable(img, false);
		P_CImage.dvaInitImage(img, 0, _data, _offset, _length);
		return img;
	}
}
