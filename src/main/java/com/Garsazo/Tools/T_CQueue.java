/*
 * Keeps five fixed int arrays of thirty slots, each paired with a count in Tque_sIndex, and uses
 * them as stacks that can also be read from the front. Tque_InitStatics must run before any other
 * call, and Tque_FreeStatics drops the arrays again. Tque_Push writes at the count and Tque_Pop
 * reads back the last value written, while Tque_PopFront takes slot 0 and moves the rest down. The
 * checked methods run P_CDebug asserts on setup and queue index first; the double-underscore
 * versions work on the same arrays and counts without them.
 */
package com.Garsazo.Tools;

import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

public class T_CQueue implements T_IMisc
{
	// -----------------------------------------------------------------------
	//														Variables statics
	// -----------------------------------------------------------------------

	static final int Tque_QUEUES_NB = 5;
	static final int Tque_QUEUES_TOTAL_SIZE = 600;
	/**
	 * Capacity of each queue, so callers must never hold more than thirty values in one queue at a
	 * time.
	 */
	static final int Tque_QUEUE_SIZE = 30;
	
	/**
	 * Count of stored values per queue, which is also the slot the next push writes to.
	 */
	static int[]		Tque_sIndex;
	static Object[] 	Tque_sQueue; // array of int queues...

	// -----------------------------------------------------------------------
	//													Constructors statics
	// -----------------------------------------------------------------------
	
	public static void Tque_InitStatics()
	{
		P_CDebug.dvaAssert2(Tque_sQueue, "Tque_sQueue");
		
		// Queues are indexed 0 to Tque_QUEUES_NB-1, and every call below takes one of these
		// indices.
		Tque_sQueue = new Object[Tque_QUEUES_NB];
		Tque_sIndex = new int[Tque_QUEUES_NB];
		
		for (int i = 0; i < Tque_sQueue.length; i++)
		{
			Tque_sQueue[i] = new int[Tque_QUEUE_SIZE];
			Tque_sIndex[i] = 0;
		}
	}
	
	// -----------------------------------------------------------------------
	//													public statics
	// -----------------------------------------------------------------------
	
	// ------------------------
	public static void Tque_FreeStatics()
	{
		if (Tque_sQueue != null)
		{
			for (int i = 0; i < Tque_sQueue.length; i++)
			{
				Tque_sQueue[i] = null;
			}
			Tque_sQueue = null;
			Tque_sIndex = null;
		}
	}
	
	// ------------------------
	public static void Tque_Reset(int _qIndex, int _initValue, boolean _initQueue)
	{
		P_CDebug.dvaAssertNullVar(Tque_sQueue, "Tque_sQueue", "T_CQueue", "Tque_Reset", "Tque_InitStatics");
		P_CDebug.dvaAssertOverflow(_qIndex, 0, Tque_sQueue.length, "T_CQueue", "Tque_Reset");
		
		int[] queue = (int[])Tque_sQueue[_qIndex];
		
		// Zeroing the count empties the queue for Push and Pop; old values stay in the array
		// unless _initQueue also overwrites all thirty slots.
		Tque_sIndex[_qIndex] = 0;
		
		if (_initQueue)
		{
			for (int i = 0; i < queue.length; i++)
			{
				queue[i] = _initValue;
			}
		}
	}
	
	// ------------------------
	public static int[] Tque_GetQueue(int _qIndex)
	{
		P_CDebug.dvaAssertNullVar3(Tque_sQueue, "Tque_sQueue", "T_CQueue", "Tque_GetQueue", "Tque_InitStatics", null);
		P_CDebug.dvaAssertOverflow3(_qIndex, 0, Tque_sQueue.length, "T_CQueue", "Tque_GetQueue", null);
		
		return (int[])Tque_sQueue[_qIndex];
	}
	
	// ------------------------
	public static int Tque_GetSize(int _qIndex)
	{
		P_CDebug.dvaAssertNullVar2(Tque_sQueue, "Tque_sQueue", "T_CQueue", "Tque_GetSize", "Tque_InitStatics", 0);
		P_CDebug.dvaAssertOverflow2(_qIndex, 0, Tque_sQueue.length, "T_CQueue", "Tque_GetSize", 0);
		
		return Tque_sIndex[_qIndex];
	}
	
	// ------------------------
	public static void Tque_Push(int _qIndex, int _value)
	{
		P_CDebug.dvaAssertNullVar(Tque_sQueue, "Tque_sQueue", "T_CQueue", "Tque_Push", "Tque_InitStatics");
		P_CDebug.dvaAssertOverflow(_qIndex, 0, Tque_sQueue.length, "T_CQueue", "Tque_Push");
		
		int[] queue = (int[])Tque_sQueue[_qIndex];
		
		// Post-increment: with a count of 2 the value lands in slot 2 and the count becomes 3.
		queue[Tque_sIndex[_qIndex]++] = _value;
	}
	
	// ------------------------
	public static int Tque_Pop(int _qIndex)
	{
		P_CDebug.dvaAssertNullVar2(Tque_sQueue, "Tque_sQueue", "T_CQueue", "Tque_Pop", "Tque_InitStatics", 0);
		P_CDebug.dvaAssertOverflow2(_qIndex, 0, Tque_sQueue.length, "T_CQueue", "Tque_Pop", 0);
		
		int[] queue = (int[])Tque_sQueue[_qIndex];
		
		// Pre-decrement: with a count of 3 slot 2 is returned and the count drops to 2, so callers
		// must not pop an empty queue.
		return queue[--Tque_sIndex[_qIndex]];
	}
	
	// ------------------------
	public static int Tque_PopFront(int _qIndex)
	{
		P_CDebug.dvaAssertNullVar2(Tque_sQueue, "Tque_sQueue", "T_CQueue", "Tque_PopFront", "Tque_InitStatics", 0);
		P_CDebug.dvaAssertOverflow2(_qIndex, 0, Tque_sQueue.length, "T_CQueue", "Tque_PopFront", 0);
		
		int[] queue = (int[])Tque_sQueue[_qIndex];
		
		// Example: with [7,8,9] and a count of 3 this returns 7, then the copy below shifts 8 and
		// 9 into slots 0 and 1 and the count becomes 2.
		int ret = queue[0];
		
		P_CSystem.dvaArraycopy(queue, 1, queue, 0, --Tque_sIndex[_qIndex]);
		
		return ret;
	}
	
	// ------------------------
	// __ : les fonctions qui n'assert pas la presence d'initialisation d'une variable ont 2 _ devant
	// ------------------------
	public static int[] __Tque_GetQueue(int _qIndex)
	{
		return (int[])Tque_sQueue[_qIndex];
	}
	
	// ------------------------
	public static int __Tque_GetSize(int _qIndex)
	{
		return Tque_sIndex[_qIndex];
	}
	
	// ------------------------
	public static void __Tque_Push(int _qIndex, int _value)
	{
		int[] queue = (int[])Tque_sQueue[_qIndex];
		
		queue[Tque_sIndex[_qIndex]++] = _value;
	}
	
	// ------------------------
	public static int __Tque_Pop(int _qIndex)
	{
		int[] queue = (int[])Tque_sQueue[_qIndex];
		
		return queue[--Tque_sIndex[_qIndex]];
	}
}
