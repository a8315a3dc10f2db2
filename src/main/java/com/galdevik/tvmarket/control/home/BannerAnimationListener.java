/*
 * When the marquee animation ends, puts the next notice tag into the marquee text, picked by the
 * activity's session counter.
 */
package com.galdevik.tvmarket.control.home;

import android.view.animation.Animation;

final class BannerAnimationListener implements Animation.AnimationListener {
    final MainHandler handler;

    BannerAnimationListener(MainHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    	// An empty list would make the modulo below divide by zero.
    	if (0 == handler.activity.tagList.size()) return;
        // The counter wraps by list size: 3 tags and sessionFlag 4 show tag 1.
        handler.activity.marqueeText.setText((CharSequence) handler.activity.tagList.get(handler.activity.sessionFlag % handler.activity.tagList.size()));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
