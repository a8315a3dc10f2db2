/*
 * Holds a buttons list, created empty by the constructor, for the keypad screens that extend this
 * activity to fill.
 */
package com.galdevik.tvmarket.control.mine;

import android.widget.Button;

import com.galdevik.tvmarket.control.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class KeyboardBaseActivity extends BaseActivity {

  protected List<Button> buttons;

  public KeyboardBaseActivity() {
    buttons = new ArrayList<Button>();
  }

}
