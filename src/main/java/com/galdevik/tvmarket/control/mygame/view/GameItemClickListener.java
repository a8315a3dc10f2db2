/*
 * Opens RelativeGameActivity for the game at a fixed index of the panel's games list, passing it
 * as the serializable extra "gameInfo". Releasing a touch requests focus and opens the activity
 * directly.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.galdevik.tvmarket.control.mygame.activity.RelativeGameActivity;

import java.io.Serializable;

final class GameItemClickListener implements View.OnClickListener, View.OnTouchListener {
	final GameDetailPanel container;
    private int position;
    
    public GameItemClickListener(GameDetailPanel gamePanel, int pos) {
		container = gamePanel;
		position =pos;
	}
    
    @Override
    public final void onClick(final View v) {
        Intent gameIntent=new Intent();
        gameIntent.setClass(container.context, RelativeGameActivity.class);
        // The index is fixed at construction; if games has since shrunk below it, get throws an
        // IndexOutOfBoundsException.
        gameIntent.putExtra("gameInfo",(Serializable)container.games.get(position));
        container.context.startActivity(gameIntent);
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            v.requestFocusFromTouch();
            onClick(v);
        }
        // Consuming every touch event keeps the view's own click handling from running, so one
        // release opens the activity once.
        return true;
    }
}
