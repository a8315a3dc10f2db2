/*
 * Touch listener that, on touch release, marks the touched view as pending in its
 * FocusScaleListener, so that the focus gain following the touch clicks that view.
 */
package com.galdevik.tvmarket.control.common;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFocusListener implements View.OnTouchListener {
    final BaseActivity activity;

    public TouchFocusListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                View.OnFocusChangeListener listener = v.getOnFocusChangeListener();
                // Only views whose focus listener is a FocusScaleListener are marked. The null
                // check is already covered by instanceof.
                if (listener != null && listener instanceof FocusScaleListener) {
                    FocusScaleListener fcListener = (FocusScaleListener) listener;
                    fcListener.setPendingClickView(v);
                }
                break;
        }
        // Returns false so the view's own touch handling still runs after marking.
        return false;
    }
}
