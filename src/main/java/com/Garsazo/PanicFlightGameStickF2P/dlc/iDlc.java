/*
 * Holds the constants shared by update and extension handling: command and response names for a
 * game-server channel and for HTTP web services, POST parameter keys, integer result codes, and
 * the schema of a local database. The schema links update records to screens, each screen to
 * sound, text, constant-table, game-manager and layer-manager entries, layer managers to layers
 * and animation lists, and those to images, with one join table per link. Each table has a
 * TAB_NAME, ATT_ column names, and INDEX_ positions that follow the column order of its create
 * statement. The two arrays at the end pair each create statement with its table name by position,
 * so schema code can loop over both together. No methods exist here, so no call order is imposed;
 * the orders that matter are inside the arrays and the column indices.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc;

import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;

/**
 * Being an interface with only fields, every constant is implicitly public, static and final, and
 * any class implementing iDlc can use the names unqualified; because String and primitive
 * constants are compile-time constants that Java inlines into using classes, changing a value
 * means recompiling the code that uses it.
 */
public interface iDlc extends P_IPlatform {

	//---------------------------------------------------
	// SFS Client CMD
	public static final boolean 	DEBUG_SFS_THREAD							= false;
	public static final String 		SMARTFOX_CMD_GET_DATA						= "getData";
	/**
	 * Each client command is declared next to the response name it pairs with: GetUpd goes with
	 * UpData here, and GetUpdList with UpdListData on the next declaration.
	 */
	public static final String 		SFS_CLIENT_CMD_GET_UPDATE = "GetUpd", 	SFS_SERVER_RESPONSE_UPDATE_DATA= "UpData";
	/**
	 * The update request and the update-list request are numbered 0 and 1, so code can pick a
	 * command by position; a third command would need a distinct index.
	 */
	public static final int			SFS_CLIENT_CMD_GET_UPDATE_INDEX				=  0;
	public static final String 		SFS_CLIENT_CMD_GET_UPDATE_LIST = "GetUpdList", 	SFS_SERVER_RESPONSE_UPDATE_LIST_DATA= "UpdListData";
	public static final int			SFS_CLIENT_CMD_GET_UPDATE_LIST_INDEX		=  1;
	/**
	 * Three distinct corrective names share this declaration, corrective, CorData and
	 * NewCorrective, so each can be told apart by plain string comparison.
	 */
	public static final String 		SFS_SERVER_RESPONSE_CORRECTIVE= "corrective", SFS_SERVER_RESPONSE_CORRECTIVE_DATA= "CorData", SFS_SERVER_RESPONSE_NEW_CORRECTIVE= "NewCorrective";
	/**
	 * NewVersion is a separate response name from those above, so a version change can be handled
	 * apart from corrective data.
	 */
	public static final String 		SFS_SERVER_RESPONSE_NEW_VERSION	= "NewVersion";

	//---------------------------------------------------



	public static final String 		CMD_RESPONSE_NAME = "cmd";
	public static final String		VOID_TAG					= "void";

	//------------------------------------------------
	// HTTP CLIENT
	public static final String		HTTP_CLIENT_URL_TAG					= "url";
	public static final String		HTTP_CLIENT_NAME_TAG				= "name";
	public static final String		HTTP_CLIENT_TAG_EXT_INFO			= "extInfo";
	/**
	 * HTTP_CLIENT_CMD holds cmd, the same text as CMD_RESPONSE_NAME and KEY_PAIR_POST_CMD, so the
	 * three names are interchangeable at run time; changing one alone would make them stop
	 * matching.
	 */
	public static final String		HTTP_CLIENT_CMD						= "cmd";
	public static final String		HTTP_CLIENT_CMD_NOTIFY_RETREIVE_EXTENSION= "notify";
	public static final String		HTTP_CLIENT_CMD_NOTIFAY_RETRIVE_RECOMPENSE = "notifyRc";
	/**
	 * Request and reply use different strings, getExtList here and extList on the next line, so
	 * one cmd key can carry either without ambiguity.
	 */
	public static final String		HTTP_CLIENT_CMD_GET_EXTENSION_LIST	= "getExtList";
	public static final String		HTTP_CLIENT_CMD_RESPONSE_EXTENSION_LIST	= "extList";
	public static final String		HTTP_CLIENT_CMD_GET_EXTENSION_DESCRIPTION	= "getExtDescription";
	/**
	 * HTTP_CLIENT_CMD_RESPONSE_CODE_PROMO is cp, the same text as KEY_PAIR_POST_CODE_PROMO, so a
	 * lookup under either name reads the same entry.
	 */
	public static final String		HTTP_CLIENT_CMD_GET_CODE_PROMO = "getcp", HTTP_CLIENT_CMD_RESPONSE_CODE_PROMO = "cp";
	/**
	 * Available rewards and rewards follow the same get-then-reply naming, getarcp with arcp and
	 * getrcp with rcp; arcp and rcp differ only by the leading a, so exact comparison is needed to
	 * tell them apart.
	 */
	public static final String		HTTP_CLIENT_CMD_GET_AVAILABLE_RECOMPENSE = "getarcp", HTTP_CLIENT_CMD_RESPONSE_AVAILABLE_RECOMPENSE = "arcp";
	public static final String		HTTP_CLIENT_CMD_GET_RECOMPRENSE		= "getrcp", HTTP_CLIENT_CMD_RESPONSE_RECOMPENSE = "rcp";
	/**
	 * HTTP_CLIENT_PLAYER_SAVING_URL_TAG repeats url from HTTP_CLIENT_URL_TAG, and the version tag
	 * on the next line repeats version from KEY_PAIR_POST_EXT_VERSION, so these names resolve to
	 * the same keys.
	 */
	public static final String		HTTP_CLIENT_PLAYER_SAVING_URL_TAG		= "url";
	public static final String		HTTP_CLIENT_PLAYER_SAVING_VEERSION_TAG		= "version";
	public static final String		HTTP_CLIENT_PLAYER_SAVING_PLAYER_ID_TAG	= "id_player";
	public static final String		HTTP_CLIENT_CMD_UPLOAD_SAVING		= "uploadSaving", HTTP_CLIENT_CMD_RESPNSE_UPLOAD_SAVING_TAG= "uploadResult";
	/**
	 * Seven String constants share this declaration: the saving-version check command, then three
	 * pairs of a response name and a notify name, for strategy price, corrected app list and
	 * corrected extension list.
	 */
	public static final String		HTTP_CLIENT_CMD_CHECK_SAVING_VERSION= "checkSavingVers", HTTP_CLIENT_CMD_RESPONSE_STRATEGY_PRICE = "strategyPrice", HTTP_CLIENT_CMD_NOTIFY_RETREIVE_STRATEGY_PRICE = "notifyRetStraPrice", HTTP_CLIENT_CMD_RESPONSE_CORRECTED_APP_LIST = "appCorrectedList", HTTP_CLIENT_CMD_NOTIFY_RETREIVE_CORRECTED_APP = "notifyRetCorApp", HTTP_CLIENT_CMD_RESPONSE_CORRECTED_EXT_LIST = "extCorrectedList", HTTP_CLIENT_CMD_NOTIFY_RETREIVE_CORRECTED_EXT = "notifyRetCorExt";

