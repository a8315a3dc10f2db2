/*
 * Contract for starting a bind request with user, app and device details, and for releasing it
 * afterwards.
 */
package com.seltalix.pay.binding;

import android.content.Context;

import com.seltalix.PayOrder;

public interface BindPresenter {

	public void requestBind(final Context context, int userId, String appId,
			String atetId, String productId, boolean needCode,
			String deviceCode,PayOrder payInfo);

	public void release();
}
