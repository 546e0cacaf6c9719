/*
 * Builds a per-frame draw list of visible sprites and draws its rows in depth order. zm_Init
 * allocates the shared static table. zm_GiveZToSprite refills the table from the sprite slots and
 * sets each candidate sprite's on-screen flag. A draw method then walks the first N rows. Each row
 * stores X, Y, Z and an id; the draw methods treat ids below 204 as sprite slots and ids 204 to
 * 416 as particle indexes offset by 204. zm_Free drops the table, so zm_Init must run again before
 * the list is filled or drawn.
 */
package com.Garsazo.Game._Android.manager;

import com.Garsazo.Game._Android.cLevel;
import com.Garsazo.Game._Android.cParticule;
import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

/**********************************************************
 * Gestion de l'ordre d'affichage (tri en Z) des sprites et particules
 ************************************************************/


public class cZSpriteManager implements iGlobals
{
	/**
	 * Column indexes into each row of zm_sZOrderSortList; ZM_PARAM_TOTAL is the row width.
	 */
	public static final int ZM_PARAM_X	  = 0;
	public static final int ZM_PARAM_Y	  = 1;
	public static final int ZM_PARAM_Z	  = 2;
	public static final int ZM_PARAM_TYPE = 3;
	public static final int ZM_PARAM_TOTAL = 4;

	public static int[][] zm_sZOrderSortList;	// X , Y , Z , Type
	public static int zm_sZListCount;

	public static void zm_Init()
	{
		P_CDebug.dvaAssert2(zm_sZOrderSortList,"zm_sZOrderSortList");
		// 417 rows cover every id the draw methods accept: 204 sprite slots plus 213 particle
		// slots.
		int[ ][ ] templist=new int[417][ZM_PARAM_TOTAL];
		zm_sZOrderSortList=templist;
		zm_sZListCount=0;
	}

	public static void zm_Free()
	{
		zm_sZOrderSortList=null;
	}

	public static void zm_Reset()
	{
		zm_sZListCount=0;
	}

	public static void zm_GiveZToSprite()
	{
		zm_sZListCount=0;
		for(int i=0;i< 204 ;i++)
		{
			if(cObjectManager.obm_sResSprites[i].Tspr_mObjState==1)
			{
				if((cObjectManager.obm_sResSprites[i].Tspr_mFlags & 1) != 0)
				{
					// Slots 0 to 4 are always kept. Other slots are kept only within one screen
					// behind and three screens ahead of the player. With the player on screen 10,
					// screen 8 fails (9 < 10), screens 9 to 13 pass, and screen 14 fails (11 >
					// 10).
					if((i > 4) &&
					((cObjectManager.obm_sResSprites[i].m_ScreenIndex+1 < cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex) ||
					(cObjectManager.obm_sResSprites[i].m_ScreenIndex-3 > cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex)))
					{
						cObjectManager.obm_sResSprites[i].m_IsOnScreen = false;  // Pour ne pas évaluer la collision , ni activer l'objet
					}
					else
					{
						cObjectManager.obm_sResSprites[i].m_IsOnScreen = true;

						zm_sZOrderSortList[zm_sZListCount][ZM_PARAM_X] = cObjectManager.obm_sResSprites[i].Tspr_mPfPosX;  // Pour le tri à l'affichage
						zm_sZOrderSortList[zm_sZListCount][ZM_PARAM_Y] = cObjectManager.obm_sResSprites[i].Tspr_mPfPosY;  // Pour le tri à l'affichage
						zm_sZOrderSortList[zm_sZListCount][ZM_PARAM_Z] = cObjectManager.obm_sResSprites[i].Tspr_mPosZ;
						// The row keeps the slot index, not the sprite, so drawing looks the
						// sprite up again.
						zm_sZOrderSortList[zm_sZListCount][ZM_PARAM_TYPE] = i;
						zm_sZListCount++;
					}
				}
			}
		}
	}

