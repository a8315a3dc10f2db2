/*
 * Forwards clicks on the submit view to the activity's submit(), which validates the input and
 * sends the request.
 */
package com.seltalix.login.modify;

import android.view.View;

/**
 * 输入完成点击事件.
 * 
 */
final class SubmitClickListener implements View.OnClickListener {

	final MobileModifyActivity_ activity;

	SubmitClickListener(MobileModifyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.submit();
	}
}
