/*
 * Focus listener that resets scale to 1 for views other than tab and menu views, and brings a
 * newly focused one to the front. Together with TouchFocusListener, it clicks a view whose focus
 * came from a touch.
 */
package com.galdevik.tvmarket.control.common;

import android.view.View;

import com.galdevik.tvmarket.util.ViewIdChecker;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    final BaseActivity activity;

    /**
     * Set by TouchFocusListener on touch release. It is cleared by any focus gain that does not
     * click it.
     */
    private View pendingClickView;

    public FocusScaleListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void setPendingClickView(View pendingClickView) {
        this.pendingClickView = pendingClickView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Tab, main menu and secondary menu views keep whatever scale they already have.
            if (!ViewIdChecker.isTabView(view) && !ViewIdChecker.isMainMenuView(view)
                    && !ViewIdChecker.isSecondaryMenuView(view)) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                view.bringToFront();
            }

            // The click fires only in touch mode and only for the marked view. Any other focus
            // gain clears the mark, so an old mark cannot trigger a click later.
            if (view.isInTouchMode() && view == pendingClickView) {
                view.performClick();
            } else {
                pendingClickView = null;
            }

        } else {
            if (!ViewIdChecker.isTabView(view) && !ViewIdChecker.isMainMenuView(view)
                    && !ViewIdChecker.isSecondaryMenuView(view)) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }

        }
    }
    
}
