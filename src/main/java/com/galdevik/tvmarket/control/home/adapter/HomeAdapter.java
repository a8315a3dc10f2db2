/*
 * Feeds the game-center list with at most two panels, using the position itself as the view type.
 * setAdInfos splits ads into banner and single lists. Position 0 is always the first panel, and
 * position 1 appears only when either ad list is non-empty. setStringList stores the update tags
 * and rebinds only position 0. The click listener is handed to holders when they are created, so
 * it must be set before the list first lays out.
 */
package com.galdevik.tvmarket.control.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.home.banner.GameCenterAdHolder;
import com.galdevik.tvmarket.control.home.banner.GameCenterViewHolder;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.home.view.GameCenterFirstPanel;
import com.galdevik.tvmarket.control.home.view.GameCenterThirdPanel;
import com.galdevik.tvmarket.entity.dao.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏中心的面板：0 新游/我的游戏/搜索，1 轮播广告和两个单独的广告位（有广告时才显示）
 */
public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** 广告类型1是轮播图，其余的是单独的广告位 */
	private static final int TYPE_BANNER_AD = 1;

	private final RecyclerView recyclerView;
	private final Context context;
	private OnItemClickListener listener;
	private final List<AdInfo> bannerAds = new ArrayList<AdInfo>();
	private final List<AdInfo> singleAds = new ArrayList<AdInfo>();
	private List<String> stringList;

	public HomeAdapter(RecyclerView recyclerView, Context context) {
		this.recyclerView = recyclerView;
		this.context = context;
	}

	public final void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public final void setAdInfos(List<AdInfo> adInfos) {
		bannerAds.clear();
		singleAds.clear();
		// adInfos must not be null; both lists are cleared first, so each call replaces all ads.
		for (AdInfo info : adInfos) {
			// The null check comes first because comparing a null Integer with an int would throw;
			// ads without a type count as banners.
			if (info.getType() == null || info.getType() == TYPE_BANNER_AD) {
				bannerAds.add(info);
			} else {
				singleAds.add(info);
			}
		}
		// A full refresh, since the item count can change between 1 and 2.
		notifyDataSetChanged();
	}

	/**
	 * The update tags decide the "new" badges of the first panel.
	 */
	public final void setStringList(List<String> list) {
		stringList = list;
		notifyItemChanged(0);
	}

	@Override
	public final int getItemCount() {
		// One panel with no ads at all, e.g. two banner ads and none single still gives 2.
		return bannerAds.isEmpty() && singleAds.isEmpty() ? 1 : 2;
	}

	@Override
	public final int getItemViewType(int position) {
		// The type is the position, so the two panels never share a recycled holder.
		return position;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			GameCenterFirstPanel panel = new GameCenterFirstPanel(context);
			// Gets a fixed id so other code can find the first panel by id.
			panel.setId(ViewIds.gameCenterFirstPanel);
			return new GameCenterViewHolder(panel, recyclerView, listener);
		}
		return new GameCenterAdHolder(new GameCenterThirdPanel(context), recyclerView, listener, context);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (position == 0) {
			// Before setStringList is called the badges are left as they are.
			if (stringList != null) {
				((GameCenterViewHolder) holder).showBadges(stringList);
			}
		} else {
			((GameCenterAdHolder) holder).bindAds(bannerAds, singleAds);
		}
	}
}