	//------------------------------------------------
	// HTTP CLIENT PARAMS
	public static final String		KEY_PAIR_POST_CMD					= "cmd";
	/**
	 * KEY_PAIR_POST_EXT_NAME and KEY_PAIR_POST_EXT_VERSION reuse the name and version values of
	 * tags above, so either spelling addresses the same parameter.
	 */
	public static final String		KEY_PAIR_POST_EXT_NAME					= "name";
	public static final String		KEY_PAIR_POST_EXT_ID				= "id";
	public static final String		KEY_PAIR_POST_EXT_VERSION		= "version";
	/**
	 * The string value 1 declared further down as VALUE_PAIR_POST_APP_FIRST_LAUNCH is the only
	 * value constant here whose name refers to this key.
	 */
	public static final String		KEY_PAIR_POST_APP_FIRST_LAUNCH	= "appfl";
	public static final String		KEY_PAIR_POST_CODE_PROMO	= "cp";
	public static final String		KEY_PAIR_POST_RECOMPENSE_NB	= "rcpnb";
	/**
	 * Player id, saving version and uploaded data use plyId, savingVers and dataSave, which differ
	 * from the id_player and version tags above, so the two sets of names are not interchangeable.
	 */
	public static final String		KEY_PAIR_POST_CLIENT_PLAYER_ID		= "plyId";
	public static final String		KEY_PAIR_POST_CLIENT_SAVING_VERSION	= "savingVers";
	public static final String		KEY_PAIR_POST_CLIENT_UPLOAD_SAVING_NAME= "dataSave";
	/**
	 * login, saveVers and id_device are further distinct keys; saveVers differs from savingVers,
	 * so a typo between them would address a different parameter.
	 */
	public static final String		KEY_PAIR_POST_LOGIN= "login";
	public static final String		KEY_PAIR_POST_SAVE_VERSION= "saveVers";
	public static final String		KEY_PAIR_POST_DEVICE_ID= "id_device";

	//------------------------------------------------
	// HTTP CLIENT
	public static final int			Cst_FIRST_LAUNCH							= 0;
	public static final int			Cst_NOT_FIRST_LAUNCH						= Cst_FIRST_LAUNCH + 1;
	/**
	 * The four web-service addresses are full literals with no shared base string, so moving the
	 * service means editing each of them.
	 */
	public static final String 		Cst_URL_WEB_SERVICE_SYNC_SAVING				= "http://game-service.example/syncsaving.php";
	public static final String 		Cst_URL_WEB_SERVICE_CODE_PROMO  			= "http://game-service.example/codepromo.php";
	public static final String 		Cst_URL_WEB_SERVICE_UPDATE					= "http://game-service.example/update.php";
	public static final String 		Cst_URL_WEB_SERVICE_NOTIFICATION			= "http://game-service.example/notification.php";

	/**
	 * notifyUser is a local command name, kept apart from the HTTP cmd values above.
	 */
	public static final String 		SERVICE_LOCAL_CMD_NOTIFY_USER				= "notifyUser";
	public static final boolean		Cst_HTTP_CLIENT_MANAGER						= true;
	public static final String 		Cst_FIRST_TIME_LAUNCH_APP					= "fl";
	/**
	 * These booleans are compile-time constants, so code inside an if on one of them is compiled
	 * out when it is false; turning one on requires a rebuild.
	 */
	public static final boolean 	Cst_DEBUG_BACKGROUND_CONNECTION				= false;
	/**
	 * Promo code results take four values: 1 valid, 0 already used, -1 not valid and -2 any other
	 * error; only the valid code is positive, so a test for greater than zero picks it out.
	 */
	public static final int 		HTTP_CLIENT_CODE_PROMO_ISUSED				= 0;
	public static final int 		HTTP_CLIENT_CODE_PROMO_OTHER_ERROR			= -2;
	public static final int 		HTTP_CLIENT_CODE_PROMO_NOT_VALIDE			= -1;
	public static final int 		HTTP_CLIENT_CODE_PROMO_VALIDE				= 1;
	/**
	 * syncAction names the field that carries the sync choice; its codes are 2 upload, 1 download,
	 * 0 nothing and -1 error, so a negative value is the single error case.
	 */
	public static final String 		HTTP_CLIENT_ACTION_SYNC_TAG	= "syncAction";
	public static final int 		HTTP_CLIENT_ACTION_SYNC_UPLOAD= 2;
	public static final int 		HTTP_CLIENT_ACTION_SYNC_DOWNLOAD= 1;
	public static final int 		HTTP_CLIENT_ACTION_SYNC_DO_NO_THING= 0;
	public static final int 		HTTP_CLIENT_ACTION_SYNC_ERROR= -1;
	/**
	 * Upload results are 1 done and 0 fail, so comparing against 1 reads them as a boolean.
	 */
	public static final int 		HTTP_CLIENT_UPLOAD_SAVING_DONE= 1;
	public static final int 		HTTP_CLIENT_UPLOAD_SAVING_FAIL= 0;






	//-----------------------------------------------
	// CONFIG
	public static final boolean		Cst_EXTERNAL_STORAGE_MODE					= false;

