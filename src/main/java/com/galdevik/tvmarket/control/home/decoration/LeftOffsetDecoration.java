/*
 * Applies a negative left offset to each item, converting dp to pixels, with zero on the other
 * sides.
 */
package com.galdevik.tvmarket.control.home.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdevik.tvmarket.util.ViewUtils;

/**
 * Pulls every item 104dp to the left.
 */

public final class LeftOffsetDecoration extends RecyclerView.ItemDecoration {
  @Override
  public final void getItemOffsets(Rect rect, View child, RecyclerView parent, RecyclerView.State state) {

    // 92 + 12 = 104 dp; the pixel value is truncated to int before negation.
    rect.set(-(int) ViewUtils.dpToPx(92 + 12), 0, 0, 0);
  }
}
