package com.galdevik.tvmarket.control.classify.special;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs once the opening animation from showTopicIntro ends: loads the games of the focused topic.
 */
final class SpecialPageListener extends AnimatorListenerAdapter {
    final GameSpecialActivity activity;

    SpecialPageListener(GameSpecialActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Loads games for the focused topic, wrapping the raw adapter position; an empty topic
        // list makes the modulo throw.
        this.activity.loadTopicGames(this.activity.topics.get(this.activity.topicAdapter.focusedPosition % this.activity.topics.size()));
    }
}
