/*
 * Gives list items a shared holder type that only passes the item view on to
 * `RecyclerView.ViewHolder`.
 */
package com.galdevik.tvmarket.view.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项的基类
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

	public BaseViewHolder(View itemView) {
		super(itemView);
	}
}
