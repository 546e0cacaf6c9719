/*
 * Holds the game's fixed level and progression data as flat arrays with one stride per table, so
 * field f of row r sits at r * stride + f. Short tables are written out literally. The longer,
 * regular ones are built once while the interface initialises, each by its own static builder that
 * starts from a default row and then overwrites the rows that differ. The builders share no state
 * and read only their local constants; rows is the one helper they reuse, to repeat a template
 * row.
 */
package com.Garsazo.Game._Android.XL_SizeMax_Android;

/**
 * Level and progression tables: enemies, bonuses, physics, mini-missions, accidents, mission
 * patterns, tutorials, planes, missions, unlocks, gifts, quests, upgrades, offers and the
 * gamedata/imagedata lists of the object manager. Strides are given per table; cSave, cLevel and
 * cObjectManager copy them at init.
 */
public interface iLevel
{
	/**
	 * 4 per enemy (E_ENEMY_* 0..37): gamedata, default anim, property bits, Z position. Gamedata
	 * 1 (L_Game) holds every enemy anim. Property bits: 1 cloud (slows, its outer ring gives a
	 * shifting), 2 spins the plane, 4 pushes it, 8 electrocutes it.
	 */
	public static final short[] STATIC_T_SPRITE_DATA =
	{
		1, 1000, 8, 0,		// 0 tempest
		1, 1002, 2, 0,		// 1 missile
		1, 1004, 2, 0,		// 2 UFO
		1, 1006, 2, 0,		// 3 pirate
		1, 1008, 1, 0,		// 4 cloud
		1, 1008, 1, 0,		// 5 cloud, big, down
		1, 1010, 1, 0,		// 6 cloud, round, medium
		1, 1010, 1, 0,		// 7 cloud, simple
		1, 1008, 1, 0,		// 8 cloud, spike
		1, 1008, 1, 0,		// 9 cloud, spiral
		1, 1012, 2, 0,		// 10 tornado
		1, 1014, 4, 0,		// 11 wind
		1, 1008, 1, 0,		// 12 cloud ring C
		1, 1008, 1, 0,		// 13 cloud ring
		1, 1008, 1, 0,		// 14 cloud, long
		1, 1008, 1, 0,		// 15 cloud, long 2
		1, 1008, 1, 0,		// 16 cloud block 1
		1, 1008, 1, 0,		// 17 cloud block 2
		1, 1008, 1, 0,		// 18 cloud, big
		1, 1008, 1, 0,		// 19 cloud C
		1, 1008, 1, 0,		// 20 cloud, across
		1, 1008, 1, 0,		// 21 cloud, high
		1, 1008, 1, 0,		// 22 cloud obstacle
		1, 1008, 1, 0,		// 23 cloud cross
		1, 1008, 1, 0,		// 24 cloud, fat 5
		1, 1008, 1, 0,		// 25 cloud, fat 6
		1, 1008, 1, 0,		// 26 cloud, across 2
		1, 1016, 8, 0,		// 27 thunder
		1, 1018, 0, 0,		// 28 mini-mission trigger (zone parameter 2 = mini-mission)
		1, 1008, 1, 0,		// 29 cloud, three blocks
		1, 1008, 1, 0,		// 30 cloud, two blocks
		1, 1008, 1, 0,		// 31 cloud turn 1
		1, 1008, 1, 0,		// 32 cloud turn 2
		1, 1008, 1, 0,		// 33 cloud turn 3
		1, 1008, 1, 0,		// 34 cloud obstacle, turning
		1, 1008, 1, 0,		// 35 cloud needle 1
		1, 1008, 1, 0,		// 36 cloud needle 2
		1, 1008, 1, 0,		// 37 cloud needle 3
	};