	//------------------------------------------------
	// SWITCH FOR REFRESH OF DIFFERENTS LISTS
	public static final boolean 	DEBUG_DB_TAB=false;
	/**
	 * Each of these 21 flags is false || DEBUG_DB_TAB, so it equals DEBUG_DB_TAB: setting the
	 * master flag to true turns on all of them, while replacing a single false with true turns on
	 * only that one; there is one flag per table in DB_ARRAY_TABLE_NAME.
	 */
	public static final boolean 	DEBUG_DB_TAB_UPDATE= false || DEBUG_DB_TAB, DEBUG_DB_TAB_SCREEN= false || DEBUG_DB_TAB, DEBUG_DB_TAB_SFX= false || DEBUG_DB_TAB, DEBUG_DB_TAB_TXT= false || DEBUG_DB_TAB, DEBUG_DB_TAB_CST= false || DEBUG_DB_TAB, DEBUG_DB_TAB_GM= false || DEBUG_DB_TAB, DEBUG_DB_TAB_LAYER_MANAGER= false || DEBUG_DB_TAB, DEBUG_DB_TAB_LAYER= false || DEBUG_DB_TAB, DEBUG_DB_TAB_AL= false || DEBUG_DB_TAB, DEBUG_DB_TAB_IMAGE= false || DEBUG_DB_TAB, DEBUG_DB_TAB_DESCRIPTION= false || DEBUG_DB_TAB, DEBUG_DB_TAB_HMAP_UPD_SCR= false || DEBUG_DB_TAB, DEBUG_DB_TAB_HMAP_SCR_SFX= false || DEBUG_DB_TAB, DEBUG_DB_TAB_HMAP_SCR_TXT= false || DEBUG_DB_TAB, DEBUG_DB_TAB_HMAP_SCR_CST= false || DEBUG_DB_TAB, DEBUG_DB_TAB_HMAP_SCR_GM= false || DEBUG_DB_TAB, DEBUG_DB_TAB_HMAP_SCR_LM= false || DEBUG_DB_TAB, DEBUG_DB_TAB_HMAP_LM_L= false || DEBUG_DB_TAB, DEBUG_DB_TAB_HMAP_LM_AL= false || DEBUG_DB_TAB, DEBUG_DB_TAB_HMAP_AL_I= false || DEBUG_DB_TAB, DEBUG_DB_TAB_HMAP_L_I= false || DEBUG_DB_TAB;

	// SCREEN TABLE
	public static final String 		SCR_TAG						= "screen", 			SCR_TAG_NAME= "name";
	/**
	 * The TAG constants are names used outside the database and are kept separate from the ATT
	 * column names, so renaming a column leaves them unchanged.
	 */
	public static final String 		SCR_TAB_NAME				= "Screen";
	public static final String 		SCR_ATT_ID					= "Scr_Id", 			SCR_ATT_NAME= "Scr_Name";
	/**
	 * Indices follow column order in REQU_CREATE_TABLE_SCR: Scr_Id at 0, Scr_Name at 1.
	 */
	public static final int 		SCR_INDEX_ID				= 0, 					SCR_INDEX_NAME= 1;

	// UPDATE TABLE
	public static final String 		UPDATE_TAG					= "update", 			UPDATE_TAG_VERSION			= "version", 			UPDATE_TAG_URL				= "url", 			UPDATE_TAG_NAME= "name", 				UPDATE_TAG_DATE= "date", 				UPDATE_TAG_CORRECTIVE= "corrective";
	/**
	 * REQU_GET_LAST_VERSION, declared below, is SELECT *,MAX(Upd_Version) FROM  Update_data; in
	 * SQLite the bare columns of such a query come from the row holding the largest version, and
	 * on an empty table it yields one row of NULLs.
	 */
	public static final String 		UPDATE_TAB_NAME				= "Update_data";
	/**
	 * UPDATE_ATT_HOST names the Upd_Url column, and the last-corrective column is
	 * Upd_LastCorrective while its tag is just corrective.
	 */
	public static final String 		UPDATE_ATT_ID				= "Upd_Id", 			UPDATE_ATT_VERSION			= "Upd_Version", 		UPDATE_ATT_HOST				= "Upd_Url", 		UPDATE_ATT_NAME= "Upd_Name", 			UPDATE_ATT_DATE= "Upd_Date", 			UPDATE_ATT_LAST_CORRECTIVE	= "Upd_LastCorrective";
	/**
	 * Indices 0 to 5 follow the create order: id, version, host, name, date, last corrective. With
	 * SELECT * in REQU_GET_LAST_VERSION the same indices apply, and the MAX column follows at 6.
	 */
	public static final int 		UPDATE_INDEX_ID				= 0, 					UPDATE_INDEX_VERSION		= 1, 					UPDATE_INDEX_HOST			= 2, 				UPDATE_INDEX_NAME= 3, 					UPDATE_INDEX_DATE= 4, 					UPDATE_INDEX_LAST_CORRECTIVE= 5;

	// SFX TABLE
	public static final String 		SFX_TAG						= "sfx", 				SFX_TAG_ISNEW				= "isNew", 				SFX_TAG_NAME				= "name";
	public static final String 		SFX_TAB_NAME				= "Sfx";
	public static final String 		SFX_ATT_ID					= "Sfx_Id", 			SFX_ATT_NAME				= "Sfx_Name", 			SFX_ATT_URL					= "Sfx_Url", 		SFX_ATT_COUNTER				= "Sfx_Counter";
	/**
	 * Sfx, Text, CstTable, GManager and image share one layout: id, name, url and an INTEGER
	 * counter at indices 0 to 3.
	 */
	public static final int 		SFX_INDEX_ID				= 0, 					SFX_INDEX_NAME				= 1, 					SFX_INDEX_URL				= 2, 				SFX_INDEX_COUNTER			= 3;

	// TEXT TABLE
	public static final String 		TXT_TAG						= "text", 				TXT_TAG_ISNEW				= "isNew", 				TXT_TAG_NAME				= "name";
	public static final String 		TXT_TAB_NAME				= "Text";
	public static final String 		TXT_ATT_ID					= "Txt_Id", 			TXT_ATT_NAME				= "Txt_Name", 			TXT_ATT_URL					= "Txt_Url", 		TXT_ATT_COUNTER				= "Txt_Counter";
	/**
	 * Same layout as Sfx; only the table name and the Txt_ column prefix differ.
	 */
	public static final int 		TXT_INDEX_ID				= 0, 					TXT_INDEX_NAME				= 1, 					TXT_INDEX_URL				= 2, 				TXT_INDEX_COUNTER			= 3;

