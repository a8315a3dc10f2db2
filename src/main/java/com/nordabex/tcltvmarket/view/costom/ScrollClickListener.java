/*
 * Click listener shared by MyGameScrollView items; nothing is reported while the view has no
 * callback set.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.view.View;
import android.view.View.OnClickListener;

import com.nordabex.tcltvmarket.model.entity.GameInfo;

/**
 * MyGameScrollView 子项的点击: 把子项 tag 中的游戏交给设置的点击回调
 */
final class ScrollClickListener implements OnClickListener {
	final MyGameScrollView view;

	ScrollClickListener(MyGameScrollView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (view.imageClickCallBack != null) {
			// Each item's tag must hold a GameInfo, or the cast throws ClassCastException; a null
			// tag is passed on as null.
			view.imageClickCallBack.onGameInfoClick((GameInfo) v.getTag());
		}
	}
}
