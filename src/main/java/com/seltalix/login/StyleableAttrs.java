/*
 * Holds fourteen index constants and twenty-six int arrays of attribute identifiers: attrsEmpty
 * plus attrsA through attrsY. The arrays overlap freely, with the same identifier appearing in
 * several of them.
 */
package com.seltalix.login;

public final class StyleableAttrs {
	/**
	 * The index values are declared out of order but still cover 0 to 12 with no gap; index0b
	 * repeats 0, so index00 and index0b select the same position.
	 */
	public static final int index00 = 0;
	public static final int index11 = 11;
	public static final int index10 = 10;
	public static final int index12 = 12;
	public static final int index01 = 1;
	public static final int index06 = 6;
	public static final int index02 = 2;
	public static final int index09 = 9;
	public static final int index07 = 7;
	public static final int index0b = 0;
	public static final int index05 = 5;
	public static final int index04 = 4;
	public static final int index08 = 8;
	public static final int index03 = 3;

	/**
	 * Has length zero, so any position read from it, even 0, is out of bounds.
	 */
	public static final int[] attrsEmpty = {

	};

		/**
		 * Every array lists its values in ascending numeric order, so keep that order when
		 * editing; inserting an entry shifts the position of every later one.
		 */
		public static final int[] attrsA = {
			0x7f010000 , 0x7f010001 , 0x7f01002c , 0x7f010055 , 0x7f010056 , 0x7f010057 , 0x7f010058 , 0x7f010059
			, 0x7f01005a , 0x7f01005b , 0x7f01005c , 0x7f01005d , 0x7f01005e , 0x7f01005f , 0x7f010060 , 0x7f010061
			, 0x7f010062 , 0x7f010063 , 0x7f010064 , 0x7f010065 , 0x7f010066 , 0x7f010067 , 0x7f010068 , 0x7f010069
			, 0x7f01006a , 0x7f01006b , 0x7f01006c
		};
		/**
		 * attrsJ also starts with this same value, so the two arrays agree at position 0.
		 */
		public static final int[] attrsB = {
			0x010100b3
		};
		public static final int[] attrsC = {
			0x0101013f
		};
		/**
		 * Five of these six values also appear in attrsA, and only 0x7f01006d is new, yet the same
		 * identifier sits at different positions: 0x7f010058 is at position 1 here and at position
		 * 6 in attrsA.
		 */
		public static final int[] attrsD = {
			0x7f010001 , 0x7f010058 , 0x7f010059 , 0x7f01005d , 0x7f01005f , 0x7f01006d
		};
		public static final int[] attrsE = {
			0x7f010084 , 0x7f010085
		};
		/**
		 * Thirteen consecutive values, 0x7f0100aa to 0x7f0100b6, so positions 0 to 12, the exact
		 * range of the index constants above, each hold 0x7f0100aa plus the position; for example,
		 * position 12 holds 0x7f0100b6.
		 */
		public static final int[] attrsF = {
			0x7f0100aa , 0x7f0100ab , 0x7f0100ac , 0x7f0100ad , 0x7f0100ae , 0x7f0100af , 0x7f0100b0 , 0x7f0100b1
			, 0x7f0100b2 , 0x7f0100b3 , 0x7f0100b4 , 0x7f0100b5 , 0x7f0100b6
		};
		public static final int[] attrsG = {
			0x7f010086
		};
		/**
		 * Eight consecutive values, 0x7f010099 to 0x7f0100a0, so the valid positions are 0 to 7
		 * only.
		 */
		public static final int[] attrsH = {
			0x7f010099 , 0x7f01009a , 0x7f01009b , 0x7f01009c , 0x7f01009d , 0x7f01009e , 0x7f01009f , 0x7f0100a0
		};
		public static final int[] attrsI = {
			0x010100af , 0x010100c4 , 0x01010126 , 0x01010127 , 0x01010128 , 0x7f01005c , 0x7f010087 , 0x7f010088
			, 0x7f010089
		};
		public static final int[] attrsJ = {
			0x010100b3 , 0x010100f4 , 0x010100f5 , 0x01010181
		};
		public static final int[] attrsK = {
			0x010102ac , 0x010102ad
		};
		public static final int[] attrsL = {
			0x0101000e , 0x010100d0 , 0x01010194 , 0x010101de , 0x010101df , 0x010101e0
		};
		public static final int[] attrsM = {
			0x01010002 , 0x0101000e , 0x010100d0 , 0x01010106 , 0x01010194 , 0x010101de , 0x010101df , 0x010101e1
			, 0x010101e2 , 0x010101e3 , 0x010101e4 , 0x010101e5 , 0x0101026f , 0x7f010071 , 0x7f010072 , 0x7f010073
			, 0x7f010074
		};
		public static final int[] attrsN = {
			0x010100ae , 0x0101012c , 0x0101012d , 0x0101012e , 0x0101012f , 0x01010130 , 0x01010131 , 0x7f010070
		};
		public static final int[] attrsO = {
			0x01010176 , 0x7f010098
		};
		public static final int[] attrsP = {
			0x7f010097
		};
		public static final int[] attrsQ = {
			0x7f0100b7 , 0x7f0100b8 , 0x7f0100b9 , 0x7f0100ba , 0x7f0100bb
		};
		public static final int[] attrsR = {
			0x010100da , 0x0101011f , 0x01010220 , 0x01010264 , 0x7f010079 , 0x7f01007a , 0x7f01007b , 0x7f01007c
			, 0x7f01007d , 0x7f01007e , 0x7f01007f , 0x7f010080 , 0x7f010081 , 0x7f010082 , 0x7f010083
		};
		public static final int[] attrsS = {
			0x7f0100a9
		};
		public static final int[] attrsT = {
			0x010100af , 0x010100d4 , 0x01010175 , 0x01010176 , 0x01010262 , 0x010102ac , 0x010102ad , 0x7f010075
			, 0x7f010076 , 0x7f010077 , 0x7f010078
		};
		public static final int[] attrsU = {
			0x01010124 , 0x01010125 , 0x01010142 , 0x7f0100a2 , 0x7f0100a3 , 0x7f0100a4 , 0x7f0100a5 , 0x7f0100a6
			, 0x7f0100a7 , 0x7f0100a8
		};
		/**
		 * One leading value, then the unbroken run 0x7f010003 to 0x7f010054, for 83 entries in
		 * all. Position k from 1 upward holds 0x7f010002 plus k, so position 1 holds 0x7f010003
		 * and position 82 holds 0x7f010054.
		 */
		public static final int[] attrsV = {
			0x01010057 , 0x7f010003 , 0x7f010004 , 0x7f010005 , 0x7f010006 , 0x7f010007 , 0x7f010008 , 0x7f010009
			, 0x7f01000a , 0x7f01000b , 0x7f01000c , 0x7f01000d , 0x7f01000e , 0x7f01000f , 0x7f010010 , 0x7f010011
			, 0x7f010012 , 0x7f010013 , 0x7f010014 , 0x7f010015 , 0x7f010016 , 0x7f010017 , 0x7f010018 , 0x7f010019
			, 0x7f01001a , 0x7f01001b , 0x7f01001c , 0x7f01001d , 0x7f01001e , 0x7f01001f , 0x7f010020 , 0x7f010021
			, 0x7f010022 , 0x7f010023 , 0x7f010024 , 0x7f010025 , 0x7f010026 , 0x7f010027 , 0x7f010028 , 0x7f010029
			, 0x7f01002a , 0x7f01002b , 0x7f01002c , 0x7f01002d , 0x7f01002e , 0x7f01002f , 0x7f010030 , 0x7f010031
			, 0x7f010032 , 0x7f010033 , 0x7f010034 , 0x7f010035 , 0x7f010036 , 0x7f010037 , 0x7f010038 , 0x7f010039
			, 0x7f01003a , 0x7f01003b , 0x7f01003c , 0x7f01003d , 0x7f01003e , 0x7f01003f , 0x7f010040 , 0x7f010041
			, 0x7f010042 , 0x7f010043 , 0x7f010044 , 0x7f010045 , 0x7f010046 , 0x7f010047 , 0x7f010048 , 0x7f010049
			, 0x7f01004a , 0x7f01004b , 0x7f01004c , 0x7f01004d , 0x7f01004e , 0x7f01004f , 0x7f010050 , 0x7f010051
			, 0x7f010052 , 0x7f010053 , 0x7f010054
		};
		/**
		 * Twenty-two entries, where values 0x7f01008a to 0x7f010096 fill positions 9 to 21 in an
		 * unbroken run.
		 */
		public static final int[] attrsW = {
			0x010100af , 0x01010140 , 0x7f010000 , 0x7f010057 , 0x7f010067 , 0x7f010068 , 0x7f010069 , 0x7f01006a
			, 0x7f01006c , 0x7f01008a , 0x7f01008b , 0x7f01008c , 0x7f01008d , 0x7f01008e , 0x7f01008f , 0x7f010090
			, 0x7f010091 , 0x7f010092 , 0x7f010093 , 0x7f010094 , 0x7f010095 , 0x7f010096
		};
		public static final int[] attrsX = {
			0x010100da , 0x7f01006e , 0x7f01006f
		};
		public static final int[] attrsY = {
			0x010100d0 , 0x010100f2 , 0x010100f3
		};
}
