/*
 * Binds one entry in a ranking list. It shows a rank label and icon, and opens the game detail
 * screen when clicked. Focus changes swap the background image and scale the icon. Key presses
 * move D-pad focus from the last row or the right column out of the list to nearby panels, which
 * are found by walking up the view tree and asking the outer RecyclerView.
 */
package com.galdevik.tvmarket.control.classify;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevik.tvmarket.Dimensions;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

final class GameRankingItemViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private String gameId;
    final GameListAdapter adapter;
    private ImageView iconView;
    private ImageView arrowView;
    private TextView titleView;

    public GameRankingItemViewHolder(GameListAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ViewUtils.inject(v);
        // The item's background goes into iconView and its icon into arrowView; the focus handling
        // below relies on that assignment.
        this.iconView = (ImageView) v.findViewById(ViewIds.ranking_item_bg);
        this.arrowView = (ImageView) v.findViewById(ViewIds.ranking_item_icon);
        this.titleView = (TextView) v.findViewById(ViewIds.ranking_item_name);
        v.setOnFocusChangeListener(this);
        v.setOnClickListener(this);
        v.setOnKeyListener(this);
        HomeHoverHelper.HoverListener mHoverListener = new HomeHoverHelper.HoverListener();
        v.setOnHoverListener(mHoverListener);
    }

    /**
     * A rank of -1 clears the label. Otherwise rank 3 with the name "Chess" shows "3.Chess".
     */
    public final void setRankText(int no, String name) {
        if (no == -1) {
            this.titleView.setText("");
        } else {
            this.titleView.setText(no + "." + name);
        }
    }

    public final void loadIcon(String url) {
        // No image is loaded unless a parent adapter is set; the view then keeps whatever it
        // showed before.
        if (this.adapter.parentAdapter != null) {
            this.adapter.parentAdapter.loadImage(url, this.arrowView, DrawableIds.default_icon);
        }
    }

    public final void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Items without a game id, null or empty, ignore clicks.
        if (this.gameId != null && !this.gameId.isEmpty()) {
            Intent intent = new Intent(this.adapter.context, GameDetailActivity.class);
            intent.putExtra("gameId", this.gameId);
            // GAMECENTER is set to 2 to mark this launch source for the detail screen.
            intent.putExtra("GAMECENTER", 2);
            this.adapter.context.startActivity(intent);
        }
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.requestLayout();
            this.iconView.setImageResource(DrawableIds.item_focused);
            this.arrowView.setScaleX(1.1f);
            this.arrowView.setScaleY(1.1f);
            // In touch mode, gaining focus immediately counts as a click, so a single tap opens
            // the detail screen.
            if (v.isInTouchMode()) {
                v.performClick();
                return;
            }
            return;
        }
        v.requestLayout();
        this.iconView.setImageResource(Dimensions.item_unfocused);
        this.arrowView.setScaleX(1.0f);
        this.arrowView.setScaleY(1.0f);
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events (action 0) are handled. Key-ups and unhandled keys return false so
        // default focus search still runs.
        if (event.getAction() == 0) {
            int position = this.adapter.recyclerView.getChildAdapterPosition(v);
            // The ranking panel is assumed to be four parents above the item, and a direct child
            // of the outer RecyclerView.
            GameClassifyRankingPanel panel = (GameClassifyRankingPanel) v.getParent().getParent().getParent().getParent();
            RecyclerView recyclerView = (RecyclerView) panel.getParent();
            int rankingPosition = recyclerView.getChildAdapterPosition(panel);
            // Down from the last row goes to the ranking entry, right from the right column to the next panel
            if ((position == 4 || position == 5) && keyCode == 20) {
                panel.getRankingEntry().requestFocus();
                return true;
            } else if (position % 2 == 1 && keyCode == 22) {
                ((GameClassifySinglePanel) recyclerView.getLayoutManager().findViewByPosition(rankingPosition + 1)).getGamePanel().requestFocus();
                return true;
            }
        }
        return false;
    }
}