	/**
	 * 5 per object (E_OBJECT_* 0..15): gamedata, default anim, effect duration (ticks), amount,
	 * property bits. Bits: 1 virus, 2 coins (amount), 4 fuel (amount in % of the tank), 8 wave,
	 * 0x10 shield, 0x20 boost, 0x40 autopilot, 0x80 squeeze, 0x200 magnet.
	 */
	public static final short[] STATIC_T_BONUS_DATA =
	{
		1, 1100, 200, 0, 0x8,		// 0 wave
		1, 1101, 200, 0, 0x10,		// 1 shield
		1, 1102, 0, 50, 0x4,		// 2 fuel
		1, 1103, 60, 0, 0x20,		// 3 boost
		1, 1104, 200, 0, 0x80,		// 4 squeeze
		1, 1105, 200, 0, 0x40,		// 5 autopilot
		1, 1106, 200, 0, 0x200,		// 6 magnet
		1, 1107, 0, 1, 0x2,		// 7 silver medal: 1 AeroCoin
		1, 1108, 0, 5, 0x2,		// 8 gold medal: 5 AeroCoins
		1, 1109, 200, 512, 0x1,		// 9 virus: supersize
		1, 1110, 200, 0, 0x1,		// 10 virus: inverted controls
		1, 1111, 200, 0, 0x1,		// 11 virus: fog
		1, 1112, 0, 20, 0x2,		// 12 golden: 20 AeroCoins
		1, 1113, 200, 0, 0x1,		// 13 virus: ball and chain
		1, 1114, 200, 0, 0x1,		// 14 virus: invisibility
		1, 1115, 200, 0, 0x1,		// 15 virus: teleport
	};

	/**
	 * 4 per row: collision size (pixels), acceleration, angle speed, fuel max (a tick burns 2, 5
	 * in infinite flight).
	 * Rows 0..2 are the three size classes of T_PLANE_DATA.
	 */
	public static final short[] STATIC_T_PHYSICS_DATA =
	{
		16, 80, 6, 3000,
		20, 100, 7, 3600,
		24, 120, 8, 4200,
	};

	/**
	 * 6 per mini-mission: event kind (0 looping, 1 coin, 2 shifting, 3 survive until the timer
	 * ends, 4 bonus pulled by a looping, 5 cloud blown by a wave, 6 HUD opened, 7 bonus bought),
	 * objective count, timer (ticks, -1 none), bonus given on success, bonus count, dialog text.
	 */
	public static final short[] STATIC_T_MINIMISSION_DATA =
	{
		1, 5, 1200, 8, 1, 442,		// 0 collect 5 coins: a gold medal
		0, 1, 800, 1, 1, 443,		// 1 a looping: a shield
		2, 1, 800, 3, 1, 445,		// 2 shift along a cloud: a boost
		3, 400, 400, 8, 1, 444,		// 3 no contact for 10 seconds: a gold medal
		1, 5, -1, -1, 0, 442,		// 4 tutorial: collect 5 coins
		6, 1, -1, -1, 0, -1,		// 5 tutorial: open the bonus bar
		7, 1, -1, -1, 0, -1,		// 6 tutorial: buy a bonus
	};

	/**
	 * 3 per accident 0..4: objective count, event counted (0 looping, 2 pattern end, 3 fuel
	 * bonus), dialog text.
	 */
	public static final short[] STATIC_T_ACCIDENT_DATA =
	{
		1, 2, 448,		// 0 storm: escape to the pattern end
		1, 0, 450,		// 1 missile: shake it off with a looping
		1, 3, 449,		// 2 fuel leak: take a fuel bonus
		1, 2, 448,		// 3 pirate: escape to the pattern end
		1, 0, 450,		// 4 UFO: shake it off with a looping
	};

	/**
	 * 13 per pattern: scroll layer, accident event, screen where it fires, two fade colours, three
	 * colour pairs, start and end sprite colours. Rows 0..20 missions (one pattern each: layer
	 * 3 + mission of Z_Level; missions 2..6 launch accidents 0..4 on their second screen), 21..24
	 * the first patterns of the tutorials (layers 3, 5, 7, 9 of Z_Tutorial; row 21 gives the
	 * tutorial colours), 25..29 infinite flight and multiplayer colours.
	 */
	public static final int[] STATIC_T_MISSION_PATTERN_LIST = buildStaticTMissionPatternList();

