/*
 * A single-method callback, so an implementation can be given as an anonymous class or a lambda.
 */
package com.app.ui.avatar;

import com.seltalix.common.widget.XCRoundImageView;

/**
 * 头像上传成功后，把新头像地址显示到头像控件上。
 */
public interface AvatarSetter {
	void setAvatar(String address, XCRoundImageView view);
}
