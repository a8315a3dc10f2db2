/*
 * Converts between bytes and standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '=' padding)
 * using two lookup tables built once in the static initializer. encode takes the input in 3-byte
 * groups that become four characters each, then pads a 1- or 2-byte tail. decode strips
 * whitespace, checks the length, decodes all blocks but the last directly, and handles padding in
 * the final block. RsaSignature uses it for keys and signatures.
 */
package com.galdevik.api.pay.ui.service;

public final class Base64 {

    /**
     * Maps an ASCII code to its 6-bit value, or -1 for characters outside the alphabet; it has
     * only 128 entries, so a character must be checked against 128 before indexing.
     */
    private static final byte[] decodeTable;
    /**
     * Maps a 6-bit value 0..63 to its Base64 character.
     */
    private static final char[] encodeTable;

    static{
		    decodeTable = new byte[128];
		    encodeTable = new char[64];

		    // Every entry starts at -1, so any character not set below, including '=', counts as
		    // invalid.
		    for (int i = 0; i < 128; i++)
		        decodeTable[i] = -1;

		    // Values follow alphabet order: 'A' is 0, 'a' is 26, '0' is 52.
		    for (int i = (byte) 'Z'; i >= (byte) 'A'; i--) {
		        decodeTable[i] = (byte) (i - (byte) 'A');
		    }
		    for (int i = (byte) 'z'; i >= (byte) 'a'; i--) {
		        decodeTable[i] = (byte) (i - (byte) 'a' + 26);
		    }
		    for (int i = (byte) '9'; i >= (byte) '0'; i--) {
		        decodeTable[i] = (byte) (i - (byte) '0' + 52);
		    }
		    decodeTable[(byte) '+'] = 62;
		    decodeTable[(byte) '/'] = 63;

		    for (int i = 0; i <= 25; i++)
		        encodeTable[i] = (char) ('A' + i);

		    for (int i = 26, j = 0; i <= 51; i++, j++)
		        encodeTable[i] = (char) ('a' + j);

		    for (int i = 52, j = 0; i <= 61; i++, j++)
		        encodeTable[i] = (char) ('0' + j);
		    encodeTable[62] = '+';
		    encodeTable[63] = '/';
    }


    /**
     * Encodes bytes as Base64.
     * @param org bytes to encode
     * @return the Base64 text, or null if org is null
     */
    public static String encode(byte[] org)
    {
        if (org == null)
            return null;
        int len = org.length;
        int bitlen = 8 * len;
        if (bitlen == 0)
            return "";

        // For example, 5 bytes are 40 bits: one full triplet and 16 leftover bits, so blocklen is
        // 2 and the output has 8 characters.
        int fewerThan24bits = bitlen % 24;
        int numberTriplets = bitlen / 24;
        int blocklen = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
        char[] elements = new char[4 * blocklen];
        byte a;
        byte b;
        byte c;
        int i = 0;
        int j = 0;
        for (int t = 0; t < numberTriplets; t++)
        {
            a = org[j++];
            b = org[j++];
            c = org[j++];
            byte b1 = (byte) (0xf & b);
            byte b2 = (byte) (a & 3);
            byte b3;
            // Shifting a negative byte sign-extends it; XOR with 192 clears bits 6 and 7 once cast
            // to byte, leaving the top six bits of a as a value 0..63. The same is done for b with
            // 240 and for c with 252.
            if ((a & -128) == 0)
                b3 = (byte) (a >> 2);
            else
                b3 = (byte) (192 ^ a >> 2);
            byte b4;
            if ((b & -128) == 0)
                b4 = (byte) (b >> 4);
            else
                b4 = (byte)(240 ^ b >> 4);
            byte b5;
            if ((c & -128) == 0)
                b5 = (byte) (c >> 6);
            else
                b5 = (byte) (252 ^ c >> 6);
            elements[i++] = encodeTable[b3];
            // The second character is the low 2 bits of a above the high 4 bits of b; the third is
            // the low 4 bits of b above the high 2 bits of c; the fourth is the low 6 bits of c.
            elements[i++] = encodeTable[b2 << 4 | b4];
            elements[i++] = encodeTable[b1 << 2 | b5];
            elements[i++] = encodeTable[0x3f & c];
        }

        // One leftover byte gives two characters and '=='; two leftover bytes give three
        // characters and '='. For "Ma" (0x4D, 0x61) the second branch yields indexes 19, 22, 4,
        // i.e. "TWE=".
        if (fewerThan24bits == 8)
        {
            a = org[j];
            byte k = (byte) (a & 3);
            byte b6;
            if ((a & -128) == 0)
                b6 = (byte) (a >> 2);
            else
                b6 = (byte) (192 ^ a >> 2);
            elements[i++] = encodeTable[b6];
            elements[i++] = encodeTable[k << 4];
            elements[i++] = '=';
            elements[i++] = '=';
        }
        else if (fewerThan24bits == 16)
        {
            a = org[j];
            b = org[j + 1];
            byte l = (byte) (b & 0xf);
            byte k = (byte) (a & 3);
            byte b6;
            if ((a & -128) == 0)
                b6 = (byte) (a >> 2);
            else
                b6 = (byte) (192 ^ a >> 2);
            byte b7;
            if ((b & -128) == 0)
                b7 = (byte) (b >> 4);
            else
                b7 = (byte) (240 ^ b >> 4);
            elements[i++] = encodeTable[b6];
            elements[i++] = encodeTable[b7 | k << 4];
            elements[i++] = encodeTable[l << 2];
            elements[i++] = '=';
        }
        return new String(elements);
    }


