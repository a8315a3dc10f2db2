package com.alipay.android.app.sdk;

/**
 * Literal layout id that must match the packaged resources.
 */
public final class LayoutIds
{
  public static final int layoutMain;
  /** The alert dialog's layout (the layout id StyleIds holds as styleDialog). */
  public static final int dialogLayout;

  static
  {
    layoutMain = 2131493101;
    dialogLayout = StyleIds.styleDialog;
  }
}
