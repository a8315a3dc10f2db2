/*
 * Registration screen that also acts as a boot gate: opened as the boot activity on a device
 * already marked registered, it forwards straight to MainActivity. Otherwise it shows the form,
 * and a valid press checks the network and starts task 4018, whose background step calls the
 * static register shared with AccountRegisterActivity. On success, saveUserInfo stores the reply
 * in the "account" preferences and marks the user logged in. jumpToGuider then hands over to the
 * guide activity. Back and B keys are swallowed on press, and on release they raise an exit
 * confirmation dialog.
 */
package com.nordabex.tcltvmarket.control.setting;

import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.exception.ServerLogicalException;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.statistics.services.UpdateHardwareService;
import com.nordabex.statistics.utils.DeviceStatisticsUtils;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.home.activity.MainActivity;
import com.nordabex.tcltvmarket.model.entity.UserInfoAfterRegister;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.utils.AESCryptoUtils;
import com.nordabex.tcltvmarket.utils.AppUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.utils.JumpUtils;
import com.nordabex.tcltvmarket.utils.NetUtil;

/**
 * @desc: 用户账户注册Activity
 */
public class AccountRegisterNewActivity extends BaseActivity {

	private final String logTag = "AccountLoginActivity";

	public EditText etNickNameStart;
	public EditText etusername;
	public EditText etPassword;
	public EditText etEmail;
	public EditText etPhone;
	public EditText etRepassword;
	String nickName;
	String username;
	String password;
	String email;
	String phone;
	String confirmPassword;
	String text = "";
	int dialogTimeout = 3000;
	/**
	 * True when the launching intent has no is_boot_activity extra; AccountLoginActivity's path
	 * passes false.
	 */
	boolean isBootActivity = true;

	private Button registerButton;
	private SharedPreferences accountPrefs;
	private TextView productIdView;
	ProgressBar progressBar;
	/**
	 * Created once in onCreate and reused by saveUserInfo, so saving only works after onCreate has
	 * run.
	 */
	SharedPreferences.Editor prefsEditor;
	private boolean registeredFlag;