	/** Pairs [field, byte size] of the multiplayer sprite data. */
	public static final byte[] STATIC_T_MULTI_DATA = {};

	/**
	 * 5 per tutorial phase (phase = layer of Z_Tutorial - 3): dialog text, screen where it shows,
	 * mini-mission, screen where it starts, 1 when the phase ends with its mini-mission. Tutorials
	 * 0..3 have two phases each.
	 */
	public static final short[] STATIC_T_TUTORIAL_TABLE =
	{
		451, 1, -1, 0, 0,	// tutorial 0: steer
		452, 1, 4, 2, 1,	//   collect 5 coins
		454, 1, -1, 0, 0,	// tutorial 1: coins and bonuses
		456, 1, 3, 2, 1,	//   no contact until the timer ends
		458, 1, -1, 0, 0,	// tutorial 2: the bonus bar
		459, 1, 5, 2, 1,	//   open the bonus bar
		460, 1, -1, 0, 0,	// tutorial 3: buying
		461, 1, 6, 2, 1,	//   buy a bonus
	};

	/** 12 per plane = 4 options x {bonus id, price, unlock price / 100}. */
	public static final short[] STATIC_T_PAYBONUS_DATA = buildStaticTPayBonusData();

	/**
	 * 10 per plane: gamedata, default anim, size class, physics rows for acceleration, angle speed
	 * and fuel, HUD option bit, price code (pair in T_PRICE), unlock id (-1 none), electrocuted anim.
	 */
	public static final short[] STATIC_T_PLANE_DATA = buildStaticTPlaneData();

	/**
	 * 11 per mission, missions 0..20 then tutorials 21..24: first and last pattern, mission anim,
	 * start and end anims, (unused), (unused), distance goal, price code, unlock id, text value.
	 */
	public static final short[] STATIC_T_MISSION_DATA = buildStaticTMissionData();

	/**
	 * 2 per unlock condition, 30 rows (cSave.sav_SeekForUnlockEvent walks 30): event (0 mission
	 * won, 1 distance flown, 4 tutorial done; -1 unused row), distance or mission / tutorial id.
	 */
	public static final short[] STATIC_T_UNLOCK_TABLE = buildStaticTUnlockTable();

	/** 4 per gift: type (0 AC, 1 mission, 2 plane, 3 feature, 4 FC, 5 tutorial), value, anim, text. */
	public static final short[] STATIC_T_GIFT = buildStaticTGift();

	/**
	 * 13 per quest: title, group 0..2, -, condition 1 event, goal, plane, icon, condition 2 event,
	 * goal, plane, icon, gift row, quest features (-1 all). A goal of -1 is an unused condition.
	 */
	public static final short[] STATIC_T_QUEST =
	{
		// group 0: plane 0 unlocked (met at once), gift 0 opens the hangar's modes and groups 1, 2
		0, 0, 0, 6, 0, 0, 0, -1, -1, -1, 0, 0, -1,
		// group 0: mission 0 won with any plane, gift 1 (the bonus bar)
		1, 0, 0, 10, 0, -1, 1, -1, -1, -1, 0, 1, -1,
		// group 1: 1 upgrade bought, gift 2
		2, 1, 0, 15, 1, -1, 2, -1, -1, -1, 0, 2, -1,
		// group 2 (repeated): 500 coins collected in flight, gift 3
		3, 2, 0, 13, 500, -1, 3, -1, -1, -1, 0, 3, -1,
	};

	/** Character shown with each quest title. */
	public static final short[] STATIC_T_QUEST_TITLE_DISPLAY = { 0, 1, 2, 3 };

	/** AeroCoins offers (not read). */
	public static final int[] STATIC_T_AEROCOINS_OFFER = {};

	/** 5 per upgrade object: boosts of acceleration, angle speed, fuel, HUD option bit, frame. */
	public static final short[] STATIC_T_UPGRADE_OBJECT_DATA = rows(20, new short[] { 0, 0, 0, -1, 0 });

	/** 40 per plane = 20 x {upgrade object, price code}. */
	public static final short[] STATIC_T_PLANE_UPGRADE_LIST = buildStaticTPlaneUpgradeList();

