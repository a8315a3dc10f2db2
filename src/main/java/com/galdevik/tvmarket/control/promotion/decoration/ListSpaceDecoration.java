/*
 * Sets zero offsets on all four sides of every item, so the spacing comes only from the item
 * layouts themselves.
 */
package com.galdevik.tvmarket.control.promotion.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ListSpaceDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent,
                                     RecyclerView.State state) {
        rect.set(0, 0, 0, 0);
    }
}
