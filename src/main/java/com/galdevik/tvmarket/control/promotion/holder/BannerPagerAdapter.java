/*
 * Supplies the banner ViewPager with image pages built from the owner's goodsList, repeating the
 * list so paging seems endless. Each page is a new image view filled through the owner's icon
 * loader, with a GoodsClickListener that opens the goods.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;

/**
 * 广告栏图片适配器
 */
final class BannerPagerAdapter extends PagerAdapter {

    final GoodsViewHolder owner;

    BannerPagerAdapter(GoodsViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // A non-empty list reports Integer.MAX_VALUE pages so paging never reaches an end, and an
        // empty list reports none.
        return owner.goodsList.size() != 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        BaseImageView imageView = new BaseImageView(BaseApplication.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(680, 620));
        ViewUtils.inject(imageView);
        // The page position wraps onto the list: with 3 goods, position 7 shows index 1.
        int count = owner.goodsList.size() != 0 ? position % owner.goodsList.size() : position;
        GoodsInfo entry = owner.goodsList.get(count);
        owner.iconLoader.displayImage(entry.getSquarePhoto(), imageView, DrawableIds.bannerPlaceholder);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new GoodsClickListener(owner));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself, so identity is the matching rule.
        return arg0 == arg1;
    }

}
