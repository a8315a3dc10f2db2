/*
 * Abstract list adapter that declares two hooks, one creating a HomeViewHolder and one binding it
 * at a position; subclasses supply both.
 */
package com.galdevik.tvmarket.control.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 游戏列表适配器：子类创建并绑定游戏列表项
 */
public abstract class HomeGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public abstract HomeViewHolder createGameViewHolder(ViewGroup parent);

	public abstract void bindGameViewHolder(HomeViewHolder holder, int position);
}