	// CST TABLE
	public static final String 		CST_TABLE_TAG				= "table", 				CST_TABLE_TAG_ISNEW			= "isNew", 				CST_TABLE_TAG_NAME			= "name";
	/**
	 * The table tag is table while the database table is CstTable, so the tag and the table name
	 * cannot be swapped.
	 */
	public static final String 		CST_TABLE_TAB_NAME			= "CstTable";
	public static final String 		CST_TABLE_ATT_ID			= "Cst_Id", 			CST_TABLE_ATT_NAME			= "Cst_Name", 			CST_TABLE_ATT_URL			= "Cst_Url", 		CST_TABLE_ATT_COUNTER		= "Cst_Counter";
	/**
	 * Same 0 to 3 layout as Sfx, with the Cst_ prefix.
	 */
	public static final int 		CST_TABLE_INDEX_ID			= 0, 					CST_TABLE_INDEX_NAME		= 1, 					CST_TABLE_INDEX_URL			= 2, 				CST_TABLE_INDEX_COUNTER		= 3;

	// GM TABLE
	public static final String 		GM_TAG						= "gameManager", 		GM_TAG_ISNEW				= "isNew", 				GM_TAG_NAME					= "name";
	public static final String 		GM_TAB_NAME					= "GManager";
	public static final String 		GM_ATT_ID					= "Gm_Id", 				GM_ATT_NAME					= "Gm_Name", 			GM_ATT_URL					= "Gm_Url", 		GM_ATT_COUNTER				= "Gm_Counter";
	/**
	 * Same 0 to 3 layout, with an INTEGER counter like Sfx.
	 */
	public static final int 		GM_INDEX_ID					= 0, 					GM_INDEX_NAME				= 1, 					GM_INDEX_URL				= 2, 				GM_INDEX_COUNTER			= 3;

	// LAYER_MANAGER TABLE
	public static final String 		LAYER_MANAGER_TAG			= "layerManager", 		LAYER_MANAGER_TAG_ISNEW		= "isNew", 				LAYER_MANAGER_TAG_NAME		= "name";
	/**
	 * Tag and table name are both layerManager; as a table name it is referenced by the screen,
	 * layer and animation-list join tables.
	 */
	public static final String 		LAYER_MANAGER_TAB_NAME		= "layerManager";
	public static final String 		LAYER_MANAGER_ATT_ID		= "Lm_Id", 				LAYER_MANAGER_ATT_NAME		= "Lm_Name", 			LAYER_MANAGER_ATT_URL		= "Lm_Url", 		LAYER_MANAGER_ATT_COUNTER	= "Lm_Counter";
	/**
	 * Same 0 to 3 layout, but REQU_CREATE_TABLE_LAYER_MANAGER_MANAGER creates Lm_Counter as TEXT,
	 * as the layer, animlist and description counters are, while the other resource tables use
	 * INTEGER.
	 */
	public static final int 		LAYER_MANAGER_INDEX_ID		= 0, 					LAYER_MANAGER_INDEX_NAME	= 1, 					LAYER_MANAGER_INDEX_URL		= 2, 				LAYER_MANAGER_INDEX_COUNTER	= 3;

	// LAYER TABLE
	public static final String 		LAYER_TAG					= "layer", 				LAYER_TAG_ISNEW				= "isNew", 				LAYER_TAG_NAME				= "name";
	public static final String 		LAYER_TAB_NAME				= "layer";
	public static final String 		LAYER_ATT_ID				= "L_Id", 				LAYER_ATT_NAME				= "L_Name", 			LAYER_ATT_URL				= "L_Url", 			LAYER_ATT_COUNTER			= "L_Counter";
	/**
	 * Same 0 to 3 layout, with a TEXT counter.
	 */
	public static final int 		LAYER_INDEX_ID				= 0, 					LAYER_INDEX_NAME			= 1, 					LAYER_INDEX_URL				= 2, 				LAYER_INDEX_COUNTER			= 3;

	// AL TABLE
	public static final String 		ANIM_LIST_TAG				= "animList", 			ANIM_LIST_TAG_ISNEW			= "isNew", 				ANIM_LIST_TAG_NAME			= "name";
	public static final String 		ANIM_LIST_TAB_NAME			= "animlist";
	public static final String 		ANIM_LIST_ATT_ID			= "Al_Id", 				ANIM_LIST_ATT_NAME			= "Al_Name", 			ANIM_LIST_ATT_URL			= "Al_Url", 		ANIM_LIST_ATT_COUNTER		= "Al_Counter";
	/**
	 * Same 0 to 3 layout, with a TEXT counter; animation lists link to images through HmapAlI.
	 */
	public static final int 		ANIM_LIST_INDEX_ID			= 0, 					ANIM_LIST_INDEX_NAME		= 1, 					ANIM_LIST_INDEX_URL			= 2, 				ANIM_LIST_INDEX_COUNTER		= 3;

	// IMAGE TABLE
	public static final String 		IMAGE_TAG					= "image", 				IMAGE_TAG_ISNEW				= "isNew", 				IMAGE_TAG_NAME				= "name";
	public static final String 		IMAGE_TAB_NAME				= "image";
	public static final String 		IMAGE_ATT_ID				= "I_Id", 				IMAGE_ATT_NAME				= "I_Name", 			IMAGE_ATT_URL				= "I_Url", 			IMAGE_ATT_COUNTER			= "I_Counter";
	/**
	 * Same 0 to 3 layout with an INTEGER counter; images are the leaf of the link chain, reached
	 * from animation lists, layers and descriptions.
	 */
	public static final int 		IMAGE_INDEX_ID				= 0, 					IMAGE_INDEX_NAME			= 1, 					IMAGE_INDEX_URL				= 2, 				IMAGE_INDEX_COUNTER			= 3;

