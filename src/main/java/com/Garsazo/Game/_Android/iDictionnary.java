/*
 * Declares the integer codes the game uses to pick a language and to look up texts, as
 * compile-time constants with no methods or state. The language codes run from 0 to 9 without
 * gaps. The text codes come in groups (credits, erase, music, quit, keys, high score, interrupt,
 * level, pause menu, results, achievements), and each group starts again at 0. A text code
 * therefore names a string only inside its own group's table: TEXT_CREDITS_TITLE, TEXT_QUIT_TITLE
 * and TEXT_HIGHSCORE_TITLE are all 0, and the compiler cannot catch a code used with the wrong
 * group.
 */
package com.Garsazo.Game._Android;

/**
 * Fields in an interface are implicitly public static final, and these int constants are inlined
 * into the classes that read them, so a changed value takes effect there only after those classes
 * are recompiled; any class implementing this interface can also use the names unqualified.
 */
public interface iDictionnary
{
	/**
	 * The ten language codes are contiguous from 0, so they can index an array of ten per-language
	 * entries; the next unused code is 10.
	 */
	public static final int LANG_EN			= 0;
	public static final int LANG_FR			= 1;
	public static final int LANG_DE			= 2;
	public static final int LANG_ES			= 3;
	public static final int LANG_IT			= 4;
	public static final int LANG_JP			= 5;
	public static final int LANG_BR			= 6;
	public static final int LANG_CN			= 7;
	public static final int LANG_KR			= 8;
	public static final int LANG_RU			= 9;
	
	// Texts
	public static final int TEXT_CREDITS_TITLE						= 0;
	public static final int TEXT_CREDITS_TEXT						= 1;
	
	/**
	 * The erase, music and quit groups, like the credits one, pair a title at 0 with a question at
	 * 1.
	 */
	public static final int TEXT_ERASE_TITLE						= 0;
	public static final int TEXT_ERASE_QUESTION						= 1;
	
	public static final int TEXT_MUSIC_TITLE						= 0;
	public static final int TEXT_MUSIC_QUESTION						= 1;
	
	public static final int TEXT_QUIT_TITLE							= 0;
	public static final int TEXT_QUIT_QUESTION						= 1;

	/**
	 * Letters A to Z hold 0 to 25 in alphabet order and digits 0 to 9 hold 26 to 35, so a
	 * character's code follows by offset: 'D' gives TEXT_KEY_A + 3 = 3 and '7' gives TEXT_KEY_0 +
	 * 7 = 33. The symbols from 36 to 51 follow no character order and need one constant each.
	 */
	public static final int TEXT_KEY_A								= 0;
	public static final int TEXT_KEY_B								= 1;
	public static final int TEXT_KEY_C								= 2;
	public static final int TEXT_KEY_D								= 3;
	public static final int TEXT_KEY_E								= 4;
	public static final int TEXT_KEY_F								= 5;
	public static final int TEXT_KEY_G								= 6;
	public static final int TEXT_KEY_H								= 7;
	public static final int TEXT_KEY_I								= 8;
	public static final int TEXT_KEY_J								= 9;
	public static final int TEXT_KEY_K								= 10;
	public static final int TEXT_KEY_L								= 11;
	public static final int TEXT_KEY_M								= 12;
	public static final int TEXT_KEY_N								= 13;
	public static final int TEXT_KEY_O								= 14;
	public static final int TEXT_KEY_P								= 15;
	public static final int TEXT_KEY_Q								= 16;
	public static final int TEXT_KEY_R								= 17;
	public static final int TEXT_KEY_S								= 18;
	public static final int TEXT_KEY_T								= 19;
	public static final int TEXT_KEY_U								= 20;
	public static final int TEXT_KEY_V								= 21;
	public static final int TEXT_KEY_W								= 22;
	public static final int TEXT_KEY_X								= 23;
	public static final int TEXT_KEY_Y								= 24;
	public static final int TEXT_KEY_Z								= 25;
	public static final int TEXT_KEY_0								= 26;
	public static final int TEXT_KEY_1								= 27;
	public static final int TEXT_KEY_2								= 28;
	public static final int TEXT_KEY_3								= 29;
	public static final int TEXT_KEY_4								= 30;
	public static final int TEXT_KEY_5								= 31;
	public static final int TEXT_KEY_6								= 32;
	public static final int TEXT_KEY_7								= 33;
	public static final int TEXT_KEY_8								= 34;
	public static final int TEXT_KEY_9								= 35;
	public static final int TEXT_KEY_SPACE							= 36;
	public static final int TEXT_KEY_MINUS							= 37;
	public static final int TEXT_KEY_SLASH							= 38;
	public static final int TEXT_KEY_COLON							= 39;
	public static final int TEXT_KEY_SEMI_COLON						= 40;
	public static final int TEXT_KEY_LEFT_PAR						= 41;
	public static final int TEXT_KEY_RIGHT_PAR						= 42;
	public static final int TEXT_KEY_EURO							= 43;
	public static final int TEXT_KEY_AMPERSAND						= 44;
	public static final int TEXT_KEY_AT								= 45;
	public static final int TEXT_KEY_DOUBLE_QUOTE					= 46;
	public static final int TEXT_KEY_DOT							= 47;
	public static final int TEXT_KEY_COMA							= 48;
	public static final int TEXT_KEY_QUESTION						= 49;
	public static final int TEXT_KEY_EXCLAMATION					= 50;
	public static final int TEXT_KEY_QUOTE							= 51;
	
