/*
 * Item decoration for the ranking grid that reads four spacing dimensions from resources when it
 * is built.
 */
package com.galdevik.tvmarket.control.classify;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdevik.tvmarket.Ids;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
    private int spacingLeft;
    private int spacingTop;
    private int spacingRight;
    private int spacingBottom;

    public GridSpacingDecoration(Context context)
    {
        // Each dimension is converted to whole pixels for the current display.
        this.spacingLeft = context.getResources().getDimensionPixelSize(Ids.spacing_left);
        this.spacingTop = context.getResources().getDimensionPixelSize(Ids.spacing_top);
        this.spacingRight = context.getResources().getDimensionPixelSize(Ids.spacing_right);
        this.spacingBottom = context.getResources().getDimensionPixelSize(Ids.spacing_bottom);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Every item gets zero offsets on all four sides; the spacing fields read in the
        // constructor do not enter into this.
        outRect.set(0, 0, 0, 0);
    }
}
