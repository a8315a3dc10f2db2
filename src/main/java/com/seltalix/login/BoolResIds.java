/*
 * Holds four int identifier constants with consecutive values, boolRes00 through boolRes03.
 */
package com.seltalix.login;

public final class BoolResIds {
	public static final int boolRes00 = 0x7f0d0000;
	public static final int boolRes01 = 0x7f0d0001;
	public static final int boolRes02 = 0x7f0d0002;
	public static final int boolRes03 = 0x7f0d0003;


}
