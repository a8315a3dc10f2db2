/*
 * Drives each game tile in a ranking row: it shows rank, title and cover, opens the game's detail
 * screen on click, and steers D-pad focus. The holder reads and writes shared state on its
 * RankingGameAdapter (focusedPosition, focusedView, the inner list and the activity's
 * lastKeyTime), so all tiles of a row agree on which item last had focus. onKey records the
 * pressed tile's position on key down, and onFocusChange then compares the newly focused position
 * against it to decide scrolling before writing the new one. Up and down presses jump focus into
 * the other row of the outer list by slot, and taps reach onClick through onTouch and
 * onFocusChange.
 */
package com.galdevik.tvmarket.control.classify.ranking;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

/**
 * <p>Description: 排行ViewHolder，监听焦点、按键、触摸.</p>
 */
final class RankingViewHolder extends BaseViewHolder 
    implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener
{
    /**
     * Source of shared state: holders read the activity, image loader and inner list from it and
     * write focusedPosition and focusedView, so every tile bound to this adapter sees the same
     * focus record.
     */
    final RankingGameAdapter adapter;
    
    private LinearLayout container;
    
    private ImageView focusIcon;
    
    private ImageView coverView;
    
    private TextView titleView;
    
    private TextView rankLabel;
    
    /**
     * Second rank label shown only while focused; onFocusChange swaps it with rankLabel and scales
     * it by the same factors as the container.
     */
    private TextView rankLabelFocused;
    
    /**
     * Id sent to the detail screen on click; stays null until setGameId is called.
     */
    private String gameId;
    
    /**
     * Tile that received the last ACTION_UP; onFocusChange turns focus arriving on it in touch
     * mode into a click, and clears it when focus arrives any other way.
     */
    private View                touchedView     = null;
    
    public RankingViewHolder(RankingGameAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        ViewUtils.adjustView(itemView);
        container = (LinearLayout)itemView.findViewById(ViewIds.ranking_item_container);
        focusIcon = (ImageView)itemView.findViewById(ViewIds.ranking_item_focus);
        coverView = (ImageView)itemView.findViewById(ViewIds.ranking_item_cover);
        titleView = (TextView)itemView.findViewById(ViewIds.ranking_item_title);
        rankLabel = (TextView)itemView.findViewById(ViewIds.ranking_item_rank);
        rankLabelFocused = (TextView)itemView.findViewById(ViewIds.ranking_item_rank_focused);
        
        // The same holder handles focus, click, key and touch for its tile, so all four callbacks
        // share touchedView and gameId.
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
        itemView.setOnTouchListener(this);
        itemView.setOnHoverListener(new HoverListener());
    }
    
    public void setRank(int rank)
    {
        // Both labels get the same text so swapping them on focus never changes the shown rank;
        // for rank 3 each reads 第3名.
        rankLabel.setText("第" + rank + "名");
        rankLabelFocused.setText("第" + rank + "名");
    }

    public void setTitle(CharSequence title)
    {
        this.titleView.setText(title);
    }

    public void setCover(String coverUrl)
    {
        // Loading is delegated to the adapter's shared loader, with the URL, the target view and
        // game_cover_default passed along.
        adapter.owner.displayImage(coverUrl, coverView, DrawableIds.game_cover_default);
    }
    
    public void setGameId(String gameId)
    {
        this.gameId = gameId;
    }

    @Override
    public void onClick(View view)
    {
        // Records the click under a fixed event name before launching, using the activity as
        // context.
        StatisticsAgent.onEvent(adapter.activity, "2gameclassify_rank_detail_click");
        Intent intent = new Intent(adapter.activity, GameDetailActivity.class);
        // The detail screen receives GAMECENTER = 2 and this tile's gameId; a holder never given
        // an id sends null.
        intent.putExtra("GAMECENTER", 2);
        intent.putExtra("gameId", gameId);
        adapter.activity.startActivity(intent);
    }

