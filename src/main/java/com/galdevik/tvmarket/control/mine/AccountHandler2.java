/*
 * Applies MineAccountChangeActivity's screen changes on this handler's thread, reaching straight
 * into the activity's animImage, animationDrawable and setupAdapter.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galdevik.tvmarket.view.CustomToast;

/**
 * Runs the switch-account screen's updates: 1 shows the busy image, 2 hides it, 3 refills the
 * account list, 4 shows an error text.
 */
final class AccountHandler2 extends Handler {
	final MineAccountChangeActivity activity;

	AccountHandler2(MineAccountChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// The image is shown before its animation starts; case 2 stops the animation before
			// hiding it.
			activity.animImage.setVisibility(View.VISIBLE);
			activity.animationDrawable.start();
			break;
		case 2:
			activity.animationDrawable.stop();
			activity.animImage.setVisibility(View.INVISIBLE);
			break;
		case 3:
			activity.setupAdapter();
			break;
		case 4:
			// A null or empty obj falls back to the fixed text, so code 4 may be sent with no
			// message at all.
			String error = msg.obj == null ? "" : msg.obj.toString();
			CustomToast.makeText(activity, error.length() == 0 ? "系统异常" : error, 0).show();
			break;
		default:
			break;
		}
	}
}
