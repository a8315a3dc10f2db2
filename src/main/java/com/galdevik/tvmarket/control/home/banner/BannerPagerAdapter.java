/*
 * Supplies image pages for the banner ViewPager from the host holder's ad lists. instantiateItem
 * builds pages on demand and destroyItem removes them. Each position maps to a visible ad by
 * position modulo the number of visible ads, so paging cycles through the ads. setPrimaryItem
 * refreshes the holder's shared panel with the current ad's details, and each page sends clicks
 * back to the holder through BannerClickListener.
 */
package com.galdevik.tvmarket.control.home.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.dao.AdInfo;
import com.galdevik.tvmarket.util.AdActionHandler;
import com.galdevik.tvmarket.util.AppUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;

final class BannerPagerAdapter extends PagerAdapter {
    final GameCenterAdHolder banner;

    BannerPagerAdapter(GameCenterAdHolder host) {
        this.banner = host;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Any ads yield Integer.MAX_VALUE pages, so forward paging never reaches an end; the count
        // follows allAds while pages index visibleAds.
        return this.banner.allAds.size() != 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        BaseImageView imageView = new BaseImageView(BaseApplication.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(610, 300));
        ViewUtils.applyBaseStyle(imageView);
        // With no visible ads, the page is still added but shows no loaded image.
        if (this.banner.visibleAds.size() != 0) {
            // With 3 visible ads, position 4 shows ad 1.
            int index = position % this.banner.visibleAds.size();
            AdInfo ad = this.banner.visibleAds.get(index);

            this.banner.imageHelper.displayImage(ad.getUrl(), imageView, DrawableIds.bannerDefault);
        }

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each page gets its own listener, which reads the pager's current item on click rather
        // than this page's position.
        imageView.setOnClickListener(new BannerClickListener(banner));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (this.banner.visibleAds.size() != 0) {
            AdInfo ad = this.banner.visibleAds.get(position % this.banner.visibleAds.size());
            // The corner mark, online count and action mark are written to shared panel views, so
            // they follow the primary (visible) page.
            this.banner.imageHelper.displayImage(ad.getCornerMark(), this.banner.panel.getCornerView(), DrawableIds.cornerMarkDefault);
            AppUtils.setOnlineCount(this.banner.panel.getOnlineView(), ad.getOnline());
            if (ad.getHandleType() != null) {
                AdActionHandler.handle(ad.getHandleType(), this.banner.panel.getAdImageView(), this.banner.panel.getContext());
            }
        }
    }
}
