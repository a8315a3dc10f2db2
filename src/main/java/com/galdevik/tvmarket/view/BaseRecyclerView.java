/*
 * A RecyclerView for remote-control use that handles D-pad left and right itself and reorders
 * drawing so the focused child is drawn on top. A left or right press scrolls one adapter position
 * and moves focus to the neighbouring item. The focused child is painted last so it sits above any
 * neighbour it overlaps. The container itself is not focusable; focus stays on its children.
 * focusChildById scrolls to the first item and focuses it when a given sub-view inside it lacks
 * focus.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

/**
 * 自定义 RecyclerView
 */
public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this, getChildDrawingOrder below is never consulted.
        setChildrenDrawingOrderEnabled(true);
        setFocusable(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        View focusChild = getFocusedChild();
        // Adapter position of the focused item, used to pick the neighbour one step left or right.
        int position = getChildAdapterPosition(focusChild);

        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // On the last item the press is still consumed, so focus cannot leave the list to
                // the right; with 10 items and focus at 9, nothing happens. findViewByPosition may
                // return null if the scrolled-to item is not laid out yet, and then focus stays
                // where it was.
                if (position != getAdapter().getItemCount() - 1) {
                    scrollToPosition(position + 1);
                    View nextView = getLayoutManager().findViewByPosition(position + 1);
                    if (nextView != null) {
                        nextView.requestFocus();
                    }
                }
                // Consuming the press keeps the default focus search from running for left and
                // right.
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (position != 0) {
                    scrollToPosition(position - 1);
                    View nextView = getLayoutManager().findViewByPosition(position - 1);
                    if (nextView != null) {
                        nextView.requestFocus();
                    }
                }
                return true;
            }
        }
        // Key-up events and all other keys get the default handling.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Maps drawing step i to a child index. With the focused child at index p, steps before p draw
     * in order, the following steps draw the later children from last back to p+1, and the final
     * step draws p. For example, 5 children with focus at 1 give the steps 0..4 the order 0, 4, 3,
     * 2, 1.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (hasFocus()) {
            View focusChild = this.getFocusedChild(); //获取焦点View
            if (focusChild == null) {
                // Having focus without a focused child means this view holds focus itself, so the
                // normal order is kept.
                return i;
            }
            int position = indexOfChild(focusChild); //获取焦点位置
            if (position != -1) {
                if (i < position) { //要先正常绘制以前的子View，这样焦点子View才能始终显示在它的上层
                    return i;
                } else if (i < childCount - 1) { //父View总是在绘制完成子View后
                    //再绘制，从后向前绘制
                    int order = childCount - 1 - i + position;
                    return order;
                } else {
                    return position; //最后绘制焦点子View
                }
            } else {
                return super.getChildDrawingOrder(childCount, i);
            }
        } else {
            return super.getChildDrawingOrder(childCount, i);
        }
    }

    /** PromotionAreaRunnable's name for focusChildById. */
    public final void bindAdapter(Adapter adapter, int resId) {
        focusChildById(adapter, resId);
    }

    /**
     * Acts only when the adapter has items. After scrolling to 0, item 0 may not be laid out yet,
     * and then nothing is focused. Focus goes to the item view itself, and only when it contains a
     * resId sub-view that does not already have focus.
     */
    public final void focusChildById(Adapter adapter, int resId) {
        if (adapter != null && adapter.getItemCount() > 0) {
            scrollToPosition(0);
            View focusedView = getLayoutManager().findViewByPosition(0);
            if (focusedView != null) {
                View childView = focusedView.findViewById(resId);
                if (childView != null && childView.hasFocus() == false) {
                    focusedView.requestFocus();
                }
            }
        }
    }

}