    private static boolean isPadding(char c) {
        return c == '=';
    }

    /**
     * Decodes Base64 text.
     * @param base64 text to decode
     * @return the decoded bytes, or null if the input is null or malformed
     */
    public static byte[] decode(String base64)
    {
        if (base64 == null)
            return null;
        char[] data = base64.toCharArray();
        // Whitespace is removed in place, so afterwards only the first len characters of data are
        // meaningful.
        int len = removeWhiteSpace(data);

        // The length must be a multiple of 4 after whitespace is removed, so "TWE" returns null.
        if (len % 4 != 0)
            return null;
        int blocklen = len / 4;

        if (blocklen == 0)
            return new byte[0];

        // Sized for three bytes per block; when the last block is padded, a shorter copy is
        // returned instead.
        byte[] decodedData = new byte[blocklen * 3];
        byte b1, b2, b3, b4;
        char d1, d2, d3, d4;
        int strIndex = 0;
        int eDataLen = 0;
        int i = 0;
        // Every block but the last must hold four alphabet characters, so an '=' before the final
        // block makes decode return null.
        for (; i < blocklen - 1; i++) {

            d1 = data[(strIndex++)];
            d2 = data[(strIndex++)];
            d3 = data[(strIndex++)];
            d4 = data[(strIndex++)];
            if ((!isBase64Char(d1))
                    || (!isBase64Char(d2))
                    || (!isBase64Char(d3))
                    || (!isBase64Char(d4)))
                return null;

            b1 = decodeTable[d1];
            b2 = decodeTable[d2];
            b3 = decodeTable[d3];
            b4 = decodeTable[d4];
            // Rebuilds 24 bits from four 6-bit values: the first byte is all of b1 plus the top 2
            // bits of b2, and so on. The byte casts drop any bits shifted past 8.
            decodedData[(eDataLen++)] = (byte)(b1 << 2 | b2 >> 4);
            decodedData[(eDataLen++)] = (byte)((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
            decodedData[(eDataLen++)] = (byte)(b3 << 6 | b4);
        }

        d1 = data[(strIndex++)];
        d2 = data[(strIndex++)];
        if ((!isBase64Char(d1)) || (!isBase64Char(d2))) {
            return null;
        }

        b1 = decodeTable[d1];
        b2 = decodeTable[d2];

        d3 = data[(strIndex++)];
        d4 = data[(strIndex++)];
        if ((!isBase64Char(d3)) || (!isBase64Char(d4))) {
            // Padding is accepted only as '==' or as a single trailing '='; any other non-alphabet
            // ending returns null.
            if ((isPadding(d3)) && (isPadding(d4))) {

                // With '==' only 8 bits are real, so the low 4 bits of the second character must
                // be zero, or the input is rejected.
                if ((b2 & 0xF) != 0) {
                    return null;
                }
                // i now equals blocklen - 1, so 3 * i bytes came from full blocks, and eDataLen
                // also equals 3 * i.
                byte[] tmp = new byte[3 * i + 1];
                System.arraycopy(decodedData, 0, tmp, 0, 3 * i);
                tmp[(eDataLen)] = (byte)(b1 << 2 | b2 >> 4);
                return tmp;
            }
            if ((!isPadding(d3)) && (isPadding(d4))) {

                // Trace for "TWE=": b1 is 19, b2 is 22, b3 is 4, and 4 & 3 is 0; the two bytes are
                // 76|1 = 77 ('M') and 96|1 = 97 ('a').
                b3 = decodeTable[d3];
                if ((b3 & 0x3) != 0) {
                    return null;
                }
                byte[] tmp = new byte[3 * i + 2];
                System.arraycopy(decodedData, 0, tmp, 0, 3 * i);
                tmp[(eDataLen++)] = (byte)(b1 << 2 | b2 >> 4);
                tmp[(eDataLen)] = (byte)((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
                return tmp;
            }

            return null;
        }

        b3 = decodeTable[d3];
        b4 = decodeTable[d4];
        decodedData[(eDataLen++)] = (byte)(b1 << 2 | b2 >> 4);
        decodedData[(eDataLen++)] = (byte)((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
        decodedData[(eDataLen++)] = (byte)(b3 << 6 | b4);

        return decodedData;

    }

    private static int removeWhiteSpace(char[] data)
    {
        if (data == null)
            return 0;

        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            // Only space, CR, LF and tab are skipped; other characters shift left over them.
            if ((data[i] == ' ') || (data[i] == '\r') || (data[i] == '\n') || (data[i] == '\t')){
                continue;
            }
            data[(newSize++)] = data[i];
        }
        return newSize;
    }

    private static boolean isBase64Char(char c) {
        // The c < 128 test keeps the lookup inside the 128-entry table.
        return (c < 128) && (decodeTable[c] != -1);
    }
}
