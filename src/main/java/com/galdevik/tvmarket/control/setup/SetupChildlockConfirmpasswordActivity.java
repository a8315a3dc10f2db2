/*
 * Shows the child-lock confirm-password screen for the age passed in by the setup screen. onCreate
 * reads the "age" extra and attaches a confirm click listener built from this activity to the
 * confirm button. Back-type keys close the screen when the key is released, and onResume refreshes
 * the user info.
 */
package com.galdevik.tvmarket.control.setup;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.util.ViewUtils;

@SuppressLint("NewApi")
@TargetApi(16)
public class SetupChildlockConfirmpasswordActivity extends BaseActivity {

	private AppLogger logger = AppLogger.getLogger(SetupChildlockConfirmpasswordActivity.class);
	
	private Button confirmButton;
	
	private Intent intent = null;
	
	private int age = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.setup_childlock_confirmpassword);

		intent = getIntent();
		// A missing extra gives 100, the same value the setup screen treats as its first age
		// option.
		age = intent.getIntExtra("age", 100);

		ViewUtils.setupWindow(this);
		
		SetupChildlockConfirmPasswordClickListener clickListener = new SetupChildlockConfirmPasswordClickListener(this);
		
		confirmButton = (Button)findViewById(ViewIds.button_confirm);
		confirmButton.setOnClickListener(clickListener);
		confirmButton.setOnFocusChangeListener(focusListener);
		confirmButton.setOnTouchListener(touchListener);

		applyViewState(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		logger.debug("[onKeyDown]");
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
		boolean handled = false;
		// Back, keyboard B and gamepad B all close the screen and count as handled; any other key
		// is passed to the base class.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_B:
		case KeyEvent.KEYCODE_BUTTON_B:
	        finish();
			handled = true;
			break;
		default:
			handled = super.onKeyUp(keyCode, keyEvent);
			break;
		}
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.refreshUserInfo();
		
	}

}
