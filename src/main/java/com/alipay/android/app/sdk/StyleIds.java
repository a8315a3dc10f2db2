package com.alipay.android.app.sdk;

/**
 * Literal style ids that must match the packaged resources.
 */
public final class StyleIds
{
  public static final int styleDialog;
  public static final int styleTheme;
  /** The alert dialog's theme (the style id LayoutIds holds as layoutMain). */
  public static final int dialogTheme;

  static
  {
    styleDialog = 2130903089;
    styleTheme = 2130903155;
    dialogTheme = LayoutIds.layoutMain;
  }
}