    @Override
    public void onFocusChange(View view, boolean focus)
    {
        if (focus)
        {
            view.requestLayout();
            focusIcon.setVisibility(View.VISIBLE);
            // The focused tile grows by 1.31 horizontally and 1.30 vertically; losing focus resets
            // both to 1.0.
            container.setScaleX(1.31f);
            container.setScaleY(1.30f);
            rankLabel.setVisibility(View.INVISIBLE);
            rankLabelFocused.setVisibility(View.VISIBLE);
            rankLabelFocused.setScaleX(1.31f);
            rankLabelFocused.setScaleY(1.30f);

            /* 获取view的位置，判断是否需要滚动recyclerView */
            int position = adapter.recyclerView.getChildAdapterPosition(view);
            int[] location = new int[2];
            
            // adapter.focusedPosition still holds the previous item here (onKey set it on key
            // down, or the last focus change did), so a larger position means focus moved right.
            // If the tile's screen x passes half the list width, the list scrolls by x - width/2 -
            // tileWidth/4; e.g. width 1600, x 1000 and tile 200 give 1000 - 800 - 50 = 150 px to
            // the right.
            if (position > adapter.focusedPosition)
            {
                view.getLocationOnScreen(location);
                if (location[0] > adapter.recyclerView.getWidth() / 2)
                {
                    adapter.recyclerView.smoothScrollBy(
                            location[0] - adapter.recyclerView.getWidth() / 2
                                    - view.getWidth() / 4,
                            0);
                }
            }
            // Mirror case for leftward moves: a tile left of the midpoint yields a negative
            // offset, e.g. x 300 with the same sizes gives 300 - 800 - 50 = -550, scrolling left.
            if (position < adapter.focusedPosition)
            {
                view.getLocationOnScreen(location);
                if (location[0] < adapter.recyclerView.getWidth() / 2)
                {
                    adapter.recyclerView.smoothScrollBy(
                            location[0] - adapter.recyclerView.getWidth() / 2
                                    - view.getWidth() / 4,
                            0);
                }
            }

            // Recorded on the adapter, shared by every tile of this row.
            adapter.focusedView = view;
            
            // onTouch marked this tile on ACTION_UP before the tap moved focus here, so a tap that
            // focuses a tile also opens it; any other focus gain clears the mark.
            if (view.isInTouchMode() && view == touchedView)
            {
                view.performClick();
            }
            else
            {
                touchedView = null;
            }
            // Written last so the direction checks above compared against the previous position.
            adapter.focusedPosition = position;
        }
        else
        {
            // Undoes every focus change: hides the focus icon, resets the scales to 1.0 and shows
            // the normal rank label again.
            view.requestLayout();
            focusIcon.setVisibility(View.INVISIBLE);
            container.setScaleX(1.0f);
            container.setScaleY(1.0f);
            rankLabelFocused.setVisibility(View.INVISIBLE);
            rankLabel.setVisibility(View.VISIBLE);
            rankLabelFocused.setScaleX(1.0f);
            rankLabelFocused.setScaleY(1.0f);
        }
    }

    /**
     * 拦截按键事件
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent kEvent)
    {
        // Stays false for left and right moves that pass the checks, letting the default focus
        // search move within the row; true consumes the key.
        boolean result = false;
        
        // Only key-down is examined; key-up events return false.
        if (kEvent.getAction() == KeyEvent.ACTION_DOWN)
        {
            // The tile's tag must hold its Integer adapter position; it is stored as
            // focusedPosition before any branch so onFocusChange can tell which way focus moved.
            int position = (int)view.getTag();
            adapter.focusedPosition = position;

            switch (keyCode)
            {
            // Right and left share a 400 ms gate through the activity's lastKeyTime: a press
            // within 400 ms of the last accepted one is swallowed, e.g. after an accepted press at
            // 1000 ms a press at 1300 ms is dropped while one at 1450 ms passes. Only accepted
            // presses update the time, and up and down are not gated.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                /* 连续点击间隔 */
                if (System.currentTimeMillis() - adapter.activity.lastKeyTime < 400)
                {
                    return true;
                }

                /* 最后一个点击屏蔽 */
                if (position == adapter.getItemCount() - 1)
                {
                    // Consuming the key on the last tile keeps focus from leaving the row to the
                    // right.
                    return true;
                }

                adapter.activity.lastKeyTime = System.currentTimeMillis();

                break;
            
            case KeyEvent.KEYCODE_DPAD_LEFT:
                /* 连续点击间隔 */
                if (System.currentTimeMillis() - adapter.activity.lastKeyTime < 400)
                {
                    return true;
                }

                /* 第一个点击屏蔽 */
                if (position == 0)
                {
                    // Likewise the first tile swallows left so focus stays in the row.
                    return true;
                }

