/*
 * Shows a long-duration text toast, reusing the caller's Toast when one is given. A Toast created
 * here is not handed back to the caller.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;
import android.widget.Toast;

public class ShowUtil {
	/**
	 * 弹个toast，传入的mToast不为空时复用它
	 */
	public static void showTextToast(String text, Toast mToast, Context mContext) {
		if (mToast == null) {
			mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
		} else {
			mToast.setText(text);
		}
		mToast.show();
	}
}
