/*
 * Holds one tile of the promotion panel list. The constructor finds the tile's views and registers
 * this holder as click, focus and key listener on itemLayout. bindData loads the background image
 * and keeps the ActInfo, while setBackgroundForType and showTags adjust the background and tag
 * badge by panel type. On focus the tile scales up, shows its frame and nudges the parent list so
 * neighbours stay visible. Key handling sends up to a MainActivity tab and moves left/right focus
 * between adjacent panels by adapter position.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.MainActivity;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.panel.PromotionFirstPanel;
import com.galdevik.tvmarket.control.promotion.panel.PromotionFourthPanel;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;

import java.util.List;

/**
 * <p>ClassName	: PromotionPanelHolder </p>
 * <p>Description:   home的item的holder </p>
 */
public final class PromotionPanelHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener{
    /**
     * item的click 监听 */
    private OnItemClickListener clickListener;
    /**
     * 活动的信息 */
    private ActInfo info;
    /**
     * 父recyclerView */
    private RecyclerView recycler;

    private Context context;
    private AppIconLoader imageLoader;
    /**
     * item中可获得焦点的布局*/
    public RelativeLayout itemLayout;
    /**
     * 获得焦点时放大的布局*/
    private RelativeLayout scaleLayout;
    
    private BaseImageView bgImage;
    /**
     * 焦点框 */
    private BaseImageView focusImage;
    /**
     * 标签图标 */
    public BaseImageView tagImage;

    /**
     * context must be the MainActivity, since onKey casts it to call requestTabFocus and
     * setPendingPromotionView.
     */
    public PromotionPanelHolder(View v, RecyclerView recyclerView , OnItemClickListener listener, Context context){
        super(v);
        ViewUtils.inject(v);
        clickListener = listener;
        recycler = recyclerView;
        this.context = context;
        imageLoader = new AppIconLoader();
        itemLayout = (RelativeLayout) itemView.findViewById(ViewIds.panel_item_layout);
        scaleLayout = (RelativeLayout) itemView.findViewById(ViewIds.panel_scale_layout);
        bgImage = (BaseImageView) itemView.findViewById(ViewIds.panel_background);
        focusImage = (BaseImageView) itemView.findViewById(ViewIds.panel_focus_frame);
        tagImage = (BaseImageView) itemView.findViewById(ViewIds.panel_tag);

        itemLayout.setOnFocusChangeListener(this);
        itemLayout.setOnClickListener(this);
        itemLayout.setOnKeyListener(this);
        itemLayout.setOnHoverListener(new HoverListener());

    }

    public final void setBackgroundForType(int type) {
        // Type 2 gets the alternate background; every other type, including unknown values, uses
        // the default.
        if (type == 2) {
            bgImage.setBackgroundResource(DrawableIds.panel_background_alt);
        } else {
            bgImage.setBackgroundResource(DrawableIds.panel_background_default);
        }
    }

    public final void bindData(ActInfo app) {
    		info = app;
        imageLoader.displayImage(app.getErectPhoto(), bgImage, DrawableIds.default_image);
    }

    /**
     * Only turns the badge on, for type 3 with "newgamegift" or type 2 with "usertask"; no branch
     * hides it.
     */
    public final void showTags(List<String> tags, int type) {
        if ((type == 3) && tags.contains("newgamegift")) {
            tagImage.setVisibility(View.VISIBLE);
        }

        if ((type == 2) && tags.contains("usertask")) {
            tagImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View view) {
        if (clickListener != null) {
            int position = getPosition();
            clickListener.onItemClick(view, position);
        }
    }

    /**
     * 处理焦点切换
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Scrolls right by one width when 1.5 widths past the left edge overrun the list's
            // right, e.g. x 900, width 200 and right 1100: 1200 > 1100, so it scrolls by +200.
            if (location[0] + view.getWidth() * 1.5 > recycler.getRight()) {
                recycler.smoothScrollBy((int) view.getWidth(), 0);
            }

            // Mirrors this on the left: with less than one width of room before the list's left,
            // it scrolls back one width.
            if (location[0] - view.getWidth() < recycler.getLeft()) {
                recycler.smoothScrollBy(-view.getWidth(), 0);
            }

            // A tap that moves focus in touch mode also clicks, so one touch opens the item.
            if (view.isInTouchMode()) {
                view.performClick();
            }
            if (view.getId() == ViewIds.panel_item_layout) {
                focusImage.setBackgroundResource(DrawableIds.focus_frame);
                scaleLayout.setScaleX(1.1f);
                scaleLayout.setScaleY(1.1f);
                
                    itemLayout.setNextFocusUpId(ViewIds.panel_next_focus_up);
                    // Down points at the layout itself, keeping focus in place; onKey also
                    // consumes down.
                    itemLayout.setNextFocusDownId(itemLayout.getId());
            }
        } else {
            if (view.getId() == ViewIds.panel_item_layout) {
                focusImage.setBackgroundResource(android.R.color.transparent);
                scaleLayout.setScaleX(1f);
                scaleLayout.setScaleY(1f);
            }
        }
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        int action = event.getAction();
        // The adapter position comes from the layout's parent, so itemLayout must sit directly
        // inside the item's root RelativeLayout.
        RelativeLayout parentLayout = (RelativeLayout) v.getParent();
        final int index = recycler.getChildAdapterPosition(parentLayout);
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                PromotionFirstPanel firstPanel;
                RelativeLayout parent;
                ((MainActivity) context).requestTabFocus(4, 0);
                // The first child's content layout, or the child itself when it is not the first
                // panel, is passed to setPendingPromotionView after the tab request.
                if (recycler.getChildAt(0).getId() == ViewIds.promotion_first_panel) {
                    firstPanel = (PromotionFirstPanel) recycler.getChildAt(0);
                    parent = firstPanel.contentLayout;
                    ((MainActivity) context).setPendingPromotionView(parent);
                } else {
                    ((MainActivity) context).setPendingPromotionView((View) recycler.getChildAt(0));
                }
                    return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Positions 0 to 3 fall through to the default focus search; from 4 on, focus goes
                // to the previous item's content layout, which must be a laid-out
                // PromotionFourthPanel.
                if (index <= 3) {
                    return false;
                }
                PromotionFourthPanel panel = (PromotionFourthPanel) recycler.
                        getLayoutManager().findViewByPosition(index - 1);
                RelativeLayout relativeLayout = panel.getContentLayout();
                relativeLayout.requestFocus();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Below 3 the default search applies; the last item has no right neighbour and
                // returns false at the end.
                if (index < 3) {
                    return false;
                }

                if (index < (recycler.getLayoutManager().getItemCount() - 1)) {
                    PromotionFourthPanel panel = (PromotionFourthPanel) recycler.
                            getLayoutManager().findViewByPosition(index + 1);
                    RelativeLayout relativeLayout = panel.getContentLayout();
                    relativeLayout.requestFocus();
                    return true;
                }

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down is consumed so focus stays on this row.
                return true;
            }
        }
        return false;
    }
}