                adapter.activity.lastKeyTime = System.currentTimeMillis();
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                // The inner list's tag must be an Integer row index; row 0 has nothing above, so
                // up is consumed there.
                if (((Integer) adapter.recyclerView.getTag()) == 0)
                {
                    return true;
                }
                
                // The inner list sits two levels under the outer RecyclerView that holds the rows;
                // the outer list's view at position 0 is the top row.
                RecyclerView outerList = ((RecyclerView) adapter.recyclerView
                        .getParent().getParent());
                
                View tempView = outerList.getLayoutManager()
                        .findViewByPosition(0);
                
                // If the top row is not laid out, the key is still consumed and focus stays put.
                if (tempView != null)
                {
                    RecyclerView otherRowList = (RecyclerView) tempView
                            .findViewById(ViewIds.ranking_row_list);
                    
                    // 取到上一行除去焦点后，对应的Item
                    if (adapter.focusedPosition <= 3)
                    {
                        // getChildAt counts attached children in layout order, so these indexes
                        // are on-screen slots, not adapter positions. Positions 0–3 keep their
                        // slot, 4 or 5 (unless among the last two) go to slot 3, the last item
                        // goes to slot 5, the second last to slot 4, and anything else to slot 3.
                        // With 10 items: 2→2, 5→3, 7→3, 8→4, 9→5.
                        tempView = otherRowList.getChildAt(adapter.focusedPosition);
                        if (tempView != null)
                        {
                            tempView.requestFocus();
                        }
                        else
                        {
                            // 若上一行还未加载完，则去上一行最后一个Item
                            tempView = otherRowList
                                    .getLayoutManager()
                                    .findViewByPosition(
                                            (otherRowList.getLayoutManager()
                                                    .getChildCount())
                                                    - 1);
                            // Fallback when the slot is empty: the view whose adapter position is
                            // the other list's attached child count minus one; if even that is
                            // missing, focus does not move.
                            if (tempView != null)
                                tempView.requestFocus();

                        }
                    }
                    
                    else if ((adapter.focusedPosition == 4 || adapter.focusedPosition == 5)
                            && adapter.focusedPosition < adapter.getItemCount() - 2)
                    {
                        // With 7 items, position 5 equals itemCount - 2, so it skips this branch
                        // and reaches slot 4 below.
                        tempView = otherRowList.getChildAt(3);
                        if (tempView != null)
                        {
                            tempView.requestFocus();
                        }
                        else
                        {
                            // 若上一行还未加载完，则去上一行最后一个Item
                            tempView = otherRowList
                                    .getLayoutManager()
                                    .findViewByPosition(
                                            (otherRowList.getLayoutManager()
                                                    .getChildCount())
                                                    - 1);
                            if (tempView != null)
                                tempView.requestFocus();

                        }
                    }
                    
                    else
                    {
                        if (adapter.focusedPosition == adapter.getItemCount() - 1)
                        {
                            tempView = otherRowList.getChildAt(5);
                            if (tempView != null)
                            {
                                tempView.requestFocus();
                            }
                            else
                            {
                                // 若上一行还未加载完，则去上一行最后一个Item
                                tempView = otherRowList
                                        .getLayoutManager()
                                        .findViewByPosition(
                                                (otherRowList.getLayoutManager()
                                                        .getChildCount())
                                                        - 1);
                                if (tempView != null)
                                    tempView.requestFocus();

                            }
                        }
                        else if (adapter.focusedPosition == adapter.getItemCount() - 2)
                        {
                            tempView = otherRowList.getChildAt(4);
                            if (tempView != null)
                            {
                                tempView.requestFocus();
                            }
                            else
                            {
                                // 若上一行还未加载完，则去上一行最后一个Item
                                tempView = otherRowList
                                        .getLayoutManager()
                                        .findViewByPosition(
                                                (otherRowList.getLayoutManager()
                                                        .getChildCount())
                                                        - 1);
                                if (tempView != null)
                                    tempView.requestFocus();

                            }
                        }
                        else
                        {
                            tempView = otherRowList.getChildAt(3);
                            if (tempView != null)
                            {
                                tempView.requestFocus();
                            }
                            else
                            {
                                // 若上一行还未加载完，则去上一行最后一个Item
                                tempView = otherRowList
                                        .getLayoutManager()
                                        .findViewByPosition(
                                                (otherRowList.getLayoutManager()
                                                        .getChildCount())
                                                        - 1);
                                if (tempView != null)
                                    tempView.requestFocus();

                            }
                        }
                    }
                }
                
