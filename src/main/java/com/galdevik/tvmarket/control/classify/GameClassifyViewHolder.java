/*
 * Holds a view for the classify adapter, keeps a reference to that adapter, and runs view
 * injection on the item view when it is created.
 */
package com.galdevik.tvmarket.control.classify;

import android.view.View;

import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

final class GameClassifyViewHolder extends BaseViewHolder {
    final GameClassifyAdapter adapter;

    public GameClassifyViewHolder(GameClassifyAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ViewUtils.inject(v);
    }
}
