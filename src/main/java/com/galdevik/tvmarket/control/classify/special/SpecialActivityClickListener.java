/*
 * Forwards every click on the view it is attached to to the activity's showTopicIntro.
 */
package com.galdevik.tvmarket.control.classify.special;

import android.view.View;

final class SpecialActivityClickListener implements View.OnClickListener {
    final GameSpecialActivity activity;

    SpecialActivityClickListener(GameSpecialActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showTopicIntro();
    }
}
