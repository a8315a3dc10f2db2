/*
 * Lets the user request a password reset by entering a user name and a code. The submit listener
 * trims both fields into pendingText and pendingCode and rejects empty input; loadFindPassword
 * then checks the network, shows the progress bar and starts the background task under type 4020.
 * FindPassWordTaskListener sends the two values to the server off the UI thread, then hides the
 * progress bar and either confirms and closes the screen or passes the failure to
 * BaseApplication.handleException. pendingText and pendingCode are the state shared between the
 * click and the background request, so they must be set before the task starts.
 */
package com.nordabex.tcltvmarket.control.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.model.entity.FindPassWordInfo;
import com.nordabex.tcltvmarket.model.exception.ServerLogicalException;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.NetUtil;

public class FindPassWordActivity extends Activity{

	/** 
	 * 两个EditView的内容
	 */
	String pendingText,pendingCode;
	/** 
	 * ProgressBar
	 */
	ProgressBar progressBar;
	/** 
	 * 用户名EdittView
	 */
	EditText usernameEditText;
	/** 
	 * 兑换码EdittView
	 */
	EditText codeEditText;
	/**
	 * 失败提示的toast持续时间
	 */
	int toastDuration = 3000;
	/**
	 * 提交申请按钮
	 */
	private Button submitButton;
	/**
	 * Created in onCreate; loadFindPassword relies on it, so it can only run after onCreate.
	 */
	TaskManager taskManager;

	//找回密码的异步任务监听
	AsynTaskListener<FindPassWordInfo> taskListener = new FindPassWordTaskListener(FindPassWordActivity.this);

	/**
	 * 有网络时启动找回密码任务，否则提示网络不可用
	 */
	void loadFindPassword() {
		if (NetUtil.isNetworkAvailable(this, true)) {
			progressBar.setVisibility(View.VISIBLE);
			DebugTool.info("FindPassWordActivity", "[99 loadFindPassword]");
			// The same type id 4020 is used to cancel and to start, so a repeated submit first
			// goes through cancelTask for the earlier request.
			taskManager.cancelTask(4020);
			taskManager.startTask(taskListener, Integer.valueOf(4020));
		} else {
			progressBar.setVisibility(View.INVISIBLE);
			Toast.makeText(this, getResources().getString(2131230820), toastDuration).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//去除头部
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//载入布局
		setContentView(R.layout.findpass);
		taskManager = new TaskManager(this);

		usernameEditText = (EditText) findViewById(R.id.findpass_username);
		codeEditText = (EditText) findViewById(R.id.findpass_code);
		progressBar = (ProgressBar) findViewById(R.id.gcategory_progressbar);
		submitButton = (Button) findViewById(R.id.findpassword_submit);
		submitButton.setOnClickListener(new FindPassWordSubmitListener(FindPassWordActivity.this));
	}


	/** 提交按钮: 取两个输入框的内容, 都不为空时开始找回密码 */
	private static class FindPassWordSubmitListener implements View.OnClickListener {
		private final FindPassWordActivity activity;

		FindPassWordSubmitListener(FindPassWordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Both values are trimmed, so a field holding only spaces counts as empty and is
			// rejected below.
			activity.pendingText = activity.usernameEditText.getText().toString().trim();
			activity.pendingCode = activity.codeEditText.getText().toString().trim();
			if (activity.pendingText.length() == 0 || activity.pendingCode.length() == 0) {
				Toast.makeText(activity, activity.getString(R.string.findpass_input_empty), activity.toastDuration).show();
				return;
			}
			activity.loadFindPassword();
		}
	}

	/** 找回密码请求: 成功后提示并关闭, 失败提示服务器的错误 */
	private static class FindPassWordTaskListener implements AsynTaskListener<FindPassWordInfo> {
		private final FindPassWordActivity activity;

		FindPassWordTaskListener(FindPassWordActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<FindPassWordInfo> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<FindPassWordInfo> doTaskInBackground(Integer taskType) {
			// Runs in the background and reads the pending values written by the click listener;
			// the code is sent in the email parameter of the request.
			HttpReqParams params = new HttpReqParams();
			params.setUserName(activity.pendingText);
			params.setEmail(activity.pendingCode);
			return HttpApi.getObject(UrlConstant.HTTP_USER_FINDPASSWORD, UrlConstant.HTTP_USER_FINDPASSWORD2,
					UrlConstant.HTTP_USER_FINDPASSWORD3, FindPassWordInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<FindPassWordInfo> result) {
			activity.progressBar.setVisibility(View.INVISIBLE);
			// Code 0 means success. Otherwise an exception carried by the result is reported
			// first, and only when there is none is the non-zero code wrapped in a
			// ServerLogicalException.
			if (result.getCode() == 0) {
				Toast.makeText(activity, activity.getString(R.string.findpass_sent), activity.toastDuration).show();
				activity.finish();
			} else if (result.getException() != null) {
				BaseApplication.handleException(result.getException());
			} else {
				BaseApplication.handleException(new ServerLogicalException(result.getCode()));
			}
		}
	}
}
