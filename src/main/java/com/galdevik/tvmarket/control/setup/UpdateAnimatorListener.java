/*
 * Keeps the activity's displayed progress in step with the real download progress by copying
 * progress into displayedProgress when a progress animation ends. Start and cancel do nothing.
 */
package com.galdevik.tvmarket.control.setup;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class UpdateAnimatorListener implements ViewPropertyAnimatorListener {

    final SetupUpdateActivity activity;

    UpdateAnimatorListener(SetupUpdateActivity setupupdateactivity) {
        activity = setupupdateactivity;
    }

    @Override
    public final void onAnimationCancel(View view) {
    }

    @Override
    public final void onAnimationEnd(View view) {
        activity.displayedProgress = activity.progress;
    }

    @Override
    public final void onAnimationStart(View view) {
    }
}
