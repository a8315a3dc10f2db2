package com.nordabex.tcltvmarket.control.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

/**
 * @desc: 用户账户注册Activity
 */
public class AccountRegisterActivity extends Activity {
	EditText nickNameEdit;
	EditText usernameEdit;
	EditText passwordEdit;
	EditText emailEdit;
	EditText phoneEdit;
	EditText confirmPasswordEdit;
	String nickName;
	String username;
	String password;
	String email;
	String phone;
	String confirmPassword;
	private Button registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903043);

		nickNameEdit = (EditText) findViewById(2131427375);
		usernameEdit = (EditText) findViewById(2131427377);
		passwordEdit = (EditText) findViewById(2131427379);
		confirmPasswordEdit = (EditText) findViewById(2131427381);
		emailEdit = (EditText) findViewById(2131427383);
		phoneEdit = (EditText) findViewById(2131427385);
		registerButton = (Button) findViewById(2131427387);
		registerButton.setOnClickListener(new RegisterClickListener(this));

	}

}
