/*
 * Binds one user game-gift entry into a grid cell of DepositActivity and drives paging from the
 * remote control. bindGift stores the entry and shows its icon and name. A click sends that
 * entry's gift list to DepositBoxActivity. D-pad left or right at the grid edge asks the activity
 * to turn the page and clears GiftAdapter's shared static focus view.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;
import com.galdevik.tvmarket.control.promotion.activity.DepositActivity;
import com.galdevik.tvmarket.control.promotion.activity.DepositBoxActivity;
import com.galdevik.tvmarket.control.promotion.adapter.GiftAdapter;
import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.CloseAcceTextView;

import java.io.Serializable;
import java.util.List;

public class GiftViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnKeyListener {
    public BaseImageView photo;

    AppLogger logger = AppLogger.getLogger(GiftViewHolder2.class);
    private DepositActivity activity;
    private RecyclerView recyclerView;
    private AppIconLoader imageLoader;
    private UserGameGiftInfo gift;
    public RelativeLayout itemLayout;
    public CloseAcceTextView nameText;
    public BaseImageView tagImage;

    /**
     * Wires the cell's listeners to itemLayout. onKey later casts that view's tag to Integer, so
     * the tag must hold the item position before any key arrives.
     */
    public GiftViewHolder2(View view, RecyclerView recyclerView, DepositActivity activity) {
        super(view);
        this.recyclerView = recyclerView;
        this.activity = activity;
        ViewUtils.inject(this.itemView);
        this.imageLoader = new AppIconLoader();
        this.itemLayout = (RelativeLayout) this.itemView.findViewById(R.id.rl_gift);
        this.photo = (BaseImageView) this.itemView.findViewById(R.id.iv_photo);
        this.nameText = (CloseAcceTextView) this.itemView.findViewById(R.id.tv_name);
        this.tagImage = (BaseImageView) this.itemView.findViewById(R.id.iv_tag);
        this.itemLayout.setOnFocusChangeListener(new ItemFocusListener(this));
        this.itemLayout.setOnTouchListener(new FocusTouchListener(this));
        this.itemLayout.setOnClickListener(this);
        this.itemLayout.setOnKeyListener(this);
        this.itemLayout.setOnHoverListener(new HomeHoverHelper.HoverListener());
    }

    /**
     * Must run before any click, since onClick reads the stored gift.
     */
    public final void bindGift(UserGameGiftInfo userGameGiftInfo) {
        this.gift = userGameGiftInfo;
        this.imageLoader.displayImage(userGameGiftInfo.getMinPhoto(), this.photo, R.drawable.app_icon_default_yellow);
        this.logger.info("=======================" + userGameGiftInfo.getGameName());
        this.nameText.setText(userGameGiftInfo.getGameName());
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        view.requestFocus();
        Intent intent = new Intent(this.activity, DepositBoxActivity.class);
        List userGameToGiftList = this.gift.getUserGameToGiftList();
        this.logger.info("userGameToGiftList ===" + userGameToGiftList);
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so its runtime type must be serializable or the cast
        // throws.
        bundle.putSerializable("userGiftInfo", (Serializable) userGameToGiftList);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int itemCount = this.recyclerView.getAdapter().getItemCount();
        // Only key-down events are handled; key-up events and other keys fall through unconsumed.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int position = ((Integer) view.getTag()).intValue();
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Counts rows of three, rounded up: 7 items give 7/3 = 2, plus 1 for the
                // remainder, so 3 rows.
                int rowCount = itemCount % 3 == 0 ? itemCount / 3 : (itemCount / 3) + 1;
                // Returns false unless the position lies in the last row, that is at or past
                // 3*(rowCount-1), for one to four rows. With 7 items, position 6 turns the page
                // while positions 0 to 5 let focus move normally; more than four rows never turns
                // the page.
                if ((itemCount != 12 || position < 9) && ((rowCount != 1 || position < 0) && ((rowCount != 2 || position < 3) && ((rowCount != 3 || position < 6) && (rowCount != 4 || position < 9))))) {
                    return false;
                }
                // Leaving to the right turns to the next page and clears the saved focus view.
                this.activity.nextPage();
                GiftAdapter.focusView = null;
                return true;
            } else if (position <= 2 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                this.activity.previousPage();
                GiftAdapter.focusView = null;
                return true;
            }
        }
        return false;
    }
}
