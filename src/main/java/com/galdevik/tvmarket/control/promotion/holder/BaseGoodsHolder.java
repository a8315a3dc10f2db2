/*
 * Base for item holders. The constructor injects views through ViewUtils.injectViews, creates an
 * AppIconLoader for subclasses, and then calls initViews, which runs before any subclass
 * constructor body has assigned its fields.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.util.ViewUtils;

public abstract class BaseGoodsHolder extends RecyclerView.ViewHolder {

	protected AppIconLoader imageLoader;

	public BaseGoodsHolder(View itemView) {
		super(itemView);
		ViewUtils.injectViews(itemView);
		imageLoader = new AppIconLoader();
		initViews();
	}

	protected abstract void initViews();
}
