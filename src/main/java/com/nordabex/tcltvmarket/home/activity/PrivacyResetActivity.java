/*
 * Restores factory settings after the user confirms. Clicking the layout opens a confirmation
 * dialog through CommonDialogHelper, with this activity receiving the OK and cancel callbacks. On
 * OK the device is reset either by the master-clear broadcast or, when the erase-SD box is ticked,
 * by starting the system storage formatter service with the format-and-reset action. Both OK and
 * cancel close the screen.
 */
package com.nordabex.tcltvmarket.home.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.utils.CommonDialogHelper;
import com.nordabex.tcltvmarket.utils.CommonDialogHelper.Callbacks;

/**
 * 
 * 说明:通过界面设置恢复出厂设置
 */
public class PrivacyResetActivity extends LandControllerKeyActivity implements
		CommonDialogHelper.Callbacks {

	/**
	 * 恢复出场设置
	 */
	public static final String FORMAT_AND_FACTORY_RESET = "com.android.internal.os.storage.FORMAT_AND_FACTORY_RESET";
	protected boolean isEraseSD;
	private LinearLayout resetLayout;
	CheckBox eraseSdCheckBox;
	private String TAG = "RESET";

	/**
	 * Opens the confirmation dialog, warning that the device will be cleared; the reset itself
	 * happens only in clickOk.
	 */
	public void click(View view) {
		CommonDialogHelper.openDialog(this, "确定操作？","此操作将会清空设备，请谨慎操作", this);
	}

	@Override
	public void clickCancle() {
		Log.e(TAG, "cancle is clicked.");
		finish();
	}

	@Override
	public void clickOk() {
		Log.e(TAG, "ok is clicked.");
		// The checkbox is read when OK is pressed, so the user may change it while the dialog is
		// open.
		if (!eraseSdCheckBox.isChecked()) {
			sendBroadcast(new Intent("android.intent.action.MASTER_CLEAR"));
		} else {
			// 连同存储卡一起清除: 交给系统的存储格式化服务
			startService(new Intent(FORMAT_AND_FACTORY_RESET).setComponent(
					new ComponentName("android", "com.android.internal.os.storage.ExternalStorageFormatter")));
		}
		// The screen closes after either reset path is started.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.privacy_set_reset_layout);
		resetLayout = (LinearLayout) findViewById(R.id.privacy_reset_layout);
		// Gives the layout focus so the remote's confirm key reaches its click listener.
		resetLayout.requestFocusFromTouch();
		eraseSdCheckBox = (CheckBox) findViewById(R.id.eraseSdCheckBox);
		resetLayout.setOnClickListener(new ResetClickListener(this));
	}


	/** 点击恢复出厂设置: 先请用户确认 */
	private static class ResetClickListener implements View.OnClickListener {
		private final PrivacyResetActivity activity;

		ResetClickListener(PrivacyResetActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.click(v);
		}
	}
}
