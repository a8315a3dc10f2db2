/*
 * Shows the details of one integral goods item as a RecyclerView list. Row 0 is a header bound by
 * IntegralGoodsHolder, and every other row is a GoodsPhotoHolder showing up to two of the item's
 * detail photos. setGoods stores the item and redraws all rows. Until it is called, only the
 * header row exists and it is bound with no goods. Which header layout is inflated depends on the
 * static IntegralDetailsActivity.isSeckill flag at the time the header holder is created.
 */
package com.galdevik.tvmarket.control.promotion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.promotion.activity.IntegralDetailsActivity;
import com.galdevik.tvmarket.control.promotion.fragment.PromotionFragment;
import com.galdevik.tvmarket.control.promotion.holder.BaseGoodsHolder;
import com.galdevik.tvmarket.control.promotion.holder.GoodsPhotoHolder;
import com.galdevik.tvmarket.control.promotion.holder.IntegralGoodsHolder;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;

public final class IntegralDetailsAdapter extends RecyclerView.Adapter {

    AppLogger logger = AppLogger.getLogger(PromotionFragment.class);
    private IntegralDetailsActivity activity;
    private GoodsInfo goods;
    private int viewType;
    private int focusRequest = 0;

    private RecyclerView listView;
    private RecyclerView recyclerView;

    public int getItemCount() {
        if(goods != null) {
            int size = goods.getDetailPhotos().size();
            // photos are shown two per row, plus one header row
            int allsize = size % 2 == 0 ? (size / 2) : (size/2 + 1);

            // For example 5 photos give 5/2+1 = 3 photo rows, so 4 rows in all; 4 photos give 2 +
            // 1 = 3 rows, and 0 photos leave only the header.
            return allsize + 1;
        }

        // With no goods yet there is only the header row.
        return 1;
    }

    public IntegralDetailsAdapter(RecyclerView listView, RecyclerView recyclerView, IntegralDetailsActivity activity) {
        this.recyclerView = recyclerView;
        this.listView = listView;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 0 for the header, and every other position to type 1 for photo
        // rows; onCreateViewHolder and onBindViewHolder depend on this split. The type is also
        // stored in the viewType field.
        switch (position){
            case 0:
                viewType = 0;break;
            default:
                viewType = 1;break;
        }

        return viewType;
    }

    public void setGoods(GoodsInfo goods) {

        this.goods = goods;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(position == 0) {
            IntegralGoodsHolder holder = (IntegralGoodsHolder)viewHolder;

            // focusRequest starts at 0 and nothing in this class changes it.
            if(focusRequest == 1){

                holder.exchangeButton.requestFocus();
            }

            if(goods != null) {
                holder.setGoods(goods);
            }

        } else {
            GoodsPhotoHolder holder = (GoodsPhotoHolder)viewHolder;

            if(goods != null) {
                // Gets the adapter position, so the first photo row arrives with position 1 and
                // not 0.
                holder.bindGoods(goods, position);
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        BaseGoodsHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());

        switch (viewType) {
            case 0:
                View headerView;
                // The flag is read only when the holder is created, so an existing header holder
                // keeps the layout it was inflated with.
                if(IntegralDetailsActivity.isSeckill){

                    headerView = inflater.inflate(ResourceIds.seckillGoodsHeaderLayout, viewGroup, false);
                }else{

                    headerView = inflater.inflate(ResourceIds.goodsHeaderLayout, viewGroup, false);
                }

                holder = new IntegralGoodsHolder(headerView, activity,recyclerView, listView);

                break;
            case 1:
                View itemView = inflater.inflate(ResourceIds.goodsPhotoItemLayout, viewGroup, false);
                holder = new GoodsPhotoHolder(itemView, recyclerView, listView, activity);
                break;
        }

        // Stays null for any type other than 0 or 1, but getItemViewType produces only those two.
        return holder;
    }

}
