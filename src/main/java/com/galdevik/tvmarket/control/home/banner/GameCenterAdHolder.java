/*
 * Binds a home-screen game center panel that shows a paging banner of up to five ads and two fixed
 * single-ad slots, and reacts to focus, clicks and keys on them. bindAds must run before the slots
 * show anything: it keeps the ad lists, builds the indicator dots, installs the pager adapter and
 * starts auto-scrolling when the banner has more than one ad. Focus changes put a frame on the
 * focused area, enlarge it and show a video icon when its ad has a video URL. Focus on the banner
 * also pauses scrolling, and a focused area left of the RecyclerView's edge scrolls the list.
 * openBannerAd and onClick open a video player or a game detail screen for the ad's game id.
 */
package com.galdevik.tvmarket.control.home.banner;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.home.view.GameCenterThirdPanel;
import com.galdevik.tvmarket.control.home.view.NoFocusViewPager;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.galdevik.tvmarket.control.video.PlayVideoActivity;
import com.galdevik.tvmarket.entity.dao.AdInfo;
import com.galdevik.tvmarket.util.AdActionHandler;
import com.galdevik.tvmarket.util.AppUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Game center item: an auto-scrolling banner plus two single ad slots.
 */
public class GameCenterAdHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener
{
    Context context;
    /**
     * The item view cast to GameCenterThirdPanel; every layout, image and badge this holder
     * touches is reached through it.
     */
    public GameCenterThirdPanel panel;
    NoFocusViewPager viewPager;
    LinearLayout indicatorContainer;
    AppLogger logger = AppLogger.getLogger(GameCenterAdHolder.class);
    private BannerAutoScroller autoScroller;
    private BannerPagerAdapter pagerAdapter;
    /**
     * Single-slot ads: index 0 feeds the left slot and index 1 the bottom slot.
     */
    private List<AdInfo> ads = new ArrayList<AdInfo>();
    private RecyclerView recyclerView;
    private OnItemClickListener listener;
    AppIconLoader imageHelper;
    /**
     * bindAds replaces this with the caller's own list reference rather than a copy.
     */
    List<AdInfo> allAds = new ArrayList<AdInfo>();
    /**
     * Holder-owned list of at most five banner ads, cleared and refilled on each bind;
     * onFocusChange maps the pager position into it with a modulo.
     */
    List<AdInfo> visibleAds = new ArrayList<AdInfo>();
    private HoverListener hoverListener;

    public GameCenterAdHolder(View itemView, RecyclerView recyclerView,
                              OnItemClickListener listener, Context context)
    {
        super(itemView);
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.context = context;
        // Throws ClassCastException if the inflated item view is not a GameCenterThirdPanel.
        panel = (GameCenterThirdPanel) this.itemView;
        imageHelper = new AppIconLoader();
        autoScroller = new BannerAutoScroller(this);
        pagerAdapter = new BannerPagerAdapter(this);
        viewPager = panel.getPager();
        hoverListener = new HoverListener();
        // The banner root routes clicks through BannerClickListener, while the left and bottom
        // slots use this holder's onClick; only the two slots get the key listener, so the root
        // does not swallow DPAD down.
        panel.getRootLayout().setOnFocusChangeListener(this);
        panel.getRootLayout().setOnClickListener(new BannerClickListener(this));
        panel.getRootLayout().setOnHoverListener(hoverListener);
        panel.getLeftLayout().setOnFocusChangeListener(this);
        panel.getLeftLayout().setOnClickListener(this);
        panel.getLeftLayout().setOnKeyListener(this);
        panel.getLeftLayout().setOnHoverListener(hoverListener);
        panel.getBottomLayout().setOnFocusChangeListener(this);
        panel.getBottomLayout().setOnClickListener(this);
        panel.getBottomLayout().setOnKeyListener(this);
        panel.getBottomLayout().setOnHoverListener(hoverListener);
    }