	// DESCRIPTION TABLE
	public static final String 		DESCRIPTION_TAG				= "descriptor", 		DESCRIPTION_TAG_ISNEW		= "isNew", 				DESCRIPTION_TAG_NAME		= "name";
	public static final String 		DESCRIPTION_TAB_NAME		= "description";
	/**
	 * DESCRIPTION_ATT_I_ID_IMAGE is a foreign key to image's I_Id, so a description row points at
	 * one image directly rather than through a join table.
	 */
	public static final String 		DESCRIPTION_ATT_ID			= "D_Id", 				DESCRIPTION_ATT_NAME		= "D_Name", 			DESCRIPTION_ATT_URL			= "D_Url", 			DESCRIPTION_ATT_COUNTER		= "D_Counter",	DESCRIPTION_ATT_I_ID_IMAGE	= "I_Id_Images";
	/**
	 * Index order differs from declaration order here: the create statement puts I_Id_Images
	 * second, right after D_Id, so it takes index 1 and name, url and counter shift to 2, 3 and 4.
	 */
	public static final int 		DESCRIPTION_INDEX_ID		= 0, 					DESCRIPTION_INDEX_NAME		= 2, 					DESCRIPTION_INDEX_URL		= 3, 				DESCRIPTION_INDEX_COUNTER	= 4,			DESCRIPTION_INDEX_I_ID_IMAGE= 1;
	// table HMAP

	public static final String 		HMAP_UPD_SCR_TAB_NAME		= "HmapUpdScr";
	public static final String 		HMAP_UPD_SCR_ATT_ID			= "HmUpdScr_Id", 		HMAP_UPD_SCR_ATT_SCR_ID		= "Scr_Id_Screen", 		HMAP_UPD_SCR_ATT_UPD_ID		= "Upd_Id_Update";
	/**
	 * The update id is column 1 and the screen id column 2, matching
	 * REQU_CREATE_TABLE_HMAP_UPD_SCR.
	 */
	public static final int 		HMAP_UPD_SCR_INDEX_ID		= 0, 					HMAP_UPD_SCR_INDEX_UPD_ID	= 1, 					HMAP_UPD_SCR_INDEX_SCR_ID	= 2;

	public static final String 		HMAP_SCR_SFX_TAB_NAME		= "HmapScrSfx";
	/**
	 * Scr_Id_Screen is the screen column name in six join tables, HmapUpdScr and the five HmapScr
	 * tables, so it is unique only within each table.
	 */
	public static final String 		HMAP_SCR_SFX_ATT_ID			= "HmSSfx_Id", 		HMAP_SCR_SFX_ATT_SCR_ID		= "Scr_Id_Screen", 		HMAP_SCR_SFX_ATT_SFX_ID		= "Sfx_Id_Sfx";
	/**
	 * The screen column comes first in the create statement, so its index is 1 even though the SFX
	 * index is declared first here.
	 */
	public static final int 		HMAP_SCR_SFX_INDEX_ID		= 0, 					HMAP_SCR_SFX_INDEX_SFX_ID	= 2, 					HMAP_SCR_SFX_INDEX_SCR_ID	= 1;

	public static final String 		HMAP_SCR_TXT_TAB_NAME		= "HmapScrTexT";
	public static final String 		HMAP_SCR_TXT_ATT_ID			= "HmSTxT_Id", 		HMAP_SCR_TXT_ATT_SCR_ID		= "Scr_Id_Screen", 		HMAP_SCR_TXT_ATT_TXT_ID		= "Txt_Id_Text";
	/**
	 * As with Sfx, the screen id is at 1 and the text id at 2.
	 */
	public static final int 		HMAP_SCR_TXT_INDEX_ID		= 0, 					HMAP_SCR_TXT_INDEX_TXT_ID	= 2, 					HMAP_SCR_TXT_INDEX_SCR_ID	= 1;

	public static final String 		HMAP_SCR_CST_TAB_NAME		= "HmapScrCst";
	public static final String 		HMAP_SCR_CST_ATT_ID			= "HmSCst_Id", 		HMAP_SCR_CST_ATT_SCR_ID		= "Scr_Id_Screen", 		HMAP_SCR_CST_ATT_CST_ID		= "Cst_Id_CstTable";
	/**
	 * Screen id at 1 and CstTable id at 2, following REQU_CREATE_TABLE_HMAP_SCR_CST.
	 */
	public static final int 		HMAP_SCR_CST_INDEX_ID		= 0, 					HMAP_SCR_CST_INDEX_CST_ID	= 2, 					HMAP_SCR_CST_INDEX_SCR_ID	= 1;

	public static final String 		HMAP_SCR_GM_TAB_NAME		= "HmapScrGm";
	public static final String 		HMAP_SCR_GM_ATT_ID			= "HmSGm_Id", 			HMAP_SCR_GM_ATT_SCR_ID		= "Scr_Id_Screen", 		HMAP_SCR_GM_ATT_GM_ID		= "Gm_Id_GManager";
	/**
	 * Screen id at 1 and GManager id at 2.
	 */
	public static final int 		HMAP_SCR_GM_INDEX_ID		= 0, 					HMAP_SCR_GM_INDEX_GM_ID		= 2, 					HMAP_SCR_GM_INDEX_SCR_ID	= 1;

	public static final String 		HMAP_SCR_LM_TAB_NAME		= "HmapScrLm";
	/**
	 * Lm_Id_LayerManager is reused as the layer-manager column in HmapScrLm, HmapLmL and HmapLmAl.
	 */
	public static final String 		HMAP_SCR_LM_ATT_ID			= "HmSLm_Id", 			HMAP_SCR_LM_ATT_SCR_ID		= "Scr_Id_Screen", 		HMAP_SCR_LM_ATT_LM_ID		= "Lm_Id_LayerManager";
	/**
	 * Screen id at 1 and layer-manager id at 2.
	 */
	public static final int 		HMAP_SCR_LM_INDEX_ID		= 0, 					HMAP_SCR_LM_INDEX_LM_ID		= 2, 					HMAP_SCR_LM_INDEX_SCR_ID	= 1;

	public static final String 		HMAP_LM_L_TAB_NAME			= "HmapLmL";
	public static final String 		HMAP_LM_L_ATT_ID			= "HmLmL_Id", 			HMAP_LM_L_ATT_LM_ID			= "Lm_Id_LayerManager", 	HMAP_LM_L_ATT_L_ID			= "L_Id_Layer";
	/**
	 * Layer-manager id at 1 and layer id at 2, matching the create order.
	 */
	public static final int 		HMAP_LM_L_INDEX_ID			= 0, 					HMAP_LM_L_INDEX_L_ID		= 2, 					HMAP_LM_L_INDEX_LM_ID		= 1;

