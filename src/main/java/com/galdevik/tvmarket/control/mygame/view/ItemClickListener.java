/*
 * Forwards the click to the card's title text and marks the thumbnail pressed. It then clears the
 * press after 100 ms with PressResetTask.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final GameDetailCardView itemView;
    
    ItemClickListener(GameDetailCardView gameDetailCardView) {
		itemView = gameDetailCardView;
	}
    
	@Override
    public final void onClick(final View v) {
        itemView.titleText.performClick();
        itemView.thumbImage.setPressed(true);
        itemView.postDelayed(new PressResetTask(this), 100L);
    }
}
