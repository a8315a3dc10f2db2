/*
 * Account settings entry for a user who is not signed in: it shows the device product id and any
 * stored nickname, and offers a login button that opens AccountActivity. On each resume it checks
 * the LOGIN_USER_ALREADY_LOGIN flag. Once that flag is set, it replaces itself with
 * AccountManagerActivity, so coming back after a successful login lands on the manager.
 */
package com.nordabex.tcltvmarket.control.setting;

import com.nordabex.tcltvmarket.control.start.AccountActivity;
import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;

/**
 * @desc: 登陆页面
 */
public class AccountLoginActivity extends LandControllerKeyActivity {
	private TextView productIdView;
	private TextView nickNameView;
	private Button loginButton;
	private final String logTag = "AccountManagerActivity";
	SharedPreferences accountPrefs;
	String productId;
	String nickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView, which follows later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		accountPrefs = getSharedPreferences("account", Context.MODE_PRIVATE);

		productId = DeviceInfoUtil.getProductId(BaseApplication.context,
				BaseApplication.context.getContentResolver());

		nickName = accountPrefs.getString("nickName", "");

		setContentView(2130903062);
		productIdView = (TextView) findViewById(2131427346);
		productIdView.setText(productId);
		nickNameView = (TextView) findViewById(2131427491);
		nickNameView.setText(nickName);

		loginButton = (Button) findViewById(2131427370);
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		DebugTool.debug(logTag, "onResume ");

		// Checked in onResume rather than onCreate, so a login finished in AccountActivity takes
		// effect when the user comes back to this screen.
		boolean isLogin = accountPrefs.getBoolean("LOGIN_USER_ALREADY_LOGIN",
				false);

		DebugTool.debug(logTag, "[onResume] isLogin = " + isLogin);

		if (isLogin) {
			startActivity(new Intent(this, AccountManagerActivity.class));
			finish();
		}

		// Re-read on every resume, because other screens may have changed the stored nickname
		// meanwhile.
		nickName = accountPrefs.getString("nickName", "");

		nickNameView.setText(nickName);
	}

	/** 登录按钮: 打开登录界面 */
	private static class LoginClickListener implements View.OnClickListener {
		private final AccountLoginActivity activity;

		LoginClickListener(AccountLoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, AccountActivity.class);
			// Set to false; AccountRegisterNewActivity reads an extra of this name and skips
			// straight to the main screen only when it is true.
			intent.putExtra("is_boot_activity", false);
			activity.startActivity(intent);
		}
	}
}