    /** BannerClickListener's name for openBannerAd. */
    final void handleAdClick(AdInfo info) {
        // Passes this holder so the static openBannerAd can reach its panel, context and logger.
        openBannerAd(this, info);
    }

    /**
     * Opens the clicked banner ad: plays its video if it has one, otherwise shows the game detail.
     */
    static void openBannerAd(GameCenterAdHolder holder, AdInfo info)
    {
        // Focus moves to the banner root before the null check, so a null ad still leaves the
        // banner focused but starts nothing.
        holder.panel.getRootLayout().requestFocus();
        if (info != null) {
            String videoUrl = info.getVideoUrl();
            // A non-empty video URL wins and the player also gets the game id; a null or empty URL
            // falls through to the detail screen.
            if (videoUrl != null && !videoUrl.isEmpty()) {
                holder.logger.debug("videoUrl = " + videoUrl);
                Intent intent = new Intent(holder.context, PlayVideoActivity.class);
                intent.putExtra("GAMECENTER", 1);
                intent.putExtra("videoUrl", videoUrl);
                intent.putExtra("isGameVideo", true);
                intent.putExtra("gameId", info.getGameId());
                holder.context.startActivity(intent);
            } else {
                // Only this banner path records the no-video click event; onClick opens the detail
                // screen without it.
                StatisticsAgent.onEvent(holder.context, "1gamecenter_mainpagevideo_unvideo_click");
                Intent intent = new Intent(holder.context, GameDetailActivity.class);
                intent.putExtra("GAMECENTER", 1);
                intent.putExtra("gameId", info.getGameId());
                holder.context.startActivity(intent);
            }
        }
    }

    public final void bindAds(List<AdInfo> allAds, List<AdInfo> ads)
    {
        // Both lists are kept by reference, so later changes the caller makes to them show up in
        // onClick and onFocusChange.
        this.allAds = allAds;
        this.ads = ads;
        visibleAds.clear();
        // Caps the banner at five: seven ads give the first five, three ads give all three.
        if (allAds.size() > 5) {
            for (int i = 0; i < 5; i++)
                visibleAds.add(allAds.get(i));
        } else {
            visibleAds.addAll(allAds);
        }
        indicatorContainer = panel.getTabLayout();
        indicatorContainer.removeAllViews();
        // With one visible ad or none, the indicator container stays empty.
        if (visibleAds.size() > 1) {
            for (int i = 0; i < visibleAds.size(); ++i)
            {
                BaseImageView normal_image =
                        new BaseImageView(BaseApplication.getContext());
                ViewGroup.LayoutParams param =
                        new ViewGroup.LayoutParams(10, 10);
                normal_image.setLayoutParams(param);
                ViewUtils.prepareView(normal_image);
                normal_image.setBackgroundResource(DrawableIds.indicator_normal);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every dot after the first gets a 10dp left margin, so dots sit side by side with
                // the first flush left.
                if (i != 0)
                    params.leftMargin = (int) ViewUtils.dpToPx(10.0f);
                // 默认选中第一个
                if (i == 0)
                    normal_image
                            .setBackgroundResource(DrawableIds.indicator_selected);

                indicatorContainer.addView(normal_image, params);
            }

        }
        viewPager.setAdapter(pagerAdapter);
        // Starts deep in a large position range; with five ads the item is 49999, which
        // onFocusChange reads as 49999 % 5 = 4, the last visible ad, and with one ad it is 9999,
        // index 0.
        viewPager.setCurrentItem(visibleAds.size() * 10000 - 1);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        if(visibleAds.size() > 1) {
            autoScroller.start();
        }
        // When ads is non-empty, this block reads ads.get(0), and reads ads.get(1) only when a
        // second single-slot ad is present.
        if(ads.size() != 0)
        {
            // ads.get(0) drives the center badge, sub online count, sub icon and badge, and right
            // image; ads.get(1) drives the extra badge, lower count, lower icon and badge, and
            // footer image.
            imageHelper.displayImage(ads.get(0).getCornerMark(), panel.getCenterBadge(), DrawableIds.corner_mark_default);
            if(ads.size() > 1) imageHelper.displayImage(ads.get(1).getCornerMark(), panel.getExtraBadge(), DrawableIds.corner_mark_default);
            AppUtils.setOnlineCount(panel.getSubClose(), ads.get(0).getOnline());
            if(ads.size() > 1) AppUtils.setOnlineCount(panel.getLowerClose(), ads.get(1).getOnline());
            // With a null handle type the icon and badge are left untouched, so they keep whatever
            // an earlier bind set.
            if(ads.get(0).getHandleType() != null) {
                AdActionHandler.handle(ads.get(0).getHandleType(), panel.getSubIcon(), panel.getSubBadge());
            }
            if(ads.size() > 1 && ads.get(1).getHandleType() != null)
            {
                AdActionHandler.handle(ads.get(1).getHandleType(), panel.getLowerIcon(), panel.getLowerBadge());
            }
            imageHelper.displayImage(ads.get(0).getUrl(), panel.getRightImage(), DrawableIds.ad_default);
            if(ads.size() > 1) imageHelper.displayImage(ads.get(1).getUrl(), panel.getFooterImage(), DrawableIds.ad_default);
        }
    }

