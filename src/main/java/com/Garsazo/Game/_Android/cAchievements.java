/*
 * Decides which achievements to unlock by reading the saved game through cSave and forwards each
 * unlocked index to Papaya. ach_updateAchievment first adds up per-plane figures over the slot
 * count in cSave.sav_sSlot[10]. It then tests indexes 0 through 21 against fixed thresholds and
 * calls ach_unlockAchievement for each one that passes. ach_unlockAchievement reads
 * T_ACHIEVEMENTS, so ach_initStatics must run before any unlock, and ach_freeStatics nulls the
 * tables again.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._social.Papaya.P_CPapaya;
import com.Garsazo.Tools.T_CMisc;

public class cAchievements implements iAchievements {
	/**GENERIC*/

	 static String[] ach_sStringData;

	 static byte[] ach_sSaveContext;
	 static int[] T_ACHIEVEMENTS;

	 static int ach_sPopupPhase;
	 static int ach_sPopupTimer;
	 static int ach_sPopupSpeedY;

	 static int ach_sPopupText;
	 static int ach_sPopupY;

	/**MANDATORY*/
	 public static void ach_initStatics() {
		P_CDebug.dvaAssert2(ach_sSaveContext,"ach_sSaveContext");
		// The size of 22 matches the indexes 0 through 21 that ach_updateAchievment walks.
		ach_sSaveContext = new byte[22];
		T_ACHIEVEMENTS = STATIC_T_ACHIEVEMENTS;
	}
	 public static void ach_freeStatics() {
		ach_sSaveContext = null;
		T_ACHIEVEMENTS = null;
	}
	 public static void ach_init() {
	}
	 public static void ach_free() {
	}
	 public static void ach_reset() {
	}
	 /**
	  * Throws if ach_initStatics has not run or _index is outside T_ACHIEVEMENTS, because the
	  * table is read before the feature check. The index goes to Papaya unchanged, and only when
	  * the Papaya social flag is set in feat_sFlags.
	  */
	 public static void ach_unlockAchievement(int _index) {
		// :CHECK: don't check param validity
		int value = T_ACHIEVEMENTS[_index * 1 + 0];
		// Papaya's list of achievements (ids 1857 on) is in this order: the id's entry is _index.
		if ((P_CFeatures.feat_sFlags & P_CFeatures.feat_SOCIALFLAG_HAS_PAPAYA) != 0)
			P_CPapaya.dvaPpyaUnlockAchievement(_index);
	}
	 public static void ach_onTimerTick() {
	}
	 public static void ach_onPaint(P_CGraphics _g) {
	}
	/**CUSTOM*/
	 public static void ach_updateAchievment(){
		int valueExpected=0;
		//[BOF] Pour les achievement
		int nbAvion = 0;
		int totalFly=0;
		int maxscore =0;
		int totalSuccess=0;
		int nbXc_bronze=0;
		int nbXc_silver=0;
		int nbSuccess0 =0;	
		// One pass over the slots gathers every figure the switch needs. nbAvion counts planes
		// with option 0x01, and maxscore starts at 0, so negative scores never raise it. The three
		// success counts use flags 0x01, 0x08 and 0x10, and nbSuccess0 counts planes whose mission
		// 17 has option 0x07.
		for (int iAvion=0;iAvion<cSave.sav_sSlot[10];iAvion++)
		{

			if(cSave.sav_IsPlaneOptionAvailable(iAvion, 0x01)){
				nbAvion++;			
			}
			totalFly +=cSave.sav_GetPlaneTotalFlight(iAvion) ;	
			int vscore=cSave.sav_GetPlaneInfiniteScore(iAvion);
			if(vscore>maxscore)
				maxscore=vscore;
			totalSuccess +=cSave.sav_GetPlaneNbOfSuccess(iAvion,0x01);
			nbXc_bronze +=cSave.sav_GetPlaneNbOfSuccess(iAvion,0x08);
			nbXc_silver +=cSave.sav_GetPlaneNbOfSuccess(iAvion,0x10);
			boolean s = cSave.sav_IsMissionOptionAvailable(iAvion,17,0x07); 		
			if (s)nbSuccess0++;			
		}
		//[EOF] Pour les achievement
		for (int i = 0; i <= 21; i++) {
				boolean unlock = false;
			// Only cases 0 to 19 can set unlock, so indexes 20 and 21 fall to default and are
			// never unlocked here.
			switch (i) {
			case 0:
				// at least 1 plane bought
				valueExpected =1;
				// Cases 0, 1 and 2 are tiers on the same count. For example, 5 bought planes
				// unlock indexes 0 and 1 but not 2.
				if(nbAvion>=valueExpected)
				unlock=true;
				break;
			case 1:
				valueExpected =4;
				if(nbAvion>=valueExpected)
				unlock=true;
				break;
			case 2:
				valueExpected =8;
				if(nbAvion>=valueExpected)
				unlock=true;
				break;
			case 3:
				// all bonuses available on at least one slot
				for (int i3=0;i3<cSave.sav_sSlot[10];i3++){
					// Bonuses are counted from index 0 and the count stops at the first missing
					// one, so a slot passes only if all T_FEATURES[19] bonuses are available. If
					// T_FEATURES[19] is 0, the first slot passes at once.
					int nbBonus=0;
					for (int i4=0;i4<cSave.T_FEATURES[19];i4++){
						if(cSave.sav_IsBonusAvailable(i3,i4)){
							nbBonus++;
						}else {
							break;
						}
					}
					if (nbBonus==cSave.T_FEATURES[19]) {
						unlock=true;
						break;
					}
				}
				break;
			case 4:
				// all bonuses available on the first three slots
				boolean find = false;
			// On the first missing bonus, nbBonus becomes -1, which makes find false, and i5 jumps
			// to the slot count before the loop increments it. find holds the result of the last
			// slot visited.
			for (int i5=0;i5<3;i5++){
				int nbBonus=0;
				for (int i6=0;i6<cSave.T_FEATURES[19];i6++){
					if(cSave.sav_IsBonusAvailable(i5,i6)){
						nbBonus++;
					}else {
						i5=cSave.sav_sSlot[10];
						nbBonus=-1;
						break;
					}
				}
				find = nbBonus!=-1;
			}
			if (find)unlock=true;
				break;
			case 5:
				valueExpected=100;
				// Cases 5, 6 and 11 to 13 read 32-bit values from the save slot at byte offsets
				// 74, 70, 78 and 82.
				if( T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 74)>=valueExpected)
				unlock=true;
				break;
			case 6:
				valueExpected=100;
				if(T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 70)>=valueExpected)
				unlock=true;
				break;
			case 7:
				valueExpected=100;
				if(nbXc_silver>=valueExpected){unlock=true;}
				break;
			case 8:
				valueExpected=100;
				if(nbXc_bronze>=valueExpected){unlock=true;}
				break;
			case 9:
				//totalFly
				valueExpected=1000*50;
				// The comparison is strict, so exactly 50000 does not unlock; totalFly must reach
				// at least 50001. Cases 10, 14 and 15 also use a strict comparison.
				if(totalFly >valueExpected ){unlock=true;}
				break;
			case 10:
				//totalFly
				valueExpected=1000*100;
				if(totalFly >valueExpected ){unlock=true;}
				break;
			case 11:
				valueExpected=50000;
				if(T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 78) >=valueExpected ){unlock=true;}
				break;
			case 12:
				valueExpected=200000;
				if(T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 78) >=valueExpected ){unlock=true;}
				break;
			case 13:
				valueExpected=50;
				if(T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 82) >=valueExpected ){unlock=true;}
				break;
			case 14:
				//totalFly
				valueExpected=5000;
				if(totalFly  >valueExpected ){unlock=true;}
				break;
			case 15:
				//hightscore
				valueExpected=10000;
				if(maxscore >valueExpected ){unlock=true;}
				break;
			case 16:
				valueExpected=0x1f;
				// Equality with 0x1f needs exactly the five low bits set. A stored value of 0x3f
				// fails even though it contains all five.
				if( T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 86)==valueExpected
						){
					unlock=true;}
				break;
			case 17:
				valueExpected=100;
				if(totalSuccess>=valueExpected){unlock=true;}
				break;
			case 18:
				// Cases 18 and 19 are tiers on the number of planes counted in nbSuccess0: at
				// least 1 and at least 5.
				if(nbSuccess0>=1)unlock=true;
				break;
			case 19:
				if(nbSuccess0>=5)unlock=true;
				break;
			default:
				break;
			}

			// Every passing condition is forwarded again on each call to ach_updateAchievment,
			// including achievements already unlocked earlier.
			if (unlock) {
				ach_unlockAchievement(i);			
			} 
		}
	}
}
