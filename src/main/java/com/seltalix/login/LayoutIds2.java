/*
 * Holds two integer layout resource ids as public compile-time constants.
 */
package com.seltalix.login;

public final class LayoutIds2 {
	public static final int layoutLicense = 2131493102;
	
	
	public static final int layoutSecond = 2131493104;
}
