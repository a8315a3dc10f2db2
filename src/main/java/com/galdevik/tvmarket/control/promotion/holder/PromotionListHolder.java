/*
 * Holds a horizontal RecyclerView of promotion detail pages backed by a PromotionDetailsAdapter.
 * The constructor first has the activity bind the item view and refresh user info. It then sets up
 * the list with a linear horizontal layout and ItemSpacingDecoration, whose negative left offset
 * overlaps the pages. bind logs the ActInfo and hands it to the adapter, so actInfo must be
 * non-null. When the list itself takes focus, focus moves on to the button in its first child.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.promotion.activity.PromotionDetailsActivity;
import com.galdevik.tvmarket.control.promotion.adapter.PromotionDetailsAdapter;
import com.galdevik.tvmarket.control.promotion.decoration.ItemSpacingDecoration;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.util.ViewUtils;

public class PromotionListHolder extends RecyclerView.ViewHolder implements
        View.OnFocusChangeListener {

    AppLogger logger = AppLogger.getLogger(PromotionListHolder.class);
    public RecyclerView list;
    public Button button;
    private ActInfo actInfo;
    private LinearLayoutManager layoutManager;
    private PromotionDetailsActivity activity;
    private PromotionDetailsAdapter adapter;
    private ItemSpacingDecoration spacingDecoration;

    public PromotionListHolder(View itemView, PromotionDetailsActivity activity) {
        super(itemView);
        this.activity = activity;
        ViewUtils.injectViews(itemView);
        list = (RecyclerView) itemView
                .findViewById(ViewIds.promotionList);

        // Called with the item view before the list is configured.
        activity.bindViews(itemView, true);
        activity.refreshUserInfo();

        layoutManager = new LinearLayoutManager(this.activity);
        // The adapter gets the list it fills and the activity, and getAdapter exposes it to
        // callers.
        adapter = new PromotionDetailsAdapter(list, activity);
        spacingDecoration = new ItemSpacingDecoration();
        // The orientation is set before the layout manager is attached to the list.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.addItemDecoration(spacingDecoration);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.setOnFocusChangeListener(this);
    }

    public final PromotionDetailsAdapter getAdapter() {
        return adapter;
    }

    public final void bind(ActInfo actInfo) {
        this.actInfo = actInfo;
        logger.debug(actInfo.toString());
        adapter.setActInfo(actInfo);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // When the list itself gets focus, focus is passed on to the button in its first
            // child; if the list has no children yet, nothing is passed on.
            if (v.getId() == list.getId() && list.getChildAt(0) != null) {
                // The button that receives focus is kept in the public field, which stays null
                // until the list first gains focus with a child attached.
                button = (Button) list.getChildAt(0).findViewById(
                        ViewIds.promotionButton);
                button.requestFocus();
            }
        }
    }
}
