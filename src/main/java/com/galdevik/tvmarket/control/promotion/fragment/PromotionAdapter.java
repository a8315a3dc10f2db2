/*
 * Supplies a RecyclerView with a fixed promotion layout built from the owning fragment's lists.
 * Position 0 is a header, position 1 is a goods row, and positions 2 and 3 are panels. From
 * position 4 on, rows alternate: even positions show regular activities and odd positions show one
 * featured activity each. getItemViewType and onCreateViewHolder map positions to holder classes,
 * and onBindViewHolder casts each holder to the class its position implies. The two methods must
 * therefore stay in step.
 */
package com.galdevik.tvmarket.control.promotion.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.holder.ActInfoViewHolder;
import com.galdevik.tvmarket.control.promotion.holder.GoodsViewHolder;
import com.galdevik.tvmarket.control.promotion.holder.PromotionFirstViewHolder;
import com.galdevik.tvmarket.control.promotion.holder.PromotionPanelHolder;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.util.ViewUtils;

final class PromotionAdapter extends RecyclerView.Adapter<ViewHolder> {

	/**
	 * Holds the last type computed by getItemViewType, and every non-negative position overwrites
	 * it before it is returned.
	 */
	private int viewType;
    /**
     * Handed to each holder at construction, so setSource has to run before holders are created to
     * reach them.
     */
    private OnItemClickListener homeSource;

	final PromotionFragment owner;

    PromotionAdapter(PromotionFragment fragment) {

        owner = fragment;
    }

    @Override
    public final int getItemCount() {

        // The count is 4 fixed rows plus two rows per full group of three activities, plus one
        // more row for a partial group. For example, 6 activities give 4+2*2=8 rows and 7
        // activities give 4+2*2+1=9 rows, since size/3 is already integer division.
        int size = owner.actList.size();
        if (size != 0) {
            if (size % 3 == 0) {
                return 4 + (size / 3) * 2;
            }
            return 4 + (int) (Math.floor(size / 3)) * 2 + 1;
        } else {
            return 4;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (position) {
            case 0:
                viewType = 0;
                break;
            case 1:
                viewType = 1;
                break;

        }
        // Positions 2 and 3 map to type 2. Beyond 3, position 6 maps to type 3 (activity row) and
        // position 5 maps to type 2 (panel), matching the casts in onBindViewHolder.
        if (position > 1) {
            if (position > 3) {
                if (position % 2 == 0) {
                    viewType = 3;
                } else {
                    viewType = 2;
                }
            } else {
                viewType = 2;
            }
        }
        return viewType;
    }

    public final void refresh() {

        notifyDataSetChanged();
    }

    public final void setSource(OnItemClickListener source) {

        this.homeSource = source;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {

        if (position == 0) {
            PromotionFirstViewHolder promotionFirstViewHolder = (PromotionFirstViewHolder) holder;
            if (owner.cachedGoodsIds != null && owner.cachedGoodsIds.size() != 0) {
                promotionFirstViewHolder.applyVisibility(owner.cachedGoodsIds);
            }
        }
        if (position == 1) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            if (owner.goodsList.size() != 0) {
                goodsViewHolder.bindGoods(owner.goodsList);
            }
        }
        if (position > 1) {

            if (position == 2 || position == 3) {
                // owner.listener is overwritten by every panel bound, so the fragment only ever
                // sees the most recently bound panel holder.
                owner.listener = (PromotionPanelHolder) holder;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The negative left margins (20dp for position 2, 5dp for position 3) pull the two
                // fixed panels leftward, and position 2 also routes left focus to
                // panel_focus_left.
                if (position == 2) {
                    owner.listener.itemLayout.setNextFocusLeftId(ViewIds.panel_focus_left);

                    params.leftMargin = -(int) ViewUtils.dpToPx(20);
                }
                if (position == 3) {
                    params.leftMargin = -(int) ViewUtils.dpToPx(5);
                }

                owner.listener.itemView.setLayoutParams(params);

            }
            if (position == 2 || position == 3) {
                owner.listener = (PromotionPanelHolder) holder;
                owner.listener.setBackgroundForType(position);
                // Tags are shown only once cached goods ids exist, so an empty cache leaves the
                // panels untagged.
                if (owner.cachedGoodsIds != null && owner.cachedGoodsIds.size() != 0) {
                    owner.listener.showTags(owner.cachedGoodsIds, position);
                }
            }

            if (position > 3) {
                if (position % 2 == 0) {
                    ActInfoViewHolder actInfoViewHolder = (ActInfoViewHolder) holder;
                    // Each activity row receives the whole regularActs list plus its position and
                    // picks its own entries from it.
                    if (owner.regularActs.size() != 0) {
                        actInfoViewHolder.bindData(owner.regularActs, position);
                    }
                } else {
                    owner.listener = (PromotionPanelHolder) holder;
                    if (owner.featuredActs.size() != 0) {
                        owner.logger.debug("fourthHolderData---" + owner.regularActs.size() + "-----" + position + "------" + (position - 5) / 2);
                        // Odd positions from 5 map to featuredActs indices via (position-5)/2:
                        // 5→0, 7→1, 9→2.
                        owner.listener.bindData((ActInfo) owner.featuredActs.get((position - 5) / 2));

                    }
                }
            }

        }

    }


    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());
        ViewHolder holder = null;
        View view = null;
        // An unknown type leaves holder null, which is returned as is.
        switch (viewType) {
            case 0:
                view = inflater.inflate(ResourceIds.item_promotion_first, parent, false);
                holder = new PromotionFirstViewHolder(view, owner.recyclerView, homeSource);
                break;
            case 1:
                view = inflater.inflate(ResourceIds.item_promotion_goods, parent, false);
                holder = new GoodsViewHolder(view, owner.recyclerView, homeSource, owner.context);
                break;
            case 2:
                view = inflater.inflate(ResourceIds.item_promotion_panel, parent, false);
                holder = new PromotionPanelHolder(view, owner.recyclerView, homeSource, owner.context);
                break;
            case 3:
                view = inflater.inflate(ResourceIds.item_promotion_act, parent, false);
                holder = new ActInfoViewHolder(view, owner.recyclerView, homeSource, owner.context);
                break;
        }
        return holder;
    }
}
