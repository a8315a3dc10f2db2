/*
 * Callback that receives true when the soft keyboard opens and false when it closes.
 */
package com.seltalix.common.widget.listener;

/**
 * 软键盘打开/关闭监听
 */
public interface OnKeyBoardOpenListener {
	void isOpen(boolean open);
}
