/*
 * Full-screen, title-less lead screen that closes on a click anywhere on its root layout or on a
 * key-down of Y, X, gamepad Y or X, Enter or D-pad center; every other event goes to the inherited
 * dispatch.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.nordabex.tcltvmarket.R;

public class LandMainLeadActivity extends LandControllerKeyActivity implements View.OnClickListener {

    RelativeLayout rootLayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, which is why
        // this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        setContentView(R.layout.land_main_lead);
        rootLayout = (RelativeLayout) findViewById(R.id.land_main_lead_rootlayout);
        rootLayout.setOnClickListener(this);
    }

    /**
     * Each listed key is consumed on key-down only. Its matching key-up fails the action check and
     * falls through to super.dispatchKeyEvent.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();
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
            return super.dispatchKeyEvent(event);
        }
        // Reached only after finish(), and marks the key as handled.
        return true;

    }

    public void onClick(View v) {
        finish();
    }
}
