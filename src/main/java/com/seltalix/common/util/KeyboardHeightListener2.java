/*
 * Watches layout passes of a view and reports whether the soft keyboard looks open. It compares
 * the root view's height with the window's visible frame and calls the listener on every global
 * layout, not only when the state changes.
 */
package com.seltalix.common.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.seltalix.common.widget.listener.OnKeyBoardOpenListener;

final class KeyboardHeightListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    private final OnKeyBoardOpenListener listener;
    private final View hostView;

    KeyboardHeightListener2(View view, OnKeyBoardOpenListener listener) {
        this.hostView = view;
        this.listener = listener;
    }

    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();
        hostView.getWindowVisibleDisplayFrame(r);
        // The root view's height minus the visible frame's height. For example, a root of 1920 and
        // a frame from 0 to 1100 gives 820, which counts as open.
        int heightSoftKey =
                hostView.getRootView().getHeight() - (r.bottom - r.top);
        new StringBuilder("keyboard heightDiff is:").append(heightSoftKey);
        // Differences of 100 or less count as closed.
        if (heightSoftKey > 100) { // 说明键盘是弹出状态

            listener.isOpen(true);
        } else {
            listener.isOpen(false);
        }
    }
}
