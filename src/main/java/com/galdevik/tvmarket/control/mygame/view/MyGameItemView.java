/*
 * A list row for the my-games screen that keeps references to its child views, looked up by id.
 * Callers read or update those views through its getters. bindViews must run after the row's
 * layout has been inflated into it, and every getter returns null until then. getProgressText,
 * getStateView, getProgressBar and getProgressLayout return the same views as getTitleView,
 * getBadgeView and getLoadingView.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.ViewIds;

@SuppressLint("NewApi")
@TargetApi(11)
public class MyGameItemView extends RelativeLayout {
    private ImageView checkView;
    private CustomClipLoading loadingView;
    private ImageView thumbView;
    private TextView subtitleView;
    private TextView titleView;
    private ImageView arrowView;
    private ImageView badgeView;
    private TextView sizeView;

    public MyGameItemView(Context context) {
        this(context, null);
    }

    public MyGameItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGameItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public final TextView getTitleView() {

        return titleView;
    }

    public final ImageView getBadgeView() {
        return badgeView;
    }

    public final CustomClipLoading getLoadingView() {
        return loadingView;
    }

    /**
     * Each lookup is cast to a fixed type, so the layout's view with id clip_loading must be a
     * CustomClipLoading and the others ImageView or TextView as shown, or a ClassCastException
     * follows.
     */
    public final void bindViews() {
        checkView = (ImageView) this.findViewById(ViewIds.check_image);
        loadingView = (CustomClipLoading) this.findViewById(ViewIds.clip_loading);
        thumbView = (ImageView) this.findViewById(ViewIds.thumb_image);
        subtitleView = (TextView) this.findViewById(ViewIds.subtitle_text);
        titleView = (TextView) this.findViewById(ViewIds.title_text);
        arrowView = (ImageView) this.findViewById(ViewIds.arrow_image);
        badgeView = (ImageView) this.findViewById(ViewIds.badge_image);
        sizeView = (TextView) this.findViewById(ViewIds.size_text);
    }

    /* MyGameActivity's names for the title, badge and progress views. */
    public final TextView getProgressText() {
        return getTitleView();
    }

    public final ImageView getStateView() {
        return getBadgeView();
    }

    /**
     * getProgressBar and getProgressLayout both return the single CustomClipLoading, so progress
     * and visibility changes made through either affect the same view.
     */
    public final CustomClipLoading getProgressBar() {
        return getLoadingView();
    }

    public final CustomClipLoading getProgressLayout() {
        return getLoadingView();
    }

    public final TextView getSubtitleView() {

        return subtitleView;
    }

    public final TextView getSizeView() {

        return sizeView;
    }

    public final ImageView getCheckView() {

        return checkView;
    }

    public final ImageView getArrowView() {
        return arrowView;
    }

    public final ImageView getThumbView() {

        return thumbView;
    }
}
