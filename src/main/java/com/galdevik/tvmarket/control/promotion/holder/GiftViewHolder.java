/*
 * Binds one gift package row: an image, name, number, validity time and remark, plus an action
 * button. bindGift first resets the button to the text and background captured in the constructor,
 * then marks it applied when the user's gift records hold the same package id. Focus on the button
 * scrolls the list through GiftFocusScrollListener, touches go to PanelTouchListener, and a click
 * reports the holder position to the OnItemClickListener.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.galdevik.tvmarket.ColorIds;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.StringIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.activity.GiftDetailActivity;
import com.galdevik.tvmarket.control.promotion.view.StateDrawableView;
import com.galdevik.tvmarket.entity.dao.GiftInfo;
import com.galdevik.tvmarket.entity.dao.UserGameToGift;
import com.galdevik.tvmarket.util.AppUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.CloseAcceTextView;

import java.util.List;

/**
 * 礼包列表项的ViewHolder
 */
public final class GiftViewHolder extends
        RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Package-private so GiftFocusScrollListener can scroll it.
     */
    RecyclerView recyclerView;

    public BaseImageView image;

    public Button actionButton;

    public CloseAcceTextView nameText;

    public CloseAcceTextView numberText;

    public CloseAcceTextView timeText;


    public CloseAcceTextView remarkText;


    private boolean applied = false;

    private StateDrawableView backgroundHelper;

    private CharSequence defaultButtonText;

    private android.graphics.drawable.Drawable defaultButtonBackground;

    private GiftFocusScrollListener focusListener;
    private PanelTouchListener touchListener;

    private GiftDetailActivity activity;

    private OnItemClickListener clickCallback;

    /**
     * Ids handed in this order to buildStateDrawable for the normal, focused and applied looks.
     */
    private Integer[] mState = {ColorIds.stateNormal, DrawableIds.stateFocused, DrawableIds.stateApplied};

    /**
     * The button's text and background are read right after lookup, before any bind changes them,
     * so bindGift can restore a reused holder to the layout's original look.
     */
    public GiftViewHolder(View itemView, OnItemClickListener clickCallback,
                          RecyclerView recyclerView, GiftDetailActivity activity) {
        super(itemView);
        this.activity = activity;
        this.clickCallback = clickCallback;
        this.recyclerView = recyclerView;
        ViewUtils.inject(itemView);
        backgroundHelper = new StateDrawableView(this.activity);
        // The listeners are created once per holder and attached only to actionButton, so focus,
        // touch and clicks on other views are not handled here.
        focusListener = new GiftFocusScrollListener(this);
        touchListener = new PanelTouchListener(this);
        this.actionButton = (Button) itemView.findViewById(ViewIds.actionButton);
        defaultButtonText = actionButton.getText();
        defaultButtonBackground = actionButton.getBackground();
        this.image = (BaseImageView) itemView.findViewById(ViewIds.image);
        this.nameText = (CloseAcceTextView) itemView.findViewById(ViewIds.name);
        this.numberText = (CloseAcceTextView) itemView.findViewById(ViewIds.number);
        this.timeText = (CloseAcceTextView) itemView.findViewById(ViewIds.time);
        this.remarkText = (CloseAcceTextView) itemView.findViewById(ViewIds.remark);
        actionButton.setOnFocusChangeListener(focusListener);
        actionButton.setOnClickListener(this);
        actionButton.setOnTouchListener(touchListener);
        actionButton.setOnHoverListener(new HoverListener());
    }


    /**
     * This is run for every user gift record. A match marks the gift as applied. The applied flag
     * is never set in this class, so the unavailable branch depends on its initial value. A button
     * that matches nothing is restored to the state it had when the holder was created.
     */
    public final void bindGift(GiftInfo entry, List<UserGameToGift> userGameToGiftList) {
        // The reset runs first because holders are reused across rows. Without it, a row could
        // keep an earlier row's applied label and stay unclickable.
        actionButton.setClickable(true);
        actionButton.setText(defaultButtonText);
        actionButton.setBackgroundDrawable(defaultButtonBackground);
        for(int j=0; j < userGameToGiftList.size(); j++){
            UserGameToGift userGameToGift = userGameToGiftList.get(j);
            // equals is called on the entry's package id, so that id must be non-null. A record
            // with a null id simply does not match.
            if(entry.getGiftPackageid().equals(userGameToGift.getGiftPackageid())) {
                actionButton.setClickable(false);
                actionButton.setText(StringIds.appliedLabel);
                actionButton.setBackgroundDrawable(backgroundHelper.buildStateDrawable(mState));
            } else if (applied) {
                actionButton.setClickable(false);
                actionButton.setText(StringIds.unavailableLabel);
                actionButton.setBackgroundDrawable(backgroundHelper.buildStateDrawable(mState));
            }
        }
        // Each text is a label resource followed by its value, and the time shows the start and
        // end dates joined by a hyphen.
        nameText.setText(BaseApplication.getContext().getResources().getString(StringIds.nameLabel) + entry.getName());
        numberText.setText(BaseApplication.getContext().getResources().getString(StringIds.numberLabel) + entry.getNumber());
        timeText.setText(BaseApplication.getContext().getResources().getString(StringIds.timeLabel) + AppUtils.formatDate(entry.getStartTime()) + "-" + AppUtils.formatDate(entry.getEndTime()));
        remarkText.setText(BaseApplication.getContext().getResources().getString(StringIds.remarkLabel) + entry.getRemark());
    }

    @Override
    public final void onClick(View v) {
        if (clickCallback != null) {
            // Passes the position reported by getPosition so the callback can map the click to a
            // gift.
            clickCallback.onItemClick(v, getPosition());
        }
    }
}
