/*
 * Checks a server reply and maps it to a ResultCallback result. The reply is split into a
 * signature and a payload, and the payload is parsed and verified against the stored public key.
 * Only a verified response counts: code 0 means success with its token, and any other code means
 * failure with the server description.
 */
package com.seltalix.login.modify;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.resp.ModifyResp;

/**
 * 修改交互数据Post请求服务器后返回数据处理.
 * 
 */
final class SuccessListenerImpl implements Response.Listener<String> {

	private final ResultCallback callback;

	final ModifyRequester owner;

	SuccessListenerImpl(final ModifyRequester owner,
			final ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onResponse(String jsonStr) {

		String signBase64 = StringUtils
				.extractTrailingValue(jsonStr);
		String plainBase64 = StringUtils.extractValue(jsonStr);
		ModifyResp resp = null;
		// If either part is blank or verification fails, resp stays null and the caller gets
		// error_sign_fail with its resource text.
		if (!StringUtils.anyBlank(signBase64, plainBase64)) {
			resp = ModifyResp
					.getInstanceFromJson(plainBase64);
			if (!CipherUtils.verify(owner.publicKey,
					plainBase64, signBase64)) {
				resp = null;
			}
		}

		if (resp != null) {
			if (resp.getCode() == 0) {
				callback.onResult(ViewIds2.success, resp.getDesc(), resp.getToken());
			} else {
				callback.onResult(ViewIds2.error_change_password_fail,
						resp.getDesc(),"");
			}
		} else {
			callback.onResult(ViewIds2.error_sign_fail,
					StringUtils.getResourceString(owner.context,
							ViewIds2.error_sign_fail),"");
		}
	}
}
