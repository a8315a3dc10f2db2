/*
 * Adds a fixed 103-pixel right offset to every item and none on the other sides, which leaves a
 * gap after each item.
 */
package com.galdevik.tvmarket.control.promotion.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class RightSpaceDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent,
                                     RecyclerView.State state) {
        rect.set(0, 0, 103, 0);
    }
}
