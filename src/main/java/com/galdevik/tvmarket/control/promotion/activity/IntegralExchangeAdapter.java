/*
 * Recycler adapter that shows IntegralExchangeActivity's goodsList as GoodsItemViewHolder cards,
 * reading the list from the activity on every call. The first card takes focus and, while
 * FeatureFlags.debugEnabled is set, starts the activity's countdown; refresh clears that flag once
 * real goods arrive and then reattaches the adapter.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.app.FeatureFlags;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.holder.GoodsItemViewHolder;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.util.ViewUtils;

final class IntegralExchangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	final IntegralExchangeActivity activity;
	
	private OnItemClickListener listener;
	
	IntegralExchangeAdapter(IntegralExchangeActivity mainActivity) {
		activity = mainActivity;
	}
	
	@Override
	public final int getItemCount() {
		return activity.goodsList.size() != 0 ? activity.goodsList.size() : 0;
	}
	
	public final void refresh() {
		if (!activity.goodsList.isEmpty()) {
			// Only a first item whose name differs from the defaultGoodsName resource clears the
			// flag; the flag is static, so the change affects every later bind, and an empty list
			// leaves it untouched.
			if (!BaseApplication.getContext().getResources().getString(Layouts.defaultGoodsName).equals(((GoodsInfo) activity.goodsList.get(0)).getName())) {
		    	FeatureFlags.debugEnabled = false;
			}
		}
    	// Setting the adapter again makes the recycler view drop its current views and rebind
    	// every item from goodsList.
    	activity.recyclerView.setAdapter(IntegralExchangeAdapter.this);
	}
	
	public final void setListener(OnItemClickListener onItemClickListener) {
		listener = onItemClickListener;
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int position) {
		GoodsItemViewHolder bannerHolder = (GoodsItemViewHolder) paramViewHolder;
	    // Fresh layout params on each bind keep margins set for one position off recycled views
	    // shown at other positions.
	    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	    																			 ViewGroup.LayoutParams.WRAP_CONTENT);
	    if (position == 0) {
	      localLayoutParams.leftMargin = (int) ViewUtils.scaleValue(80.0F);
	      bannerHolder.container.requestFocus();
	      
 	      //初始开启倒计时效果
	      if (FeatureFlags.debugEnabled) {
		      bannerHolder.titleView.setVisibility(View.VISIBLE);
	    	  activity.startCountDown(bannerHolder);
		  }
	    } 
	    else if (position == getItemCount() - 1) {
	      localLayoutParams.rightMargin = (int) ViewUtils.scaleValue(150.0F);
	    }
	    
	    bannerHolder.itemView.setLayoutParams(localLayoutParams);
	    if (activity.goodsList.size() != 0) {
	    	bannerHolder.bind((GoodsInfo) activity.goodsList.get(position));
	    }
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent , int viewType) {	
		LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());
	    View itemView = inflater.inflate(ResourceIds.goodsItemLayout, parent, false);
	    return new GoodsItemViewHolder(itemView, activity.recyclerView, listener);
	}
}
