/*
 * Gives keypad screens an empty views list, plus a touch listener and a click listener that are
 * built during field initialisation with this activity passed in.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.View;

import com.galdevik.tvmarket.control.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class KeyboardBaseActivity2 extends BaseActivity {

  protected List<View> views = new ArrayList<View>();
  
  FocusClickTouchListener2 focusTouchListener = new FocusClickTouchListener2(this);
  FocusClickListener focusClickListener = new FocusClickListener(this);
}