	/**
	 * Draws the first _nbSprInList rows, a count the caller supplies instead of zm_sZListCount.
	 * With dosort, an O(n²) exchange sort orders rows by Z ascending, then Y ascending, then X
	 * descending; rows later in the list draw over earlier ones.
	 */
	public static void zm_DrawZSprite(P_CGraphics _g,int _nbSprInList, boolean dosort)
	{
		int nbSprInList=_nbSprInList;
		if (dosort) {
			// Tri des sprites par Z et Y croissant  -> Diminue les performances
			for (int i = 0; i < nbSprInList - 1; i++) {
				for (int j = i + 1; j < nbSprInList; j++) {
					boolean swap = false;
					int[] zOrderSwap1 = zm_sZOrderSortList[i];
					int[] zOrderSwap2 = zm_sZOrderSortList[j];

					if (zOrderSwap1[ZM_PARAM_Z] == zOrderSwap2[ZM_PARAM_Z])    // si calque égal, trie par rapport à la position en Y
					{
						if (zOrderSwap1[ZM_PARAM_Y] > zOrderSwap2[ZM_PARAM_Y]) {
							swap = true;
						} else if (zOrderSwap1[ZM_PARAM_Y] == zOrderSwap2[ZM_PARAM_Y])    // si Y égal, trie par rapport à la position en X
						{
							if (zOrderSwap1[ZM_PARAM_X] < zOrderSwap2[ZM_PARAM_X]) {
								swap = true;
							}
						}
					} else if (zOrderSwap1[ZM_PARAM_Z] > zOrderSwap2[ZM_PARAM_Z]) {
						swap = true;
					}
					if (swap) {
						// Only the row references are exchanged, so the sort allocates nothing.
						zm_sZOrderSortList[i] = zOrderSwap2;
						zm_sZOrderSortList[j] = zOrderSwap1;
					}
				}
			}
		}
		// Affichage des sprites
		for(int i=0;i<nbSprInList;i++)
		{
			// Ids of 417 or more match neither branch and are not drawn.
			if(zm_sZOrderSortList[i][cZSpriteManager.ZM_PARAM_TYPE]<204)
			{
				cObjectManager.obm_sResSprites[zm_sZOrderSortList[i][cZSpriteManager.ZM_PARAM_TYPE]].Tspr_Display(_g);
			}
			else if(zm_sZOrderSortList[i][cZSpriteManager.ZM_PARAM_TYPE] < 417)
			{
				cParticule.pcl_DrawParticule(_g,zm_sZOrderSortList[i][cZSpriteManager.ZM_PARAM_TYPE]-204);
			}
		}
	}

	/**
	 * Draws in nine Z bands without sorting: below -768, then 256-wide bands up to 1023, then 1024
	 * and above. The outer bands are open-ended, so every Z lands in exactly one band and each row
	 * draws once. Inside a band, list order is kept.
	 */
	public static void zm_FastDrawZSprite(P_CGraphics _g,int _nbSprInList) //optimisé
	{
		int nbSprInList=_nbSprInList;

		// 9 plans d'affichage seulement
		for(int z=-1024 ; z<=1024;z+=256)
		{
			for(int i=0 ; i<nbSprInList ; i++)
			{
				if((zm_sZOrderSortList[i][cZSpriteManager.ZM_PARAM_Z]>=(z) || z==-1024)&&
				(zm_sZOrderSortList[i][cZSpriteManager.ZM_PARAM_Z]<(z+256) || z==1024))
				{
					if(zm_sZOrderSortList[i][cZSpriteManager.ZM_PARAM_TYPE]<204)
					{
						cObjectManager.obm_sResSprites[zm_sZOrderSortList[i][cZSpriteManager.ZM_PARAM_TYPE]].Tspr_Display(_g);
					}
					else if(zm_sZOrderSortList[i][cZSpriteManager.ZM_PARAM_TYPE] < 417)
					{
						cParticule.pcl_DrawParticule(_g,zm_sZOrderSortList[i][cZSpriteManager.ZM_PARAM_TYPE]-204);
					}
				}
			}
		}
	}

	/**
	 * Same effect as zm_Free; __zm_Reset likewise matches zm_Reset.
	 */
	public static void __zm_Free(){

		zm_sZOrderSortList=null;
	}

	public static void __zm_Reset(){

		zm_sZListCount=0;
	}
}
