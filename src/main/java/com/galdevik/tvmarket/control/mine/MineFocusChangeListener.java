/*
 * Reacts to focus changes of the two tabs on the account screen. When tab_first gains focus it
 * shows the first panel if hidden, enlarges the tab, resets the previous focus view, calls
 * setupFocusView with 0 and checks firstCheckBox. tab_second does the same with the second panel,
 * 5 and secondCheckBox. When a tab loses focus its scale returns to normal. lastFocusedView, set
 * from outside, lets a touch on an already focused view act as a click.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.View;

import com.galdevik.tvmarket.ViewIds;

public final class MineFocusChangeListener implements View.OnFocusChangeListener {
    private View lastFocusedView;
    final MineAccountManagerActivity activity;

    public MineFocusChangeListener(MineAccountManagerActivity mineAccountManagerActivity) {
        this.activity = mineAccountManagerActivity;
    }

    public final void setLastFocusedView(View view) {
        this.lastFocusedView = view;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        this.activity.logger.debug("onFocusChange..." + z);
        if (z) {
            if (view.getId() == ViewIds.tab_first) {
                // 4 is View.INVISIBLE, so the panel is shown only when it is hidden that way, not
                // when it is GONE.
                if (this.activity.firstPanel.getVisibility() == 4) {
                    this.activity.showFirstPanel();
                }
                // Scaled 17% larger while focused; the else branch below restores 1.0.
                view.setScaleX(1.17f);
                view.setScaleY(1.17f);
                // The old flag is reset first, then 0 marks the first tab as the starting position
                // for KeypadClickListener's previous and next keys.
                this.activity.resetFocusView(this.activity.focusViewFlag);
                this.activity.setupFocusView(0);
                this.activity.firstCheckBox.setChecked(true);
            } else if (view.getId() == ViewIds.tab_second) {
                if (this.activity.secondPanel.getVisibility() == 4) {
                    this.activity.showSecondPanel();
                }
                view.setScaleX(1.17f);
                view.setScaleY(1.17f);
                this.activity.resetFocusView(this.activity.focusViewFlag);
                this.activity.setupFocusView(5);
                this.activity.secondCheckBox.setChecked(true);
            }
            this.activity.logger.debug("[onFocusChange]" + view.toString());
            // A match in touch mode clicks and keeps lastFocusedView; any other focus gain clears
            // it, so a stale view cannot trigger a click later.
            if (view.isInTouchMode() && view == this.lastFocusedView) {
                view.performClick();
                return;
            }
            this.lastFocusedView = null;
        } else if (view.getId() == ViewIds.tab_first || view.getId() == ViewIds.tab_second) {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
    }
}
