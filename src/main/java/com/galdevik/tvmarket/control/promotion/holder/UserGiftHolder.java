/*
 * Shows one of the user's gifts in a list as an icon plus name, code and content text, with an
 * action button. Only the button is interactive: it takes focus, click, touch, key and hover
 * listeners. Clicks go to the supplied OnItemClickListener with the holder's position. Focus and
 * touch are handled by helper listeners that are built with this holder.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.entity.dao.UserGameToGift;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.CloseAcceTextView;

public final class UserGiftHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnKeyListener {

    /**
     * Each holder creates its own loader for the gift icon.
     */
    private AppIconLoader imageLoader;

    RecyclerView recyclerView;
    private OnItemClickListener clickListener;
    private FocusScrollListener focusListener;
    private HolderTouchListener touchListener;

    private UserGameToGift gift;

    public BaseImageView iconView;

    public CloseAcceTextView nameView;
    public CloseAcceTextView codeView;
    public TextView contentView;
    public Button actionButton;

    public UserGiftHolder(View view, OnItemClickListener clickListener,
            RecyclerView refRecyclerView) {
        super(view);
        recyclerView = refRecyclerView;
        this.clickListener = clickListener;
        ViewUtils.injectViews(itemView);
        focusListener = new FocusScrollListener(this);
        touchListener = new HolderTouchListener(this);
        imageLoader = new AppIconLoader();
        iconView = (BaseImageView) itemView
                .findViewById(ViewIds.iconViewId);
        nameView = (CloseAcceTextView) itemView
                .findViewById(ViewIds.nameViewId);
        codeView = (CloseAcceTextView) itemView
                .findViewById(ViewIds.codeViewId);
        contentView = (TextView) itemView
                .findViewById(ViewIds.contentViewId);
        actionButton = (Button) itemView
                .findViewById(ViewIds.actionButtonId);
        actionButton.setOnFocusChangeListener(focusListener);
        actionButton.setOnClickListener(this);
        actionButton.setOnTouchListener(touchListener);
        actionButton.setOnKeyListener(this);
        actionButton.setOnHoverListener(new HoverListener());
    }

    /**
     * Both giftInfo and the value returned by its getUserGiftInfo must be non-null, since they are
     * dereferenced without checks. Each text joins a resource label with the raw value.
     */
    public final void bind(UserGameToGift giftInfo) {
        this.gift = giftInfo;
        imageLoader.displayImage(giftInfo.getUserGiftInfo().getIcon(), iconView,
                DrawableIds.giftPlaceholder);
        nameView.setText(BaseApplication.getContext().getResources().getString(Layouts.giftNameLabel) + giftInfo.getUserGiftInfo().getName());
        codeView.setText(BaseApplication.getContext().getResources().getString(Layouts.giftCodeLabel) + giftInfo.getUserGiftInfo().getGiftCode());
        contentView.setText(BaseApplication.getContext().getResources().getString(Layouts.giftContentLabel) + giftInfo.getUserGiftInfo().getContent());

    }

    /**
     * A null clickListener makes clicks do nothing. getPosition is read at click time, so the
     * listener receives the row this holder currently shows.
     */
    @Override
    public final void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, getPosition());
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Consuming Left and Right on key down keeps D-pad focus from moving sideways off the
        // button. Up, Down and other keys fall through to the default handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        }
        return false;
    }

}
