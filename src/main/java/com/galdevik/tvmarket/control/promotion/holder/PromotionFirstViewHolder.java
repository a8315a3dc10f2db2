/*
 * Drives the first panel of the promotion screen, a custom view with two focusable areas: the
 * content layout and the second layout. The constructor loads two fixed drawables into the panel
 * and registers this holder to handle focus, click and hover on both areas, plus key presses on
 * the second. When an area gains focus it is highlighted and scaled up, its D-pad neighbours are
 * fixed, and in touch mode the focus becomes a click. Clicks report the holder's position to the
 * item listener. applyVisibility reveals extra images according to which section names the given
 * list contains.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.panel.PromotionFirstPanel;

import java.util.List;

public final class PromotionFirstViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    public PromotionFirstPanel panel;
    private OnItemClickListener clickListener;
    private RecyclerView recyclerView;
    private HoverListener hoverListener;
    private AppIconLoader imageLoader;

    public PromotionFirstViewHolder(View view, RecyclerView recyclerView, OnItemClickListener clickListener) {
        super(view);
        this.panel = (PromotionFirstPanel) view;
        this.clickListener = clickListener;
        this.recyclerView = recyclerView;
        this.hoverListener = new HoverListener();
        this.imageLoader = new AppIconLoader();
        // Each fixed drawable id is passed both as the image to show and as its placeholder.
        this.imageLoader.displayDrawable(DrawableIds.promotionFirstImage, this.panel.getFirstImage(), DrawableIds.promotionFirstImage);
        this.imageLoader.displayDrawable(DrawableIds.promotionFourthImage, this.panel.getFourthImage(), DrawableIds.promotionFourthImage);
        this.panel.getContentLayout().setOnFocusChangeListener(this);
        this.panel.getContentLayout().setOnClickListener(this);
        this.panel.getContentLayout().setOnHoverListener(this.hoverListener);
        this.panel.getSecondLayout().setOnFocusChangeListener(this);
        this.panel.getSecondLayout().setOnClickListener(this);
        this.panel.getSecondLayout().setOnKeyListener(this);
        this.panel.getSecondLayout().setOnHoverListener(this.hoverListener);
    }

    /**
     * This method only ever shows images: a section missing from the list leaves the image's
     * visibility as it was. For example, a list holding only "goodslist" reveals just the sixth
     * image.
     */
    public final void applyVisibility(List<String> sections) {
        if (sections.contains("activitylist"))
            this.panel.getThirdImage().setVisibility(View.VISIBLE);

        if (sections.contains("goodslist"))
            this.panel.getSixthImage().setVisibility(View.VISIBLE);

    }

    @Override
    public final void onClick(View view) {
        if (this.clickListener != null)
            this.clickListener.onItemClick(view, this.getPosition());

    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (view.getId() == this.panel.getContentLayout().getId()) {
                // Scrolls the list toward its start by twice the focused view's width; a 300 px
                // wide area gives an offset of -600 px.
                int offset = -view.getWidth() * 2;
                this.recyclerView.smoothScrollBy(offset, 0);
                this.panel.getSecondImage().setBackgroundResource(DrawableIds.panelFocusBackground);
                this.panel.getFirstLayout().setScaleX(1.11F);
                this.panel.getFirstLayout().setScaleY(1.11F);
                // Up and right from the content layout go to fixed target ids instead of the
                // default D-pad focus search.
                this.panel.getContentLayout().setNextFocusUpId(ViewIds.focusUpTarget);
                this.panel.getContentLayout().setNextFocusRightId(ViewIds.focusRightTarget);
            }

            if (view.getId() == this.panel.getSecondLayout().getId()) {
                this.panel.getFifthImage().setBackgroundResource(DrawableIds.panelFocusBackground);
                this.panel.getThirdLayout().setScaleX(1.11F);
                this.panel.getThirdLayout().setScaleY(1.11F);
                this.panel.getSecondLayout().setNextFocusRightId(ViewIds.focusRightTarget);
                // Setting down-focus to itself keeps D-pad down from leaving the second layout,
                // and onKey also consumes that key press.
                this.panel.getSecondLayout().setNextFocusDownId(this.panel.getSecondLayout().getId());
            }

            // In touch mode, a tap that gives focus also performs the click, so a single tap both
            // focuses and activates the area.
            if (view.isInTouchMode())
                view.performClick();

        } else {
            // Losing focus undoes only the highlight and the scale; the next-focus ids set on
            // focus gain stay in place.
            if (view.getId() == this.panel.getContentLayout().getId()) {
                this.panel.getSecondImage().setBackgroundResource(android.R.color.transparent);
                this.panel.getFirstLayout().setScaleX(1.0F);
                this.panel.getFirstLayout().setScaleY(1.0F);
            }

            if (view.getId() == this.panel.getSecondLayout().getId()) {
                this.panel.getFifthImage().setBackgroundResource(android.R.color.transparent);
                this.panel.getThirdLayout().setScaleX(1.0F);
                this.panel.getThirdLayout().setScaleY(1.0F);
            }

        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning true consumes a down-arrow press, so focus never moves down from the second
        // layout; key-up events and other keys pass through.
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }
}
