/*
 * Samples the accelerometer into three fixed-point channels and hands the latest sample to game
 * code through a flag word. dvaInitSensorStatics must run before dvaInitSensor, which registers
 * the main class as listener and resets the running maximum. dvaSaveSensorValues stores each event
 * and marks it new, and dvaGetSensorLastRawValues copies it out once and clears the mark.
 * dvaSensorNormalizeValues then scales the copied values against the largest magnitude seen so
 * far.
 */
package com.Garsazo.PanicFlightGameStickF2P.jsr256;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.P_CFixed;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_IFixed;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

public class P_CSensor implements P_IFixed, P_IPlatform
{
	// --------------------------------------------------------------------------------------------------------------
	// -------------------------------------------------- Constants -----------------------------------------------
	// --------------------------------------------------------------------------------------------------------------
	static final int SENSOR_CHANNEL_NB_PER_SAMPLE= 3;
	/**
	 * Bits of sSensorFlags: NEW_SAMPLES means a stored sample has not been read yet, and LOCK is
	 * set while the writer or the reader copies the array, so the other side skips that turn.
	 */
	static final int SENSOR_FLAG_NONE= 0;
	static final int SENSOR_FLAG_NEW_SAMPLES= 1;
	static final int SENSOR_FLAG_LOCK= 2;

	// --------------------------------------------------------------------------------------------------------------
	// -------------------------------------------------- Statics Variables -----------------------------------------
	// --------------------------------------------------------------------------------------------------------------
	private static SensorManager sSensorManager;
	private static Sensor sSensor;
	private static int[] sSensorValues;
	/**
	 * Largest absolute channel value stored since dvaInitSensor. It only grows and is the divisor
	 * for normalization, so the same raw value normalizes smaller as larger readings arrive.
	 */
	private static int sSensorMaxValue;
	private static int sSensorFlags;
	private static boolean sHasSensor;

	// --------------------------------------------------------------------------------------------------------------
	// -------------------------------------------------- Statics Methods -----------------------------------------
	// --------------------------------------------------------------------------------------------------------------
	public static boolean dvaGetSensorLastRawValues(final int[] _values)
	{
		boolean datasNew = false;

		// Returns false without touching _values when there is no new sample or a save holds the
		// lock, so the caller keeps its previous reading.
		if((sSensorFlags & SENSOR_FLAG_NEW_SAMPLES) != 0 && (sSensorFlags & SENSOR_FLAG_LOCK) == 0)
		{
			sSensorFlags |= SENSOR_FLAG_LOCK;
			for(int i = 0 ; i < SENSOR_CHANNEL_NB_PER_SAMPLE ; i++)
			{
				_values[i] = sSensorValues[i];
			}
			sSensorFlags &= ~(SENSOR_FLAG_NEW_SAMPLES | SENSOR_FLAG_LOCK);
			datasNew = true;
		}
		return datasNew;
	}

	public static boolean dvaGetSensorAvgValues(final int[] _values)
	{
		return false;
	}

	public static boolean dvaSensorNormalizeValues(final int[] _values)
	{
		for(int i = 0 ; i < SENSOR_CHANNEL_NB_PER_SAMPLE ; i++)
		{
			// Shifting by 8 before dividing maps the largest magnitude seen to 256. For example, a
			// value of 128 with a maximum of 512 gives 32768/512 = 64.
			_values[i] = (_values[i]<<8) / sSensorMaxValue;
		}
		
		return true;
	}

	// --------------------------------------------------------------------------------------------------------------
	// -------------------------------------------------- Statics Sensor Methods ------------------------------------
	// --------------------------------------------------------------------------------------------------------------
	public static void dvaInitSensorStatics()
	{
		P_CDebug.dvaAssert2(sSensorValues, "sSensorValues");
		sSensorValues= new int[SENSOR_CHANNEL_NB_PER_SAMPLE];// Update for each call to sensor
		sSensorManager= (SensorManager)P_CMainClass.sApp.getSystemService(Context.SENSOR_SERVICE);
		sHasSensor = false;
	}

	public static void dvaFreeSensorStatics()
	{
		sSensorManager= null;
		sSensorValues= null;
	}

	public static boolean dvaHasSensor()
	{
		return sHasSensor;
	}

	public static boolean dvaInitSensor()
	{
		P_CDebug.dvaAssertNullVar(sSensorManager, "sSensorManager", "P_CSensor", "dvaInitSensor", "dvaInitSensorStatics");
		P_CDebug.dvaAssert2(sSensor, "sSensor");

		sSensor = sSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The registration result decides sHasSensor, so dvaFreeSensor unregisters only when this
		// call succeeded.
		sHasSensor = sSensorManager.registerListener(P_CMainClass.sMainClass, sSensor, SensorManager.SENSOR_DELAY_GAME);
		// Starting at 1 keeps the normalization divisor nonzero before any sample is stored.
		sSensorMaxValue = 1;

		return sHasSensor;
	}

	public static void dvaFreeSensor()
	{
		if(sSensor != null)
		{

			P_CDebug.dvaAssertNullVar(sSensorManager, "sSensorManager", "P_CSensor", "dvaInitSensor", "dvaInitSensorStatics");
			
			if(sHasSensor)
			{
				sSensorManager.unregisterListener(P_CMainClass.sMainClass, sSensor);
			}
			
			sSensor = null;
			sHasSensor = false;
		}
	}

	public static boolean dvaSaveSensorValues(SensorEvent _event)
	{
		boolean datasSaved = false;

		P_CDebug.dvaAssertNullVar(sSensorValues, "sSensorValues", "P_CSensor", "dvaSaveSensorValues", "dvaInitSensorStatics");

		// An event that arrives while a read holds the lock is dropped, and the method returns
		// false.
		if((sSensorFlags & SENSOR_FLAG_LOCK) == 0)
		{
			sSensorFlags |= SENSOR_FLAG_LOCK;
			// Only the first channel is negated; the other two keep the sensor's sign. All three
			// channels feed the shared maximum.
			sSensorValues[0] = -P_CFixed.__FX8F(_event.values[0]);// Correct inv axe for normalize
			sSensorMaxValue = Math.max(sSensorMaxValue, P_CMath.dvaAbs(sSensorValues[0]));
			for(int i = 1 ; i < SENSOR_CHANNEL_NB_PER_SAMPLE ; i++)
			{
				sSensorValues[i] = P_CFixed.__FX8F(_event.values[i]);
				
				final int v = P_CMath.dvaAbs(sSensorValues[i]);
				if(v>sSensorMaxValue)
				{
					sSensorMaxValue = v;
				}
			}
			// NEW_SAMPLES is set before LOCK clears, so the mark appears only after all three
			// channels have been written.
			sSensorFlags |= SENSOR_FLAG_NEW_SAMPLES;
			sSensorFlags &= ~(SENSOR_FLAG_LOCK);
			datasSaved = true;
		}
		return datasSaved;
	}
}
