/*
 * Lets a signed-in user edit the profile kept in the "account" preferences and send it to the
 * server. onCreate reads the stored fields and fills the views, and two buttons swap between two
 * input pages. Submit copies the inputs into fields, checks that both passwords match, and starts
 * task 4021. That task's background step posts the inputs through HttpApi. Its result handler
 * saves the returned profile with saveToSp and closes the screen. A progress bar shows during the
 * request and is hidden by the result or by an 8-second timer, whichever runs first.
 */
package com.nordabex.tcltvmarket.control.setting;

import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.exception.ServerLogicalException;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.model.entity.UserUpdateInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.utils.AESCryptoUtils;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;

/**
 * @desc: 更新资料
 */
public class AccountInfoUpdateActivty extends BaseActivity {
	String logTag = "AccountInfoUpdateActivity";
	LinearLayout firstLayout, secondLayout;
	// 是否正在加载数据
	private boolean isLoading = false;
	// 提示
	Toast toast = null;
	Button submitButton;
	ProgressBar progressBar;

	/**
	 * Only nickname, email, address, password and QQ are read back on submit; the repeat field
	 * serves only the match check.
	 */
	EditText nickNameEdit, emailEdit, addressEdit, passwordEdit, qqEdit, repeatPasswordEdit;
	/**
	 * Hold the stored values from onCreate, then the inputs copied by submit; the background task
	 * reads them, so they must be set before task 4021 starts. The request built here does not
	 * send wechat.
	 */
	String nickName, email, address, password, qq, wechat;
	private TextView productIdView, userNameView;
	private String productId;

	/**
	 * Created as a field initialiser with a reference back to this activity; the same listener
	 * instance serves every submit.
	 */
	AsynTaskListener<UserUpdateInfo> userUpdateListener = new UserUpdateListener(
			this);

	/**
	 * The same "account" preferences file the other account screens read, so saved changes show
	 * there when they re-read in onResume.
	 */
	SharedPreferences accountPrefs;
	SharedPreferences.Editor prefsEditor;
	String chineseName;
	/**
	 * sex falls back to 1 and age to 0 when nothing is stored; these, phone, birthday and
	 * chineseName are loaded but not sent by this screen's request.
	 */
	int sex, age;
	String phone, birthday;
	String userName;
	/**
	 * Stays 0 when no LOGIN_USER_ID is stored, for example after logout removed it; the request
	 * then carries user id 0.
	 */
	int userId;

	/**
	 * 将更新后的用户资料保存到本地
	 */
	void saveToSp(UserUpdateInfo info) {
		DebugTool.info(logTag, "[saveToSp]userInfo:" + info.toString());
		try {
			DebugTool.info(logTag, "userInfo:" + info.toString());
			// All edits go into one editor and are written together by the commit at the end; an
			// exception before it skips that commit.
			prefsEditor = accountPrefs.edit();
			// AccountRegisterNewActivity reads this flag at boot and, when it is true, skips its
			// form and goes to the main screen.
			prefsEditor.putBoolean("LOGIN_IS_REGISTER", true);
			// Each value is written only when the reply holds a non-empty one, so an empty field
			// in the reply keeps the old stored value instead of clearing it.
			if (info.getNickName() != null && !"".equals(info.getNickName())) {
				prefsEditor.putString("nickName", info.getNickName());
			}
			// The password comes from the user's input, not from the reply, and is stored
			// encrypted through AESCryptoUtils only when one was typed.
			if (password != null && !"".equals(password)) {
				prefsEditor.putString("LOGIN_PASSWORD", AESCryptoUtils.encrypt("AES_KEY_PLACEHOLDER", password));
			}
			if (info.getEmail() != null && !"".equals(info.getEmail())) {
				prefsEditor.putString("LOGIN_EMAIL", info.getEmail());
			}
			if (info.getPhone() != null && !"".equals(info.getPhone())) {
				prefsEditor.putString("LOGIN_PHONE", info.getPhone());
			}
			if (info.getChineseName() != null && !"".equals(info.getChineseName())) {
				prefsEditor.putString("LOGIN_CHINESE_NAME", info.getChineseName());
			}
			if (info.getSex() != null && !"".equals(info.getSex())) {
				prefsEditor.putInt("LOGIN_SEX", info.getSex());
			}
			if (info.getBirthday() != null && !"".equals(info.getBirthday())) {
				prefsEditor.putString("LOGIN_BIRTHDAY", info.getBirthday());
			}
			if (info.getAddress() != null && !"".equals(info.getAddress())) {
				prefsEditor.putString("LOGIN_ADRESS", info.getAddress());
			}
			if (info.getQq() != null && !"".equals(info.getQq())) {
				prefsEditor.putString("LOGIN_QQ", info.getQq());
			}
			if (info.getWechat() != null && !"".equals(info.getWechat())) {
				prefsEditor.putString("LOGIN_WECHAT", info.getWechat());
			}
			if (info.getAge() != null && !"".equals(info.getAge())) {
				prefsEditor.putInt("LOGIN_AGE", info.getAge());
			}
			// commit writes synchronously, so the preferences are up to date before finish returns
			// to the account screen, which re-reads them in onResume.
			prefsEditor.commit();
		} catch (Exception e) {
			DebugTool.info(logTag, "[saveToSp]excetion");
			e.printStackTrace();
		}
	}

