/*
 * Constants for collision tests. Each rectangle kind is a one-bit flag in a 5-bit field, and a
 * test pairs two kinds in one int: the first kind shifted left by 5, the second kind in the low 5
 * bits. Most cm_COLLISION_* values are such pairs written as hex literals, while the
 * cm_TEST_SPRITE_* values build each pair from the kind flags and shift constants. The masks
 * recover either kind from a pair.
 */
package com.Garsazo.Game._Android.manager;

public interface iCollisionManager {

	//GESTION COLLISIONS
	//-------------------

	public static final int COLLISION_NONE                  = 0x0000;

	// Un type de collision = (type du 1er rect << cm_TEST_RECT_SHIFT_LEFT) | (type du 2ème rect << cm_TEST_RECT_SHIFT_RIGHT)

	public static final int cm_COLLISION_WEAPON_WITH_SPRITE = 0x0081;   // RED contre BLUE
	public static final int cm_COLLISION_NONE      			= 0x0000;   // AUCUN TEST
	/**
	 * 0x24 is BLUE (0x01 << 5 = 0x20) paired with RED (0x04), the same value as
	 * cm_TEST_SPRITE_BLUE_RED.
	 */
	public static final int cm_COLLISION_PLAYER_WITH_OBJECT = 0x0024;   // BLUE contre RED
	public static final int cm_COLLISION_PLAYER_MOVES_AND_OTHER_SPRITES = 0x0021;   // BLUE contre BLUE
	/**
	 * An alias, so player-versus-enemy and player-versus-object tests cannot be told apart by
	 * value.
	 */
	public static final int cm_COLLISION_PLAYER_WITH_ENEMY  = cm_COLLISION_PLAYER_WITH_OBJECT;
	/**
	 * 0x84 = RED << 5 (0x80) | RED (0x04), equal to cm_TEST_SPRITE_RED_RED.
	 */
	public static final int cm_COLLISION_WEAPON_WITH_SPRITE_RED = 0x0084;   // RED contre RED
	public static final int cm_COLLISION_WITH_PLAYFIELD     = 0x0028;	// BLUE contre TILE
	/**
	 * -1 has all bits set, so ANDing any pair with it leaves the pair unchanged.
	 */
	public static final int cm_COLLISION_ALL                =	-1;   // tous les bits

	/**
	 * Each kind is a single bit, so several kinds can be combined with OR inside one 5-bit field.
	 */
	public static final int cm_TEST_RECT_NONE  = 0x00;		//	0000   (AUCUN test)
	public static final int cm_TEST_RECT_BLUE  = 0x01;		//	0001   (BLUE)
	public static final int cm_TEST_RECT_GREEN = 0x02;		//	0010   (GREEN)
	public static final int cm_TEST_RECT_RED   = 0x04;		//	0100   (RED)

	public static final int cm_TEST_RECT_TILE    = 0x08;		//	1000  		(TILE)
	public static final int cm_TEST_RECT_TRIGGER = 0x10;		//	1 0000		(TRIGGER)

	/**
	 * Covers all five kind bits, 0x01 to 0x10; a sixth kind would not fit the field.
	 */
	public static final int cm_TEST_RECT_MASK    = 0x1F;		//	1 1111
	public static final int cm_TEST_RECT_SHIFT  = 5;		//	Shifting en bits

	/**
	 * 0x3E0 selects the first kind of a pair, and shifting the result right by 5 gives that kind
	 * back: (0x81 & 0x3E0) >> 5 = 0x04, RED.
	 */
	public static final int cm_TEST_RECT_MASK_LEFT = (cm_TEST_RECT_MASK << cm_TEST_RECT_SHIFT);			//	11 1110 0000
	/**
	 * Refers to cm_TEST_RECT_SHIFT_RIGHT, which is declared below. As a compile-time constant it
	 * reads as 0, giving 0x1F for the second kind.
	 */
	public static final int cm_TEST_RECT_MASK_RIGHT= (cm_TEST_RECT_MASK << iCollisionManager.cm_TEST_RECT_SHIFT_RIGHT);		//	00 0001 1111            (pas de déplacement)
	public static final int cm_TEST_RECT_SHIFT_LEFT = cm_TEST_RECT_SHIFT;				// 	C'est ainsi que l'on place le 1er index en tête de la variable groupe!
	public static final int cm_TEST_RECT_SHIFT_RIGHT = 0;				// 	C'est ainsi que l'on place le 2ème index en fin de la variable groupe!

