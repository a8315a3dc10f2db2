/*
 * Holds only a back reference to its MyGameScrollView and has no other state or behaviour.
 */
package com.nordabex.tcltvmarket.view.costom;

/**
 * MyGameScrollView 创建的滚动辅助; 视图只创建它, 没有调用它的成员
 */
final class ScrollHelper {
	final MyGameScrollView view;

	ScrollHelper(MyGameScrollView view) {
		this.view = view;
	}
}
