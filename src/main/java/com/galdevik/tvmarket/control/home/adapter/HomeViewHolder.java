/*
 * Plain RecyclerView holder with no added state, the type that HomeGameAdapter's hooks create and
 * bind.
 */
package com.galdevik.tvmarket.control.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 游戏列表项的基类
 */
public class HomeViewHolder extends RecyclerView.ViewHolder {

	public HomeViewHolder(View itemView) {
		super(itemView);
	}
}