	/**
	 * 10 per shop offer: section, amount, price, pack id, price display, action, button behaviour,
	 * icon, caption, description.
	 */
	public static final int[] STATIC_T_OFFER =
	{
		// section 4: AeroCoins for Flight Credits (action 0), price drawn with its icon
		4, 1000, 5, -1, 1, 0, 141, 1, -1, 10,
		4, 5000, 20, -1, 1, 0, 141, 2, -1, 10,
		4, 12000, 40, -1, 1, 0, 141, 3, -1, 10,
		// the way down to the free offers (action 2: scrolls to section 2)
		4, 0, -1, -1, -1, 2, 141, 0, 6, -1,
		// section 1: Flight Credits packs paid in the store (action 1), price from R.array.priceList
		1, 100, 0, 1, 0, 1, 142, 4, -1, 11,
		1, 500, 3, 2, 0, 1, 142, 5, -1, 11,
		// section 2: the player's friend code (action 4 -> screen 15), no price; like the packs
		// below the top, it takes the pointer once the shop has scrolled (cMenu.widgetHasAction)
		2, 0, -1, -1, -1, 4, 142, 0, 8, -1,
	};

	/** Anim-list id and palette per gamedata index: gamedata g loads L_* id g, but for the level's. */
	public static final byte[] STATIC_T_GAMEDATA = buildStaticTGamedata();

	/** Image id and palette per imagedata index. */
	public static final byte[] STATIC_T_IMAGEDATA = { 46, -1 };

	/**
	 * Returns _nb back-to-back copies of _row, so its length is _nb * _row.length: 20 copies of
	 * the five-short upgrade row give 100 shorts, each with HUD option bit -1. A zero count or an
	 * empty template gives an empty array.
	 */
	static short[] rows(int _nb, short[] _row)
	{
		short[] t = new short[_nb * _row.length];
		for (int i = 0; i < _nb; i++)
		{
			// Copy i starts at i times the row length, so copies never overlap and follow in row
			// order.
			System.arraycopy(_row, 0, t, i * _row.length, _row.length);
		}
		return t;
	}

	static int[] buildStaticTMissionPatternList()
	{
		// 30 rows of 13 ints indexed by pattern row: missions read rows 0..20, tutorials 21..24
		// and the remaining modes 25..29.
		int[] t = new int[30 * 13];
		for (int p = 0; p < 30; p++)
		{
			// Rows 0..20 take layer 3 + p. Rows 21..24 take every second layer from 3, because
			// each tutorial spends two layers on its phases (p = 23 gives 3 + 2 * 2 = 7). Rows
			// 25..29 all fall back to layer 3.
			int layer = p < 21 ? 3 + p : p < 25 ? 3 + 2 * (p - 21) : 3;
			// Only rows 2..6 launch an accident, numbered p - 2, so row 4 starts accident 2, the
			// fuel leak; all other rows store -1.
			int accident = p >= 2 && p <= 6 ? p - 2 : -1;
			// Every row fires its accident on screen 1 and carries the same colour values in
			// columns 3..12.
			int[] row = { layer, accident, 1, 0xFF80C0FF, 0xFF4080FF,
					0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
					0xFFFFFFFF, 0xFFFFFFFF };
			System.arraycopy(row, 0, t, p * 13, 13);
		}
		return t;
	}

	static short[] buildStaticTPayBonusData()
	{
		// 11 planes, each with 4 options of 3 shorts; every plane receives the same four options.
		short[] t = new short[11 * 12];
		for (int p = 0; p < 11; p++)
		{
			for (int o = 0; o < 4; o++)
			{
				// Option o holds bonus id o, price 10 * (o + 1) and unlock value o + 1, so option
				// 2 gives bonus id 2 at price 30 with unlock value 3.
				t[p * 12 + o * 3] = (short) o;
				t[p * 12 + o * 3 + 1] = (short) (10 * (o + 1));
				t[p * 12 + o * 3 + 2] = (short) (o + 1);
			}
		}
		return t;
	}

