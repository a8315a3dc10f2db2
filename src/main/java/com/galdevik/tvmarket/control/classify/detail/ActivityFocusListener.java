/*
 * When the activity's action button gains focus, clicks it if in touch mode and it is the recorded
 * touchedView, otherwise clears that record.
 */
package com.galdevik.tvmarket.control.classify.detail;

import android.view.View;

final class ActivityFocusListener implements View.OnFocusChangeListener {
    final ThirdGameDetailActivity activity;

    ActivityFocusListener(ThirdGameDetailActivity paramThirdGameDetailActivity) {
        activity = paramThirdGameDetailActivity;
    }

    @Override
    public final void onFocusChange(View paramView, boolean isfocus) {
        // Focus loss and other view ids leave touchedView as it was.
        if (isfocus && paramView.getId() == activity.actionButton.getId())
            if (paramView.isInTouchMode() && paramView == activity.touchedView) {
                    paramView.performClick();
            } else
                activity.touchedView = null;
    }
}
