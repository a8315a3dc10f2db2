/*
 * Applies an icon upload result to the screen. On success the avatar view is set from the returned
 * address and a success toast is shown. On failure the server's description is shown. Any other
 * code, such as a network error or an invalid reply, is shown by its result code.
 */
package com.seltalix.login.iconupload.picker;

import android.app.Activity;

import com.app.ui.avatar.AvatarSetter;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.XCRoundImageView;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.iconupload.IconUploadCallback;

final class ImagePickCallback implements IconUploadCallback {

	private final AvatarSetter avatarSetter;

	private final XCRoundImageView view;

	private final Activity activity;

	ImagePickCallback(AvatarSetter avatarSetter, XCRoundImageView view, Activity activity) {
		this.avatarSetter = avatarSetter;
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onResult(int result, String desc, String address) {
		/*
		 * 上传成功
		 */
		if (result == ViewIds2.RESULT_SUCCESS) {
			avatarSetter.setAvatar(address, this.view);
			ToastUtils.show(activity, ViewIds2.RESULT_SUCCESS);
		} else if (result == ViewIds2.RESULT_FAILURE) {
			/*
			 * 上传失败
			 */
			ToastUtils.show(activity, desc);
		} else {
			/*
			 * 其他结果
			 */
			ToastUtils.show(activity, result);
		}
	}
}
