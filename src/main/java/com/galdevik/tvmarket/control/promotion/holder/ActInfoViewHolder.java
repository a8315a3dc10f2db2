/*
 * Binds one promotion cell that shows two activities side by side and handles focus, click and
 * remote keys on them. bindData stores the list and position, loads both square photos, and
 * enables the second slot only when an activity exists for it. The content layout and the second
 * layout share this holder as their listener, and each callback tells them apart by view id. Focus
 * scales and highlights a slot and scrolls the RecyclerView sideways, and a click opens
 * PromotionDetailsActivity with the chosen ActInfo.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.MainActivity;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.activity.PromotionDetailsActivity;
import com.galdevik.tvmarket.control.promotion.panel.PromotionFourthPanel;
import com.galdevik.tvmarket.entity.dao.ActInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表项的ViewHolder
 */
public class ActInfoViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Field initializers run before this body, so logger and the empty actInfos list already exist
     * here. The item view must be a PromotionFourthPanel or the cast below throws.
     */
    public ActInfoViewHolder(View itemView, RecyclerView recyclerView,
                             OnItemClickListener homeCallback, Context context) {
        super(itemView);
        this.context = context;
        this.homeCallback = homeCallback;
        this.recyclerView = recyclerView;
        panel = (PromotionFourthPanel) itemView;
        imageLoader = new AppIconLoader();
        hoverListener = new HoverListener();
        bindFocusListeners(panel.getContentLayout());
        bindFocusListeners(panel.getSecondLayout());
    }

    private AppLogger logger = AppLogger.getLogger(ActInfoViewHolder.class);

    private Context context;

    public PromotionFourthPanel panel;

    private List<ActInfo> actInfos = new ArrayList<ActInfo>();

    private int position;

    private OnItemClickListener homeCallback;

    private RecyclerView recyclerView;

    private AppIconLoader imageLoader;

    private HoverListener hoverListener;

    /**
     * Both slots share one listener object for each event, so every callback must compare view ids
     * to know which slot fired.
     */
    private void bindFocusListeners(View view) {
        view.setOnFocusChangeListener(this);
        view.setOnClickListener(this);
        view.setOnKeyListener(this);
        view.setOnHoverListener(hoverListener);
    }

    /**
     * position is not an index into actInfos: slot one shows index position - 4 and slot two index
     * position - 3, so position must be at least 4 and position - 4 must be inside the list. With
     * size 6 and position 9, slot one shows index 5, and since 6 is not greater than 6 the second
     * slot is disabled.
     */
    public final void bindData(List<ActInfo> actInfos, int position) {
        this.position = position;
        this.actInfos = actInfos;
        ActInfo actInfo1 = actInfos.get(position - 4);
        imageLoader.displayImage(actInfo1.getSquarePhoto(), panel.getFirstImage(), DrawableIds.defaultPhoto);
        // Turning off focus and clicks here makes onClick, onFocusChange and onKey skip an empty
        // second slot, because they all check isFocusable.
        if (actInfos.size() > position - 3) {
            ActInfo actInfo2 = actInfos.get(position - 3);
            panel.getSecondLayout().setClickable(true);
            panel.getSecondLayout().setFocusable(true);
            panel.getSecondLayout().setFocusableInTouchMode(true);
            imageLoader.displayImage(actInfo2.getSquarePhoto(), panel.getThirdImage(), DrawableIds.defaultPhoto);
        } else {
            panel.getSecondLayout().setClickable(false);
            panel.getSecondLayout().setFocusable(false);
            panel.getSecondLayout().setFocusableInTouchMode(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (!v.isShown() || !v.isFocusable()) {
            return;
        }
        Intent intent = new Intent(context, PromotionDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Any view other than the content layout is taken as the second slot and reads index
        // position - 3.
        if (v.getId() == panel.getContentLayout().getId()) {
            bundle.putSerializable("actInfo", actInfos.get(position - 4));
        } else {
            bundle.putSerializable("actInfo", actInfos.get(position - 3));
        }
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Scrolls by one slot width near an edge. With width 200 and a right edge of 1200, a
            // view at x 1000 gives 1000 + 300 = 1300 > 1200 and scrolls right by 200. A view at x
            // 100 with a left edge of 0 gives -100 < 0 and scrolls left.
            if (location[0] + 1.5 * v.getWidth() > recyclerView.getRight()) {
                recyclerView.smoothScrollBy(v.getWidth(), 0);
            }
            if (location[0] - v.getWidth() < recyclerView.getLeft()) {
                recyclerView.smoothScrollBy(-v.getWidth(), 0);
            }
            // The focused slot's frame image is highlighted and its inner layout is scaled to
            // 110%. The focus-loss branch undoes exactly this for the same slot.
            if (v.getId() == panel.getContentLayout().getId()) {
                panel.getSecondImage().setBackgroundResource(DrawableIds.focusBackground);
                panel.getFirstLayout().setScaleX(1.1f);
                panel.getFirstLayout().setScaleY(1.1f);
            }
            if (v.getId() == panel.getSecondLayout().getId() && v.isShown() && v.isFocusable()) {
                panel.getFourthImage().setBackgroundResource(DrawableIds.focusBackground);
                panel.getThirdLayout().setScaleX(1.1f);
                panel.getThirdLayout().setScaleY(1.1f);
                // Setting the second slot's next-down focus to itself stops DPAD down from leaving
                // the cell.
                panel.getSecondLayout().setNextFocusDownId(panel.getSecondLayout().getId());
            }
            // In touch mode, gaining focus counts as a click, so one tap both focuses the slot and
            // opens its details.
            if (v.isInTouchMode()) {
                v.performClick();
            }
        } else {
            if (v.getId() == panel.getContentLayout().getId()) {
                panel.getSecondImage().setBackgroundResource(android.R.color.transparent);
                panel.getFirstLayout().setScaleX(1f);
                panel.getFirstLayout().setScaleY(1f);
            }
            if (v.getId() == panel.getSecondLayout().getId()) {
                panel.getFourthImage().setBackgroundResource(android.R.color.transparent);
                panel.getThirdLayout().setScaleX(1f);
                panel.getThirdLayout().setScaleY(1f);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (v.getId() == panel.getContentLayout().getId()) {
            if (action == KeyEvent.ACTION_DOWN) {
                // DPAD up on the first slot hands focus to the tab bar and records the
                // RecyclerView's first child, so the context must be a MainActivity.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    ((MainActivity) context).requestTabFocus(4, 0);
                    ((MainActivity) context).setPendingPromotionView(recyclerView.getChildAt(0));
                    logger.info("导航条获取焦点了");
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // DPAD down is consumed even when focus cannot move. Focus moves only when the
                    // second slot exists, is shown and is focusable.
                    if (panel.getSecondLayout() == null || !panel.getSecondLayout().isShown() || !panel.getSecondLayout().isFocusable()) {
                        return true;
                    }
                    panel.getSecondLayout().requestFocus();
                    return true;
                }
            }
        } else {
            // DPAD down is consumed on the second slot so focus stays put. Every other key returns
            // false and gets default handling.
            if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true;
            }
        }
        return false;
    }

}
