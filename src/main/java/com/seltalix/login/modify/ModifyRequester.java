/*
 * Builds and queues the server request for a password or phone change. The constructor only stores
 * the inputs; sendRequest salts non-blank passwords, packs every field into a ModifyReq, reads the
 * stored public key, derives the data and sign strings, and queues a ModifyRequest whose listeners
 * report through the given ResultCallback. context and publicKey are package fields so those
 * listeners can load message strings and verify the reply later.
 */
package com.seltalix.login.modify;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.Utf8StringRequest;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.req.ModifyReq;
import com.seltalix.login.session.LoginSessionHelper;

/**
 * 提交修改交互数据Post请求.
 */
public final class ModifyRequester {


	/** 密码. */
	private String oldPassword;

	/** 密码. */
	private String newPassword;

	/** 用户Id. */
	private int userId;

	/** 验证码. */
	private String messageCode;

	/** 新手机号. */
	private String newPhone;

	/**  修改标识*/
	private int flag;

	/** 当前上下文. */
	Context context;

	/** 公钥内容. */
	String publicKey;

	/**
	 * 构造方法.
	 * 
	 * @param context
	 *            当前上下文
	 * @param userId
	 *            用户Id
	 * @param messageCode
	 *            验证码
	 * @param newPhone
	 *            新手机号
	 * @param oldPassword
	 *            旧密码
	 * @param newPassword
	 *            新密码
	 * @param flag
	 * 			  修改标识
	 */
	public ModifyRequester(Context context, int userId, String messageCode,
			String newPhone, String oldPassword, String newPassword,int flag) {
		this.userId = userId;
		this.messageCode = messageCode;
		this.newPhone = newPhone;
		this.newPassword = newPassword;
		this.oldPassword = oldPassword;
		this.context = context;
		this.flag = flag;
	}

	/**
	 * 构造post请求并发送
	 * 
	 * @param callback
	 *            获取结果时的回调
	 */
	public void sendRequest(final ResultCallback callback) {
	
		// Blank passwords are sent as given. The fields are replaced in place, so a second
		// sendRequest on one instance would salt already-salted values; use one instance per
		// request.
		if (!StringUtils.anyBlank(newPassword)) {
			newPassword = LoginSessionHelper.signWithSalt(newPassword);
		}
		if(!StringUtils.anyBlank(oldPassword)){
			oldPassword = LoginSessionHelper.signWithSalt(oldPassword);
		}
		ModifyReq req = new ModifyReq();
		req.setFlag(flag);
		req.setMessCode(messageCode);
		req.setNewPassword(newPassword);
		req.setNewPhone(newPhone);
		req.setOldPassword(oldPassword);
		req.setUserId(userId);

		String data;
		String sign;
		// interactive data
		SharedPreferences sp = context.getSharedPreferences(
				"seltalix_sp", Context.MODE_PRIVATE);
		// A missing key falls back to an empty string. The key is kept on the instance because
		// SuccessListenerImpl verifies the reply with it.
		publicKey = sp.getString("seltalix_publickey", "");

		data = req.getData();
		sign = req.getSign(publicKey);

		// create the request
		String url = StringUtils.buildApiUrl(context, ViewIds2.modify_api);
		// This requester is handed to both listeners so they share its context and publicKey.
		Utf8StringRequest stringRequest = new ModifyRequest(this,
				Request.Method.POST, url, new SuccessListenerImpl(this,
						callback), new ErrorListenerImpl(this, callback), sign,
				data);
		stringRequest.setTag("seltalix_tag_regist");
		// The request runs asynchronously; the callback fires later from one of the two listeners.
		RequestManager.getInstance(context).addToRequestQueue(stringRequest);
	}

}
