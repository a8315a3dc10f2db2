/*
 * Turns any Volley failure of the change request into a ResultCallback result. The error itself is
 * not inspected: the callback gets the error_fail code, the network-error text and an empty token.
 */
package com.seltalix.login.modify;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;

/**
 * 修改手机号提交服务器时出错Listener.
 */
final class ErrorListenerImpl implements Response.ErrorListener {


	private final ResultCallback callback;

	/**
	 * Supplies the Context used to look up the message string.
	 */
	final ModifyRequester owner;

	ErrorListenerImpl(ModifyRequester owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// 提交服务器失败时回调
		String errorMsg = StringUtils.getResourceString(owner.context,
				ViewIds2.toast_network_error);
		callback.onResult(ViewIds2.error_fail, errorMsg,"");
	}

}