	public static final String 		HMAP_LM_AL_TAB_NAME			= "HmapLmAl";
	public static final String 		HMAP_LM_AL_ATT_ID			= "HmLmAl_Id", 			HMAP_LM_AL_ATT_LM_ID		= "Lm_Id_LayerManager", 	HMAP_LM_AL_ATT_AL_ID		= "Al_Id_AnimList";
	/**
	 * Layer-manager id at 1 and animation-list id at 2.
	 */
	public static final int 		HMAP_LM_AL_INDEX_ID			= 0, 					HMAP_LM_AL_INDEX_AL_ID		= 2, 					HMAP_LM_AL_INDEX_LM_ID		= 1;

	public static final String 		HMAP_AL_I_TAB_NAME			= "HmapAlI";
	public static final String 		HMAP_AL_I_ATT_ID			= "HmAlI_Id", 			HMAP_AL_I_ATT_AL_ID			= "AL_Id_AnimList", 	HMAP_AL_I_ATT_I_ID			= "I_Id_Image";
	/**
	 * Animation-list id at 1 and image id at 2.
	 */
	public static final int 		HMAP_AL_I_INDEX_ID			= 0, 					HMAP_AL_I_INDEX_AL_ID		= 1, 					HMAP_AL_I_INDEX_I_ID		= 2;

	public static final String 		HMAP_L_I_TAB_NAME			= "HmapLI";
	public static final String 		HMAP_L_I_ATT_ID				= "HmLl_Id", 			HMAP_L_I_ATT_L_ID			= "L_Id_Layer", 		HMAP_L_I_ATT_I_ID			= "I_Id_Image";
	/**
	 * Layer id at 1 and image id at 2, matching REQU_CREATE_TABLE_HMAP_L_I.
	 */
	public static final int 		HMAP_L_I_INDEX_ID			= 0, 					HMAP_L_I_INDEX_I_ID			= 2, 					HMAP_L_I_INDEX_L_ID			= 1;

