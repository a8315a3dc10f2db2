package com.seltalix.pay.qrcode;

import android.animation.Animator;

/**
 * Listener of the hint text's shimmer; the shimmer repeats by itself, so no step needs handling.
 */
final class ShimmerAnimatorListener implements Animator.AnimatorListener {

    final QrCodeFragment fragment;

    ShimmerAnimatorListener(QrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
