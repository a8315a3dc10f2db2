/*
 * Holds sets of attribute IDs as int arrays, together with int positions that pick single entries
 * out of such sets. The literal arrays and index constants are fixed in this class. The arrays and
 * indexes at the end are copied from the generated R class, so their values follow whatever R
 * holds. Nothing is computed beyond field initialisation, and no call order is required.
 */
package com.galdevik.tvmarket;

/**
 * Generated attribute sets; each array is named after its length and first entry,
 * the ints are indexes into such sets.
 */
public final class StyleableIds {
    /**
     * These constants are slot numbers, not IDs: index0 to index3 name the first four slots of a
     * set. otherIndex0 and otherIndex1 repeat the values 0 and 1, so both names of a pair resolve
     * to the same slot number.
     */
    public static final int index1 = 1;
    public static final int index3 = 3;
    public static final int index0 = 0;
    public static final int otherIndex1 = 1;
    public static final int otherIndex0 = 0;
    public static final int index2 = 2;

    /**
     * Entries run in ascending order. The same ID can sit in several sets at different positions:
     * 0x7f010001 is slot 1 here but slot 0 in attrs6_7f010001. An index is therefore only
     * meaningful together with the array it was made for.
     */
    public static final int[] attrs27_7f010000 = {
        0x7f010000, 0x7f010001, 0x7f01002c,
        0x7f010055, 0x7f010056, 0x7f010057,
        0x7f010058, 0x7f010059, 0x7f01005a,
        0x7f01005b, 0x7f01005c, 0x7f01005d,
        0x7f01005e, 0x7f01005f, 0x7f010060,
        0x7f010061, 0x7f010062, 0x7f010063,
        0x7f010064, 0x7f010065, 0x7f010066,
        0x7f010067, 0x7f010068, 0x7f010069,
        0x7f01006a, 0x7f01006b, 0x7f01006c
    };

    /**
     * attrs1_010100b3 and attrs4_010100b3 start with the same ID, so only the length part of the
     * name tells them apart. The same holds for the sets starting with 010100af and with 010100da
     * below.
     */
    public static final int[] attrs1_010100b3 = {
        0x010100b3
    };

    public static final int[] attrs1_0101013f = {
        0x0101013f
    };

