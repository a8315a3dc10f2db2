/*
 * Full-screen guide overlay for the game-category screen that closes on a click anywhere in its
 * root layout or on pressing X, Y, their gamepad buttons, Enter or D-pad center. It overrides
 * dispatchKeyEvent, so those presses are handled before the base class's key mapping sees them.
 * All other events, including the release of the closing keys, pass on to that mapping.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.nordabex.tcltvmarket.R;

public class LandGameClassifyLeadActivity extends LandControllerKeyActivity implements View.OnClickListener {

    RelativeLayout rootLayout;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int action = event.getAction();
        int keyCode = event.getKeyCode();

        // 按下这些键时关闭
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_Y) {
            finish();
        } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_X) {
            finish();
        } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
            finish();
        } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BUTTON_X) {
            finish();
        } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            finish();
        } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            finish();
        } else {
            // Other keys, such as B, keep the base behaviour, where B closes on release.
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature cannot be set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The mask equals the value, so only the full-screen and alt-focusable-IM bits change.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        setContentView(R.layout.activity_land_game_classify_lead);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        rootLayout.setOnClickListener(this);
    }
}