	/**
	 * The three rank entries run from 3 to 5, so rank r (1 to 3) maps to TEXT_HIGHSCORE_1ST + r -
	 * 1; for example, rank 2 gives 4.
	 */
	public static final int TEXT_HIGHSCORE_TITLE					= 0;
	public static final int TEXT_HIGHSCORE_LEVEL					= 1;
	public static final int TEXT_HIGHSCORE_POINTS					= 2;
	public static final int TEXT_HIGHSCORE_1ST						= 3;
	public static final int TEXT_HIGHSCORE_2ND						= 4;
	public static final int TEXT_HIGHSCORE_3RD						= 5;

	public static final int TEXT_INTERRUPT_PRESS_KEY				= 0;
	public static final int TEXT_INTERRUPT_TOUCH_SCREEN				= 1;
	public static final int TEXT_INTERRUPT_LOADING					= 2;
	public static final int TEXT_INTERRUPT_LANDSCAPE_ONLY			= 3;
	public static final int TEXT_INTERRUPT_QUIT						= 4;
	
	public static final int TEXT_LEVEL_LOADING						= 0;
	public static final int TEXT_LEVEL_GREAT						= 1;
	public static final int TEXT_LEVEL_PERFECT						= 2;
	public static final int TEXT_LEVEL_GAME_OVER					= 3;
	public static final int TEXT_LEVEL_FAILED						= 4;
	public static final int TEXT_LEVEL_CONGRATS						= 5;
	public static final int TEXT_LEVEL_BONUS_PHASE					= 6;
	public static final int TEXT_LEVEL_USE_ONE_LIFE					= 7;
	public static final int TEXT_LEVEL_UNLOCK_ONE_LIFE				= 8;

	public static final int TEXT_PAUSEMENU_CONTINUE					= 0;
	public static final int TEXT_PAUSEMENU_MUSIC					= 1;
	public static final int TEXT_PAUSEMENU_BACK_MAIN_MENU			= 2;
	public static final int TEXT_PAUSEMENU_QUIT						= 3;
	public static final int TEXT_PAUSEMENU_CONFIRM_QUIT				= 4;
	public static final int TEXT_PAUSEMENU_CONFIRM_BTM				= 5;
	
	public static final int TEXT_RESULTS_TITLE						= 0;
	public static final int TEXT_RESULTS_SCORE						= 1;
	public static final int TEXT_RESULTS_REMAIN_TIME				= 2;
	public static final int TEXT_RESULTS_EXTRA_BONUS				= 3;
	public static final int TEXT_RESULTS_COMPLETION					= 4;
	public static final int TEXT_RESULTS_N_MORE_LEVELS				= 5;
	public static final int TEXT_RESULTS_1_MORE_LEVEL				= 7;
	
