/*
 * Recolors the three video titles of SetupVideoActivity as their items gain and lose focus. The
 * focused item's title turns white, and a title whose item loses focus goes back to the activity's
 * colorStateList. Items are matched through isFirstItem, isSecondItem and isThirdItem in that
 * order, and other views change no color. Together with SetupVideoTouchListener, it makes one tap
 * both focus and click an item.
 */
package com.galdevik.tvmarket.control.setup;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint(value = {"ResourceAsColor"})
public final class SetupVideoFocusListener implements View.OnFocusChangeListener {

    final SetupVideoActivity setupActivity;
    // Recorded by the touch listener on release, and cleared whenever a different view gains
    // focus.
    private View lastFocusedView;

    public SetupVideoFocusListener(SetupVideoActivity activity) {
        super();
        this.setupActivity = activity;
    }

    public final void setLastFocusedView(View view) {
        this.lastFocusedView = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SetupVideoActivity firstTarget;
        SetupVideoActivity secondTarget;
        SetupVideoActivity thirdTarget;
        if(hasFocus) {
            firstTarget = this.setupActivity;
            if(SetupVideoActivity.isFirstItem(firstTarget, view)) {
                // -1 is the ARGB value 0xFFFFFFFF, which is opaque white.
                this.setupActivity.videoTitle1.setTextColor(-1);
            } else {
                secondTarget = this.setupActivity;
                if(SetupVideoActivity.isSecondItem(secondTarget, view)) {
                    this.setupActivity.videoTitle2.setTextColor(-1);
                } else {
                    thirdTarget = this.setupActivity;
                    if(SetupVideoActivity.isThirdItem(thirdTarget, view)) {
                        this.setupActivity.videoTitle3.setTextColor(-1);
                    }
                }
            }

            // A view focused by a touch on it is clicked right away
            if(view.isInTouchMode() && view == this.lastFocusedView) {
                view.performClick();
            } else {
                this.lastFocusedView = null;
            }
        } else {
            firstTarget = this.setupActivity;
            if(SetupVideoActivity.isFirstItem(firstTarget, view)) {
                // When colorStateList is null, the title keeps its focused white color after
                // losing focus.
                if(this.setupActivity.colorStateList != null) {
                    this.setupActivity.videoTitle1.setTextColor(this.setupActivity.colorStateList);
                }
            } else {
                secondTarget = this.setupActivity;
                if(SetupVideoActivity.isSecondItem(secondTarget, view)) {
                    if(this.setupActivity.colorStateList != null) {
                        this.setupActivity.videoTitle2.setTextColor(this.setupActivity.colorStateList);
                    }
                } else {
                    thirdTarget = this.setupActivity;
                    if(SetupVideoActivity.isThirdItem(thirdTarget, view) && this.setupActivity.colorStateList != null) {
                        this.setupActivity.videoTitle3.setTextColor(this.setupActivity.colorStateList);
                    }
                }
            }
        }

    }
}