	/**
	 * 将注册返回的用户信息保存到本地
	 */
	void saveUserInfo(UserInfoAfterRegister register) {
		try {
			// Both LOGIN_IS_REGISTER and LOGIN_USER_ALREADY_LOGIN become true, so the next boot
			// skips this form and the account screens treat the user as signed in.
			prefsEditor.putBoolean("LOGIN_IS_REGISTER", true);
			// Only non-empty values are written; an empty field in the reply leaves the earlier
			// stored value in place.
			if (register.getNickName() != null && !"".equals(register.getNickName())) {
				prefsEditor.putString("nickName", register.getNickName());
			}
			if (password != null && !"".equals(password)) {
				prefsEditor.putString("LOGIN_PASSWORD", AESCryptoUtils.encrypt("AES_KEY_PLACEHOLDER", password));
			}
			if (register.getUserId() != null && !"".equals(register.getUserId())) {
				// The id goes to the preferences and to BaseApplication.userId, so code reading
				// either one sees the new account at once.
				prefsEditor.putInt("LOGIN_USER_ID", register.getUserId());
				BaseApplication.userId = register.getUserId();
			}
			if (register.getLoginName() != null && !"".equals(register.getLoginName())) {
				prefsEditor.putString("LOGIN_USER_NAME", register.getLoginName());
			}
			prefsEditor.putBoolean("LOGIN_USER_ALREADY_LOGIN", true);
			if (register.getEmail() != null && !"".equals(register.getEmail())) {
				prefsEditor.putString("LOGIN_EMAIL", register.getEmail());
			}
			if (register.getPhone() != null && !"".equals(register.getPhone())) {
				prefsEditor.putString("LOGIN_PHONE", register.getPhone());
			}
			if (register.getChineseName() != null && !"".equals(register.getChineseName())) {
				prefsEditor.putString("LOGIN_CHINESE_NAME", register.getChineseName());
			}
			if (register.getSex() != null && !"".equals(register.getSex())) {
				prefsEditor.putInt("LOGIN_SEX", register.getSex());
			}
			if (register.getBirthday() != null && !"".equals(register.getBirthday())) {
				prefsEditor.putString("LOGIN_BIRTHDAY", register.getBirthday());
			}
			if (register.getAddress() != null && !"".equals(register.getAddress())) {
				prefsEditor.putString("LOGIN_ADRESS", register.getAddress());
			}
			if (register.getQq() != null && !"".equals(register.getQq())) {
				prefsEditor.putString("LOGIN_QQ", register.getQq());
			}
			if (register.getWechat() != null && !"".equals(register.getWechat())) {
				prefsEditor.putString("LOGIN_WECHAT", register.getWechat());
			}
			if (register.getAge() != null && !"".equals(register.getAge())) {
				prefsEditor.putInt("LOGIN_AGE", register.getAge());
			}
			// A single commit writes every put above; an exception earlier in the method skips it.
			prefsEditor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 有网络时发起注册请求，否则提示
	 */
	void loadRegister() {
		DebugTool.info(logTag, "[loadRegister]");
		// Without a network nothing is sent and the form stays as it is, with a message from a
		// string resource.
		if (NetUtil.isNetworkAvailable(this, true)) {
			progressBar.setVisibility(View.VISIBLE);
			// Cancels a pending task of the same type before starting, so each press sends a fresh
			// request built from the current inputs.
			taskManager.cancelTask(4018);
			taskManager.startTask(registerListener, Integer.valueOf(4018));
		} else {
			Toast.makeText(this, getResources().getString(2131230820), dialogTimeout).show();
		}
	}

	/**
	 * 跳转到引导页并关闭当前页面
	 */
	boolean jumpToGuider() {
		// JumpUtils tries the guide activity by package, action and class; the screen finishes
		// whether or not the jump worked, and the returned boolean only reports the outcome.
		boolean jump = JumpUtils.jump("com.nordabex.vedioguider", this, "com.nordabex.vedioguider.action.GuiderActivity",
				"com.nordabex.vedioguider.GuiderActivity");
		finish();
		return jump;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, which only the form branch calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		isBootActivity = this.getIntent().getBooleanExtra("is_boot_activity", true);
		accountPrefs = getSharedPreferences("account", Context.MODE_PRIVATE);
		prefsEditor = accountPrefs.edit();
		registeredFlag = accountPrefs.getBoolean("LOGIN_IS_REGISTER", false);
		// Only a boot launch after an earlier successful registration skips the form; for example,
		// opened with is_boot_activity false, the form shows even when already registered.
		if (isBootActivity && registeredFlag) {
			Intent intent = new Intent();
			intent.setClass(AccountRegisterNewActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			setContentView(2130903043);
			productIdView = (TextView) findViewById(2131427346);

			String productId = DeviceInfoUtil.getProductId(BaseApplication.context,
					BaseApplication.context.getContentResolver());
			productIdView.setText(productId);

			progressBar = (ProgressBar) findViewById(2131427388);

			etNickNameStart = (EditText) findViewById(2131427375);
			etusername = (EditText) findViewById(2131427377);
			etPassword = (EditText) findViewById(2131427379);
			etRepassword = (EditText) findViewById(2131427381);
			etEmail = (EditText) findViewById(2131427383);
			etPhone = (EditText) findViewById(2131427385);

			registerButton = (Button) findViewById(2131427387);
			registerButton.setOnClickListener(new RegisterButtonClickListener(this));

			// When the statistics id equals "1", the hardware update service starts; this check
			// runs only on the form branch.
			if (DeviceStatisticsUtils.getAtetId(AccountRegisterNewActivity.this).equals("1")) {
				Intent intentUpdate = new Intent(AccountRegisterNewActivity.this, UpdateHardwareService.class);
				startService(intentUpdate);
			}

		}
	}
	//取消注册监听事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the press of back, B and gamepad B keeps the default key-down handling from
		// leaving the activity, so onKeyUp alone decides.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_B || keyCode == KeyEvent.KEYCODE_BUTTON_B) {
			// 返回键与B键在松开时处理
			return true;
		}
		return  super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// On release these keys open a confirmation dialog instead of leaving: the positive button
		// finishes the activity, and the negative one only dismisses.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_B || keyCode == KeyEvent.KEYCODE_BUTTON_B) {
			// 弹出退出确认对话框
			AlertDialog dlg = new AlertDialog.Builder(this).setMessage(getResources().getString(2131231229)).setTitle(getResources().getString(2131231282)).setPositiveButton(getResources().getString(2131231279), new ExitConfirmListener(this)).setNegativeButton(getResources().getString(2131231280), new ExitCancelListener(this)).create();
			// Lets back and B close the dialog on release; other keys keep the dialog's default
			// handling.
			dlg.setOnKeyListener(backKeyListener);
			dlg.show();
			AppUtil.setDialogAlpha(dlg, Constant.DIALOG_BACKGROUND_ALPHA);
			return true;
		}
		return super.onKeyUp(keyCode,event);
	}
	/**
	 * Field initialisers run at construction, before onCreate, so these listeners exist by the
	 * time the button or any key can fire.
	 */
	private DialogInterface.OnKeyListener backKeyListener = new BackKeyListener(this);

