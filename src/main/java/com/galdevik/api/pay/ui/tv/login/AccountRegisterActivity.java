/*
 * Runs the registration screen, which has username, email, password and confirm fields and cancel
 * and submit buttons wired to listener classes. Registration outcomes arrive through the
 * RegisterCallback methods below; each unlocks the form with regComplete and shows a matching
 * toast. Only regSuccessed ends the screen, returning LOGIN_SUCCESS to the caller before
 * finishing. userManager is created in onResume, and onDestroy cancels any running registration
 * and releases it.
 */
package com.galdevik.api.pay.ui.tv.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galdevik.api.R;
import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.entity.LoginInfo;
import com.galdevik.api.pay.helper.LoginInfoHelper;
import com.galdevik.api.pay.ui.tv.widget.SmoothProgressBar;
import com.galdevik.lib_atet_account_system.ATETUser;
import com.galdevik.lib_atet_account_system.http.callbacks.RegisterCallback;
import com.galdevik.lib_atet_account_system.params.Constant;

/**
 * 用户注册界面
 * 
 */
public class AccountRegisterActivity extends Activity implements RegisterCallback {
	
	/**
	 * Null until the first onResume builds it with the application context; onDestroy cancels any
	 * registration, releases it and clears it.
	 */
	ATETUser userManager;
	/**
	 * Stays null when the starting intent has no "LoginInfo" extra; here it is used only for
	 * LoginInfoHelper.setup in onResume.
	 */
	private LoginInfo loginInfo;

	EditText usernameEdit;
	EditText emailEdit;
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	
	private Button cancelButton;
	private Button submitButton;
	
	private SmoothProgressBar progressBar;

	@Override
	public void chineseInputInvailed() {
		regComplete();
		Toast.makeText(this, getString(R.string.user_tips_invailed_input_chinesename), Toast.LENGTH_LONG).show();
	}

	@Override
	public void emailInputInvailed() {
		regComplete();
		Toast.makeText(this, getString(R.string.user_tips_invailed_input_email), Toast.LENGTH_LONG).show();
	}

	@Override
	public void netIsNotAvailable() {
		regComplete();
		Toast.makeText(this, getString(R.string.user_tips_network_is_unavailable), Toast.LENGTH_LONG).show();
	}

