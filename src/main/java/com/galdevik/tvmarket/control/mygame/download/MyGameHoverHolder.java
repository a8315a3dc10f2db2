/*
 * Hover listener that hands every event to HoverListener.onHover and returns its result unchanged,
 * adding no behavior of its own.
 */
package com.galdevik.tvmarket.control.mygame.download;

import android.view.MotionEvent;
import android.view.View;

import com.galdevik.tvmarket.control.home.listener.HoverListener;

public final class MyGameHoverHolder extends HoverListener {
	
    public MyGameHoverHolder() {
        super();
    }

    @Override
    public final boolean onHover(final View v, final MotionEvent event) {
        return super.onHover(v, event);
    }
}