	/**
	 * 服务器响应
	 */
	AsynTaskListener<UserInfoAfterRegister> registerListener = new RegisterResultListener(this);

	/** 注册按钮: 检查输入后请求注册 */
	private static class RegisterButtonClickListener implements View.OnClickListener {
		private final AccountRegisterNewActivity activity;

		RegisterButtonClickListener(AccountRegisterNewActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.nickName = activity.etNickNameStart.getText().toString().trim();
			activity.username = activity.etusername.getText().toString().trim();
			// Passwords are compared untrimmed, so " a" and "a" differ.
			activity.password = activity.etPassword.getText().toString();
			activity.confirmPassword = activity.etRepassword.getText().toString();
			activity.email = activity.etEmail.getText().toString().trim();
			activity.phone = activity.etPhone.getText().toString().trim();
			// Same order as AccountRegisterActivity: an empty login name or password is checked
			// first, then the match, and only a passing form calls loadRegister.
			if (activity.username.length() == 0 || activity.password.length() == 0) {
				Toast.makeText(activity, activity.getString(R.string.login_input_empty), activity.dialogTimeout).show();
			} else if (!activity.password.equals(activity.confirmPassword)) {
				Toast.makeText(activity, activity.getString(R.string.register_password_mismatch), activity.dialogTimeout).show();
			} else {
				activity.loadRegister();
			}
		}
	}

	/** 注册请求: 成功后保存账号并离开, 失败提示服务器的错误 */
	private static class RegisterResultListener implements AsynTaskListener<UserInfoAfterRegister> {
		private final AccountRegisterNewActivity activity;

		RegisterResultListener(AccountRegisterNewActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<UserInfoAfterRegister> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<UserInfoAfterRegister> doTaskInBackground(Integer taskType) {
			return register(activity, activity.username, activity.password, activity.nickName, activity.email,
					activity.phone);
		}

		@Override
		public void onResult(Integer taskType, TaskResult<UserInfoAfterRegister> result) {
			// Hidden first, so every outcome clears the bar.
			activity.progressBar.setVisibility(View.INVISIBLE);
			// Success needs code 0 and data; code 0 with null data is reported as
			// ServerLogicalException(0). On failure the form stays open for another try.
			if (result.getCode() == 0 && result.getData() != null) {
				// Saving comes before jumpToGuider, which finishes the activity.
				activity.saveUserInfo(result.getData());
				activity.jumpToGuider();
			} else if (result.getException() != null) {
				BaseApplication.handleException(result.getException());
			} else {
				BaseApplication.handleException(new ServerLogicalException(result.getCode()));
			}
		}
	}

	/** 注册请求 (两个注册界面共用): 账号、密码、昵称、邮箱、电话和本机的设备号 */
	static TaskResult<UserInfoAfterRegister> register(Context context, String username, String password,
			String nickName, String email, String phone) {
		// Runs on the background step of whichever task calls it; the device id is added here, so
		// both registration screens send it. The other values are passed as given, empty strings
		// included.
		HttpReqParams params = new HttpReqParams();
		params.setUserName(username);
		params.setPassword(password);
		params.setNickName(nickName);
		params.setEmail(email);
		params.setPhone(phone);
		params.setDeviceId(DeviceInfoUtil.getDeviceId(context));
		// The reply is parsed into UserInfoAfterRegister; the caller's onResult reads the code,
		// data or exception from the returned TaskResult.
		return HttpApi.getObject(UrlConstant.HTTP_USER_REGISTER, UrlConstant.HTTP_USER_REGISTER2,
				UrlConstant.HTTP_USER_REGISTER3, UserInfoAfterRegister.class, params.toJsonParam());
	}

	/** 退出对话框"确定": 离开注册 */
	private static class ExitConfirmListener implements DialogInterface.OnClickListener {
		private final AccountRegisterNewActivity activity;

		ExitConfirmListener(AccountRegisterNewActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Dismissed before finish, so the dialog is gone before the activity closes.
			dialog.dismiss();
			activity.finish();
		}
	}

	/** 退出对话框"取消" */
	private static class ExitCancelListener implements DialogInterface.OnClickListener {
		private final AccountRegisterNewActivity activity;

		ExitCancelListener(AccountRegisterNewActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/** 退出对话框上按返回键关闭对话框 */
	private static class BackKeyListener implements DialogInterface.OnKeyListener {
		private final AccountRegisterNewActivity activity;

		BackKeyListener(AccountRegisterNewActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Acts only on key up, matching the activity's own handling; other events return
			// false, so the dialog's default handling still sees them.
			if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_B || keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				dialog.dismiss();
				return true;
			}
			return false;
		}
	}
}