	/**
	 * REACHED_WORLD_n equals n - 1 (0 to 4), FOUND_SECRET_n equals n + 4 (5 to 10) and
	 * USED_SECRET_n equals n + 10 (11 to 16), so secret 3 is 7 when found and 13 when used.
	 */
	public static final int TEXT_ACHIEVEMENT_REACHED_WORLD_1		= 0;
	public static final int TEXT_ACHIEVEMENT_REACHED_WORLD_2		= 1;
	public static final int TEXT_ACHIEVEMENT_REACHED_WORLD_3		= 2;
	public static final int TEXT_ACHIEVEMENT_REACHED_WORLD_4		= 3;
	public static final int TEXT_ACHIEVEMENT_REACHED_WORLD_5		= 4;
	public static final int TEXT_ACHIEVEMENT_FOUND_SECRET_1			= 5;
	public static final int TEXT_ACHIEVEMENT_FOUND_SECRET_2			= 6;
	public static final int TEXT_ACHIEVEMENT_FOUND_SECRET_3			= 7;
	public static final int TEXT_ACHIEVEMENT_FOUND_SECRET_4			= 8;
	public static final int TEXT_ACHIEVEMENT_FOUND_SECRET_5			= 9;
	public static final int TEXT_ACHIEVEMENT_FOUND_SECRET_6			= 10;	
	public static final int TEXT_ACHIEVEMENT_USED_SECRET_1			= 11;
	public static final int TEXT_ACHIEVEMENT_USED_SECRET_2			= 12;
	public static final int TEXT_ACHIEVEMENT_USED_SECRET_3			= 13;
	public static final int TEXT_ACHIEVEMENT_USED_SECRET_4			= 14;
	public static final int TEXT_ACHIEVEMENT_USED_SECRET_5			= 15;
	public static final int TEXT_ACHIEVEMENT_USED_SECRET_6			= 16;
	public static final int TEXT_ACHIEVEMENT_MET_ALIEN_YELLOW		= 17;
	public static final int TEXT_ACHIEVEMENT_MET_ALIEN_BLUE			= 18;
	public static final int TEXT_ACHIEVEMENT_MET_ALIEN_GREEN		= 19;
	public static final int TEXT_ACHIEVEMENT_MET_ALIEN_RED			= 20;
	public static final int TEXT_ACHIEVEMENT_MET_MALUS_DEVIL		= 21;
	public static final int TEXT_ACHIEVEMENT_MET_GHOST				= 22;
	/**
	 * The MET entries from PATAPOUF at 23 to BLAKUBI at 28 and the BEATEN entries from 29 to 34
	 * list the same names in the same order, so each BEATEN code is its MET code plus 6, as
	 * PATAPOUF shows with 23 and 29; reordering one list without the other breaks that link.
	 */
	public static final int TEXT_ACHIEVEMENT_MET_PATAPOUF			= 23;
	public static final int TEXT_ACHIEVEMENT_MET_DULCIMER			= 24;
	public static final int TEXT_ACHIEVEMENT_MET_POLOCHON			= 25;
	public static final int TEXT_ACHIEVEMENT_MET_TOUTOUILLE			= 26;
	public static final int TEXT_ACHIEVEMENT_MET_BONGO				= 27;
	public static final int TEXT_ACHIEVEMENT_MET_BLAKUBI			= 28;
	public static final int TEXT_ACHIEVEMENT_BEATEN_PATAPOUF		= 29;
	public static final int TEXT_ACHIEVEMENT_BEATEN_DULCIMER		= 30;
	public static final int TEXT_ACHIEVEMENT_BEATEN_POLOCHON		= 31;
	public static final int TEXT_ACHIEVEMENT_BEATEN_TOUTOUILLE		= 32;
	public static final int TEXT_ACHIEVEMENT_BEATEN_BONGO			= 33;
	public static final int TEXT_ACHIEVEMENT_BEATEN_BLAKUBI			= 34;
	/**
	 * These last three codes, 35 to 37, close the achievement group, so an entry added after them
	 * would take 38.
	 */
	public static final int TEXT_ACHIEVEMENT_STAT_WON_WITH_GHOST	= 35;
	public static final int TEXT_ACHIEVEMENT_BEST_SCORE_WITH_1_LIFE	= 36;
	public static final int TEXT_ACHIEVEMENT_BEST_SCORE_FOR_LEVEL	= 37;
}
