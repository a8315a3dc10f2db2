/*
 * Listener for UpdatePanel that copies the panel's current slideIndex into slideDirection when a
 * view property animation ends. Start and cancel events are ignored.
 */
package com.galdevik.tvmarket.view;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class ScaleAnimationListener implements ViewPropertyAnimatorListener {

    final UpdatePanel owner;
    
    ScaleAnimationListener(UpdatePanel oen) {
        owner = oen;
    }
    
    @Override
    public final void onAnimationCancel(View view) {
        
    }

    @Override
    public final void onAnimationEnd(View view) {
        owner.slideDirection = owner.slideIndex;
    }

    @Override
    public final void onAnimationStart(View view) {
        
    }

}
