/*
 * Runs the login screen of the pay flow, where login outcomes arrive through the LoginCallback
 * methods below and each of them unlocks the form again through loginComplete. A login success, a
 * registration success coming back under request code 1, or the back key is turned by
 * handleResultCode into a LOGIN_SUCCESS, LOGIN_CANCEL or LOGIN_FAIL code. When the starting intent
 * carried a LoginInfo, that code is sent as JSON, with the user's name and id, to SeltaLixService.
 * Otherwise it is returned to the caller with setResult. userManager is created in onResume and
 * cancelled and released in onDestroy.
 */
package com.galdevik.api.pay.ui.tv.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.api.R;
import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.entity.LoginInfo;
import com.galdevik.api.entity.LoginResult;
import com.galdevik.api.pay.helper.LoginInfoHelper;
import com.galdevik.api.pay.ui.service.SeltaLixService;
import com.galdevik.api.pay.ui.tv.widget.SmoothProgressBar;
import com.galdevik.api.utils.JsonUtils;
import com.galdevik.api.utils.LogUtils;
import com.galdevik.api.utils.ToastUtils;
import com.galdevik.lib_atet_account_system.ATETUser;
import com.galdevik.lib_atet_account_system.http.callbacks.LoginCallback;
import com.galdevik.lib_atet_account_system.model.UserInfo;
import com.galdevik.lib_atet_account_system.params.Constant;
import com.galdevik.lib_atet_account_system.utils.AESCryptoUtils;

/**
 * 用户登录界面
 * 
 */
public class AccountLoginActivity extends Activity implements LoginCallback {
	
	/**
	 * Null until the first onResume, which builds it with the application context; onDestroy
	 * cancels any running login, releases it and sets it back to null.
	 */
	ATETUser userManager;
	/**
	 * Read from the "LoginInfo" extra in onCreate. Whether it is null decides whether results go
	 * to the pay service or back through setResult, and whether onResume prefills saved
	 * credentials.
	 */
	LoginInfo loginInfo;
	
	EditText usernameEdit;
	EditText passwordEdit;
	private Button loginButton;
	private Button registerButton;
	private TextView findPwdView;
	private SmoothProgressBar progressBar;
	
	/**
	 * With a LoginInfo, the code becomes LOGIN_SUCCESS, LOGIN_CANCEL or LOGIN_FAIL and goes
	 * to the pay service. Without one, it is handed back through setResult. Either way the
	 * activity finishes.
	 */
	private void handleResultCode(int resultCode) {
		if(loginInfo != null) {
			LogUtils.debug("MyTest", "[onDestroy] mLoginResultCode:" + resultCode);
			boolean bFailed = true;
			// LOGIN_SUCCESS counts only if the stored user has a non-empty name and an id above
			// 0. Otherwise it drops through to LOGIN_FAIL.
			if(resultCode == StatusConstant.LOGIN_SUCCESS) {
				//获得用户名
	        	ATETUser user = new ATETUser(this);
	        	// These defaults mean a missing UserInfo fails the name-and-id check below, so the
	        	// result becomes LOGIN_FAIL.
	        	String userName = null;
	    		int userId = 0;
	    		UserInfo userInfo = user.getUserInfo();
	        	if(userInfo != null) {
	        		userName = userInfo.getUserName();
	        		userId = userInfo.getUserId();
	        	}
	        	// This short-lived ATETUser is released as soon as the name and id are read; the
	        	// activity's own userManager is a separate instance and stays untouched.
	        	user.releaseResource();
				if(!TextUtils.isEmpty(userName) && userId > 0) {
					// Every call from here passes showMsg false, so onLoginResult shows no toast
					// and only forwards the code to notifyLoginEnd.
					onLoginResult(StatusConstant.LOGIN_SUCCESS, "登录成功", false, userName, userId);
					bFailed = false;
				}
			} else 
				if(resultCode == StatusConstant.LOGIN_CANCEL) {
					onLoginResult(StatusConstant.LOGIN_CANCEL, "登录取消", false, null, 0);
					bFailed = false;
			}
			if(bFailed) {
				onLoginResult(StatusConstant.LOGIN_FAIL, "登录失败", false, null, 0);
			}
		} else {
			this.setResult(resultCode);
		}
		
		this.finish();
	}
	
	@Override
	public void InvailedUserPwd() {
		Toast.makeText(this, getString(R.string.user_tips_login_pwd_is_wrong), Toast.LENGTH_LONG).show();
		loginComplete();
	}

