/*
 * When the wheel animation ends, adds the turn to the resting angle, then shows errorMessage as a
 * toast if one is set.
 */
package com.galdevik.tvmarket.control.home.activity;

import android.view.animation.Animation;

import com.galdevik.tvmarket.view.CustomToast;

/**
 * 转盘停下后记下停留的角度，领奖失败时提示原因
 */
final class SpinAnimationListener implements Animation.AnimationListener {
    final LuckyDrawActivity activity;

    SpinAnimationListener(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Kept within 0 to 359 so the next spin starts from where the wheel stopped: 300 + 120
        // gives 60.
        activity.spinCount = (activity.spinCount + activity.rotationTarget) % 360;
        if (activity.errorMessage != null) {
            CustomToast.makeText(activity.getApplicationContext(), activity.errorMessage).show();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
