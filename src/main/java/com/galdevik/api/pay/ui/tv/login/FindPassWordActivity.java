/*
 * Android TV screen that takes a username and an email, sends them to the account library's
 * password-recovery call, and turns each result callback into a toast message. Pressing OK calls
 * findStart to show progress and lock the form, then passes the input to the ATETUser. Each result
 * callback first calls findComplete to unlock the form. The ATETUser is created in onResume when
 * absent and released in onDestroy. Login info from the starting intent is read once in onCreate
 * and applied on every resume.
 */
package com.galdevik.api.pay.ui.tv.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galdevik.api.R;
import com.galdevik.api.entity.LoginInfo;
import com.galdevik.api.pay.helper.LoginInfoHelper;
import com.galdevik.api.pay.ui.tv.widget.SmoothProgressBar;
import com.galdevik.lib_atet_account_system.ATETUser;
import com.galdevik.lib_atet_account_system.http.callbacks.FindPwdCallback;
import com.galdevik.lib_atet_account_system.params.Constant.EMPTY_INPUT_TYPE;

public class FindPassWordActivity extends Activity implements FindPwdCallback {

	EditText usernameInput, emailInput;
	private Button cancelButton, okButton;
	private SmoothProgressBar progressBar;
	/**
	 * Created in onResume when null and reset to null in onDestroy, so OK clicks depend on
	 * onResume having run first.
	 */
	ATETUser user;
	/**
	 * Stays null when the activity has no intent or the intent lacks the "LoginInfo" extra.
	 */
	private LoginInfo loginInfo;

	/**
	 * Reverses every change findStart makes, so the form becomes usable again after any outcome,
	 * including validation failures reported before a request is sent.
	 */
	public void findComplete() {
		progressBar.setVisibility(View.INVISIBLE);
		okButton.setEnabled(true);
		cancelButton.setEnabled(true);
		emailInput.setEnabled(true);
		usernameInput.setEnabled(true);
	}

	@Override
	public void emailInputInvailed() {
		findComplete();
		Toast.makeText(this,
				getString(R.string.user_tips_invailed_input_email),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void emailIsNotMatch() {
		findComplete();
		Toast.makeText(this,
				getString(R.string.user_tips_findpwd_email_is_wrong),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void findError() {
		findComplete();
		Toast.makeText(this, getString(R.string.user_tips_findpwd_error),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void findFailed(int resId) {
		findComplete();
		Toast.makeText(this,
				getString(R.string.user_tips_findpwd_failed) + resId,
				Toast.LENGTH_LONG).show();
	}

	public void findStart() {
		progressBar.setVisibility(View.VISIBLE);
		okButton.setEnabled(false);
		cancelButton.setEnabled(false);
		emailInput.setEnabled(false);
		usernameInput.setEnabled(false);
	}

	@Override
	public void findSuccessed() {
		findComplete();
		Toast.makeText(this,
				getString(R.string.user_tips_findpwd_successed),
				Toast.LENGTH_LONG).show();
		// Only success closes the screen; the toast is already queued, so it still appears after
		// finish.
		this.finish();
	}

	@Override
	public void netIsNotAvailable() {
		findComplete();
		Toast.makeText(this.getApplicationContext(),
				getString(R.string.user_tips_network_is_unavailable),
				Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_layout_user_find_pwd);
		progressBar = (SmoothProgressBar) this
				.findViewById(R.id.smoothProgressBar_find_psd);
		usernameInput = (EditText) this
				.findViewById(R.id.user_findpwd_et_username);
		// Left and right point back to the field itself, so D-pad sideways presses keep focus
		// here, while down moves on to the email field and then to OK.
		usernameInput.setNextFocusLeftId(R.id.user_findpwd_et_username);
		usernameInput.setNextFocusRightId(R.id.user_findpwd_et_username);
		usernameInput.setNextFocusDownId(R.id.user_findpwd_et_email);
		emailInput = (EditText) this.findViewById(R.id.user_findpwd_et_email);
		emailInput.setNextFocusLeftId(R.id.user_findpwd_et_email);
		emailInput.setNextFocusRightId(R.id.user_findpwd_et_email);
		emailInput.setNextFocusDownId(R.id.user_find_pwd_btn_ok);
		cancelButton = (Button) this.findViewById(R.id.user_find_pwd_btn_cancle);
		cancelButton.setNextFocusUpId(R.id.user_findpwd_et_email);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The disabled check stops a click from closing the screen while a request is
				// running.
				if (v.isEnabled()) {
					FindPassWordActivity.this.finish();
				}
			}

		});
		cancelButton.setNextFocusRightId(R.id.user_find_pwd_btn_cancle);
		okButton = (Button) this.findViewById(R.id.user_find_pwd_btn_ok);
		okButton.setNextFocusUpId(R.id.user_findpwd_et_email);
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.isEnabled()) {
					// The soft keyboard is hidden before the request so it does not cover the
					// progress bar and later toasts.
					InputMethodManager imm = (InputMethodManager) v.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					findStart();
					// Only the username is trimmed; the email is sent exactly as typed.
					user.findPwd(usernameInput.getText().toString().trim(),
							emailInput.getText().toString(), FindPassWordActivity.this);
				}
			}
		});
		okButton.setNextFocusLeftId(R.id.user_find_pwd_btn_ok);
		Intent intent = getIntent();
		if (null != intent) {
			loginInfo = (LoginInfo) intent.getSerializableExtra("LoginInfo");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The pending recovery is cancelled before resources are released, so no callback should
		// reach this destroyed activity.
		if (null != this.user) {
			progressBar.setVisibility(View.INVISIBLE);
			this.user.cancleFindPwd();
			this.user.releaseResource();
			this.user = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (null == this.user) {
			this.user = new ATETUser(getApplicationContext());
		}
		LoginInfoHelper.applyLoginInfo(this, loginInfo);
	}

	@Override
	public void someInputIsEmpte(EMPTY_INPUT_TYPE emptyInputType) {
		// The EMPTY_EMAIL and EMPTY_USERNAME types each get a message; any other type shows
		// nothing, but the form is still unlocked below.
		switch (emptyInputType) {
		case EMPTY_EMAIL:
			Toast.makeText(this,
					getString(R.string.user_tips_empty_input_email),
					Toast.LENGTH_LONG).show();
			break;
		case EMPTY_USERNAME:
			Toast.makeText(this,
					getString(R.string.user_tips_empty_input_username),
					Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		findComplete();
	}

	@Override
	public void userInputInvailed() {
		findComplete();
		Toast.makeText(this,
				getString(R.string.user_tips_invailed_input_username),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void userIsNotExist() {
		findComplete();
		Toast.makeText(this,
				getString(R.string.user_tips_username_is_not_exist),
				Toast.LENGTH_LONG).show();
	}
}