	/**
	 * 显示加载进度，8秒后执行后续处理
	 */
	void loadLogin() {
		DebugTool.info(logTag, "[loadLogin]");
		progressBar.setVisibility(View.VISIBLE);
		// The timer does not cancel the task; it only hides the bar, so a reply that arrives later
		// still saves and closes. The Handler binds to the looper of the calling thread, here the
		// UI thread of onClick.
		new Handler().postDelayed(new LoadingTimeoutRunnable(this), 8000L);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903041);

		progressBar = (ProgressBar) findViewById(2131427367);
		productIdView = (TextView) findViewById(2131427354);
		userNameView = (TextView) findViewById(2131427355);
		submitButton = (Button) findViewById(2131427366);

		firstLayout = (LinearLayout) findViewById(2131427358);
		secondLayout = (LinearLayout) findViewById(2131427360);

		nickNameEdit = (EditText) findViewById(2131427356);
		emailEdit = (EditText) findViewById(2131427357);
		addressEdit = (EditText) findViewById(2131427359);
		passwordEdit = (EditText) findViewById(2131427361);
		qqEdit = (EditText) findViewById(2131427362);
		repeatPasswordEdit = (EditText) findViewById(2131427363);

		submitButton.setOnClickListener(new SubmitClickListener(this));
		secondButton = (Button) findViewById(2131427364);
		secondButton.setOnClickListener(new SecondButtonClickListener(this));
		thirdButton = (Button) findViewById(2131427365);
		thirdButton.setOnClickListener(new ThirdButtonClickListener(this));

		// The product id comes from the device, not from the preferences.
		productId = DeviceInfoUtil.getProductId(BaseApplication.context,
				BaseApplication.context.getContentResolver());

		accountPrefs = getSharedPreferences("account", Context.MODE_PRIVATE);
		userId = accountPrefs.getInt("LOGIN_USER_ID", 0);
		DebugTool.info(logTag, "msgUID:" + userId);

		userName = accountPrefs.getString("LOGIN_USER_NAME", "");
		nickName = accountPrefs.getString("nickName", "");
		email = accountPrefs.getString("LOGIN_EMAIL", "");
		phone = accountPrefs.getString("LOGIN_PHONE", "");
		address = accountPrefs.getString("LOGIN_ADRESS", "");
		age = accountPrefs.getInt("LOGIN_AGE", 0);
		birthday = accountPrefs.getString("LOGIN_BIRTHDAY", "");
		chineseName = accountPrefs.getString("LOGIN_CHINESE_NAME", "");
		sex = accountPrefs.getInt("LOGIN_SEX", 1);
		qq = accountPrefs.getString("LOGIN_QQ", "");
		wechat = accountPrefs.getString("LOGIN_WECHAT", "");

