package com.Garsazo.PanicFlightGameStickF2P;

/**
 * MIDP font constants. Faces use bits 32 and 64, styles bits 1, 2 and 4, and sizes bits 8 and 16.
 * One of each can share an int without overlap: FACE_MONOSPACE | STYLE_BOLD | SIZE_LARGE is 32 + 1
 * + 16 = 49. The ASCII table after the interface is reference text only.
 */
public interface P_IFont
{
	/**
	 * FACE_SYSTEM is 0, so a bit test cannot detect it. Compare the masked face instead: (v & 96)
	 * == 0.
	 */
	int FACE_SYSTEM										=0;		//midp
	int FACE_MONOSPACE									=32;	//midp
	int FACE_PROPORTIONAL								=64;	//midp
	
	/**
	 * Styles may be combined: STYLE_BOLD | STYLE_ITALIC is 3. STYLE_PLAIN is 0 and means no style
	 * bit is set.
	 */
	int STYLE_PLAIN										=0;		//midp
	int STYLE_BOLD										=1;		//midp
	int STYLE_ITALIC									=2;		//midp
	int STYLE_UNDERLINED								=4;		//midp
	
	/**
	 * SIZE_MEDIUM is 0 and is what a value with no size bit means. A size is a single choice, not
	 * a combination.
	 */
	int SIZE_MEDIUM										=0;		//midp
	int SIZE_SMALL										=8;		//midp
	int SIZE_LARGE										=16;	//midp
}

//ASCII
//Decimal	Binary			Hex			Abbreviation	Name
//0			000 0000		00			NUL				Null character
//1			000 0001		01			SOH				Start of Header
//2			000 0010		02			STX				Start of Text
//3			000 0011		03			ETX				End of Text
//4			000 0100		04			EOT				End of Transmission
//5			000 0101		05			ENQ				Enquiry
//6			000 0110		06			ACK				Acknowledgment
//7			000 0111		07			BEL				Bell
//8			000 1000		08			BS				Backspace
//9			000 1001		09			HT				Horizontal Tab
//10		000 1010		0A			LF				Line Feed - Enter
//11		000 1011		0B			VT				Vertical Tab
//12		000 1100		0C			FF				Form Feed
//13		000 1101		0D			CR				Carriage Return
//14		000 1110		0E			SO				Shift Out
//15		000 1111		0F			SI				Shift In
//16		001 0000		10			DLE				Data Link Escape
//17		001 0001		11			DC1				Device Control 1
//18		001 0010		12			DC2				Device Control 2
//19		001 0011		13			DC3				Device Control 3
//20		001 0100		14			DC4				Device Control 4
//21		001 0101		15			NAK				Negative Acknowledgement
//22		001 0110		16			SYN				Synchronous Idle
//23		001 0111		17			ETB				End of Transmission Block
//24		001 1000		18			CAN				Cancel
//25		001 1001		19			EM				End of Medium
//26		001 1010		1A			SUB				Substitute
//27		001 1011		1B			ESC				Escape
//28		001 1100		1C			FS				File Separator
//29		001 1101		1D			GS				Group Separator
//30		001 1110		1E			RS				Record Separator
//31		001 1111		1F			US				Unit Separator
//32		010 0000		20			SP				Space
//33		010 0001		21			!				Exclamation mark
//34		010 0010		22			"				Double quotes (or speech marks)
//35		010 0011		23			#				Number
//36		010 0100		24			$				Dollar
//37		010 0101		25			%				Procenttecken
//38		010 0110		26			&				Ampersand
//39		010 0111		27			' 				Single quote
//40		010 1000		28			(				Open parenthesis (or open bracket)
//41		010 1001		29			)				Close parenthesis (or close bracket)
//42		010 1010		2A			*				Asterisk
//43		010 1011		2B			+				Plus
//44		010 1100		2C			,				Comma
//45		010 1101		2D			-				Hyphen
//46		010 1110		2E			.				Period, dot or full stop
//47		010 1111		2F			/				Slash or divide
//48		011 0000		30			0				Zero
//49		011 0001		31			1				One
//50		011 0010		32			2				Two
//51		011 0011		33			3				Three
//52		011 0100		34			4				Four
//53		011 0101		35			5				Five
//54		011 0110		36			6				Six
//55		011 0111		37			7				Seven
//56		011 1000		38			8				Eight
//57		011 1001		39			9				Nine
//58		011 1010		3A			:				Colon
//59		011 1011		3B			;				Semicolon
//60		011 1100		3C			<				Less than (or open angled bracket)
//61		011 1101		3D			=				Equals
//62		011 1110		3E			>				Greater than (or close angled bracket)
//63		011 1111		3F			?				Question mark
//64		100 0000		40			@				At symbol
//65		100 0001		41			A				Uppercase A
//66		100 0010		42			B				Uppercase B
//67		100 0011		43			C				Uppercase C
//68		100 0100		44			D				Uppercase D
//69		100 0101		45			E				Uppercase E
//70		100 0110		46			F				Uppercase F
//71		100 0111		47			G				Uppercase G
//72		100 1000		48			H				Uppercase H
//73		100 1001		49			I				Uppercase I
//74		100 1010		4A			J				Uppercase J
//75		100 1011		4B			K				Uppercase K
//76		100 1100		4C			L				Uppercase L
//77		100 1101		4D			M				Uppercase M
//78		100 1110		4E			N				Uppercase N
//79		100 1111		4F			O				Uppercase O
//80		101 0000		50			P				Uppercase P
//81		101 0001		51			Q				Uppercase Q
//82		101 0010		52			R				Uppercase R
//83		101 0011		53			S				Uppercase S
//84		101 0100		54			T				Uppercase T
//85		101 0101		55			U				Uppercase U
//86		101 0110		56			V				Uppercase V
//87		101 0111		57			W				Uppercase W
//88		101 1000		58			X				Uppercase X
//89		101 1001		59			Y				Uppercase Y
//90		101 1010		5A			Z				Uppercase Z
//91		101 1011		5B			[				Opening bracket
//92		101 1100		5C			\				Backslash
//93		101 1101		5D			]				Closing bracket
//94		101 1110		5E			^				Caret - circumflex
//95		101 1111		5F			_				Underscore
//96		110 0000		60			`
//97		110 0001		61			a
//98		110 0010		62			b
//99		110 0011		63			c
//100		110 0100		64			d
//101		110 0101		65			e
//102		110 0110		66			f
//103		110 0111		67			g
//104		110 1000		68			h
//105		110 1001		69			i
//106		110 1010		6A			j
//107		110 1011		6B			k
//108		110 1100		6C			l
//109		110 1101		6D			m
//110		110 1110		6E			n
//111		110 1111		6F			o
//112		111 0000		70			p
//113		111 0001		71			q
//114		111 0010		72			r
//115		111 0011		73			s
//116		111 0100		74			t
//117		111 0101		75			u
//118		111 0110		76			v
//119		111 0111		77			w
//120		111 1000		78			x
//121		111 1001		79			y
//122		111 1010		7A			z
//123		111 1011		7B			{
//124		111 1100		7C			|
//125		111 1101		7D			}
//126		111 1110		7E			~
//127		111 1111		7F			[DEL]
