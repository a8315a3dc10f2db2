/*
 * Shows a fixed screen in full screen; onCreate sets the window flags and inflates the layout, and
 * nothing else is read or handled.
 */
package com.nordabex.tcltvmarket.control.setting;

import android.os.Bundle;
import android.view.WindowManager;

import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;

public class AboutUsActivity extends LandControllerKeyActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(2130903044);
	}
}
