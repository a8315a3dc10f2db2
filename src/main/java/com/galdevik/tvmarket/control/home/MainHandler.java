/*
 * Runs home-screen UI work on the looper of the thread that creates it, chosen by message code;
 * codes 2, 3 and 4 are posted by the runnables, timer task and notice callbacks of this package,
 * and unknown codes are ignored.
 */
package com.galdevik.tvmarket.control.home;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Message 0 gives the game center button focus and shows the content.
                activity.gameCenterButton.requestFocusFromTouch();
                activity.showContent();
                return;
            case 2:
                activity.openGameCenter();
                activity.windowManager.removeView(activity.adImageView);
                return;
            case 3:
				// Bumping the counter before the animation starts makes BannerAnimationListener
				// show the next tag when the animation ends.
				activity.sessionFlag++;
                activity.marqueeAnimation.setAnimationListener(new BannerAnimationListener(this));
                activity.marqueeText.startAnimation(activity.marqueeAnimation);
                return;
            case 4:
            	activity.initMarqueeText(activity.lastMessage);
            default:
        }
    }
}
