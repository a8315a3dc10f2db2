/*
 * Holds the views of one list row: container, icon, badge and title. Each is looked up once when
 * the holder is created.
 */
package com.galdevik.tvmarket.control.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.ViewIds;

public final class ItemViewHolder extends RecyclerView.ViewHolder
{
  public RelativeLayout container;
  public ImageView icon;
  public ImageView badge;
  public TextView title;

  public ItemViewHolder(View paramView)
  {
    super(paramView);
    // The lookups run once per holder, and the adapter then reuses these references each time it
    // rebinds the row.
    this.icon = ((ImageView)paramView.findViewById(ViewIds.itemIcon));
    this.title = ((TextView)paramView.findViewById(ViewIds.itemTitle));
    this.container = ((RelativeLayout)paramView.findViewById(ViewIds.itemContainer));
    this.badge = ((ImageView)paramView.findViewById(ViewIds.itemBadge));
  }
}
