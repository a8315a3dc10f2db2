/*
 * Converts byte arrays to and from standard Base64 text with the + and / alphabet and = padding.
 * The static block fills encodeTable (6-bit value to character) and decodeTable (ASCII code to
 * 6-bit value, or -1) once, before either method runs. encode packs three bytes into four
 * characters. decode strips whitespace, checks each character through isBase64Char and reverses
 * the packing. Null input gives null, and decode returns null for text it rejects.
 */
package com.seltalix.common.crypto;

public final class Base64Codec {

    private static final byte[] decodeTable = new byte[128];

    private static final char[] encodeTable = new char[0x40];

    static {
    	int i;
    	int j;

        for (i = 0; i < 128; i++) {
        	decodeTable[i] = (byte) -1;
        }

        // Uppercase letters take 0..25, lowercase 26..51 and digits 52..61; for example 'a' (97)
        // gets 97 - 97 + 26 = 26.
        for (i = 90; i >= 65; i--) {
        	decodeTable[i] = (byte) (i - 65 + 0);
        }
        for (i = 122; i >= 97; i--) {
        	decodeTable[i] = (byte) (i - 97 + 26);
        }
        for (i = 57; i >= 48; i--) {
        	decodeTable[i] = (byte) (i - 48 + 52);
        }

        decodeTable[43] = 62;
        decodeTable[47] = 63;

        for (i = 0; i <= 25; i++) {
        	encodeTable[i] = (char) ('A' + i - 0);
        }
        for (i = 26, j = 0; i <= 51; i++, j++) {
        	encodeTable[i] = (char) ('a' + j);
        }
        for (i = 52, j = 0; i <= 61; i++, j++) {
        	encodeTable[i] = (char) ('0' + j);
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }
    
    public static String encode(byte[] bytes) {
		if (bytes == null) return null;

    	// Sizes are counted in bits. Each 24-bit group gives four characters, and the remainder is
    	// 0, 8 or 16, meaning zero, one or two trailing bytes. For example, 4 bytes give 32 bits:
    	// one group, modula 8, and 8 output characters.
    	int bytesLength = bytes.length * 8;
    	if (bytesLength == 0) return "";

    	int modula = (bytesLength % 24);
    	int partCount = (bytesLength / 24);
    	char[] out = new char[((modula != 0) ? (partCount + 1) : partCount) * 4];

    	int i = 0;
    	int index = 0;
    	byte[] tmpb = new byte[4];

    	for (i = 0; i < partCount; i++) {
    		byte b1 = bytes[index++];
    		byte b2 = bytes[index++];
    		byte b3 = bytes[index++];

    		tmpb[3] = (byte) (b2 & 0x0F);
    		tmpb[2] = (byte) (b1 & 0x3);
    		// Because >> copies the sign bit, the XOR clears the copied ones for a negative byte
    		// and the cast drops the rest, leaving the unsigned top six bits: -128 >> 2 is
    		// 0xFFFFFFE0, and XOR 0xC0 then the byte cast gives 32.
    		tmpb[1] = ((b1 & 0xFFFFFF80) == 0) ? (byte)(b1 >> 2) : (byte)((b1 >> 2) ^ 0xC0);
    		tmpb[0] = ((b2 & 0xFFFFFF80) == 0) ? (byte)(b2 >> 4) : (byte)((b2 >> 4) ^ 0xF0);

    		// For "Man" (77, 97, 110) the four indexes come out as 19, 22, 5 and 46, giving
    		// "TWFu".
    		tmpb[2] = (byte) ((tmpb[2] << 4) | tmpb[0]);
    		tmpb[3] = (byte) ((tmpb[3] << 2) | (((b3 & 0xFFFFFF80) == 0) ? (byte)(b3 >> 6) : (byte)((b3 >> 6) ^ 0xFC)));

    		out[i * 4 + 0] = encodeTable[tmpb[1]];
    		out[i * 4 + 1] = encodeTable[tmpb[2]];
    		out[i * 4 + 2] = encodeTable[tmpb[3]];
    		out[i * 4 + 3] = encodeTable[b3 & 0x3F];
    	}

    	if (modula == 8) {
    		byte b1 = bytes[index];
    		tmpb[2] = (byte) (b1 & 0x3);
    		tmpb[1] = ((b1 & 0xFFFFFF80) == 0) ? (byte)(b1 >> 2) : (byte)((b1 >> 2) ^ 0xC0);
    		tmpb[2] = (byte) (tmpb[2] << 4);
    		out[i * 4 + 0] = encodeTable[tmpb[1]];
    		out[i * 4 + 1] = encodeTable[tmpb[2]];
    		out[i * 4 + 2] = '=';
    		out[i * 4 + 3] = '=';
    	} else if (modula == 16) {
    		byte b1 = bytes[index];
    		byte b2 = bytes[index + 1];

    		tmpb[3] = (byte) (b2 & 0x0F);
    		tmpb[2] = (byte) (b1 & 0x3);
    		tmpb[1] = ((b1 & 0xFFFFFF80) == 0) ? (byte)(b1 >> 2) : (byte)((b1 >> 2) ^ 0xC0);
    		tmpb[0] = ((b2 & 0xFFFFFF80) == 0) ? (byte)(b2 >> 4) : (byte)((b2 >> 4) ^ 0xF0);

    		tmpb[2] = (byte) ((tmpb[2] << 4) | tmpb[0]);
    		tmpb[3] = (byte) (tmpb[3] << 2);    		

    		out[i * 4 + 0] = encodeTable[tmpb[1]];
    		out[i * 4 + 1] = encodeTable[tmpb[2]];
    		out[i * 4 + 2] = encodeTable[tmpb[3]];
    		out[i * 4 + 3] = '=';
    	}

    	return new String(out);

    }
    
    private static boolean isPadding(char c) {
    	boolean result = false;
        if (c == '=') {
            result = true;
        }
        return result;
	}
    
    public static byte[] decode(String s) {
    	if (s == null) return null;

    	char[] tmp = s.toCharArray();
    	int length = 0;
    	if (tmp != null) {
    		int len = tmp.length;
    		int newLen = 0;
    		int i = 0;
    		// strip whitespace in place
    		while (i < len) {
    			char c = tmp[i];
    			if ((c == ' ') || (c == '\r') || (c == '\n') || (c == '\t')) {

    			} else {
    				tmp[newLen++] = tmp[i];
    			}
    			i++;
    		}
    		length = newLen;
    	}

    	// Length is counted after stripping, so "TQ=" returns null while an empty or
    	// all-whitespace string returns an empty array.
    	if (length % 4 != 0) return null;

    	int blksCount = length / 4;
    	if (blksCount == 0) return new byte[0];

    	byte[] buffer = new byte[blksCount * 3];
    	int index = 0;

    	int i = 0;
    	// All blocks but the last must be four alphabet characters, so an '=' before the final
    	// block returns null.
    	for (i = 0; i < blksCount - 1; i++) {
    		char c1 = tmp[index++];
    		if (!isBase64Char(c1)) return null;

    		char c2 = tmp[index++];
    		if (!isBase64Char(c2)) return null;

    		char c3 = tmp[index++];
    		if (!isBase64Char(c3)) return null;

    		char c4 = tmp[index++];
    		if (!isBase64Char(c4)) return null;

    		byte b1 = decodeTable[c1];
    		byte b2 = decodeTable[c2];
    		byte b3 = decodeTable[c3];
    		byte b4 = decodeTable[c4];

    		buffer[i * 3 + 0] = (byte) ((b1 << 2) | (b2 >> 4));
    		buffer[i * 3 + 1] = (byte) ((((b2 & 0xF) << 4) | ((b3 >> 2) & 0xF)));
    		buffer[i * 3 + 2] = (byte) ((b3 << 6) | b4);
    	}

    	char c1 = tmp[index++];
    	if (!isBase64Char(c1)) return null;

    	char c2 = tmp[index++];
    	if (!isBase64Char(c2)) return null;

    	byte b1 = decodeTable[c1];
    	byte b2 = decodeTable[c2];

    	// The final block sets the output length: four data characters give three bytes, "xx=="
    	// gives one and "xxx=" gives two.
    	char c3 = tmp[index++];
    	char c4 = tmp[index++];
    	if (isBase64Char(c3) && isBase64Char(c4)) {
    		byte b3 = decodeTable[c3];
    		byte b4 = decodeTable[c4];

    		buffer[i * 3 + 0] = (byte) ((b1 << 2) | (b2 >> 4));
    		buffer[i * 3 + 1] = (byte) ((((b2 & 0xF) << 4) | ((b3 >> 2) & 0xF)));
    		buffer[i * 3 + 2] = (byte) ((b3 << 6) | b4);

    		return buffer;
    	} else if (isPadding(c3) && isPadding(c4)) {
    		// Unused low bits must be zero: "TQ==" (b2 is 16) decodes to 19 << 2 | 1 = 77, while
    		// "TR==" is rejected.
    		if ((b2 & 0xF) != 0) return null;

    		byte[] tmp2 = new byte[i * 3 + 1];
    		System.arraycopy(buffer, 0, tmp2, 0, i * 3);
    		tmp2[i * 3 + 0] = (byte) ((b1 << 2) | (b2 >> 4));

    		return tmp2;
    	} else if (!isPadding(c3) && isPadding(c4)) {
    		byte b3 = decodeTable[c3];
    		if ((b3 & 0x3) != 0) return null;

    		byte[] tmp2 = new byte[i * 3 + 2];
    		System.arraycopy(buffer, 0, tmp2, 0, i * 3);
    		tmp2[i * 3 + 0] = (byte) ((b1 << 2) | (b2 >> 4));
    		tmp2[i * 3 + 1] = (byte) ((((b2 & 0xF) << 4) | ((b3 >> 2) & 0xF)));

    		return tmp2;
    	} else {
    		return null;
    	}
    	
    }

    private static boolean isBase64Char(char c) {
    	boolean result = false;
    	if (c < 128) {
    		result = decodeTable[c] != -1;
    	}
    	return result;
    }
    
}