	@Override
	public void nickNameInputInvailed() {
		regComplete();
		Toast.makeText(this, getString(R.string.user_tips_invailed_input_nickname), Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_layout_user_register);
		progressBar = (SmoothProgressBar)this.findViewById(R.id.smoothProgressBar_register);
		cancelButton = (Button) this.findViewById(R.id.user_reg_btn_cancle);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		cancelButton.setNextFocusRightId(R.id.user_reg_btn_cancle);
		usernameEdit = (EditText) this.findViewById(R.id.user_reg_et_username);
		// Left and right focus on each field point at itself, so D-pad sideways presses stay put.
		// Down from the username goes to the email field.
		usernameEdit.setNextFocusLeftId(R.id.user_reg_et_username);
		usernameEdit.setNextFocusRightId(R.id.user_reg_et_username);
		usernameEdit.setNextFocusDownId(R.id.user_reg_et_email);
		passwordEdit = (EditText) this.findViewById(R.id.user_reg_et_pwd);
		passwordEdit.setNextFocusLeftId(R.id.user_reg_et_pwd);
		passwordEdit.setNextFocusRightId(R.id.user_reg_et_pwd);
		// Up from the password field goes back to the email field, matching the down link set on
		// the username field.
		passwordEdit.setNextFocusUpId(R.id.user_reg_et_email);
		emailEdit = (EditText) this.findViewById(R.id.user_reg_et_email);
		emailEdit.setNextFocusLeftId(R.id.user_reg_et_email);
		emailEdit.setNextFocusRightId(R.id.user_reg_et_email);
		confirmPasswordEdit = (EditText) this.findViewById(R.id.user_reg_et_pwd_confirm);
		confirmPasswordEdit.setNextFocusLeftId(R.id.user_reg_et_pwd_confirm);
		confirmPasswordEdit.setNextFocusRightId(R.id.user_reg_et_pwd_confirm);
		// From the confirm field, D-pad down lands on the submit button.
		confirmPasswordEdit.setNextFocusDownId(R.id.user_reg_btn_ok);
		submitButton = (Button) this.findViewById(R.id.user_reg_btn_ok);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		submitButton.setNextFocusLeftId(R.id.user_reg_btn_ok);
		
		Intent intent = getIntent();
		if(intent != null) {
			// getSerializableExtra returns null when the extra is missing, leaving loginInfo null.
			loginInfo = (LoginInfo)intent.getSerializableExtra("LoginInfo");
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu show.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check skips cleanup when onResume never ran and no manager exists.
		if (userManager != null) {
			progressBar.setVisibility(View.INVISIBLE);
			userManager.cancleRegister();
			userManager.releaseResource();
			userManager = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (userManager == null) {
			// Reusing an existing manager keeps one instance across pause and resume cycles until
			// onDestroy clears it.
			userManager = new ATETUser(this.getApplicationContext());
		}
		// Runs on every resume, after the manager is guaranteed to exist.
		LoginInfoHelper.setup(this, loginInfo);
	}

	@Override
	public void phoneInputInvailed() {
		regComplete();
		Toast.makeText(this, getString(R.string.user_tips_invailed_input_phone), Toast.LENGTH_LONG).show();
	}

	@Override
	public void pwdInputInvailed() {
		regComplete();
		Toast.makeText(this, getString(R.string.user_tips_invailed_input_pwd), Toast.LENGTH_LONG).show();
	}

	@Override
	public void qqInputInvailed() {
		regComplete();
		Toast.makeText(this, getString(R.string.user_tips_invailed_input_qq), Toast.LENGTH_LONG).show();
	}

	/**
	 * Hides the progress bar and re-enables both buttons and all four fields, reversing regStart;
	 * every RegisterCallback method here calls it, so the form never stays locked after an
	 * outcome.
	 */
	public void regComplete() {
		progressBar.setVisibility(View.INVISIBLE);
		cancelButton.setEnabled(true);
		submitButton.setEnabled(true);
		emailEdit.setEnabled(true);
		passwordEdit.setEnabled(true);
		usernameEdit.setEnabled(true);
		confirmPasswordEdit.setEnabled(true);
	}

	@Override
	public void regError() {
		regComplete();
		Toast.makeText(this, getString(R.string.user_tips_register_error), Toast.LENGTH_LONG).show();
	}

	@Override
	public void regFailed(int errorType) {
		regComplete();
		// The numeric error type is appended right after the message, so type 2 shows as the
		// failed-registration string followed by "2".
		Toast.makeText(this, getString(R.string.user_tips_register_failed) + errorType, Toast.LENGTH_LONG).show();
	}

	/**
	 * Disables both buttons and all four fields and shows the progress bar, so nothing can be
	 * pressed or edited until regComplete runs.
	 */
	public void regStart() {
		progressBar.setVisibility(View.VISIBLE);
		cancelButton.setEnabled(false);
		submitButton.setEnabled(false);
		emailEdit.setEnabled(false);
		passwordEdit.setEnabled(false);
		usernameEdit.setEnabled(false);
		confirmPasswordEdit.setEnabled(false);
	}

	@Override
	public void regSuccessed() {
		regComplete();
		Toast.makeText(this, getString(R.string.user_tips_register_successed), Toast.LENGTH_LONG).show();
		// LOGIN_SUCCESS tells the login screen (request code 1) to treat the new account as logged in.
		setResult(StatusConstant.LOGIN_SUCCESS);
		// Finishing right after setResult delivers the code to the activity that started this one.
		this.finish();
	}

	@Override
	public void someInputIsEmpte(Constant.EMPTY_INPUT_TYPE type) {
		// Four empty-input types have their own messages. Any other type reaches default with no
		// toast, but the form is still unlocked after the switch.
		switch (type) {
		case EMPTY_USERNAME:
			Toast.makeText(this, getString(R.string.user_tips_empty_input_username), Toast.LENGTH_LONG).show();
			break;
		case EMPTY_PWD:
			Toast.makeText(this, getString(R.string.user_tips_empty_input_pwd), Toast.LENGTH_LONG).show();
			break;
		case EMPTY_REPWD:
			Toast.makeText(this, getString(R.string.user_tips_empty_input_repwd), Toast.LENGTH_LONG).show();
			break;
		case EMPTY_EMAIL:
			Toast.makeText(this, getString(R.string.user_tips_empty_input_email), Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		regComplete();
	}

	@Override
	public void twoPwdIsNotSame() {
		regComplete();
		// The form is unlocked before the toast, so both password fields can be edited again right
		// away.
		Toast.makeText(this, getString(R.string.user_tips_invailed_input_two_pwd_is_not_same), Toast.LENGTH_LONG).show();
	}

	@Override
	public void userInputInvailed() {
		regComplete();
		Toast.makeText(this, getString(R.string.user_tips_invailed_input_username), Toast.LENGTH_LONG).show();
	}

	@Override
	public void userIsExist() {
		regComplete();
		Toast.makeText(this, getString(R.string.user_tips_username_is_already_exist), Toast.LENGTH_LONG).show();
	}

}
