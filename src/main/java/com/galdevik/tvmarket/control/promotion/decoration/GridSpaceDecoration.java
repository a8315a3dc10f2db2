/*
 * Gives every item of a RecyclerView the same fixed pixel offsets: 83 on the right, and a negative
 * 15 on the bottom that draws the next row 15 pixels closer.
 */
package com.galdevik.tvmarket.control.promotion.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent,
                                     RecyclerView.State state) {
        rect.set(0, 0, 83, -15);
    }
}
