/*
 * Shows a rotating banner of up to five goods as one focusable cell in a TV RecyclerView.
 * bindGoods filters the goods list, builds one indicator icon per goods and starts
 * AutoScrollRunnable. BannerPagerAdapter, IndicatorPageChangeListener and GoodsClickListener read
 * the shared goodsList, viewPager, indicatorLayout and context fields. Focus enlarges the cell and
 * pauses auto scrolling; losing focus shrinks it and resumes scrolling.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.home.view.NoFocusViewPager;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.util.AppFileUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {

    RelativeLayout itemLayout;

    LinearLayout indicatorLayout;

    Context context;

    private BaseImageView coverImage;

    private OnItemClickListener itemClickListener;

    private BannerPagerAdapter pagerAdapter;

    AppLogger logger = AppLogger.getLogger(GoodsViewHolder.class);

    /**
     * Filled by bindGoods and read by the pager adapter and click listener; it never holds more
     * than five entries.
     */
    List<GoodsInfo> goodsList = new ArrayList();

    NoFocusViewPager viewPager;

    AppIconLoader iconLoader;
    /**
     * Indicator icons indexed by goods position, five in each array, which matches the cap of five
     * goods in goodsList.
     */
    int[] topIconIds = {R.drawable.indicator_goods_2, R.drawable.indicator_goods_3, R.drawable.indicator_goods_4, R.drawable.indicator_goods_5, R.drawable.indicator_goods_6};
    int[] focusIconIds = {R.drawable.indicator_goods_focus_2, R.drawable.indicator_goods_focus_3, R.drawable.indicator_goods_focus_4, R.drawable.indicator_goods_focus_5, R.drawable.indicator_goods_focus_6};

    private AutoScrollRunnable autoScroller;

    private RelativeLayout scaleLayout;

    private TvRecyclerView recyclerView;

    public GoodsViewHolder(View view, TvRecyclerView tvRecyclerView, OnItemClickListener onItemClickListener, Context mContext) {
        super(view);
        ViewUtils.inject(view);
        this.itemClickListener = onItemClickListener;
        this.recyclerView = tvRecyclerView;
        this.context = mContext;
        this.iconLoader = new AppIconLoader();
        // The runnable and pager adapter are built with this holder, so they see the same
        // goodsList that bindGoods fills later.
        this.autoScroller = new AutoScrollRunnable(this);
        this.pagerAdapter = new BannerPagerAdapter(this);
        this.itemLayout = (RelativeLayout) this.itemView.findViewById(R.id.rl_item);
        this.scaleLayout = (RelativeLayout) this.itemView.findViewById(R.id.rl_scale);
        this.viewPager = (NoFocusViewPager) this.itemView.findViewById(R.id.pager);
        this.indicatorLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_indicator);
        this.coverImage = (BaseImageView) this.itemView.findViewById(R.id.iv_cover_goods);
        this.itemLayout.setOnFocusChangeListener(this);
        this.itemLayout.setOnClickListener(new GoodsClickListener(this));
        this.itemLayout.setOnKeyListener(this);
        this.itemLayout.setOnHoverListener(new HomeHoverHelper.HoverListener());
    }

    public final void bindGoods(List<GoodsInfo> list) {
        // Clearing first lets a recycled holder be rebound without stale goods.
        this.goodsList.clear();
        String deviceModel = CacheStore.getInstance().getDeviceModel();
        // The lottery goods is only listed on supported devices
        if (list.size() > 5) {
            boolean isDeviceInTclList = AppFileUtils.isDeviceInTclList(deviceModel, this.context);
            for (int i = 0; i < 5; i++) {
                String name = list.get(i).getName();
                if (isDeviceInTclList) {
                    this.goodsList.add(list.get(i));
                } else if (!name.equals(BaseApplication.getContext().getResources().getString(R.string.lotto_goods_name))) {
                    this.goodsList.add(list.get(i));
                }
            }
        } else if (AppFileUtils.isDeviceInTclList(deviceModel, this.context)) {
            this.goodsList.addAll(list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getName().equals(BaseApplication.getContext().getResources().getString(R.string.lotto_goods_name))) {
                    this.goodsList.add(list.get(i));
                }
            }
        }
        this.indicatorLayout.removeAllViews();
        // A single goods gets no indicator here and no auto scroll below.
        if (this.goodsList.size() > 1) {
            for (int i = 0; i < this.goodsList.size(); i++) {
                BaseImageView baseImageView = new BaseImageView(BaseApplication.getContext());
                // The layout params passed to addView below replace these fixed pixel params when
                // the icon is added.
                baseImageView.setLayoutParams(new ViewGroup.LayoutParams(66, 67));
                ViewUtils.inject(baseImageView);
                baseImageView.setBackgroundResource(this.topIconIds[i]);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                if (i != 0) {
                    // Each icon after the first overlaps the previous one by 10 dp.
                    layoutParams.leftMargin = (int) ViewUtils.dpToPx(-10.0f);
                }
                if (i == 0) {
                    // The first icon starts in its focused look, matching the pager's start on
                    // index 0.
                    baseImageView.setBackgroundResource(this.focusIconIds[0]);
                }
                this.indicatorLayout.addView(baseImageView, layoutParams);
            }
        }
        this.viewPager.setAdapter(this.pagerAdapter);
        // Starting at size*10000 leaves the pager far from item 0. The remainder by size is 0, so
        // the first goods shows: with 4 goods the item is 40000.
        this.viewPager.setCurrentItem(this.goodsList.size() * 10000);
        this.viewPager.setOnPageChangeListener(new IndicatorPageChangeListener(this));
        if (this.goodsList.size() > 1) {
            this.autoScroller.schedule();
        }
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean z) {
        // Losing focus on the cell clears the focus frame, resets the scale to 1 and resumes auto
        // scrolling.
        if (!z) {
            if (view.getId() == this.itemLayout.getId()) {
                this.coverImage.setImageResource(android.R.color.transparent);
                this.scaleLayout.setScaleX(1.0f);
                this.scaleLayout.setScaleY(1.0f);
                this.autoScroller.schedule();
                return;
            }
            return;
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        // If the focused cell starts left of the list's left edge, the list scrolls 150 px left to
        // reveal it.
        if (iArr[0] < this.recyclerView.getLeft()) {
            this.recyclerView.smoothScrollBy(-150, 0);
        }
        if (view.getId() == this.itemLayout.getId()) {
            this.coverImage.setImageResource(R.drawable.bg_main_focus_rl);
            this.scaleLayout.setScaleX((float) 1.1d);
            this.scaleLayout.setScaleY((float) 1.1d);
            // Left goes to the app list and up to the home banner; down targets the cell itself,
            // so focus stays put.
            this.itemLayout.setNextFocusLeftId(R.id.aclxb_recycler_view);
            this.itemLayout.setNextFocusUpId(R.id.vp_home_banner);
            this.itemLayout.setNextFocusDownId(this.itemLayout.getId());
            // Auto scrolling stops while the cell is focused, so the shown goods does not change
            // under the user.
            this.autoScroller.cancel();
        }
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Action 0 is ACTION_DOWN and key 20 is DPAD_DOWN; consuming it keeps focus from leaving
        // the cell downward.
        if (keyEvent.getAction() == 0 && i == 20) {
            return true;
        }
        return false;
    }
}