	// generale table attribut
	public static final String 		VALUE_PAIR_POST_APP_FIRST_LAUNCH	= "1";
	/**
	 * Every statement is built from the name constants at compile time. IF NOT EXISTS lets a
	 * statement run against a database where its table already exists without error. Each id is
	 * INTEGER PRIMARY KEY AUTOINCREMENT; in SQLite a NULL written to such a column receives the
	 * next id, and AUTOINCREMENT stops ids of deleted rows from being reused. For example,
	 * REQU_CREATE_TABLE_SCR expands to CREATE TABLE  IF NOT EXISTS Screen (Scr_Id INTEGER DEFAULT
	 * NULL PRIMARY KEY AUTOINCREMENT, Scr_Name TEXT DEFAULT NULL );.
	 */
	public static final String 		REQU_CREATE_TABLE_UPDATE	= "CREATE TABLE  IF NOT EXISTS " + UPDATE_TAB_NAME + " ( " + UPDATE_ATT_ID + " "
			+ "INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " + UPDATE_ATT_VERSION + " "
			+ "INTEGER DEFAULT NULL, " + UPDATE_ATT_HOST + " " + "TEXT DEFAULT NULL, " + UPDATE_ATT_NAME + " "
			+ "TEXT DEFAULT NULL, " + UPDATE_ATT_DATE + " " + "TEXT DEFAULT NULL, "
			+ UPDATE_ATT_LAST_CORRECTIVE + " " + "INTEGER DEFAULT NULL );",
			REQU_GET_LAST_VERSION = "SELECT *,MAX(" + UPDATE_ATT_VERSION + ") FROM " + " "
					+ UPDATE_TAB_NAME + "", REQU_CREATE_TABLE_SCR = "CREATE TABLE  IF NOT EXISTS "
					+ SCR_TAB_NAME + " (" + SCR_ATT_ID + " " + "INTEGER DEFAULT NULL PRIMARY KEY"
					+ " AUTOINCREMENT, " + SCR_ATT_NAME + " " + "TEXT DEFAULT NULL );",
			REQU_CREATE_TABLE_HMAP_UPD_SCR = "CREATE TABLE  IF NOT EXISTS " + HMAP_UPD_SCR_TAB_NAME
					+ " ( " + HMAP_UPD_SCR_ATT_ID + " " + "INTEGER DEFAULT NULL PRIMARY KEY"
					+ " AUTOINCREMENT, " + HMAP_UPD_SCR_ATT_UPD_ID + " "
					+ "INTEGER DEFAULT NULL REFERENCES " + UPDATE_TAB_NAME + " (" + UPDATE_ATT_ID
					+ "), " + HMAP_UPD_SCR_ATT_SCR_ID + " " + "INTEGER DEFAULT NULL REFERENCES "
					+ SCR_TAB_NAME + " (" + SCR_ATT_ID + ") );",
			REQU_CREATE_TABLE_SFX = "CREATE TABLE  IF NOT EXISTS " + SFX_TAB_NAME + " ( "
					+ SFX_ATT_ID + " " + "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ SFX_ATT_NAME + " " + "TEXT DEFAULT NULL, " + SFX_ATT_URL + " "
					+ "TEXT DEFAULT NULL, " + SFX_ATT_COUNTER + " "
					+ "INTEGER DEFAULT NULL);",
			REQU_CREATE_TABLE_HMAP_SCR_SFX = "CREATE TABLE  IF NOT EXISTS " + HMAP_SCR_SFX_TAB_NAME
					+ " ( " + HMAP_SCR_SFX_ATT_ID + " " + "INTEGER DEFAULT NULL PRIMARY KEY"
					+ " AUTOINCREMENT, " + HMAP_SCR_SFX_ATT_SCR_ID + " "
					+ "INTEGER DEFAULT NULL REFERENCES " + SCR_TAB_NAME + " (" + SCR_ATT_ID
					+ "), " + HMAP_SCR_SFX_ATT_SFX_ID + " " + "INTEGER DEFAULT NULL REFERENCES "
					+ SFX_TAB_NAME + " (" + SFX_ATT_ID + ") );",
			REQU_CREATE_TABLE_TXT = "CREATE TABLE  IF NOT EXISTS " + TXT_TAB_NAME + " ( "
					+ TXT_ATT_ID + " " + "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ TXT_ATT_NAME + " " + "TEXT DEFAULT NULL, " + TXT_ATT_URL + " "
					+ "TEXT DEFAULT NULL, " + TXT_ATT_COUNTER + " "
					+ "INTEGER DEFAULT NULL);",
			REQU_CREATE_TABLE_HMAP_SCR_TXT = "CREATE TABLE  IF NOT EXISTS "
					+ HMAP_SCR_TXT_TAB_NAME + " ( " + HMAP_SCR_TXT_ATT_ID + " "
					+ "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ HMAP_SCR_TXT_ATT_SCR_ID + " " + "INTEGER DEFAULT NULL REFERENCES "
					+ SCR_TAB_NAME + " (" + SCR_ATT_ID + "), " + HMAP_SCR_TXT_ATT_TXT_ID + " "
					+ "INTEGER DEFAULT NULL REFERENCES " + TXT_TAB_NAME + " (" + TXT_ATT_ID
					+ ") );",
			REQU_CREATE_TABLE_CST_TABLE = "CREATE TABLE  IF NOT EXISTS " + CST_TABLE_TAB_NAME
					+ " ( " + CST_TABLE_ATT_ID + " "
					+ "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ CST_TABLE_ATT_NAME + " " + "TEXT DEFAULT NULL, " + CST_TABLE_ATT_URL
					+ " " + "TEXT DEFAULT NULL, " + CST_TABLE_ATT_COUNTER + " "
					+ "INTEGER DEFAULT NULL);",
			REQU_CREATE_TABLE_HMAP_SCR_CST = "CREATE TABLE  IF NOT EXISTS " + HMAP_SCR_CST_TAB_NAME
					+ " ( " + HMAP_SCR_CST_ATT_ID + " "
					+ "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ HMAP_SCR_CST_ATT_SCR_ID + " " + "INTEGER DEFAULT NULL REFERENCES "
					+ SCR_TAB_NAME + " (" + SCR_ATT_ID + "), " + HMAP_SCR_CST_ATT_CST_ID
					+ " " + "INTEGER DEFAULT NULL REFERENCES " + CST_TABLE_TAB_NAME + " ("
					+ CST_TABLE_ATT_ID + ") );",
			REQU_CREATE_TABLE_GM = "CREATE TABLE  IF NOT EXISTS " + GM_TAB_NAME + " ( "
					+ GM_ATT_ID + " " + "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ GM_ATT_NAME + " " + "TEXT DEFAULT NULL, " + GM_ATT_URL + " "
					+ "TEXT DEFAULT NULL, " + GM_ATT_COUNTER + " "
					+ "INTEGER DEFAULT NULL);",
			REQU_CREATE_TABLE_HMAP_SCR_GM = "CREATE TABLE  IF NOT EXISTS " + HMAP_SCR_GM_TAB_NAME
					+ " ( " + HMAP_SCR_GM_ATT_ID + " "
					+ "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ HMAP_SCR_GM_ATT_SCR_ID + " " + "INTEGER DEFAULT NULL REFERENCES "
					+ SCR_TAB_NAME + " (" + SCR_ATT_ID + "), " + HMAP_SCR_GM_ATT_GM_ID + " "
					+ "INTEGER DEFAULT NULL REFERENCES " + GM_TAB_NAME + " (" + GM_ATT_ID
					+ ") );",
			REQU_CREATE_TABLE_LAYER_MANAGER_MANAGER = "CREATE TABLE  IF NOT EXISTS "
					+ LAYER_MANAGER_TAB_NAME + " ( " + LAYER_MANAGER_ATT_ID + " "
					+ "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ LAYER_MANAGER_ATT_NAME + " " + "TEXT DEFAULT NULL, "
					+ LAYER_MANAGER_ATT_URL + " " + "TEXT DEFAULT NULL, "
					+ LAYER_MANAGER_ATT_COUNTER + " " + "TEXT DEFAULT NULL);",
			REQU_CREATE_TABLE_HMAP_SCR_LM = "CREATE TABLE  IF NOT EXISTS " + HMAP_SCR_LM_TAB_NAME
					+ " ( " + HMAP_SCR_LM_ATT_ID + " "
					+ "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ HMAP_SCR_LM_ATT_SCR_ID + " " + "INTEGER DEFAULT NULL REFERENCES "
					+ SCR_TAB_NAME + " (" + SCR_ATT_ID + "), " + HMAP_SCR_LM_ATT_LM_ID + " "
					+ "INTEGER DEFAULT NULL REFERENCES " + LAYER_MANAGER_TAB_NAME + " ("
					+ LAYER_MANAGER_ATT_ID + ") );",
			REQU_CREATE_TABLE_LAYER = "CREATE TABLE  IF NOT EXISTS " + LAYER_TAB_NAME + " ( "
					+ LAYER_ATT_ID + " " + "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ LAYER_ATT_NAME + " " + "TEXT DEFAULT NULL, " + LAYER_ATT_URL + " "
					+ "TEXT DEFAULT NULL, " + LAYER_ATT_COUNTER + " "
					+ "TEXT DEFAULT NULL);",
			REQU_CREATE_TABLE_HMAP_LM_L = "CREATE TABLE  IF NOT EXISTS " + HMAP_LM_L_TAB_NAME
					+ " ( " + HMAP_LM_L_ATT_ID + " "
					+ "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ HMAP_LM_L_ATT_LM_ID + " " + "INTEGER DEFAULT NULL REFERENCES "
					+ LAYER_MANAGER_TAB_NAME + " (" + LAYER_MANAGER_ATT_ID + "), "
					+ HMAP_LM_L_ATT_L_ID + " " + "INTEGER DEFAULT NULL REFERENCES "
					+ LAYER_TAB_NAME + " (" + LAYER_ATT_ID + ") );",
			REQU_CREATE_TABLE_ANIM_LIST = "CREATE TABLE  IF NOT EXISTS " + ANIM_LIST_TAB_NAME
					+ " ( " + ANIM_LIST_ATT_ID + " "
					+ "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ ANIM_LIST_ATT_NAME + " " + "TEXT DEFAULT NULL, " + ANIM_LIST_ATT_URL + " "
					+ "TEXT DEFAULT NULL, " + ANIM_LIST_ATT_COUNTER + " "
					+ "TEXT DEFAULT NULL);",
			REQU_CREATE_TABLE_HMAP_LM_AL = "CREATE TABLE  IF NOT EXISTS " + HMAP_LM_AL_TAB_NAME
					+ " ( " + HMAP_LM_AL_ATT_ID + " "
					+ "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ HMAP_LM_AL_ATT_LM_ID + " " + "INTEGER DEFAULT NULL REFERENCES "
					+ LAYER_MANAGER_TAB_NAME + " (" + LAYER_MANAGER_ATT_ID + "), "
					+ HMAP_LM_AL_ATT_AL_ID + " " + "INTEGER DEFAULT NULL REFERENCES "
					+ ANIM_LIST_TAB_NAME + " (" + ANIM_LIST_ATT_ID + ") );",
			REQU_CREATE_TABLE_IMAGE = "CREATE TABLE  IF NOT EXISTS " + IMAGE_TAB_NAME + " ( "
					+ IMAGE_ATT_ID + " " + "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ IMAGE_ATT_NAME + " " + "TEXT DEFAULT NULL, " + IMAGE_ATT_URL + " "
					+ "TEXT DEFAULT NULL, " + IMAGE_ATT_COUNTER + " "
					+ "INTEGER DEFAULT NULL);",
			REQU_CREATE_TABLE_HMAP_AL_I = "CREATE TABLE  IF NOT EXISTS " + HMAP_AL_I_TAB_NAME
					+ " ( " + HMAP_AL_I_ATT_ID + " "
					+ "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ HMAP_AL_I_ATT_AL_ID + " " + "INTEGER DEFAULT NULL REFERENCES "
					+ ANIM_LIST_TAB_NAME + " (" + ANIM_LIST_ATT_ID + "), " + HMAP_AL_I_ATT_I_ID
					+ " " + "INTEGER DEFAULT NULL REFERENCES " + IMAGE_TAB_NAME + " ("
					+ IMAGE_ATT_ID + ") );",
			REQU_CREATE_TABLE_HMAP_L_I = "CREATE TABLE  IF NOT EXISTS " + HMAP_L_I_TAB_NAME
					+ " ( " + HMAP_L_I_ATT_ID + " "
					+ "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, " + HMAP_L_I_ATT_L_ID
					+ " " + "INTEGER DEFAULT NULL REFERENCES " + LAYER_TAB_NAME + " ("
					+ LAYER_ATT_ID + "), " + HMAP_L_I_ATT_I_ID + " "
					+ "INTEGER DEFAULT NULL REFERENCES " + IMAGE_TAB_NAME + " ("
					+ IMAGE_ATT_ID + ") );",
			REQU_CREATE_TABLE_DESCRIPTION = "CREATE TABLE  IF NOT EXISTS "
					+ DESCRIPTION_TAB_NAME + " ( " + DESCRIPTION_ATT_ID + " "
					+ "INTEGER DEFAULT NULL PRIMARY KEY AUTOINCREMENT, "
					+ DESCRIPTION_ATT_I_ID_IMAGE + " " + "INTEGER DEFAULT NULL REFERENCES "
					+ IMAGE_TAB_NAME + " (" + IMAGE_ATT_ID + "), " + DESCRIPTION_ATT_NAME
					+ " " + "TEXT DEFAULT NULL, " + DESCRIPTION_ATT_URL + " "
					+ "TEXT DEFAULT NULL, " + DESCRIPTION_ATT_COUNTER + " "
					+ "TEXT DEFAULT NULL );";

