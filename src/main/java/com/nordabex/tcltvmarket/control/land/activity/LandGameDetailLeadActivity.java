/*
 * Full-screen guide overlay for the game-detail screen, built the same way as the category guide
 * but with its own layout and root id. A click on the root layout closes it, and so does pressing
 * X, Y, their gamepad buttons, Enter or D-pad center, handled in dispatchKeyEvent before the
 * inherited key mapping sees them. Other events, including the release of those keys, go on to
 * that mapping.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.nordabex.tcltvmarket.R;

public class LandGameDetailLeadActivity extends LandControllerKeyActivity implements View.OnClickListener {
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
            // Keys not listed here, and every key-up, keep the inherited handling.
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
        // Has to run before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Value and mask are the same, so no other window flags change.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        setContentView(R.layout.activity_land_game_detail_lead);
        rootLayout = (RelativeLayout) findViewById(R.id.detail_root_layout);
        // A touch or click anywhere on the root closes the guide, the same as the keys above.
        rootLayout.setOnClickListener(this);
    }
}