                // Up is consumed on every path past the row-0 check, even when no target was
                // found.
                result = true;
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                
                // Row 1 has nothing below, so down is consumed there.
                if (((Integer) adapter.recyclerView.getTag()) == 1)
                {
                    result = true;
                    break;
                }
                // From row 0, down repeats the up mapping against the row at outer position 1,
                // with the same slot rules and fallback.
                if (((Integer) adapter.recyclerView.getTag()) == 0)
                {
                    outerList = ((RecyclerView) adapter.recyclerView.getParent().getParent());
                    
                    tempView = outerList.getLayoutManager().findViewByPosition(1);
                    
                    if (tempView != null)
                    {
                        RecyclerView otherRowList = (RecyclerView) tempView
                                .findViewById(ViewIds.ranking_row_list);
                        
                        // 取到下一行除去焦点后，对应的Item
                        if (adapter.focusedPosition <= 3)
                        {
                            tempView = otherRowList.getChildAt(adapter.focusedPosition);
                            if (tempView != null)
                            {
                                tempView.requestFocus();
                            }
                            else
                            {
                                // 若下一行还未加载完，则去下一行最后一个Item
                                tempView = otherRowList
                                        .getLayoutManager()
                                        .findViewByPosition(
                                                (otherRowList.getLayoutManager()
                                                        .getChildCount())
                                                        - 1);
                                if (tempView != null)
                                    tempView.requestFocus();

                            }
                        }
                        
                        else if ((adapter.focusedPosition == 4 || adapter.focusedPosition == 5)
                                && adapter.focusedPosition < adapter.getItemCount() - 2)
                        {
                            tempView = otherRowList.getChildAt(3);
                            if (tempView != null)
                            {
                                tempView.requestFocus();
                            }
                            else
                            {
                                // 若下一行还未加载完，则去下一行最后一个Item
                                tempView = otherRowList
                                        .getLayoutManager()
                                        .findViewByPosition(
                                                (otherRowList.getLayoutManager()
                                                        .getChildCount())
                                                        - 1);
                                if (tempView != null)
                                    tempView.requestFocus();

                            }
                        }
                        
                        else
                        {
                            if (adapter.focusedPosition == adapter.getItemCount() - 1)
                            {
                                tempView = otherRowList.getChildAt(5);
                                if (tempView != null)
                                {
                                    tempView.requestFocus();
                                }
                                else
                                {
                                    // 若下一行还未加载完，则去下一行最后一个Item
                                    tempView = otherRowList
                                            .getLayoutManager()
                                            .findViewByPosition(
                                                    (otherRowList.getLayoutManager()
                                                            .getChildCount())
                                                            - 1);
                                    if (tempView != null)
                                        tempView.requestFocus();

                                }
                            }
                            else if (adapter.focusedPosition == adapter.getItemCount() - 2)
                            {
                                tempView = otherRowList.getChildAt(4);
                                if (tempView != null)
                                {
                                    tempView.requestFocus();
                                }
                                else
                                {
                                    // 若下一行还未加载完，则去下一行最后一个Item
                                    tempView = otherRowList
                                            .getLayoutManager()
                                            .findViewByPosition(
                                                    (otherRowList.getLayoutManager()
                                                            .getChildCount())
                                                            - 1);
                                    if (tempView != null)
                                        tempView.requestFocus();

                                }
                            }
                            else
                            {
                                tempView = otherRowList.getChildAt(3);
                                if (tempView != null)
                                {
                                    tempView.requestFocus();
                                }
                                else
                                {
                                    // 若下一行还未加载完，则去下一行最后一个Item
                                    tempView = otherRowList
                                            .getLayoutManager()
                                            .findViewByPosition(
                                                    (otherRowList.getLayoutManager()
                                                            .getChildCount())
                                                            - 1);
                                    if (tempView != null)
                                        tempView.requestFocus();

                                }
                            }
                        }
                    }
                    // Consumed only for row 0; any other tag value leaves result false and the
                    // default focus search handles down.
                    result = true;
                }
            default:
                break;
            }
        }
        return result;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Marks the tile on lift so the focus change that the tap triggers can click it; the check
        // passes whenever a focus listener is installed, as the constructor does.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            if (view.getOnFocusChangeListener() != null)
            {
                touchedView = view;
            }
        }
        // Returning false lets the view's own touch handling run, so the tap can still reach focus
        // and click handling.
        return false;
    }
}
