/*
 * Ends the exit animation that hideTopicIntro starts. It hides the animated image and the topic
 * photo, shows the topic panel and hint again, and gives clickOverlay back the click listener and
 * focus that showTopicIntro took away.
 */
package com.galdevik.tvmarket.control.classify.special;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class DetailAnimatorListener extends AnimatorListenerAdapter {
    final GameSpecialActivity activity;

    DetailAnimatorListener(GameSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.animImage.setVisibility(View.INVISIBLE);
        this.activity.clickOverlay.setOnClickListener(this.activity.clickListener);
        this.activity.clickOverlay.setFocusable(true);
        this.activity.clickOverlay.setFocusableInTouchMode(true);
        this.activity.clickOverlay.requestFocus();
        this.activity.topicPhoto.setVisibility(View.INVISIBLE);
        this.activity.topicPanel.setVisibility(View.VISIBLE);
        this.activity.hintIcon.setVisibility(View.VISIBLE);
        // Clears the previous topic's games and resets loadState to 0, so the next topic starts
        // with an empty grid and no load counted as running.
        this.activity.gameAdapter.clearGames();
        this.activity.loadState = 0;
        // Runs after clickOverlay has requested focus, so a set defaultFocusView ends up holding
        // it.
        if (this.activity.defaultFocusView != null) {
            activity.defaultFocusView.requestFocus();
        }
    }
}
