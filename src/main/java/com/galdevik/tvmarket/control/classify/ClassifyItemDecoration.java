/*
 * Reads four gap sizes as whole pixels from dimension resources when it is built. getItemOffsets
 * then resets every item's offset rect to zero, so the decoration adds no spacing around any item.
 */
package com.galdevik.tvmarket.control.classify;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdevik.tvmarket.DimenIds;

public final class ClassifyItemDecoration extends RecyclerView.ItemDecoration
{
  private int gapFirst;
  private int gapFourth;
  private int gapSecond;
  private int gapThird;

  public ClassifyItemDecoration(Context paramContext)
  {
    gapFirst = paramContext.getResources().getDimensionPixelSize(DimenIds.classify_gap_first);
    gapSecond = paramContext.getResources().getDimensionPixelSize(DimenIds.classify_gap_second);
    gapThird = paramContext.getResources().getDimensionPixelSize(DimenIds.classify_gap_third);
    gapFourth = paramContext.getResources().getDimensionPixelSize(DimenIds.classify_gap_fourth);
  }

  @Override
  public final void getItemOffsets(Rect paramRect, View paramView, RecyclerView paramRecyclerView, RecyclerView.State paramState)
  {
    paramRect.set(0, 0, 0, 0);
  }
}