    @Override
    public void onClick(View v) {
        // The interaction event is recorded on every click, even when no ads are bound.
        StatisticsAgent.onEvent(context, "1gamecenter_interaction");
        v.requestFocus();
        AdInfo info = null;
        if(ads != null && ads.size() != 0)
        {
            // Only the left layout maps to ads.get(0); any other view using this listener, here
            // the bottom layout, maps to ads.get(1) and gets nothing when only one ad exists.
            if(v.getId() == panel.getLeftLayout().getId())
            {
                info = ads.get(0);
                panel.getRightImage();
                StatisticsAgent.onEvent(context, "1gamecenter_single1");
            } else if (ads.size() > 1)
            {
                info = ads.get(1);
                panel.getFooterImage();
                StatisticsAgent.onEvent(context, "1gamecenter_single2");
            }
            if(info != null) {
                // Same routing as openBannerAd: a non-empty video URL opens the player, otherwise
                // the game detail screen opens.
                if (info.getVideoUrl() != null && !info.getVideoUrl().isEmpty()) {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("GAMECENTER", 1);
                    intent.putExtra("videoUrl", info.getVideoUrl());
                    intent.putExtra("isGameVideo", true);
                    intent.putExtra("gameId", info.getGameId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, GameDetailActivity.class);
                    intent.putExtra("GAMECENTER", 1);
                    intent.putExtra("gameId", info.getGameId());
                    context.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ImageView image;
        if (hasFocus)
        {
            // The root is matched by the panel's own id, the left slot by the ViewIds constant.
            if(v.getId() == panel.getRootLayout().getId() || v.getId() == ViewIds.left_layout)
            {
                int[] position = new int[2];
                v.getLocationOnScreen(position);
                // A focused area whose screen x is left of the list scrolls the list back by 1.2
                // item widths: a 400px item gives smoothScrollBy(-480, 0).
                if(position[0] < recyclerView.getLeft())
                {
                    View view = this.itemView;
                    recyclerView.smoothScrollBy(-(int)(view.getWidth() * 1.2),0);
                }
            }
            if(v.getId() == panel.getRootLayout().getId()) {
                image = panel.getCenterImage();
                image.setImageResource(DrawableIds.focus_frame);
                panel.getBannerFrame().setScaleX(1.1f);
                panel.getBannerFrame().setScaleY(1.1f);
                // DPAD down from the banner goes to the left slot.
                panel.getRootLayout().setNextFocusDownId(panel.getLeftLayout().getId());
                if(visibleAds != null && visibleAds.size() != 0) {
                    // The pager position is mapped back into visibleAds: three ads at item 29999
                    // give 29999 % 3 = 2.
                    int currentItem = viewPager.getCurrentItem()
                            % visibleAds.size();
                    AdInfo i = visibleAds.get(currentItem);
                    if (i != null) {
                        String VideoUrl = i.getVideoUrl();
                        if (VideoUrl != null && !VideoUrl.isEmpty())
                        {
                            panel.getTitleImage().setVisibility(View.VISIBLE);
                        }
                    }
                }
                // 暂停滚动
                autoScroller.stop();
            }
            else if(v.getId() == ViewIds.left_layout)
            {
                image = panel.getSideImage();
                image.setImageResource(DrawableIds.focus_frame);
                // Focus on the left slot enlarges the right layout, which holds the right image
                // that bindAds fills from ads.get(0).
                panel.getRightLayout().setScaleX(1.1f);
                panel.getRightLayout().setScaleY(1.1f);
                // DPAD up from either slot returns to the banner root.
                panel.getLeftLayout().setNextFocusUpId(panel.getRootLayout().getId());
                if(ads != null && ads.size() != 0 && ads.get(0) != null) {
                    String VideoUrl = ads.get(0).getVideoUrl();
                    if (VideoUrl != null && !VideoUrl.isEmpty())
                    {
                        panel.getCenterIcon().setVisibility(View.VISIBLE);
                    }
                }
            }
            else if(v.getId() == ViewIds.bottom_layout)
            {
                image = panel.getExtraImage();
                image.setImageResource(DrawableIds.focus_frame);
                // The bottom slot's focus enlarges the footer layout, which holds the footer image
                // bound from ads.get(1).
                panel.getFooterLayout().setScaleX(1.1f);
                panel.getFooterLayout().setScaleY(1.1f);
                panel.getBottomLayout().setNextFocusUpId(panel.getRootLayout().getId());
                // This guard checks ads.get(1), which the block reads.
                if(ads != null && ads.size() > 1 && ads.get(1) != null) {
                    String VideoUrl = ads.get(1).getVideoUrl();
                    if (VideoUrl != null && !VideoUrl.isEmpty())
                    {
                        panel.getExtraIcon().setVisibility(View.VISIBLE);
                    }
                }
            }
            // In touch mode, gaining focus also fires the view's click listener, so one tap both
            // highlights and opens the ad.
            if (v.isInTouchMode()) {
                v.performClick();
            }
        }
        else
        {
            // On focus loss the root is matched by the ViewIds constant rather than the panel's
            // id.
            if (v.getId() == ViewIds.root_layout) {
                image = panel.getCenterImage();
                image.setImageResource(android.R.color.transparent);
                panel.getBannerFrame().setScaleX(1.0f);
                panel.getBannerFrame().setScaleY(1.0f);
                // The title image is hidden only when enabled; a disabled one keeps its current
                // visibility.
                if(panel.getTitleImage().isEnabled()) panel.getTitleImage().setVisibility(View.INVISIBLE);

                // Scrolling resumes whenever the banner loses focus.
                autoScroller.start();
            }
            else if (v.getId() == ViewIds.left_layout) {
                image = panel.getSideImage();
                image.setImageResource(android.R.color.transparent);
                panel.getRightLayout().setScaleX(1.0f);
                panel.getRightLayout().setScaleY(1.0f);
                // The video icon is hidden unconditionally, whether or not the slot's ad has a
                // video.
                panel.getCenterIcon().setVisibility(View.INVISIBLE);
            }
            else if (v.getId() == ViewIds.bottom_layout) {
                image = panel.getExtraImage();
                image.setImageResource(android.R.color.transparent);
                panel.getFooterLayout().setScaleX(1.0f);
                panel.getFooterLayout().setScaleY(1.0f);
                panel.getExtraIcon().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 按键处理，消耗向下方向键
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the press is consumed; the matching ACTION_UP and all other keys return false and
        // keep default handling, so the other directions still move focus.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
            }
        }
        return false;
    }
}
