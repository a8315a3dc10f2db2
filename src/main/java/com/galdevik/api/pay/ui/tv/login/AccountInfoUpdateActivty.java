/*
 * Shows a title-less screen for changing a user's password, with fields for the email, the old
 * password, the new password and its repeat, plus a confirm button. onCreate inflates the layout,
 * keeps the four fields and the button, and registers the activity itself as the button's click
 * listener.
 */
package com.galdevik.api.pay.ui.tv.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.galdevik.api.R;

/**
 * 
 * 修改用户密码
 * 
 */
public class AccountInfoUpdateActivty extends Activity implements View.OnClickListener {
	
	private EditText emailField;
	private EditText oldPasswordField;
	private EditText repeatPasswordField;
	private EditText newPasswordField;
	private Button confirmButton;
	
	@Override
	public void onClick(View view) {
		view.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The window feature has to be requested before setContentView, because Android throws
		// once content has been added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_activity_account_info_update);

		// 初始化Views
		emailField = (EditText) findViewById(R.id.account_info_update_et_email);
		oldPasswordField = (EditText) findViewById(R.id.account_info_update_et_old_password);
		repeatPasswordField = (EditText) findViewById(R.id.account_info_update_et_repass_word);
		newPasswordField = (EditText) findViewById(R.id.account_info_update_et_new_passs_word);
		confirmButton = (Button) findViewById(R.id.account_info_update_btn_confirm);
		confirmButton.setOnClickListener(this);
	}

}
