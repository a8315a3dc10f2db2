/*
 * Shows the details of one promotion activity as a RecyclerView list. Row 0 is a
 * PromotionInfoHolder header, and the rows after it are PromotionItemViewHolder rows, each bound
 * with the whole ActInfo and its position. setActInfo stores the activity info and redraws
 * everything. The header holder from the last bind of position 0 is kept so the activity can reach
 * it through getHeaderHolder.
 */
package com.galdevik.tvmarket.control.promotion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.promotion.activity.PromotionDetailsActivity;
import com.galdevik.tvmarket.control.promotion.holder.BaseGoodsHolder;
import com.galdevik.tvmarket.control.promotion.holder.PromotionInfoHolder;
import com.galdevik.tvmarket.control.promotion.holder.PromotionItemViewHolder;
import com.galdevik.tvmarket.entity.dao.ActInfo;

public class PromotionDetailsAdapter extends RecyclerView.Adapter {

    AppLogger logger = AppLogger.getLogger(PromotionDetailsAdapter.class);
    private PromotionDetailsActivity activity;
    private ActInfo actInfo;
    private int viewType;
    private int focusRequest = 0;

    /**
     * Null until position 0 has been bound at least once.
     */
    private PromotionInfoHolder headerHolder;

    private RecyclerView recyclerView;



    public int getItemCount() {

        // No info gives just the header; info with at most one detail photo gives header plus one
        // row, for example 1 photo gives 2; more than one photo gives header plus two rows, so 5
        // photos still give 3.
        if(actInfo != null) {
            if(actInfo.getDetailPhotos().size() > 1){

                return 3;
            }
            return 2;
        }

        return 1;
    }

    public PromotionDetailsAdapter(RecyclerView recyclerView, PromotionDetailsActivity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    public PromotionInfoHolder getHeaderHolder() {
        return headerHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header type 0, and all later positions are item type 1.
        switch (position){
            case 0:
                viewType = 0;break;
            default:
                viewType = 1;break;
        }

        return viewType;
    }

    public void setActInfo(ActInfo actInfo) {
        this.actInfo = actInfo;
        this.notifyDataSetChanged();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(position == 0) {
            // Saved for getHeaderHolder.
            headerHolder = (PromotionInfoHolder)viewHolder;

            if(focusRequest == 1){

                headerHolder.actionButton.requestFocus();
            }

            // actInfo may still be null here, because getItemCount returns 1 before setActInfo has
            // been called.
            headerHolder.bindData(actInfo);
        } else {
            PromotionItemViewHolder holder = (PromotionItemViewHolder)viewHolder;
            // Item rows exist only when actInfo is set, since without it getItemCount returns 1.
            holder.bind(actInfo, position);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        BaseGoodsHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());

        switch (viewType) {
            case 0:
                View headerView = inflater.inflate(ResourceIds.promotionDetailsHeaderLayout, viewGroup, false);
                holder = new PromotionInfoHolder(headerView, activity, recyclerView);
                break;
            case 1:
                View itemView = inflater.inflate(ResourceIds.promotionDetailsItemLayout, viewGroup, false);
                holder = new PromotionItemViewHolder(itemView, recyclerView, activity);
                break;
        }

        // Stays null for any type other than 0 or 1.
        return holder;
    }

}
