/*
 * Forwards every click on its view to the detail activity's handleButtonClick; the activity is its
 * only state.
 */
package com.galdevik.tvmarket.control.classify.detail;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    final ThirdGameDetailActivity activity;

    ActivityClickListener(ThirdGameDetailActivity paramThirdGameDetailActivity) {
        activity = paramThirdGameDetailActivity;
    }

    @Override
    public final void onClick(View paramView) {
        activity.handleButtonClick();
    }
}
