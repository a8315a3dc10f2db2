/*
 * Binds one promotion banner in a RecyclerView. The constructor looks up its views and wires focus
 * and click handling. bindData fills the image and title from an ActInfo. A click on the scale
 * view is passed, with the adapter position, to the supplied OnItemClickListener. The holder is
 * built once per item view and rebound as items change.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.CloseAcceTextView;
import com.galdevik.tvmarket.view.RootView;
import com.galdevik.tvmarket.view.ScaleView;

/**
 * <p>ClassName	: PromotionBannerHolder </p>
 * <p>Description:  首页的广告试图的holder </p>
 */
public final class PromotionBannerHolder extends RecyclerView.ViewHolder
implements View.OnClickListener{

    public RootView rootView;

    public ScaleView scaleView;
    
    public RelativeLayout containerLayout;
    /**
     * 活动图标的标题 */
    public  CloseAcceTextView titleText;
    /**
     * 活动图片显示 */
    public BaseImageView imageView;
    /**
     * 图标加载器 */
    private AppIconLoader imageLoader;
    /**
     * item的click 监听 */
    private OnItemClickListener itemClickListener;

    public PromotionBannerHolder(View v, OnItemClickListener clickListener) {
        super(v);
        ViewUtils.inject(itemView);
        rootView = (RootView) itemView.findViewById(ViewIds.banner_root_view);
        scaleView = (ScaleView) itemView.findViewById(ViewIds.banner_scale_view);
        containerLayout = (RelativeLayout) itemView.findViewById(ViewIds.banner_container);
        titleText = (CloseAcceTextView) itemView.findViewById(ViewIds.banner_title);
        imageView = (BaseImageView) itemView.findViewById(ViewIds.banner_image);

        imageLoader = new AppIconLoader();

        // Links the root to the scale view and the scale view to the container; clicks are taken
        // on the scale view, so that middle link must stay in place.
        rootView.setFocusTarget(scaleView);
        scaleView.setFocusedView(containerLayout);

        scaleView.setOnClickListener(this);

        itemClickListener = clickListener;
    }


    public final void bindData(ActInfo app) {
        imageLoader.displayImage(app.getErectPhoto(), imageView, DrawableIds.default_image);
        titleText.setText(app.getTitle());

    }

    @Override
    public final void onClick(View v) {
        // Focus is requested first, so a click from touch also moves focus to the clicked banner;
        // a null listener skips only the report.
        v.requestFocus();
        if (itemClickListener != null) {
            int position = getPosition();
            itemClickListener.onItemClick(v, position);
        }
    }
}
