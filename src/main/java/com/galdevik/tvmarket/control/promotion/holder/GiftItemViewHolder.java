/*
 * Drives one GiftPanel card in the gift grid, switching it between an uncollected and a collected
 * look. bindGift resets a recycled holder to the normal label and drawable, copies the user's gift
 * list and starts loading the game icon with a handler that reports back to this holder.
 * updateGiftState and markCollected switch to the collected label, received drawable and grayscale
 * icon through bindPanel. Clicks are passed to the OnItemClickListener with the holder position.
 * D-pad keys at the grid edges move focus out to the activity's neighbours or its tab view.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ColorIds;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.StringIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.home.view.GiftPanel;
import com.galdevik.tvmarket.control.mygame.utils.QrCodeUtils;
import com.galdevik.tvmarket.control.promotion.activity.GiftActivity;
import com.galdevik.tvmarket.control.promotion.adapter.GiftAdapter;
import com.galdevik.tvmarket.control.promotion.view.StateDrawableView;
import com.galdevik.tvmarket.entity.dao.GameGiftInfo;
import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;

import java.util.ArrayList;
import java.util.List;

public final class GiftItemViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener, View.OnKeyListener {

    AppLogger logger = AppLogger.getLogger(GiftActivity.class);
    public GiftPanel panel;
    /**
     * True once the collected look is shown. bindGift clears it and updateGiftState sets it, so
     * updateGiftState applies bindPanel at most once per binding.
     */
    boolean bound;
    StateDrawableView stateView;
    GameGiftInfo giftInfo;
    List<UserGameGiftInfo> userGiftList = new ArrayList<>();
    /**
     * Resource ids for the uncollected button: text colour, normal background and focused
     * background, in the same order as focusStates. Both arrays go to
     * StateDrawableView.buildStateDrawable.
     */
    Integer[] normalStates = {ColorIds.giftTextNormal, DrawableIds.giftButtonNormal,
            DrawableIds.giftButtonFocused};
    private GiftActivity activity;
    private AppIconLoader iconLoader;
    private RecyclerView recyclerView;
    private FocusClickListener focusListener;
    private TouchClickListener touchListener;
    private OnItemClickListener clickListener;
    private Integer[] focusStates = {ColorIds.giftTextReceived, DrawableIds.giftButtonReceived,
            DrawableIds.giftButtonReceivedFocused};
    /**
     * Built around this holder and passed to displayImageNotify in bindGift, so the icon loader
     * can post back to this holder.
     */
    private Handler handler = new GiftStatusHandler(this);
    private CharSequence normalText;

    public GiftItemViewHolder(View itemView, RecyclerView recyclerView,
                              OnItemClickListener listener, GiftActivity activity) {
        super(itemView);
        this.panel = (GiftPanel) itemView;
        // Saved from the inflated layout so that bindGift can restore the label after a recycled
        // holder showed the collected text.
        this.normalText = panel.button.getText();
        this.clickListener = listener;
        this.recyclerView = recyclerView;
        this.activity = activity;
        stateView = new StateDrawableView(this.activity);
        iconLoader = new AppIconLoader();

        focusListener = new FocusClickListener(this);
        touchListener = new TouchClickListener(this);
        // All input listeners go on the panel's focus view. onKey reads that view's tag as the
        // item index.
        panel.getFocusView().setOnFocusChangeListener(focusListener);
        panel.getFocusView().setOnTouchListener(touchListener);
        panel.getFocusView().setOnKeyListener(this);
        panel.getFocusView().setOnClickListener(this);
        panel.getFocusView().setOnHoverListener(new HoverListener());
    }

    /* GiftStatusHandler's names for bindPanel and for setting bound. */
    final void markCollected() {
        bindPanel();
    }

    static void updateCollected(GiftItemViewHolder holder, boolean collected) {
        holder.bound = collected;
    }

    /**
     * Applies the collected look. The icon is converted from its drawing cache, so the grayscale
     * copy is of whatever the icon view draws at that moment, which may still be the default icon.
     * The cache is enabled just for the read and disabled again afterwards.
     */
    final void bindPanel() {
        panel.button.setText(StringIds.giftReceived);
        panel.button.setBackgroundDrawable(stateView
                .buildStateDrawable(this.focusStates));
        panel.getIconView().setDrawingCacheEnabled(true);
        Bitmap bitmap = QrCodeUtils.toGrayscale(panel.getIconView().getDrawingCache());
        panel.getIconView().setImageBitmap(bitmap);
        panel.getIconView().setDrawingCacheEnabled(false);
    }

    /**
     * 更新礼包领取状态
     */
    public final void updateGiftState(GameGiftInfo gameGift,
                                      UserGameGiftInfo userGift) {
        // A game counts as collected when the user has received at least as many gifts as the game
        // offers. For example, 3 received of 3 offered switches the look, while 2 of 3 leaves it
        // unchanged. The bound check stops repeated calls from graying the icon again.
        if (userGift.getUserGameToGiftList().size() >= gameGift.getGiftData()
                .size()) {
            if (!bound) {
                bindPanel();
            }
            bound = true;
        }
    }

    public final void bindGift(GameGiftInfo gameGift,
                               List<UserGameGiftInfo> userGiftList) {
        this.giftInfo = gameGift;
        // Holders are recycled, so the collected state and look are reset before the new gift is
        // shown.
        bound = false;
        panel.button.setText(normalText);
        panel.button.setBackgroundDrawable(stateView
                .buildStateDrawable(this.normalStates));
        // The entries are copied into this holder's own list, so later changes to the caller's
        // list do not alter it.
        this.userGiftList.clear();
        this.userGiftList.addAll(userGiftList);
        iconLoader.displayImageNotify(gameGift.getMinPhoto(), panel.getIconView(),
                DrawableIds.gameIconDefault, handler);
        panel.getNameView().setText(gameGift.getGameName());
        logger.debug("giftholder" + gameGift.getGiftData());
    }

    @Override
    public final void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, getPosition());
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // The view's tag must hold an Integer item index. Only ACTION_DOWN is handled.
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int viewTag = (Integer) v.getTag();
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (itemCount == 8 && viewTag >= 6) {
                    activity.moveFocusRight();
                    GiftAdapter.focusView = null;
                    return true;
                } else {
                    // count is the number of item pairs, rounded up. For example, 5 items give 3
                    // pairs. Right leaves the grid from the last pair: tags 0+, 2+, 4+ or 6+ for 1
                    // to 4 pairs. With 5 items, tags 4 and up move right. More than 4 pairs never
                    // leaves through this branch.
                    int count = 0;
                    if (itemCount % 2 == 0) {
                        count = itemCount / 2;
                    } else {
                        count = (itemCount / 2) + 1;
                    }
                    if ((count == 1 && (viewTag >= 0))
                            || (count == 2 && (viewTag >= 2))
                            || (count == 3 && (viewTag >= 4))
                            || (count == 4 && (viewTag >= 6))) {
                        activity.moveFocusRight();
                        // The shared GiftAdapter.focusView is cleared whenever focus leaves the
                        // grid, here and in the left branch.
                        GiftAdapter.focusView = null;
                        return true;
                    }
                }
            } else if (viewTag <= 1 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                activity.moveFocusLeft();
                GiftAdapter.focusView = null;
                return true;
            } else if (viewTag == (recyclerView.getChildCount() - 1)
                    && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // 切换到tab
                activity.tabView.requestFocus();
                return true;
            }
        }
        // Other keys, and every key release, fall through to default handling.
        return false;
    }
}
