/*
 * Shows the game-account screen: it loads a layout holding a grid and one button, and marks the
 * button selected while it has focus. dispatchKeyEvent records the code of every key event that
 * passes through, and the button's focus listener clears that record to 0 when the button gains
 * focus.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;

/**
 * 游戏账号
 *
 */
public class GameAccountsActivity extends BaseActivity {

    GridView gridView;
    private View button;

    /**
     * Last key code seen by dispatchKeyEvent, down or up; 0 until a key arrives and again after
     * the button gains focus.
     */
    int keyCode = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        keyCode = event.getKeyCode();
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_game_account);
        gridView = (GridView) findViewById(R.id.gridView);

        // Cast to Button but kept as a plain View, since only focus and selection are used.
        button = (Button) findViewById(R.id.unpassportbutton);
        button.setOnFocusChangeListener(new ButtonFocusListener(GameAccountsActivity.this));
    }

    /** 按钮得到焦点时显示为选中 */
    private static class ButtonFocusListener implements View.OnFocusChangeListener {
        /**
         * The listener holds the activity so it can reset its keyCode field.
         */
        private final GameAccountsActivity activity;

        ButtonFocusListener(GameAccountsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            v.setSelected(hasFocus);
            if (hasFocus) {
                activity.keyCode = 0;
            }
        }
    }
}
