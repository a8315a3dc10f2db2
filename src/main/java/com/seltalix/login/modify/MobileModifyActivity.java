/*
 * Password-change screen: submit() reads the old, new and confirmation fields, rejects bad input
 * with a toast, checks the network, then hands both passwords to ModifyRequester with a
 * ModifyCallback that reacts to the outcome. The EditText fields and the click wiring are filled
 * in by MobileModifyActivity_, which calls initToolbar() once views are bound, so payInfo is read
 * there before submit() can use its user id.
 */
package com.seltalix.login.modify;

import android.support.v7.app.ActionBar;
import android.widget.EditText;

import com.seltalix.PayOrder;
import com.seltalix.common.activity.BaseActivity;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;

/**
 * 修改密码Activity.
 * 
 */
public class MobileModifyActivity extends BaseActivity {

	/** 订单对象. */
	PayOrder payInfo;

	/** 旧密码输入框. */
	EditText oldPasswordEdit;

	/** 再次确认密码输入框. */
	EditText confirmPasswordEdit;

	/** 密码输入框. */
	EditText newPasswordEdit;

	/**
	 * 执行提交方法
	 */
	final void submit() {
		// Only the first failing check shows a toast, in this order: blank field, mismatch, new
		// shorter than 5 characters, new equal to old. Values are trimmed, so a field of spaces
		// counts as blank, and "abcd" typed twice passes the match check but stops at the length
		// check.
		boolean isValid = true;
		// 旧密码
		String oldPassword = oldPasswordEdit.getText().toString().trim();
		// 输入的密码
		String newPassword = newPasswordEdit.getText().toString().trim();
		// 再次确认密码
		String passwordConfirm = confirmPasswordEdit.getText().toString()
				.trim();
		// 待输入项为空时的处理
		if (StringUtils
				.anyBlank(oldPassword, newPassword, passwordConfirm)) {
			isValid = false;
			ToastUtils.show(MobileModifyActivity.this,
					ViewIds2.toast_input_pwd);
		} else if (!newPassword.equals(passwordConfirm)) {
			ToastUtils.show(MobileModifyActivity.this,
					ViewIds2.toast_input_confirmpwd);
			isValid = false;
		} else if (newPassword.length() < 5) {
			ToastUtils.show(MobileModifyActivity.this,
					ViewIds2.toast_newpwd_too_short);
			isValid = false;
		} else if (oldPassword.equals(newPassword)) {
			ToastUtils.show(MobileModifyActivity.this,
					ViewIds2.toast_newpwd_equals_oldpwd);
			isValid = false;
		}
		if (isValid) {
			// 检测当前是否已连接网络
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtils.show(MobileModifyActivity.this,
						ViewIds2.toast_network_error);
				return;
			}
			// 提交修改数据
			new ModifyRequester(this, payInfo.getUserId(), "", "", oldPassword, newPassword, 0)
					.sendRequest(new ModifyCallback(this));
		}
	}

	/**
	 * 视图注入完成后初始化标题栏并读取订单对象.
	 */
	final void initToolbar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(ViewIds2.modify_pwd);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setupTouchListener();
		// 获取订单对象
		payInfo = (PayOrder) this.getIntent().getSerializableExtra(
				"object_pay");
	}

}