	@Override
	public void invailedLoginNameParam() {
		Toast.makeText(this, getString(R.string.user_tips_invailed_input_username), Toast.LENGTH_LONG).show();
		loginComplete();
	}

	@Override
	public void invailedPwdParam() {
		Toast.makeText(this, getString(R.string.user_tips_invailed_input_pwd), Toast.LENGTH_LONG).show();
		loginComplete();
	}

	/**
	 * Reverses loginStart by hiding the progress bar and enabling both buttons and both fields.
	 * Every LoginCallback method in this class calls it, so the form is unlocked after any
	 * outcome.
	 */
	public void loginComplete() {
		progressBar.setVisibility(View.INVISIBLE);
		loginButton.setEnabled(true);
		registerButton.setEnabled(true);
		passwordEdit.setEnabled(true);
		usernameEdit.setEnabled(true);
	}

	@Override
	public void loginError() {
		Toast.makeText(this, getString(R.string.user_tips_login_error), Toast.LENGTH_LONG).show();
		loginComplete();
	}

	@Override
	public void loginFailed(int errorType) {
		// The numeric error type is appended straight after the message text, so type 3 shows as
		// the failed-login string followed by "3".
		Toast.makeText(this, getString(R.string.user_tips_login_failed) + errorType, Toast.LENGTH_LONG).show();
		loginComplete();
	}

	/**
	 * Locks both buttons and both fields and shows the progress bar, so nothing can be pressed or
	 * edited again until loginComplete runs.
	 */
	public void loginStart() {
		progressBar.setVisibility(View.VISIBLE);
		loginButton.setEnabled(false);
		registerButton.setEnabled(false);
		passwordEdit.setEnabled(false);
		usernameEdit.setEnabled(false);
	}

	@Override
	public void loginSuccessed() {
		Toast.makeText(this, getString(R.string.user_tips_login_successed), Toast.LENGTH_LONG).show();
		loginComplete();
		// The form is unlocked first; handleResultCode then reports the result and finishes the
		// activity.
		handleResultCode(StatusConstant.LOGIN_SUCCESS);
	}

	@Override
	public void netIsNotAvailable() {
		Toast.makeText(this, getString(R.string.user_tips_network_is_unavailable), Toast.LENGTH_LONG).show();
		loginComplete();
	}