	static short[] buildStaticTPlaneData()
	{
		// price codes: plane 0 free (pair 10 = -1,-1), then pairs of AeroCoins and Flight Credits
		// (plane 1 pair 0: 1000 AC only, plane 2 pair 12: 1600 AC or 2 FC, plane 3 pair 13: 3200 AC
		// or 3 FC, locked until 1000 m are flown)
		short[] priceCode = { 10, 0, 12, 13, 1, 2, 3, 4, 5, 6, 8 };
		// unlock ids (T_UNLOCK_TABLE rows), -1 none
		short[] unlock = { -1, -1, -1, 0, 1, 3, 2, 5, 6, 7, -1 };
		// 11 rows of 10 shorts. priceCode and unlock are indexed by plane, so both need an entry
		// for every plane or the loop throws.
		short[] t = new short[11 * 10];
		// The size class and all three physics rows use p % 3, so each plane reads acceleration,
		// angle speed and fuel from a single T_PHYSICS_DATA row. For example, plane 4 gets row 1
		// (size 20, acceleration 100, angle speed 7, fuel 3600) and bonus bar option 4 % 4 = 0.
		for (int p = 0; p < 11; p++)
		{
			// gamedata 2 (all planes): anim p, electrocuted anim 20 + p; bonus bar option p % 4
			short[] row = { 2, (short) p, (short) (p % 3), (short) (p % 3), (short) (p % 3), (short) (p % 3),
					(short) (p % 4), priceCode[p], unlock[p], (short) (20 + p) };
			System.arraycopy(row, 0, t, p * 10, 10);
		}
		return t;
	}

	static short[] buildStaticTMissionData()
	{
		// price codes of missions 0..20 (pairs of T_PRICE: 10 free, 0 1000 AC, 12 1600 AC or 2 FC,
		// 5 65536 AC or 10 FC) and their unlock ids (T_UNLOCK_TABLE rows, -1 none)
		short[] price = { 10, 0, 12, 5, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30 };
		short[] unlock = { -1, -1, -1, 0, 3, 5, 7, 1, 2, 6, 3, 5, 7, 1, 2, 6, 3, 5, 7, 1, 2,
				-1, -1, -1, 4 };
		// 25 rows of 11. price holds only the 21 missions because tutorials never read it, while
		// unlock covers all 25, so tutorial 24 waits on unlock row 4 (event 4, tutorial 0 done).
		short[] t = new short[25 * 11];
		for (int m = 0; m < 25; m++)
		{
			// For a tutorial the last pattern is m + 1, the distance goal -1 and the price the
			// free pair 10, while missions aim at 1000 + 500 * m (mission 4: 3000). The text value
			// repeats 1000 + 500 * m in every row, tutorials included, and peaks at 13000 for row
			// 24, which stays within short range.
			boolean tuto = m >= 21;
			// one pattern per mission; a tutorial counts two (its two phases). Anims of the
			// mission gamedata (16 + mission): 0 icon, 1 start, 2 finish.
			short[] row = { (short) m, (short) (tuto ? m + 1 : m), 0, 1, 2, 0, 0,
					(short) (tuto ? -1 : 1000 + 500 * m),
					(short) (tuto ? 10 : price[m]),
					unlock[m], (short) (1000 + 500 * m) };
			System.arraycopy(row, 0, t, m * 11, 11);
		}
		return t;
	}

