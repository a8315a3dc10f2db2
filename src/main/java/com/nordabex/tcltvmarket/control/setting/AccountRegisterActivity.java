/*
 * Plain registration form that collects nickname, login name, password twice, email and phone. Its
 * click listener checks the inputs and then acts as its own task listener. It runs the shared
 * AccountRegisterNewActivity.register request as task 4018 and closes the screen on success.
 * Unlike AccountRegisterNewActivity, it stores nothing from the reply, shows no progress and
 * builds its own TaskManager.
 */
package com.nordabex.tcltvmarket.control.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.model.entity.UserInfoAfterRegister;
import com.nordabex.tcltvmarket.model.exception.ServerLogicalException;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.model.task.TaskResult;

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
		// Has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The same layout and view ids as AccountRegisterNewActivity, so both screens share one
		// form.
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

	/** 注册按钮: 检查输入后请求注册, 注册成功后关闭 */
	private static class RegisterClickListener implements View.OnClickListener, AsynTaskListener<UserInfoAfterRegister> {
		/**
		 * One object both handles the click and receives the task callbacks, so the background
		 * step reads the fields this click just set.
		 */
		private final AccountRegisterActivity activity;

		RegisterClickListener(AccountRegisterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.nickName = activity.nickNameEdit.getText().toString().trim();
			activity.username = activity.usernameEdit.getText().toString().trim();
			activity.password = activity.passwordEdit.getText().toString();
			activity.confirmPassword = activity.confirmPasswordEdit.getText().toString();
			activity.email = activity.emailEdit.getText().toString().trim();
			activity.phone = activity.phoneEdit.getText().toString().trim();
			// Checks run in order, so an empty login name or password wins over a mismatch; for
			// example, name "a" with passwords "x" and "y" gives the mismatch message. Nickname,
			// email and phone may be empty.
			if (activity.username.length() == 0 || activity.password.length() == 0) {
				Toast.makeText(activity, R.string.login_input_empty, Toast.LENGTH_SHORT).show();
			} else if (!activity.password.equals(activity.confirmPassword)) {
				Toast.makeText(activity, R.string.register_password_mismatch, Toast.LENGTH_SHORT).show();
			} else {
				// A new TaskManager is created for each valid press, and no earlier task is
				// cancelled first.
				new TaskManager(activity).startTask(this, Integer.valueOf(4018));
			}
		}

		@Override
		public boolean preExecute(BaseTask<UserInfoAfterRegister> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<UserInfoAfterRegister> doTaskInBackground(Integer taskType) {
			return AccountRegisterNewActivity.register(activity, activity.username, activity.password,
					activity.nickName, activity.email, activity.phone);
		}

		@Override
		public void onResult(Integer taskType, TaskResult<UserInfoAfterRegister> result) {
			// On success the reply data is only checked, not saved, and the screen closes.
			if (result.getCode() == 0 && result.getData() != null) {
				activity.finish();
			} else if (result.getException() != null) {
				BaseApplication.handleException(result.getException());
			} else {
				// Code 0 with null data also lands here, as ServerLogicalException(0).
				BaseApplication.handleException(new ServerLogicalException(result.getCode()));
			}
		}
	}
}
