/*
 * Callback for a picked list item, given its view and position.
 */
package com.galdevik.tvmarket.control.home.listener;

import android.view.View;

/**
 * 列表项点击回调
 */
public interface OnItemClickListener {
	void onItemClick(View view, int position);
}
