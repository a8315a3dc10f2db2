/*
 * Draws a drawable divider under each visible child of a RecyclerView, spanning the list's width
 * inside its horizontal padding, and reserves a fixed 2-pixel gap below each item.
 */
package com.galdevik.tvmarket.control.task;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class TaskDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public TaskDividerDecoration(Context context, int dividerId) {
        divider = context.getResources().getDrawable(dividerId);
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        final int left = 0;
        final int top = 0;
        final int right = 0;
        // The reserved gap is fixed and does not follow the drawable's intrinsic height used when
        // drawing.
        final int bottom = 2;
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View v = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();
            // Each divider starts at the child's bottom plus its bottom margin; in a list 1280
            // wide with 40 of padding on each side, it spans 40 to 1240.
            final int top = v.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