		productIdView.setText(productId);
		userNameView.setText(userName);
		// Only the nickname edit is prefilled; the other edits keep what the layout gives them.
		nickNameEdit.setText(nickName);
	}
	private Button secondButton,thirdButton;

	/** 提交修改: 两次密码一致才请求 */
	private static class SubmitClickListener implements View.OnClickListener {
		private final AccountInfoUpdateActivty activity;

		SubmitClickListener(AccountInfoUpdateActivty activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.nickName = activity.nickNameEdit.getText().toString().trim();
			activity.email = activity.emailEdit.getText().toString().trim();
			activity.address = activity.addressEdit.getText().toString().trim();
			// The password is not trimmed, so spaces count and it must match the repeat field
			// exactly; an empty pair matches and is sent as null (see doTaskInBackground).
			activity.password = activity.passwordEdit.getText().toString();
			activity.qq = activity.qqEdit.getText().toString().trim();
			if (!activity.password.equals(activity.repeatPasswordEdit.getText().toString())) {
				Toast.makeText(activity, activity.getString(R.string.register_password_mismatch), Toast.LENGTH_SHORT).show();
				return;
			}
			// Cancels a pending update task of the same type before starting one for this press.
			activity.taskManager.cancelTask(4021);
			activity.taskManager.startTask(activity.userUpdateListener, 4021);
			// Shown after the task starts; onResult or the 8-second timer hides it again.
			activity.loadLogin();
		}
	}

	/** 下一页: 密码和 QQ */
	private static class SecondButtonClickListener implements View.OnClickListener {
		private final AccountInfoUpdateActivty activity;

		SecondButtonClickListener(AccountInfoUpdateActivty activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Only visibility changes; the typed values stay in their edits, and submit reads all
			// of them from either page.
			activity.firstLayout.setVisibility(View.GONE);
			activity.secondLayout.setVisibility(View.VISIBLE);
		}
	}

	/** 上一页: 昵称、邮箱和地址 */
	private static class ThirdButtonClickListener implements View.OnClickListener {
		private final AccountInfoUpdateActivty activity;

		ThirdButtonClickListener(AccountInfoUpdateActivty activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.secondLayout.setVisibility(View.GONE);
			activity.firstLayout.setVisibility(View.VISIBLE);
		}
	}

	/** 加载超过 8 秒: 隐藏进度 */
	private static class LoadingTimeoutRunnable implements Runnable {
		private final AccountInfoUpdateActivty activity;

		LoadingTimeoutRunnable(AccountInfoUpdateActivty activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Runs 8 s after loadLogin even if the request already finished; hiding a bar that is
			// already hidden changes nothing.
			activity.progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/** 修改资料请求: 成功后保存到本地并关闭 */
	private static class UserUpdateListener implements AsynTaskListener<UserUpdateInfo> {
		private final AccountInfoUpdateActivty activity;

		UserUpdateListener(AccountInfoUpdateActivty activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<UserUpdateInfo> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<UserUpdateInfo> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setUserId(activity.userId);
			params.setNickName(activity.nickName);
			params.setEmail(activity.email);
			params.setAddress(activity.address);
			// An empty password is passed as null instead of an empty string; for example "" gives
			// null, and "abc" is sent as typed.
			params.setPassword(activity.password.length() == 0 ? null : activity.password);
			params.setQq(activity.qq);
			// The three URL constants, the result type and the JSON body go to HttpApi.getObject,
			// which returns the reply parsed into UserUpdateInfo inside a TaskResult.
			return HttpApi.getObject(UrlConstant.HTTP_USER_MODIFY, UrlConstant.HTTP_USER_MODIFY2, UrlConstant.HTTP_USER_MODIFY3,
					UserUpdateInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<UserUpdateInfo> result) {
			// Hidden first, so the bar goes away on every outcome.
			activity.progressBar.setVisibility(View.INVISIBLE);
			// Success needs both code 0 and data; code 0 with null data falls to the last branch
			// and is reported as ServerLogicalException(0). On any failure the screen stays open.
			if (result.getCode() == 0 && result.getData() != null) {
				activity.saveToSp(result.getData());
				activity.finish();
			} else if (result.getException() != null) {
				BaseApplication.handleException(result.getException());
			} else {
				BaseApplication.handleException(new ServerLogicalException(result.getCode()));
			}
		}
	}
}
