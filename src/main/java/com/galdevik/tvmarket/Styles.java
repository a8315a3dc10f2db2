/*
 * Holds three style constants: one fixed literal and two R.style references.
 */
package com.galdevik.tvmarket;

public final class Styles {
    public static final int style1 = 2131493199;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int fullScreenDialog = R.style.fullScreenDialog;
}
