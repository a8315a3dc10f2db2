/*
 * Adapter for PromotionDetailsActivity's actInfo with at most two rows: a DetailBannerHolder when
 * the info has a non-empty url, followed by a PromotionListHolder. Count, view type and binding
 * each recheck the url, so they agree on the layout; the bound list holder is also stored in
 * activity.listHolder.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.control.promotion.holder.DetailBannerHolder;
import com.galdevik.tvmarket.control.promotion.holder.PromotionListHolder;

final class PromotionDetailsAdapter extends RecyclerView.Adapter {
	
	final PromotionDetailsActivity activity;
	
	 private int itemType;
	 
	 PromotionDetailsAdapter(
		      PromotionDetailsActivity mainActivity) {
	  activity = mainActivity;
	  
	 }
	
	@Override
	public final int getItemCount() {
		// A non-empty url gives 2, a null or empty url gives 1, and no actInfo gives 0.
		return activity.actInfo != null ? (activity.actInfo.getUrl() != null && !activity.actInfo
		        .getUrl().isEmpty()) ? 2 : 1 : 0;
	}
	
	@Override
	public final int getItemViewType(int i) {
		// itemType is a field, so with no items the previous value is returned. Example: with two
		// rows, position 0 is type 0 and position 1 is type 1.
		if (getItemCount() == 1) {
			this.itemType = 1;
		} else if (getItemCount() == 2) {
			if (i == 0) {
				this.itemType = 0;
			} else {
				this.itemType = 1;
			}
		}
		return this.itemType;
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder loadingItemViewHolder, int i) {
		if (activity.actInfo.getUrl() != null && !activity.actInfo.getUrl().isEmpty()) {
			if (i == 1) {
				activity.listHolder = (PromotionListHolder) loadingItemViewHolder;
				if (activity.actInfo != null) {
					activity.listHolder.bind(activity.actInfo);
				}
			} else {
				DetailBannerHolder hdb = (DetailBannerHolder) loadingItemViewHolder;
				if (activity.actInfo != null) {
					hdb.bind(activity.actInfo);
				}
			}
		} else {
			activity.listHolder = (PromotionListHolder) loadingItemViewHolder;
			if (activity.actInfo != null) {
				activity.listHolder.bind(activity.actInfo);
			}
		}
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
		RecyclerView.ViewHolder hld = null;
		LayoutInflater localLayoutInflater = LayoutInflater.from(activity.getApplicationContext());
		View view = null;
		switch (itemType) {
			case 0:
				view = localLayoutInflater.inflate(ResourceIds.detailBannerLayout, parent, false);
				hld = new DetailBannerHolder(view, activity.recyclerView);
				break;
			case 1:
				view = localLayoutInflater.inflate(ResourceIds.detailListLayout, parent, false);
				hld = new PromotionListHolder(view, activity);
				break;
		}
		// Only types 0 and 1 build a holder; any other type returns null.
		return hld;
	}
	
	
	
}
