/*
 * Defines a fixed table of 43 popup layouts, along with the integer codes that name the popups,
 * the POPUPMNG_ORDER_* values, the display flag bits, the skins and the fields of each layout row.
 * initStaticTPopUpData fills one flat short array with 30 entries per popup. The rows follow the
 * order of the POPUP_* ids, so the row for popup p starts at p * POP_UP_DATA_MAX. Each row holds a
 * skin, then eight slots of three values (type, id, param), then APPEAR, POS, DISEAPPEAR, FLAGS
 * and STRING_ID. The array is built once, when the interface is initialized. All the int and byte
 * codes are compile-time constants that Java copies into the code that reads them.
 */
package com.Garsazo.Game._Android.XL_SizeMax_Android;

import com.Garsazo.Game._Android.iDictionnary;
import com.Garsazo.Game.common.iGlobals;

/**
 * Declares only constants and one static helper, with no abstract methods of its own. Implementing
 * it therefore just brings these names, and those of the three extended interfaces, into scope
 * without qualification. Every field is implicitly public static final, so the repeated static
 * keyword changes nothing. Each int or byte field with a constant initializer is inlined into the
 * classes that read it, so changing a value means recompiling those readers.
 */
public interface iPopUpManager  extends iWidget, iGlobals, iDictionnary
{
	
/**
 * Popup ids form a dense chain that starts at 0 and adds one each time: POPUP_OPTION is 1,
 * POPUP_RESULT_LOST is 2 and POPUP_MISSIONPRESENTATION is 42. The id doubles as the row number in
 * STATIC_T_POP_UP_DATA. Inserting a constant mid-chain shifts every later id and needs a matching
 * block at the same place in initStaticTPopUpData. Each sum is an int constant narrowed to byte,
 * which compiles only while the value stays within -128..127.
 */
static	byte	POPUP_LANGUAGE							=	0;
static	byte	POPUP_OPTION							=	(POPUP_LANGUAGE+1);
static	byte	POPUP_RESULT_LOST						=	(POPUP_OPTION+1);
static	byte	POPUP_RESULT_MISSION_WIN				=	(POPUP_RESULT_LOST+1);
static	byte	POPUP_RESULT_FRIEND_BEATEN				=	(POPUP_RESULT_MISSION_WIN+1);
static	byte	POPUP_RESULT_LOST_OVNI					=	(POPUP_RESULT_FRIEND_BEATEN+1);
static	byte	POPUP_RESULT_LOST_STORM					=	(POPUP_RESULT_LOST_OVNI+1);
static	byte	POPUP_RESULT_LOST_MISSILE				=	(POPUP_RESULT_LOST_STORM+1);
static	byte	POPUP_RESULT_NEWRECORD					=	(POPUP_RESULT_LOST_MISSILE+1);
static	byte	POPUP_RESULT_MUTLIYOUR					=	(POPUP_RESULT_NEWRECORD+1);
static	byte	POPUP_RESULT_BECAMEAGHOST				=	(POPUP_RESULT_MUTLIYOUR+1);
static	byte	POPUP_PLANE_IS_UNLOCK					=	(POPUP_RESULT_BECAMEAGHOST+1);
static	byte	POPUP_OPTION_IS_UNLOCK					=	(POPUP_PLANE_IS_UNLOCK+1);
static	byte	POPUP_NOMONEY							=	(POPUP_OPTION_IS_UNLOCK+1);
static	byte	POPUP_PAUSE								=	(POPUP_NOMONEY+1);
static	byte	POPUP_ENDGAME							=	(POPUP_PAUSE+1);
static	byte	POPUP_ENDINFINITE						=	(POPUP_ENDGAME+1);
static	byte	POPUP_UNLOCKPLANE						=	(POPUP_ENDINFINITE+1);
static	byte	POPUP_UNLOCKMISSION						=	(POPUP_UNLOCKPLANE+1);
static	byte	POPUP_CONFIRMPLANE						=	(POPUP_UNLOCKMISSION+1);
static	byte	POPUP_CONFIRMBONUS						=	(POPUP_CONFIRMPLANE+1);
static	byte	POPUP_MENU_CONFIRM_QUIT					=	(POPUP_CONFIRMBONUS+1);
static	byte	POPUP_MENU_CONFIRM_RESET				=	(POPUP_MENU_CONFIRM_QUIT+1);
static	byte	POPUP_LEVEL_CONFIRM_QUIT				=	(POPUP_MENU_CONFIRM_RESET+1);
static	byte	POPUP_ABOUT								=	(POPUP_LEVEL_CONFIRM_QUIT+1);
static	byte	POPUP_MENU_CONFIRM_LOGOUT_FB			=	(POPUP_ABOUT+1);
static	byte	POPUP_MENU_CONFIRM_LOGOUT_TW			=	(POPUP_MENU_CONFIRM_LOGOUT_FB+1);
static	byte	POPUP_MENU_CONFIRM_FB					=	(POPUP_MENU_CONFIRM_LOGOUT_TW+1);
static	byte	POPUP_MENU_CONFIRM_TW					=	(POPUP_MENU_CONFIRM_FB+1);
static	byte	POPUP_FIRST_PLAY						=	(POPUP_MENU_CONFIRM_TW+1);
static	byte	POPUP_CONNECT_MODE						=	(POPUP_FIRST_PLAY+1);
static	byte	POPUP_ENDOFMULTIHOST					=	(POPUP_CONNECT_MODE+1);
static	byte	POPUP_ENDOFMULTICLIENT					=	(POPUP_ENDOFMULTIHOST+1);
static	byte	POPUP_ENDGAMEMISSIONLOST				=	(POPUP_ENDOFMULTICLIENT+1);
static	byte	POPUP_PLANEPRESENTATION					=	(POPUP_ENDGAMEMISSIONLOST+1);
static	byte	POPUP_QUESTPRESENTATION_01				=	(POPUP_PLANEPRESENTATION+1);
static	byte	POPUP_QUESTPRESENTATION_02				=	(POPUP_QUESTPRESENTATION_01+1);
static	byte	POPUP_QUESTPRESENTATION_03				=	(POPUP_QUESTPRESENTATION_02+1);
static	byte	POPUP_GETGIFT							=	(POPUP_QUESTPRESENTATION_03+1);
static	byte	POPUP_BUY_AC							=	(POPUP_GETGIFT+1);
static	byte	POPUP_BUY_FC							=	(POPUP_BUY_AC+1);
static	byte	POPUP_SHARE								=	(POPUP_BUY_FC+1);
static	byte	POPUP_MISSIONPRESENTATION				=	(POPUP_SHARE+1);
/**
 * Counts the ids above rather than naming a popup: following the chain gives 43, one past
 * POPUP_MISSIONPRESENTATION. New popup ids must go before this line so that the count, and with it
 * the table size, grows with them.
 */
static	byte	POPUP_LEVEL_MAX							=	(POPUP_MISSIONPRESENTATION+1);

/**
 * Widened to int for array sizing: 43 popups times 30 entries per row gives a table of 1290
 * shorts.
 */
static	int		POP_NB_POP_UP_MAX		=	(POPUP_LEVEL_MAX);

/**
 * A numbering separate from the popup ids and flag bits. These four codes are the consecutive
 * values 0 to 3, not distinct bits, so OR-ing two of them gives another code in the set (1 | 2 is
 * 3) rather than a combination.
 */
static	int     POPUPMNG_ORDER_NONE								=	(0);
static	int     POPUPMNG_ORDER_CLOSE_CURRENT					=	(1);
static	int     POPUPMNG_ORDER_CLOSE_ALL						=	(2);
static	int     POPUPMNG_ORDER_NOACTION							=	(3);

/**
 * Display flags are single bits, 1, 2, 4 and 8; POP_UP_NO_DARKEN and POP_UP_FILL_BG are declared
 * just below. Any mix therefore fits in a row's FLAGS entry, and each bit can be tested with &.
 * For example, POPUP_PAUSE stores 1 | 2 = 3 and POPUP_SHARE stores 8 | 4 | 1 = 13.
 */
static	int		POP_UP_SMALL_DARKEN								=	(2);
static	int		POP_UP_CLOSE_ONPRESS							=	(4);

// for pop up widget
static	int		POP_UP_NO_DARKEN								=	(1);
/**
 * The highest flag bit; all four flags together make 15, well inside the short range of the FLAGS
 * entry. Twelve rows store it, from POPUP_CONFIRMPLANE through POPUP_CONNECT_MODE (ids 19 to 23
 * and 25 to 30), plus POPUP_SHARE.
 */
static	int		POP_UP_FILL_BG									=	(8);

/**
 * Skin codes run from 0 to 15 and are stored in the first entry of each row. They are independent
 * of the popup ids, so several popups share one skin: POPUP_SKIN_DEFAULT alone serves 18 of the 43
 * rows. A skin code also keeps its value when popups are reordered.
 */
static	int 	POPUP_SKIN_DEFAULT								=	(0);
static	int 	POPUP_SKIN_BARLEFT								=	(1);
static	int 	POPUP_SKIN_BARRIGHT								=	(2);
static	int 	POPUP_SKIN_INFO									=	(3);
static	int 	POPUP_SKIN_ABOUT								=	(4);
static	int 	POPUP_SKIN_TASKBAR								=	(5);
static	int 	POPUP_SKIN_TASKBAR_02							=	(6);
static	int 	POPUP_SKIN_CONFIRM_FB							=	(7);
static	int 	POPUP_SKIN_CONFIRM_TW							=	(8);
static	int 	POPUP_SKIN_HOTESSE								=	(9);
static	int 	POPUP_SKIN_QUEST								=	(10);
static	int 	POPUP_SKIN_BUY_AC								=	(11);
static	int 	POPUP_SKIN_BUY_FC								=	(12);
static	int 	POPUP_SKIN_GIFT									=	(13);
static	int 	POPUP_SKIN_NEWPLANE								=	(14);
static	int 	POPUP_SKIN_SHARE								=	(15);

/**
 * Offsets inside one popup row. The skin is at offset 0, the eight slots take offsets 1 to 24 at
 * three entries each, and the remaining fields take offsets 25 to 29. An entry therefore lives at
 * STATIC_T_POP_UP_DATA[popupId * POP_UP_DATA_MAX + offset]; for POPUP_RESULT_LOST's slot 2 id that
 * is 2 * 30 + 5 = 65.
 */
static	int 	POP_UP_DATA_SKIN								=	0;
/**
 * Each slot is a triple of type, id and param in that order. Slot k (1 to 8) has its type at 1 +
 * (k - 1) * 3: slot 1 at 1, slot 5 at 13, slot 8 at 22, with id and param at the next two offsets.
 * Reordering these lines would change every offset below and would misplace values in the table
 * without any compile error.
 */
static	int 	POP_UP_DATA_SLOT1_TYPE							=	(POP_UP_DATA_SKIN+1);
static	int 	POP_UP_DATA_SLOT1_ID							=	(POP_UP_DATA_SLOT1_TYPE+1);
static	int 	POP_UP_DATA_SLOT1_PARAM							=	(POP_UP_DATA_SLOT1_ID+1);
static	int 	POP_UP_DATA_SLOT2_TYPE							=	(POP_UP_DATA_SLOT1_PARAM+1);
static	int 	POP_UP_DATA_SLOT2_ID							=	(POP_UP_DATA_SLOT2_TYPE+1);
static	int 	POP_UP_DATA_SLOT2_PARAM							=	(POP_UP_DATA_SLOT2_ID+1);
static	int 	POP_UP_DATA_SLOT3_TYPE							=	(POP_UP_DATA_SLOT2_PARAM+1);
static	int 	POP_UP_DATA_SLOT3_ID							=	(POP_UP_DATA_SLOT3_TYPE+1);
static	int 	POP_UP_DATA_SLOT3_PARAM							=	(POP_UP_DATA_SLOT3_ID+1);
static	int 	POP_UP_DATA_SLOT4_TYPE							=	(POP_UP_DATA_SLOT3_PARAM+1);
static	int 	POP_UP_DATA_SLOT4_ID							=	(POP_UP_DATA_SLOT4_TYPE+1);
static	int 	POP_UP_DATA_SLOT4_PARAM							=	(POP_UP_DATA_SLOT4_ID+1);
static	int 	POP_UP_DATA_SLOT5_TYPE							=	(POP_UP_DATA_SLOT4_PARAM+1);
static	int 	POP_UP_DATA_SLOT5_ID							=	(POP_UP_DATA_SLOT5_TYPE+1);
static	int 	POP_UP_DATA_SLOT5_PARAM							=	(POP_UP_DATA_SLOT5_ID+1);
static	int 	POP_UP_DATA_SLOT6_TYPE							=	(POP_UP_DATA_SLOT5_PARAM+1);
static	int 	POP_UP_DATA_SLOT6_ID							=	(POP_UP_DATA_SLOT6_TYPE+1);
static	int 	POP_UP_DATA_SLOT6_PARAM							=	(POP_UP_DATA_SLOT6_ID+1);
static	int 	POP_UP_DATA_SLOT7_TYPE							=	(POP_UP_DATA_SLOT6_PARAM+1);
static	int 	POP_UP_DATA_SLOT7_ID							=	(POP_UP_DATA_SLOT7_TYPE+1);
static	int 	POP_UP_DATA_SLOT7_PARAM							=	(POP_UP_DATA_SLOT7_ID+1);
static	int 	POP_UP_DATA_SLOT8_TYPE							=	(POP_UP_DATA_SLOT7_PARAM+1);
static	int 	POP_UP_DATA_SLOT8_ID							=	(POP_UP_DATA_SLOT8_TYPE+1);
static	int 	POP_UP_DATA_SLOT8_PARAM							=	(POP_UP_DATA_SLOT8_ID+1);
/**
 * The fields after the slots run from APPEAR at 25 to STRING_ID at 29. Across the whole table,
 * APPEAR, POS and DISEAPPEAR hold only the values 7, 13, 14 and 15. STRING_ID holds only 429, 430,
 * 436, 439 or -1.
 */
static	int 	POP_UP_DATA_APPEAR								=	(POP_UP_DATA_SLOT8_PARAM+1);
static	int 	POP_UP_DATA_POS									=	(POP_UP_DATA_APPEAR+1);
static	int 	POP_UP_DATA_DISEAPPEAR							=	(POP_UP_DATA_POS+1);
static	int 	POP_UP_DATA_FLAGS								=	(POP_UP_DATA_DISEAPPEAR+1);
static	int 	POP_UP_DATA_STRING_ID							=	(POP_UP_DATA_FLAGS+1);
/**
 * Row length, 30, which also sizes the table. A new field must be added before this line so that
 * every row grows. It must then be written in every block of initStaticTPopUpData, or it keeps
 * Java's default 0 in each row.
 */
static	int 	POP_UP_DATA_MAX									=	(POP_UP_DATA_STRING_ID+1);

/**
 * Matches the eight SLOTn triples above. Together with NEXT_SLOT_OFFSET it gives slot k's type at
 * POP_UP_DATA_SLOT1_TYPE + k * NEXT_SLOT_OFFSET, for k from 0 to POPUP_SLOT_NB - 1. For example, k
 * = 7 gives 1 + 21 = 22, the slot 8 type.
 */
static	int 	POPUP_SLOT_NB									=	(8);

// distance between two slots in a row (type, id, param)
static	int 	NEXT_SLOT_OFFSET								=	(3);

/**
 * Built once, when the interface is initialized, by the call below. Unlike the constants it is not
 * inlined, so every reader shares this one array. final applies only to the reference, so any code
 * that can see the field can still overwrite an element, and every other reader would then see the
 * change.
 */
static short[] STATIC_T_POP_UP_DATA	=	initStaticTPopUpData();

/**
 * Writes one block per popup, advancing the row base i by POP_UP_DATA_MAX after each block.
 * Nothing looks rows up by name: a block lands on the row whose id equals the number of blocks
 * before it, so blocks must stay in POPUP_* id order. One block too many throws
 * ArrayIndexOutOfBoundsException during interface initialization, which Java reports as
 * ExceptionInInitializerError. One block too few leaves the last row all zeros.
 */
static short[] initStaticTPopUpData()
{
// one row of POP_UP_DATA_MAX entries per popup, in POPUP_* id order
final short[]	tab	=	new short[POP_NB_POP_UP_MAX*POP_UP_DATA_MAX];
// Row base for the block being written. It starts at 0 for POPUP_LANGUAGE and only grows in steps
// of 30, and each entry is addressed as i plus a POP_UP_DATA_* offset.
int     i	=	0;
i=0;

// POPUP_LANGUAGE
{
	// Row 0, entries 0 to 29. The skin POPUP_SKIN_BARLEFT is 1, APPEAR, POS and DISEAPPEAR all
	// hold 13, and FLAGS is 0, so no display bit is set.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_BARLEFT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(13);
	tab[i+POP_UP_DATA_POS			]	=	(short)(13);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(13);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	// STRING_ID sits at offset 29. Its value 430 is the one stored on 25 of the 43 rows.
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	// Slot 1 is this row's only type-8 slot, with param 2. Slots 2 to 6 are all type 10 with
	// consecutive ids 20 to 24. Slot 7 is type 9 with id 26, the same pair POPUP_ABOUT puts in its
	// slot 7.
	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(10);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(20);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(10);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(21);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(10);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(22);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(10);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(23);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(10);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(24);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(26);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	// Slot 8 is written as type -1, id 0, param -1, a triple many rows repeat in their unused tail
	// slots. Every block writes all 30 of its entries explicitly, so no row relies on the array's
	// default zero.
	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
// Moves to row 1 at base 30. Every block ends this way; dropping one increment would make the next
// block overwrite the current row and leave the last row unwritten.
i+=POP_UP_DATA_MAX;

// POPUP_OPTION
{
	// Row 1, base 30. It uses POPUP_SKIN_BARRIGHT (2) where the previous row has BARLEFT (1), and
	// stores 7 in APPEAR, POS and DISEAPPEAR where POPUP_LANGUAGE has 13. The header is otherwise
	// the same: flags 0 and STRING_ID 430.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_BARRIGHT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(7);
	tab[i+POP_UP_DATA_POS			]	=	(short)(7);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(7);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	// Slot 1 is type 8 with id 2 and param 2, followed by two type-10 slots (ids 25 and 62) and a
	// type-9 slot with id 63. Slot 7 is type 9 with id 27, one above POPUP_LANGUAGE's 26 in the
	// same slot.
	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(2);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(10);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(25);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(10);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(62);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(63);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(27);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_RESULT_LOST
{
	// Row 2, base 60, the first of nine consecutive result rows (ids 2 to 10). All nine share one
	// header: POPUP_SKIN_DEFAULT, APPEAR 14, POS 15, DISEAPPEAR 14, flags 0 and STRING_ID -1. They
	// also share slot 1 (type 8, id 38, param 2) and the type-9 pair with ids 8 and 7 in slots 5
	// and 6.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	// All nine result rows store -1 here. Across the table, STRING_ID is -1 only on these nine
	// rows and on rows 33, 34 and 42.
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(38);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	// Slot 2 is where the result rows mostly differ. Here its id is 39 with param 6, stored at 60
	// + 5 = 65.
	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(39);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_RESULT_MISSION_WIN
{
	// Row 3, base 90. It is identical to POPUP_RESULT_LOST except that the slot 2 id is 25 instead
	// of 39.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(38);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(25);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_RESULT_FRIEND_BEATEN
{
	// Row 4, base 120. All 30 entries equal the POPUP_RESULT_LOST row, as do those of
	// POPUP_RESULT_MUTLIYOUR and POPUP_RESULT_BECAMEAGHOST. A change meant for all four must be
	// made in each block.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(38);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(39);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_RESULT_LOST_OVNI
{
	// Row 5, base 150. It matches POPUP_RESULT_LOST except for the slot 2 id, 40, which sits at
	// 150 + 5 = 155.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(38);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(40);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_RESULT_LOST_STORM
{
	// Row 6, base 180. It matches POPUP_RESULT_LOST except for the slot 2 id, 54.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(38);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(54);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_RESULT_LOST_MISSILE
{
	// Row 7, base 210. It matches POPUP_RESULT_LOST except for the slot 2 id, 41.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(38);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(41);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_RESULT_NEWRECORD
{
	// Row 8, base 240. The slot 2 id is 55, and slots 3 and 4 also get type 9 with ids 10 and 11,
	// so slots 3 to 6 are all type 9. The same id pair 10, 11 reappears in POPUP_ENDINFINITE's
	// slots 5 and 6 and in POPUP_SHARE's slots 1 and 2.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(38);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(55);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(10);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(11);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_RESULT_MUTLIYOUR
{
	// Row 9, base 270. Every entry equals the POPUP_RESULT_LOST row.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(38);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(39);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_RESULT_BECAMEAGHOST
{
	// Row 10, base 300, the last of the nine result rows. It is again identical to
	// POPUP_RESULT_LOST.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(38);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(39);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_PLANE_IS_UNLOCK
{
	// Row 11, base 330, the first of three rows (11 to 13) with POPUP_SKIN_INFO, APPEAR 14, POS
	// 15, DISEAPPEAR 14, flags 0 and STRING_ID 430. Only slots 1 and 2 carry a type other than -1:
	// type 8 with id 48 and param 2, then type 9 with id 7.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_INFO);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(48);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(39);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_OPTION_IS_UNLOCK
{
	// Row 12, base 360. It is identical to row 11 except that the slot 1 id is 47, stored at 360 +
	// 2 = 362.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_INFO);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(47);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(39);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_NOMONEY
{
	// Row 13, base 390. It is identical to row 11 except that the slot 1 id is 46.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_INFO);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(46);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(39);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_PAUSE
{
	// Row 14, base 420, with skin POPUP_SKIN_TASKBAR_02 (6) and 14 in all of APPEAR, POS and
	// DISEAPPEAR. Its five typed slots hold three type-9 entries (ids 49, 54, 50) and then two
	// type-10 entries (ids 51, 52), all with param -1. Slots 6 to 8 are (-1, 0, -1).
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_TASKBAR_02);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(14);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	// The only row with POP_UP_SMALL_DARKEN. Combined with POP_UP_NO_DARKEN it stores 3, so tests
	// with & 1 and with & 2 both succeed. The entry sits at 420 + 28 = 448.
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_NO_DARKEN|POP_UP_SMALL_DARKEN);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(49);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(54);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(50);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(10);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(51);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(10);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(52);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_ENDGAME
{
	// Row 15, base 450, with skin POPUP_SKIN_TASKBAR (5), 14 in all three placement entries and
	// STRING_ID 430. It has three type-9 slots with ids 54, 53 and 140. Slot 4 is (-1, -1, -1) and
	// slots 5 to 8 are (-1, 0, -1).
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_TASKBAR);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(14);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	// POP_UP_NO_DARKEN alone, value 1. Rows 16, 31, 32, 33 and 38 store the same value.
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_NO_DARKEN);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(54);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(53);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(140);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_ENDINFINITE
{
	// Row 16, base 480. It shares POPUP_ENDGAME's skin, placement values, flag and first three
	// slots. It adds a type-8 slot 4 (id 62, param 2) and type-9 slots 5 and 6 with ids 10 and 11.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_TASKBAR);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(14);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_NO_DARKEN);
	// 429 appears in STRING_ID only on this row; POPUP_ENDGAME, which otherwise matches up to slot
	// 3, stores 430.
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(429);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(54);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(53);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(140);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(62);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(10);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(11);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_UNLOCKPLANE
{
	// Row 17, base 510: POPUP_SKIN_INFO with APPEAR 13, POS 15 and DISEAPPEAR 7. Rows 18, 27, 28,
	// 34 and 42 use the same three values. Slot 1 is type 8 with id 67 and param 6, slot 2 is type
	// 9 with id 7, and every slot from 3 on has type -1.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_INFO);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(13);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(7);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(67);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_UNLOCKMISSION
{
	// Row 18, base 540. It is identical to row 17 except that the slot 1 id is 68. The ids 67 and
	// 68 also sit in slot 2 of POPUP_CONFIRMPLANE and POPUP_CONFIRMBONUS.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_INFO);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(13);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(7);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(68);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_CONFIRMPLANE
{
	// Row 19, base 570. Its layout is repeated by rows 20 to 23, 25, 26 and 29, which differ only
	// in their two type-8 ids. That layout is POPUP_SKIN_DEFAULT with 14/15/14, POP_UP_FILL_BG and
	// STRING_ID 430. Slots 1 and 2 are type 8 with params 2 and 6, slots 3 and 4 are (-1, -1, -1),
	// and slots 5 and 6 are type 9 with ids 8 and 7.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	// POP_UP_FILL_BG, value 8, is the only bit set here, so the entry at 570 + 28 = 598 holds 8.
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_FILL_BG);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(66);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(67);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_CONFIRMBONUS
{
	// Row 20, base 600. It is identical to row 19 except that the slot 2 id is 68 instead of 67.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_FILL_BG);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(66);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(68);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_MENU_CONFIRM_QUIT
{
	// Row 21, base 630, with type-8 ids 5 and 60 in the row 19 layout. Id 60 in slot 2 is also
	// used by the two logout rows, 25 and 26.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_FILL_BG);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(5);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(60);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_MENU_CONFIRM_RESET
{
	// Row 22, base 660, with type-8 ids 15 and 61 in the row 19 layout.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_FILL_BG);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(15);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(61);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_LEVEL_CONFIRM_QUIT
{
	// Row 23, base 690, with type-8 ids 46 and 47 in the row 19 layout.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_FILL_BG);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(46);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(47);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_ABOUT
{
	// Row 24, base 720, with skin POPUP_SKIN_ABOUT (4) and 13 in all three placement entries, as
	// on rows 0 and 41. Flags are 0, and STRING_ID is 439, which no other row uses.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_ABOUT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(13);
	tab[i+POP_UP_DATA_POS			]	=	(short)(13);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(13);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(439);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	// Slot 2 has type 27, a value no other row uses as a slot type. Slot 7 below repeats
	// POPUP_LANGUAGE's type 9 with id 26.
	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(27);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(3);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(26);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_MENU_CONFIRM_LOGOUT_FB
{
	// Row 25, base 750. It follows the row 21 layout with slot 1 id 71 instead of 5, keeping 60 in
	// slot 2.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_FILL_BG);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(71);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(60);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_MENU_CONFIRM_LOGOUT_TW
{
	// Row 26, base 780. All 30 entries equal row 25, but the two ids keep separate rows, so either
	// can be changed without touching the other.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_FILL_BG);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(71);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(60);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_MENU_CONFIRM_FB
{
	// Row 27, base 810. Its slots have the same shape as POPUP_UNLOCKPLANE: type 8 in slot 1 with
	// param 6, type 9 with id 7 in slot 2, and slot 3 as (-1, -1, 6). The skin is
	// POPUP_SKIN_CONFIRM_FB (7), the POP_UP_FILL_BG flag is set, and the slot 1 id is 81.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_CONFIRM_FB);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(13);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(7);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_FILL_BG);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(81);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_MENU_CONFIRM_TW
{
	// Row 28, base 840. It matches row 27 except for skin POPUP_SKIN_CONFIRM_TW (8) and slot 1 id
	// 82.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_CONFIRM_TW);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(13);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(7);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_FILL_BG);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(82);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_FIRST_PLAY
{
	// Row 29, base 870, with type-8 ids 72 and 73 in the row 19 layout.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_FILL_BG);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(72);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(73);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(7);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_CONNECT_MODE
{
	// Row 30, base 900. It starts like row 19 with type-8 ids 74 and 75, but also puts type 9 with
	// id 8 in slot 3. Slots 5 and 6 hold type-9 ids 70 and 71 where row 19 has 8 and 7, and slot 7
	// is (-1, -1, -1).
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_DEFAULT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_FILL_BG);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(74);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(2);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(75);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(6);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(70);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(71);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_ENDOFMULTIHOST
{
	// Row 31, base 930, with the header of POPUP_ENDGAME: POPUP_SKIN_TASKBAR, 14/14/14,
	// POP_UP_NO_DARKEN and 430. Only slots 1 and 2 are typed, both type 9, with ids 50 and 53.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_TASKBAR);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(14);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_NO_DARKEN);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(50);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(53);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_ENDOFMULTICLIENT
{
	// Row 32, base 960, with the same header as row 31. Slots 1 and 2 hold ids 50 and 54 with type
	// -1, and every other slot also has type -1.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_TASKBAR);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(14);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_NO_DARKEN);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(50);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(54);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_ENDGAMEMISSIONLOST
{
	// Row 33, base 990. It shares POPUP_ENDGAME's skin, placement values, flag and first two slots
	// (type 9, ids 54 and 53). STRING_ID is -1, and slot 3 holds (-1, -1, -1) instead of type 9
	// with id 140.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_TASKBAR);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(14);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_NO_DARKEN);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(54);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(53);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_PLANEPRESENTATION
{
	// Row 34, base 1020, with skin POPUP_SKIN_NEWPLANE (14), 13/15/7, flags 0 and STRING_ID -1.
	// Only slot 1 is typed, as type 9 with id 95. Row 42 repeats this row with a different id.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_NEWPLANE);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(13);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(7);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(95);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_QUESTPRESENTATION_01
{
	// Row 35, base 1050, with skin POPUP_SKIN_QUEST (10), 14/15/14 and flags 0. Slots 1, 2 and 5
	// are type 8 with id 0 and params 3, 9 and 9. Slots 3 and 4 are both type 9 with id 91 and
	// param 8; the three quest rows are the only ones whose type-9 slots carry a param other than
	// -1.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_QUEST);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	// 436 is stored in STRING_ID by the three quest rows and by POPUP_GETGIFT, and by no other
	// row.
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(436);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(3);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(9);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(91);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(8);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(91);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(8);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(9);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	// Slot 7 holds type 9 with id 83; POPUP_GETGIFT keeps the same pair in slot 8 instead.
	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(83);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_QUESTPRESENTATION_02
{
	// Row 36, base 1080. It is identical to row 35 in all 30 entries.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_QUEST);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(436);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(3);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(9);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(91);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(8);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(91);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(8);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(9);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(83);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_QUESTPRESENTATION_03
{
	// Row 37, base 1110, again identical to row 35. Each quest id still has its own row, so
	// editing one block leaves the other two unchanged.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_QUEST);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(436);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(3);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(9);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(91);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(8);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(91);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(8);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(9);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(83);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_GETGIFT
{
	// Row 38, base 1140, with skin POPUP_SKIN_GIFT (13), 14/15/14, POP_UP_NO_DARKEN and STRING_ID
	// 436. Slots 1 and 2 are type 8 (id 3 with param 3, then id 0 with param 9). Slots 3 to 7 are
	// (-1, 0, -1), and slot 8 is type 9 with id 83.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_GIFT);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_NO_DARKEN);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(436);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(3);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(3);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(9);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(83);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_BUY_AC
{
	// Row 39, base 1170, with skin POPUP_SKIN_BUY_AC (11), 14/15/14, flags 0 and 430. It is one of
	// only two rows with all eight slots typed. Slot 1 is type 8 with id 90 and param 3, followed
	// by type-9 ids 84, 85, four times 86, and 88 in slot 8.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_BUY_AC);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(90);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(3);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(84);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(85);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(86);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(86);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(86);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(86);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(88);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_BUY_FC
{
	// Row 40, base 1200. It matches row 39 except for skin POPUP_SKIN_BUY_FC (12), slot 1 id 91,
	// and 87 in slots 4 to 7.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_BUY_FC);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(14);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(14);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(8);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(91);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(3);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(84);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(85);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(87);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(87);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(87);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(87);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(88);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_SHARE
{
	// Row 41, base 1230, with skin POPUP_SKIN_SHARE (15), 13 in all three placement entries and
	// STRING_ID 430. Only slots 1 and 2 are typed, as type 9 with ids 10 and 11.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_SHARE);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(13);
	tab[i+POP_UP_DATA_POS			]	=	(short)(13);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(13);
	// The only row with POP_UP_CLOSE_ONPRESS and the only one combining three flags: 8 | 4 | 1 =
	// 13, stored at 1230 + 28 = 1258.
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(POP_UP_FILL_BG|POP_UP_CLOSE_ONPRESS|POP_UP_NO_DARKEN);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(430);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(10);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(11);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// POPUP_MISSIONPRESENTATION
{
	// Row 42, base 1260, the last row. It is identical to row 34 except that the slot 1 id is 145
	// instead of 95. After the increment below, i is 1260 + 30 = 1290.
	tab[i+POP_UP_DATA_SKIN			]	=	(short)(POPUP_SKIN_NEWPLANE);
	tab[i+POP_UP_DATA_APPEAR		]	=	(short)(13);
	tab[i+POP_UP_DATA_POS			]	=	(short)(15);
	tab[i+POP_UP_DATA_DISEAPPEAR	]	=	(short)(7);
	tab[i+POP_UP_DATA_FLAGS			]	=	(short)(0);
	tab[i+POP_UP_DATA_STRING_ID		]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT1_TYPE	]	=	(short)(9);
	tab[i+POP_UP_DATA_SLOT1_ID		]	=	(short)(145);
	tab[i+POP_UP_DATA_SLOT1_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT2_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT2_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT2_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT3_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT3_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT4_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_ID		]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT4_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT5_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT5_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT5_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT6_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT6_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT6_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT7_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT7_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT7_PARAM	]	=	(short)(-1);

	tab[i+POP_UP_DATA_SLOT8_TYPE	]	=	(short)(-1);
	tab[i+POP_UP_DATA_SLOT8_ID		]	=	(short)(0);
	tab[i+POP_UP_DATA_SLOT8_PARAM	]	=	(short)(-1);
}
i+=POP_UP_DATA_MAX;

// Reached after 43 blocks, when i equals 43 * 30 = 1290, the length of tab. The rows do not
// overlap, so each element has been written exactly once by its own block.
return tab;
}

};
