/*
 * Shows a full-screen confirmation screen for three seconds, then opens ConnectionActivity and
 * closes itself. Back and B keys are swallowed on both press and release, so the wait cannot be
 * cut short. isFirstStart is a separate one-time check backed by shared preferences.
 */
package com.nordabex.tcltvmarket.control.start;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;

public class ConnSuccessActivity extends LandControllerKeyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must come before setContentView; the framework rejects feature requests once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(2130903071);
		
		// Runs on the UI thread after 3000 ms. Finishing removes this screen, so going back from
		// ConnectionActivity skips it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
					Intent intent = new Intent(ConnSuccessActivity.this,ConnectionActivity.class);
					startActivity(intent);
					finish();
			}
		},3000);
	}
	/**
	 * Returns the stored flag and clears it. The first call reads the default true, writes false
	 * and returns true; every later call returns false until the preferences are cleared.
	 */
	public boolean isFirstStart()
	{
		SharedPreferences sharePref= getSharedPreferences("chargefirststart",MODE_PRIVATE);
		boolean result=sharePref.getBoolean("isFirstStartLauncher", true);
		if(result==true)
		{
			SharedPreferences.Editor editor=sharePref.edit();	//取得编辑对象
			editor.putBoolean("isFirstStartLauncher", false);
			editor.commit();
		}
		return result;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_B
				|| keyCode == KeyEvent.KEYCODE_BUTTON_B) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_B
				|| keyCode == KeyEvent.KEYCODE_BUTTON_B) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
