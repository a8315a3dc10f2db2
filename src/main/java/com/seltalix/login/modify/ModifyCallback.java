/*
 * Acts on the outcome of a change request: on success it stores the returned token for the order's
 * user in the local user table, shows a toast and leaves the screen. Otherwise it shows the
 * server's description or a message for the code.
 */
package com.seltalix.login.modify;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;

/**
 * 修改完成回调.
 * 
 */
final class ModifyCallback implements ResultCallback {

	final MobileModifyActivity activity;

	ModifyCallback(final MobileModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int code, String desc,String token) {
		if (code == ViewIds2.success) {
			//更新token
			UserInfoDao userInfoDao = new UserInfoDao(activity);
			LoginUserInfo userinfo = userInfoDao.queryByUserId(activity.payInfo
					.getUserId());
			userinfo.setToken(token);
			userInfoDao.update(userinfo);
			userInfoDao.close();
			// The code itself is passed to the toast, so the result codes double as message
			// resources.
			ToastUtils.show(activity, code);
			activity.exitActivity();
			// 操作失败时，提示失败信息
		} else if (code == ViewIds2.error_change_password_fail) {
			ToastUtils.show(activity, desc);
		// 服务器通信异常时，提示系统异常信息
		} else {
			ToastUtils.show(activity, code);
		}
	}

}
