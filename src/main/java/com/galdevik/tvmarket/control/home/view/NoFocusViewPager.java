/*
 * A ViewPager that drops hover and key events. Both dispatch overrides return false without
 * calling super, so neither the pager nor its pages get them, and each event is reported as not
 * handled.
 */
package com.galdevik.tvmarket.control.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class NoFocusViewPager extends ViewPager {

  public NoFocusViewPager(Context context) {
    super(context);
  }

  public NoFocusViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected boolean dispatchHoverEvent(MotionEvent e) {
    return false;
  }
  

  @Override
  public boolean dispatchKeyEvent(KeyEvent e) {
    return false;
  }

}