    /**
     * This set has zero length and holds no positions, so any index into it, even 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] emptyAttrs = {

    };

    public static final int[] attrs6_7f010001 = {
        0x7f010001, 0x7f010058, 0x7f010059,
        0x7f01005d, 0x7f01005f, 0x7f01006d
    };
    public static final int[] attrs2_7f010084 = {
        0x7f010084, 0x7f010085
    };
    public static final int[] attrs13_7f0100aa = {
        0x7f0100aa, 0x7f0100ab, 0x7f0100ac,
        0x7f0100ad, 0x7f0100ae, 0x7f0100af,
        0x7f0100b0, 0x7f0100b1, 0x7f0100b2,
        0x7f0100b3, 0x7f0100b4, 0x7f0100b5,
        0x7f0100b6
    };
    public static final int[] attrs1_7f010086 = {
        0x7f010086
    };
    public static final int[] attrs8_7f010099 = {
        0x7f010099, 0x7f01009a, 0x7f01009b,
        0x7f01009c, 0x7f01009d, 0x7f01009e,
        0x7f01009f, 0x7f0100a0
    };
    public static final int[] attrs9_010100af = {
        0x010100af, 0x010100c4, 0x01010126,
        0x01010127, 0x01010128, 0x7f01005c,
        0x7f010087, 0x7f010088,
        0x7f010089
    };
    public static final int[] attrs4_010100b3 = {
        0x010100b3, 0x010100f4, 0x010100f5,
        0x01010181
    };
    public static final int[] attrs2_010102ac = {
        0x010102ac, 0x010102ad
    };
    public static final int[] attrs6_0101000e = {
        0x0101000e, 0x010100d0, 0x01010194,
        0x010101de, 0x010101df, 0x010101e0
    };
    /**
     * Ascending order holds across the whole array, for example 0x0101026f before 0x7f010071.
     * Inserting an ID out of order, or adding one in the middle, shifts the slot of every later
     * entry and breaks indexes that point at them.
     */
    public static final int[] attrs17_01010002 = {
        0x01010002, 0x0101000e, 0x010100d0,
        0x01010106, 0x01010194, 0x010101de,
        0x010101df, 0x010101e1, 0x010101e2,
        0x010101e3, 0x010101e4, 0x010101e5,
        0x0101026f, 0x7f010071, 0x7f010072,
        0x7f010073, 0x7f010074
    };
    public static final int[] attrs8_010100ae = {
        0x010100ae, 0x0101012c, 0x0101012d,
        0x0101012e, 0x0101012f, 0x01010130,
        0x01010131, 0x7f010070
    };
    public static final int[] attrs2_01010176 = {
        0x01010176, 0x7f010098
    };
    public static final int[] attrs1_7f010097 = {
        0x7f010097
    };
    public static final int[] attrs5_7f0100b7 = {
        0x7f0100b7, 0x7f0100b8, 0x7f0100b9,
        0x7f0100ba, 0x7f0100bb
    };
    public static final int[] attrs15_010100da = {
        0x010100da, 0x0101011f, 0x01010220,
        0x01010264, 0x7f010079, 0x7f01007a,
        0x7f01007b, 0x7f01007c, 0x7f01007d,
        0x7f01007e, 0x7f01007f, 0x7f010080,
        0x7f010081, 0x7f010082, 0x7f010083
    };
    public static final int[] attrs1_7f0100a9 = {
        0x7f0100a9
    };
    public static final int[] attrs11_010100af = {
        0x010100af, 0x010100d4, 0x01010175,
        0x01010176, 0x01010262, 0x010102ac,
        0x010102ad, 0x7f010075, 0x7f010076,
        0x7f010077, 0x7f010078
    };
    public static final int[] attrs10_01010124 = {
        0x01010124, 0x01010125, 0x01010142,
        0x7f0100a2, 0x7f0100a3, 0x7f0100a4,
        0x7f0100a5, 0x7f0100a6, 0x7f0100a7,
        0x7f0100a8
    };
    /**
     * Count check: one ID below 0x7f010000, then the unbroken run 0x7f010003 to 0x7f010054. That
     * run is 0x54 - 0x03 + 1 = 82 IDs, which with the first entry gives the 83 in the name.
     */
    public static final int[] attrs83_01010057 = {
        0x01010057, 0x7f010003, 0x7f010004,
        0x7f010005, 0x7f010006, 0x7f010007,
        0x7f010008, 0x7f010009, 0x7f01000a,
        0x7f01000b, 0x7f01000c, 0x7f01000d,
        0x7f01000e, 0x7f01000f, 0x7f010010,
        0x7f010011, 0x7f010012, 0x7f010013,
        0x7f010014, 0x7f010015, 0x7f010016,
        0x7f010017, 0x7f010018, 0x7f010019,
        0x7f01001a, 0x7f01001b, 0x7f01001c,
        0x7f01001d, 0x7f01001e, 0x7f01001f,
        0x7f010020, 0x7f010021, 0x7f010022,
        0x7f010023, 0x7f010024, 0x7f010025,
        0x7f010026, 0x7f010027, 0x7f010028,
        0x7f010029, 0x7f01002a, 0x7f01002b,
        0x7f01002c, 0x7f01002d, 0x7f01002e,
        0x7f01002f, 0x7f010030, 0x7f010031,
        0x7f010032, 0x7f010033, 0x7f010034,
        0x7f010035, 0x7f010036, 0x7f010037,
        0x7f010038, 0x7f010039, 0x7f01003a,
        0x7f01003b, 0x7f01003c, 0x7f01003d,
        0x7f01003e, 0x7f01003f, 0x7f010040,
        0x7f010041, 0x7f010042, 0x7f010043,
        0x7f010044, 0x7f010045, 0x7f010046,
        0x7f010047, 0x7f010048, 0x7f010049,
        0x7f01004a, 0x7f01004b, 0x7f01004c,
        0x7f01004d, 0x7f01004e, 0x7f01004f,
        0x7f010050, 0x7f010051, 0x7f010052,
        0x7f010053, 0x7f010054
    };
    public static final int[] attrs22_010100af = {
        0x010100af, 0x01010140, 0x7f010000,
        0x7f010057, 0x7f010067, 0x7f010068,
        0x7f010069, 0x7f01006a, 0x7f01006c,
        0x7f01008a, 0x7f01008b, 0x7f01008c,
        0x7f01008d, 0x7f01008e, 0x7f01008f,
        0x7f010090, 0x7f010091, 0x7f010092,
        0x7f010093, 0x7f010094, 0x7f010095,
        0x7f010096
    };
    public static final int[] attrs3_010100da = {
        0x010100da, 0x7f01006e, 0x7f01006f
    };
    public static final int[] attrs3_010100d0 = {
        0x010100d0, 0x010100f2, 0x010100f3
    };
    public static final int[] attrs2_7f0100bd = {
        0x7f0100bd, 0x7f0100be
    };
    public static final int[] attrs1_7f0100bc = {
        0x7f0100bc
    };
    public static final int[] attrs4_7f0100bf = {
        0x7f0100bf, 0x7f0100c0, 0x7f0100c1,
        0x7f0100c2
    };
    /**
     * From here on, values come from R.styleable rather than literals. footerView refers to the
     * same array object as R.styleable.footerView, and footerViewMode and footerViewHiddenCount
     * are positions within that array.
     */
    public static final int[] footerView = R.styleable.footerView;
    public static final int footerViewMode = R.styleable.footerView_footerMode;
    public static final int footerViewHiddenCount = R.styleable.footerView_footerHiddenCount;
    /**
     * RewardExchangeView pairs with the four RewardExchangeView_ positions below. Slot numbers are
     * assigned per array, so these positions should be used only against this set, not against
     * footerView or the literal sets above.
     */
    public static final int[] RewardExchangeView = R.styleable.RewardExchangeView;
    public static final int RewardExchangeView_textSize = R.styleable.RewardExchangeView_textSize;
    public static final int RewardExchangeView_textColor = R.styleable.RewardExchangeView_textColor;
    public static final int RewardExchangeView_maxChildren = R.styleable.RewardExchangeView_maxChildren;
    public static final int RewardExchangeView_marginBottom = R.styleable.RewardExchangeView_marginBottom;
}
