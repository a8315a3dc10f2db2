/*
 * Account screen for a signed-in user. It shows the product id, nickname and login name from the
 * "account" preferences and offers edit and logout. Edit opens AccountInfoUpdateActivty. Logout
 * clears the login flag and the stored user id, broadcasts a logged-out action and returns to
 * AccountLoginActivity. This class and AccountLoginActivity each check LOGIN_USER_ALREADY_LOGIN in
 * onResume and hand over to the other, so the screen shown follows the stored state.
 */
package com.nordabex.tcltvmarket.control.setting;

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
 * @desc: 账户管理页面
 */
public class AccountManagerActivity extends LandControllerKeyActivity {
	private TextView productIdView;
	private TextView nickNameView;
	private TextView userNameView;
	private Button editButton;
	private Button logoutButton;
	private final String logTag = "AccountManagerActivity";
	SharedPreferences accountPrefs;
	String productId;
	String nickName;
	String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Has to come before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		accountPrefs = getSharedPreferences("account", Context.MODE_PRIVATE);

		productId = DeviceInfoUtil.getProductId(BaseApplication.context,
				BaseApplication.context.getContentResolver());

		nickName = accountPrefs.getString("nickName", "");
		userName = accountPrefs.getString("LOGIN_USER_NAME", "");

		setContentView(2130903064);

		productIdView = (TextView) findViewById(2131427346);
		productIdView.setText(productId);
		nickNameView = (TextView) findViewById(2131427491);
		nickNameView.setText(nickName);
		userNameView = (TextView) findViewById(2131427509);
		userNameView.setText(userName);

		editButton = (Button) findViewById(2131427510);
		editButton.setOnClickListener(new ManagerEditClickListener(this));
		logoutButton = (Button) findViewById(2131427511);
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	protected void onResume() {
		// These checks run before super.onResume; when the flag is false the login screen starts
		// and this one finishes, but the view refresh below still runs.
		boolean isLogin = accountPrefs.getBoolean("LOGIN_USER_ALREADY_LOGIN",
				false);

		DebugTool.debug(logTag, "[onResume] isLogin = " + isLogin);

		if (!isLogin) {
			startActivity(new Intent(this, AccountLoginActivity.class));
			finish();
		}

		// Re-read on each resume, so changes that AccountInfoUpdateActivty saved show up as soon
		// as it closes.
		nickName = accountPrefs.getString("nickName", "");
		userName = accountPrefs.getString("LOGIN_USER_NAME", "");

		nickNameView.setText(nickName);
		userNameView.setText(userName);

		super.onResume();
	}

	/** 修改资料 */
	private static class ManagerEditClickListener implements View.OnClickListener {
		private final AccountManagerActivity activity;

		ManagerEditClickListener(AccountManagerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.startActivity(new Intent(activity, AccountInfoUpdateActivty.class));
		}
	}

	/** 退出登录: 清除登录状态, 通知各界面 */
	private static class LogoutClickListener implements View.OnClickListener {
		private final AccountManagerActivity activity;

		LogoutClickListener(AccountManagerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Only the login flag and the user id are cleared; the nickname and the other profile
			// values stay stored, so the login screen still shows the old nickname. commit runs
			// before the broadcast, so receivers that read the preferences already see the
			// logged-out state.
			activity.accountPrefs.edit().putBoolean("LOGIN_USER_ALREADY_LOGIN", false).remove("LOGIN_USER_ID").commit();
			activity.sendBroadcast(new Intent("com.nordabex.tcltvmarket.APP.INTENT_ACTION_LOGGED_OUT"));
			// Finishing removes this screen from the back stack, so back from the login screen
			// does not return to a signed-out manager.
			activity.startActivity(new Intent(activity, AccountLoginActivity.class));
			activity.finish();
		}
	}
}