	/**
	 * The database file name, shared by every table created from DB_ARRAY_REQU_CREATE_TABLE.
	 */
	public static final String		DB_NAME										= "dbupdate.db";
	/**
	 * Because the statements only create tables that are missing, editing a column in one of them
	 * has no effect on a table that already exists in the file.
	 */
	public static final int			DB_VERSION									= 1;
	/**
	 * There are 21 create statements, one per table. Each join table comes after both tables it
	 * references. For example, HmapScrSfx follows Screen and Sfx.
	 */
	public static final String[]	DB_ARRAY_REQU_CREATE_TABLE					= { REQU_CREATE_TABLE_UPDATE,
			REQU_CREATE_TABLE_SCR, REQU_CREATE_TABLE_HMAP_UPD_SCR, REQU_CREATE_TABLE_SFX,
			REQU_CREATE_TABLE_HMAP_SCR_SFX, REQU_CREATE_TABLE_TXT, REQU_CREATE_TABLE_HMAP_SCR_TXT,
			REQU_CREATE_TABLE_CST_TABLE, REQU_CREATE_TABLE_HMAP_SCR_CST,
			REQU_CREATE_TABLE_GM, REQU_CREATE_TABLE_HMAP_SCR_GM,
			REQU_CREATE_TABLE_LAYER_MANAGER_MANAGER, REQU_CREATE_TABLE_HMAP_SCR_LM,
			REQU_CREATE_TABLE_LAYER, REQU_CREATE_TABLE_HMAP_LM_L, REQU_CREATE_TABLE_ANIM_LIST,
			REQU_CREATE_TABLE_HMAP_LM_AL, REQU_CREATE_TABLE_IMAGE, REQU_CREATE_TABLE_HMAP_AL_I,
			REQU_CREATE_TABLE_HMAP_L_I, REQU_CREATE_TABLE_DESCRIPTION };
	/**
	 * This lists the same 21 tables in the same order as DB_ARRAY_REQU_CREATE_TABLE, so index i
	 * names the table created by statement i. When a table is added, add it to both arrays at the
	 * same position.
	 */
	public static final String[]	DB_ARRAY_TABLE_NAME							= { UPDATE_TAB_NAME, SCR_TAB_NAME,
			HMAP_UPD_SCR_TAB_NAME, SFX_TAB_NAME, HMAP_SCR_SFX_TAB_NAME, TXT_TAB_NAME,
			HMAP_SCR_TXT_TAB_NAME, CST_TABLE_TAB_NAME, HMAP_SCR_CST_TAB_NAME,
			GM_TAB_NAME, HMAP_SCR_GM_TAB_NAME,
			LAYER_MANAGER_TAB_NAME, HMAP_SCR_LM_TAB_NAME, LAYER_TAB_NAME, HMAP_LM_L_TAB_NAME,
			ANIM_LIST_TAB_NAME, HMAP_LM_AL_TAB_NAME, IMAGE_TAB_NAME, HMAP_AL_I_TAB_NAME,
			HMAP_L_I_TAB_NAME, DESCRIPTION_TAB_NAME };
}
