/*
 * Runnable that hides a topic item's title and sets the item view's scale to 1.1 on both axes.
 */
package com.galdevik.tvmarket.control.classify.special;

import android.view.View;

final class HighlightResetTask implements Runnable {
    final TopicViewHolder holder;

    HighlightResetTask(TopicViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void run() {
        this.holder.titleView.setVisibility(View.INVISIBLE);
        this.holder.itemView.setScaleX(1.1f);
        this.holder.itemView.setScaleY(1.1f);
    }
}
