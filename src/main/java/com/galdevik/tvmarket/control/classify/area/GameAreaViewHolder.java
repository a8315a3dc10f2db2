/*
 * Holds one GameAreaPanel for GameAreaAdapter, which casts itemView back to the panel when
 * binding.
 */
package com.galdevik.tvmarket.control.classify.area;

import android.view.View;

import com.galdevik.tvmarket.view.list.BaseViewHolder;

final class GameAreaViewHolder extends BaseViewHolder {

	final GameAreaAdapter owner;

	public GameAreaViewHolder(GameAreaAdapter owner, View view) {
		super(view);
		this.owner = owner;
	}
}
