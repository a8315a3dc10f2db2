/*
 * Full-screen lead screen closed by a click on its root layout or a key-down of Y, X, gamepad Y or
 * X, Enter or D-pad center. Every key-down first calls the inherited playClickSound, including the
 * keys that close the screen. All other events go to the inherited dispatch.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.nordabex.tcltvmarket.R;

public class LandMyGameLeadActivity extends LandControllerKeyActivity implements View.OnClickListener {

    RelativeLayout rootLayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.land_my_game_lead);
        rootLayout = (RelativeLayout) findViewById(R.id.land_my_game_lead_rootlayout);
        rootLayout.setOnClickListener(this);

    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        int action = event.getAction();
        final int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Runs for every key-down before any key is matched, so closing keys also trigger it.
            playClickSound();
        }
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
            // Key-ups and unlisted keys reach the inherited dispatch, which can route them to
            // onKeyDown and onKeyUp below.
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    /**
     * Defers straight to the superclass, as onKeyUp does below.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    public void onClick(View v) {
        finish();
    }
}