	/**
	 * 通知登录结束
	 * 
	 * @param resultCode
	 *            登陆结果
	 */
	protected void notifyLoginEnd(int resultCode, String username, int uid) {
		LogUtils.info("notifyLoginEnd", "[notifyPayEnd] ");
		LoginResult loginResult = new LoginResult();
		loginResult.setRetcode(resultCode);
		loginResult.setUsername(username);
		loginResult.setUid(uid);
		// The LoginResult, holding the return code, the username and the uid, travels to the
		// service as the JSON string extra "LoginResult".
		String resultInfo = JsonUtils.toJson(loginResult);
		LogUtils.debug("notifyPayEnd", "[notifyLoginEnd] resultInfo:" + resultInfo);
		Intent it = new Intent(this, SeltaLixService.class);
		// The "PayId" extra is added only when a LoginInfo was supplied; without one, the service
		// receives the JSON alone.
		if (loginInfo != null) {
			it.putExtra("PayId", loginInfo.getPayId());
		}
		it.putExtra("LoginResult", resultInfo);
		startService(it);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 注册的时候直接将登录结果反馈给调用方
		if(requestCode == 1) {
			// Any other result code from registration is ignored, and this screen stays open.
			if(resultCode == StatusConstant.LOGIN_SUCCESS) {	
				handleResultCode(StatusConstant.LOGIN_SUCCESS);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pay_layout_user_login);
		usernameEdit = (EditText) this.findViewById(R.id.user_login_et_username);
		// Pointing left and right focus at the field itself keeps D-pad presses from moving focus
		// sideways; from the password field, down goes to the login button.
		usernameEdit.setNextFocusLeftId(R.id.user_login_et_username);
		usernameEdit.setNextFocusRightId(R.id.user_login_et_username);
		passwordEdit = (EditText) this.findViewById(R.id.user_login_et_pwd);
		passwordEdit.setNextFocusLeftId(R.id.user_login_et_pwd);
		passwordEdit.setNextFocusRightId(R.id.user_login_et_pwd);
		passwordEdit.setNextFocusDownId(R.id.user_loging_btn_loging);
		progressBar = (SmoothProgressBar) this.findViewById(R.id.smoothProgressBar_login);
		loginButton = (Button) this.findViewById(R.id.user_loging_btn_loging);
		loginButton.setOnClickListener(new LoginClickListener(this));
		loginButton.setNextFocusRightId(R.id.user_loging_btn_loging);
		registerButton = (Button) this.findViewById(R.id.user_loging_btn_reg);
		registerButton.setOnClickListener(new RegisterClickListener(this));
		registerButton.setNextFocusLeftId(R.id.user_loging_btn_reg);
		findPwdView = (TextView) this.findViewById(R.id.user_login_find_pwd);
		findPwdView.setOnClickListener(new FindPwdClickListener(this));
		findPwdView.setNextFocusRightId(R.id.user_login_find_pwd);
		// setFlags replaces all of the paint's flags, which clears anti-aliasing, so the next line
		// turns anti-aliasing back on.
		findPwdView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		findPwdView.getPaint().setAntiAlias(true);
		
		// With no extras or no "LoginInfo" entry, loginInfo stays null, and results are then
		// handed back through setResult.
		Intent intent = getIntent();
		if(intent != null) {
			Bundle bundle = intent.getExtras();
			if(bundle != null) {
				loginInfo = (LoginInfo) bundle.getSerializable("LoginInfo");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers an activity destroyed before any onResume ran, when there is
		// nothing to cancel.
		if (userManager != null) {
			progressBar.setVisibility(View.INVISIBLE);
			userManager.cancleLogin();
			userManager.releaseResource();
			userManager = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if( keyCode == KeyEvent.KEYCODE_BACK ) {
		    // 回退键按下
			handleResultCode(StatusConstant.LOGIN_CANCEL);
		    this.finish();
		    // Returning true consumes the key, so the default back handling does not also run.
		    return true;	 
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is swallowed on key up as well, because Activity's default back handling is
		// triggered from onKeyUp.
		if( keyCode == KeyEvent.KEYCODE_BACK ) {
	        // 回退键按下
	        return true;    
	    }
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * 登录结果回调
	 */
	public void onLoginResult(int resultCode, String message, boolean showMsg,
			String username, int uid) {
		// A cancel never shows a toast, even when showMsg is true.
		if (showMsg && (message != null) && (resultCode != StatusConstant.LOGIN_CANCEL)) {
			ToastUtils.show(this, message);
		}
		notifyLoginEnd(resultCode, username, uid);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Creating the manager only when it is null lets one instance survive repeated pause and
		// resume cycles until onDestroy clears it.
		if (userManager == null) {
			userManager = new ATETUser(this.getApplicationContext());
		}
		Log.e("user login", "resume");
		if(loginInfo != null) {
			if(userManager != null && userManager.getUserInfo() != null) {
				// Prefilling happens only inside the pay flow (loginInfo set) and only for a
				// stored user whose id is above 0.
				if(userManager.getUserInfo().getUserId() > 0) {
					String userName = userManager.getUserInfo().getUserName();
					String loginPwd = userManager.getUserInfo().getPwd();
				
					String decryPwd = null;
					// If decryption throws, decryPwd stays null, and the check below then leaves
					// both fields empty.
					try {
						decryPwd = AESCryptoUtils.decrypt("AES_KEY_PLACEHOLDER", loginPwd);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(decryPwd)) {
						usernameEdit.setText(userName);
						passwordEdit.setText(decryPwd);
					}
				}
			}
		}
		// This runs on every resume, whether or not the fields were prefilled.
		LoginInfoHelper.setup(this, loginInfo);
	}

	@Override
	public void someInputIsEmpte(Constant.EMPTY_INPUT_TYPE type) {
		// Only an empty username and an empty password have messages. Any other type falls through
		// to default with no toast, but the form is still unlocked.
		switch (type) {
		case EMPTY_USERNAME:
			Toast.makeText(this, getString(R.string.user_tips_empty_input_username), Toast.LENGTH_LONG).show();
			break;
		case EMPTY_PWD:
			Toast.makeText(this, getString(R.string.user_tips_empty_input_pwd), Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		loginComplete();
	}

	@Override
	public void userIsNotExist() {
		Toast.makeText(this, getString(R.string.user_tips_username_is_not_exist), Toast.LENGTH_LONG).show();
		loginComplete();
	}

}
