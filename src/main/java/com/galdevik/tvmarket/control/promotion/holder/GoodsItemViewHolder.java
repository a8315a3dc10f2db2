/*
 * Holds one goods row in a recycler view. The constructor looks up the image, container, name,
 * badge and title views and attaches focus, touch, click and hover handlers to the container.
 * Binding a goods item shows its upright photo and its name. A click on the container goes to the
 * supplied item listener together with the row's current position.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.CloseAcceTextView;

public final class GoodsItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public BaseImageView imageView;
    public RelativeLayout container;
    public CloseAcceTextView nameView;
    public BaseImageView badgeImage;
    public TextView titleView;
    /**
     * Each holder has its own loader, used only for the badge image.
     */
    private AppIconLoader imageLoader;
    private OnItemClickListener clickListener;
    RecyclerView recyclerView;

    public GoodsItemViewHolder(View view, RecyclerView recyclerView, OnItemClickListener clickListener) {
        super(view);
        ViewUtils.inject(this.itemView);
        this.imageView = (BaseImageView) this.itemView.findViewById(ViewIds.goodsImage);
        this.container = (RelativeLayout) this.itemView.findViewById(ViewIds.goodsContainer);
        this.nameView = (CloseAcceTextView) this.itemView.findViewById(ViewIds.goodsName);
        this.badgeImage = (BaseImageView) this.itemView.findViewById(ViewIds.goodsBadgeImage);
        this.titleView = (TextView) this.itemView.findViewById(ViewIds.goodsTitle);
        this.imageLoader = new AppIconLoader();
        // The handlers go on the container rather than on the whole item view, so the container is
        // the part that takes focus, touches and clicks.
        this.container.setOnFocusChangeListener(new GoodsFocusListener(this));
        this.container.setOnTouchListener(new FocusTouchListener(this));
        this.container.setOnClickListener(this);
        this.container.setOnHoverListener(new HoverListener());
        this.clickListener = clickListener;
        this.recyclerView = recyclerView;
    }

    public final void bind(GoodsInfo info) {
        // The upright photo goes into the badge image view, with the default goods drawable as the
        // placeholder; bind leaves imageView and titleView untouched.
        this.imageLoader.displayImage(info.getErectPhoto(), this.badgeImage, DrawableIds.defaultGoodsImage);
        this.nameView.setText(info.getName());
    }

    @Override
    public final void onClick(View view) {
        // With no listener the click is dropped; getPosition gives the row's position in the
        // adapter at the moment of the click.
        if (this.clickListener != null)
            this.clickListener.onItemClick(view, this.getPosition());

    }
}