	// Sprites
	//-----------------------------------------------------------
	public static final int cm_TEST_SPRITE_RED_RED		=	((cm_TEST_RECT_RED   << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_RED     << cm_TEST_RECT_SHIFT_RIGHT)); //	(1000 0100 )
	public static final int cm_TEST_SPRITE_RED_BLUE		=	((cm_TEST_RECT_RED   << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_BLUE    << cm_TEST_RECT_SHIFT_RIGHT)); //	(1000 0001 )
	public static final int cm_TEST_SPRITE_RED_GREEN	=	((cm_TEST_RECT_RED   << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_GREEN   << cm_TEST_RECT_SHIFT_RIGHT)); //	(1000 0010 )
	public static final int cm_TEST_SPRITE_RED_TILE		=	((cm_TEST_RECT_RED   << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_TILE    << cm_TEST_RECT_SHIFT_RIGHT)); //	(1000 1000 )
	public static final int cm_TEST_SPRITE_RED_TRIGGER	=	((cm_TEST_RECT_RED   << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_TRIGGER << cm_TEST_RECT_SHIFT_RIGHT)); //	(1001 0000 )
	public static final int cm_TEST_SPRITE_BLUE_RED		=	((cm_TEST_RECT_BLUE  << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_RED     << cm_TEST_RECT_SHIFT_RIGHT)); //	(0010 0100 )
	public static final int cm_TEST_SPRITE_BLUE_BLUE	=	((cm_TEST_RECT_BLUE  << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_BLUE    << cm_TEST_RECT_SHIFT_RIGHT)); //	(0010 0001 )
	public static final int cm_TEST_SPRITE_BLUE_GREEN	=	((cm_TEST_RECT_BLUE  << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_GREEN   << cm_TEST_RECT_SHIFT_RIGHT)); //	(0010 0010 )
	public static final int cm_TEST_SPRITE_BLUE_TILE	=	((cm_TEST_RECT_BLUE  << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_TILE    << cm_TEST_RECT_SHIFT_RIGHT)); //	(0010 1000 )
	public static final int cm_TEST_SPRITE_BLUE_TRIGGER	=	((cm_TEST_RECT_BLUE  << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_TRIGGER << cm_TEST_RECT_SHIFT_RIGHT)); //	(0011 0000 )
	public static final int cm_TEST_SPRITE_GREEN_RED	=	((cm_TEST_RECT_GREEN << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_RED     << cm_TEST_RECT_SHIFT_RIGHT)); //	(0100 0100 )
	public static final int cm_TEST_SPRITE_GREEN_BLUE	=	((cm_TEST_RECT_GREEN << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_BLUE    << cm_TEST_RECT_SHIFT_RIGHT)); //	(0100 0001 )
	public static final int cm_TEST_SPRITE_GREEN_GREEN	=	((cm_TEST_RECT_GREEN << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_GREEN   << cm_TEST_RECT_SHIFT_RIGHT)); //	(0100 0010 )
	public static final int cm_TEST_SPRITE_GREEN_TILE	=	((cm_TEST_RECT_GREEN << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_TILE    << cm_TEST_RECT_SHIFT_RIGHT)); //	(0100 1000 )
	public static final int cm_TEST_SPRITE_GREEN_TRIGGER=	((cm_TEST_RECT_GREEN << cm_TEST_RECT_SHIFT_LEFT) | (cm_TEST_RECT_TRIGGER << cm_TEST_RECT_SHIFT_RIGHT)); //	(0101 0000 )

}