	static short[] buildStaticTGift()
	{
		// 45 gifts (T_FEATURES[16] = 44 names the last): AeroCoins rewards, then rows 0..3 the
		// quests' gifts: gameplay features (hangar modes 1 tutorials, 2 missions, 4 infinite flight,
		// 16 leaderboard; quest groups 1 and 2 0x40, 0x80), the in-flight bonus bar (gameplay
		// feature 0x100, named by line 10 of text 426), 20 Flight Credits, 300 AeroCoins; rows
		// 4..39 the gifts of unlock events: planes 0..10, missions 0..20, tutorials 0..3. Anim =
		// frame of the gift icon.
		short[] t = new short[45 * 4];
		// By default every gift is an AeroCoins reward of 100 * (g + 1) with anim 0 and text -1,
		// so gift 44 is 4500 AeroCoins. Rows 0..39 are overwritten below, so only rows 40..44 keep
		// this form.
		for (int g = 0; g < 45; g++)
		{
			t[g * 4] = 0;
			t[g * 4 + 1] = (short) (100 * (g + 1));
			t[g * 4 + 3] = -1;
		}
		short[] quest = { 3, 0xD7, 3, 0, 3, 0x100, 0, 10, 4, 20, 1, -1, 0, 300, 0, -1 };
		// The 16 shorts replace rows 0..3 whole. Row 0 is feature type 3 with 0xD7, the OR of 1,
		// 2, 4, 0x10, 0x40 and 0x80. Row 1 is feature 0x100 with text 10, row 2 is 20 Flight
		// Credits and row 3 is 300 AeroCoins.
		System.arraycopy(quest, 0, t, 0, quest.length);
		for (int g = 4; g < 40; g++)
		{
			// Rows 4..14 are planes 0..10 (type 2, anim 2), rows 15..35 missions 0..20 (type 1,
			// anim 4) and rows 36..39 tutorials 0..3 (type 5, anim 5), each with a text equal to
			// its id. For example, g = 20 gives mission 5 with anim 4 and text 5.
			int type = g < 15 ? 2 : g < 36 ? 1 : 5;
			int id = g < 15 ? g - 4 : g < 36 ? g - 15 : g - 36;
			short[] row = { (short) type, (short) id, (short) (type == 2 ? 2 : type == 1 ? 4 : 5), (short) id };
			System.arraycopy(row, 0, t, g * 4, 4);
		}
		return t;
	}

	static short[] buildStaticTUnlockTable()
	{
		short[] t = new short[30 * 2];
		// Prefilling with -1 marks every row as unused (event -1) until it is overwritten.
		java.util.Arrays.fill(t, (short) -1);
		short[] used = { 1, 1000, 1, 3000, 1, 5000, 0, 1, 4, 0, 0, 3, 1, 8000, 0, 5 };
		// Only rows 0..7 are set: distances 1000, 3000 and 5000 (rows 0..2), mission 1 won (3),
		// tutorial 0 done (4), mission 3 won (5), 8000 flown (6) and mission 5 won (7). Rows 8..29
		// stay -1.
		System.arraycopy(used, 0, t, 0, used.length);
		return t;
	}

	static short[] buildStaticTPlaneUpgradeList()
	{
		short[] t = new short[11 * 40];
		for (int p = 0; p < 11; p++)
		{
			// Each plane lists upgrade objects 0..19 in order. Upgrade u costs price code 0 when u
			// = 0, 56 when u = 1 and 32 + u otherwise, so u = 2 uses 34 and u = 19 uses 51.
			for (int u = 0; u < 20; u++)
			{
				t[p * 40 + u * 2] = (short) u;
				// upgrade 0: 1000 AeroCoins (pair 0), upgrade 1: 2 Flight Credits (pair 56)
				t[p * 40 + u * 2 + 1] = (short) (u == 0 ? 0 : u == 1 ? 56 : 32 + u);
			}
		}
		return t;
	}

	static byte[] buildStaticTGamedata()
	{
		// 45 pairs of {anim-list id, palette}. By default gamedata g loads list g with palette -1;
		// only the level's entries below change the id.
		byte[] t = new byte[45 * 2];
		for (int g = 0; g < 45; g++)
		{
			t[g * 2] = (byte) g;
			t[g * 2 + 1] = -1;
		}
		// The level: 1 its sprites (L_Game), 2 the planes (L_Plane_SpaceLock), 3 its HUD and
		// dialog panel (L_Hud); 16..36 the mission sprites (L_Mission_01).
		t[1 * 2] = 7;
		t[2 * 2] = 36;
		t[3 * 2] = 9;
		// Indices 16..36 inclusive, one per mission 0..20, all point to list 12.
		for (int g = 16; g <= 36; g++)
		{
			t[g * 2] = 12;
		}
		return t;
	}
}
