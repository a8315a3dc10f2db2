/*
 * Binds one topic item and handles its focus and keys. On focus it records the view and raw
 * position in the activity and adapter, asks the activity to show the focused topic, scrolls the
 * list one step when the item sits past either edge, and enlarges the item. On losing focus it
 * returns to normal size and shows the title again. Left and right presses are throttled through
 * the adapter's shared lastKeyTime.
 */
package com.galdevik.tvmarket.control.classify.special;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

final class TopicViewHolder extends BaseViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {
    TextView titleView;
    private ImageView imageView;
    final TopicAdapter adapter;
    private RelativeLayout itemLayout;

    public TopicViewHolder(TopicAdapter topicAdapter, View view) {
        super(view);
        this.adapter = topicAdapter;
        ViewUtils.inject(view);
        this.itemLayout = (RelativeLayout)view.findViewById(ViewIds.topic_item_layout);
        this.imageView = (ImageView)view.findViewById(ViewIds.topic_item_image);
        this.titleView = (TextView)view.findViewById(ViewIds.topic_item_title);
        view.setOnFocusChangeListener(this);
        view.setOnKeyListener(this);
        view.setOnHoverListener(new HomeHoverHelper.HoverListener());
    }

    public final void setTitle(final CharSequence text) {
        this.titleView.setText(text);
    }

    public final void setPhoto(final String s) {
        this.adapter.itemListener.displayImage(s, this.imageView, DrawableIds.topic_default_image);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus){
            this.adapter.activity.defaultFocusView = view;
            final int intValue = (int)view.getTag();
            this.adapter.focusedPosition = intValue;
            this.adapter.activity.showFocusedTopic();
            // Position 0 scrolls back to the list start instead of stepping.
            if(intValue == 0){
                this.adapter.recyclerView.smoothScrollToPosition(0);
            } else {
                // Scroll by one item when the focused item leaves the visible area.
                final int[] array = new int[2];
                this.itemView.getLocationOnScreen(array);
                // array[0] is the item's left edge in screen pixels. Beyond 351 dp the list
                // scrolls forward by 351 dp, and a negative x scrolls it back by the same step.
                if(array[0] > (int)ViewUtils.dpToPx(351.0f)){
                    this.adapter.recyclerView.smoothScrollBy((int)ViewUtils.dpToPx(351.0f), 0);
                }
                if(array[0] < 0){
                    this.adapter.recyclerView.smoothScrollBy((int)ViewUtils.dpToPx(-351.0f), 0);
                }
            }
            // With detailHidden set, the flag is cleared and the item is enlarged to 1.1 with its
            // title hidden at once. Otherwise HighlightResetTask is posted to run after 300 ms.
            if(this.adapter.activity.detailHidden){
                this.adapter.activity.detailHidden = false;
                this.titleView.setVisibility(View.INVISIBLE);
                this.itemView.setScaleX(1.1f);
                this.itemView.setScaleY(1.1f);
            } else {
                // new Handler() binds to the current thread's looper, which is the one delivering
                // this focus callback.
                new Handler().postDelayed(new HighlightResetTask(this), 300L);
            }
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.itemView.setScaleX(1.0f);
            this.itemView.setScaleY(1.0f);
        }
    }

    // Lets left/right key presses through at most once every 500 ms.
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Action 0 is ACTION_DOWN, and keys 21 and 22 are DPAD_LEFT and DPAD_RIGHT.
        if(keyEvent.getAction() == 0) {
            if (i == 21) {
                // Returning false lets the list move focus, while true swallows the press. For
                // example, with presses at 0, 300 and 600 ms: the first passes and sets
                // lastKeyTime, the second is swallowed without resetting it, and the third passes.
                if (System.currentTimeMillis() - this.adapter.lastKeyTime > 500L) {
                    this.adapter.lastKeyTime = System.currentTimeMillis();
                    return false;
                }
                return true;
            }
            if (i == 22) {
                if(System.currentTimeMillis() - this.adapter.lastKeyTime > 500L){
                    this.adapter.lastKeyTime = System.currentTimeMillis();
                    return  false;
                }
                return true;
            }
        }
        // Other keys and non-down events pass through unhandled.
        return false;
    }
}
