/*
 * Recycler adapter that lists PromotionAreaActivity's actInfos as PromotionBannerHolder banners,
 * reading the activity's current list on every call. PromotionAreaHandler calls refresh, which
 * redraws everything and, while the activity's refreshing flag is set, schedules
 * PromotionAreaRunnable 10 ms later on a Handler bound to the calling thread's looper.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.holder.PromotionBannerHolder;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.util.ViewUtils;

final class PromotionAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	final PromotionAreaActivity activity;
	
	private OnItemClickListener listener;
	
	PromotionAreaAdapter(PromotionAreaActivity mainActivity) {
		activity = mainActivity;
	}
	
	@Override
	public final int getItemCount() {
		// size() is read directly, so actInfos must be non-null whenever the recycler view asks
		// for the count.
		if (activity.actInfos.size() != 0) {
			return activity.actInfos.size();
		} else {
			return 0;
		}
	}
	
	public final void refresh() {
		notifyDataSetChanged();
		if (activity.refreshing) {
			(new Handler()).postDelayed(new PromotionAreaRunnable(this), 10);
		}
	}
	
	public final void setListener(OnItemClickListener onItemClickListener) {
		listener = onItemClickListener;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int position) {
		PromotionBannerHolder bannerHolder = (PromotionBannerHolder) paramViewHolder;
	    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	    																			 ViewGroup.LayoutParams.WRAP_CONTENT);
	    if (position == 0) {
	      localLayoutParams.leftMargin = (int) ViewUtils.scaleValue(80.0F);
	    }
	    // A separate if rather than else-if, so a single banner gets both the 80 and the 150
	    // scaled margins.
	    if (position == this.getItemCount() - 1) {
	      localLayoutParams.rightMargin = (int) ViewUtils.scaleValue(150.0F);
	    }
	    bannerHolder.itemView.setLayoutParams(localLayoutParams);
	    // Positions come from getItemCount on the same list, so get(position) stays in range as
	    // long as actInfos is not replaced between count and bind.
	    if (activity.actInfos != null && activity.actInfos.size() != 0) {
	    	bannerHolder.bindData((ActInfo) activity.actInfos.get(position));
	    }
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent , int viewType) {	
		LayoutInflater localLayoutInflater = LayoutInflater.from(BaseApplication.getContext());
	    View localObject1 = localLayoutInflater.inflate(ResourceIds.promotionBannerLayout, parent, false);
	    RecyclerView.ViewHolder promotionBannerHolder = new PromotionBannerHolder(localObject1, this.listener);
	    return promotionBannerHolder;
	}
}
