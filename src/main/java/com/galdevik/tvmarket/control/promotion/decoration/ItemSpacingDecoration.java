/*
 * Gives every item a negative left offset of 30 dp, converted by ViewUtils.dpToPx and truncated by
 * the int cast, so each item overlaps the one before it.
 */
package com.galdevik.tvmarket.control.promotion.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdevik.tvmarket.util.ViewUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent,
                                     RecyclerView.State state) {
        rect.set(-(int) ViewUtils.dpToPx(30f), 0, 0, 0);
    }
}
