/*
 * Backs a horizontal topic list that appears endless. It reports Integer.MAX_VALUE items whenever
 * it holds any topic, and binds each position to the topic at that position modulo the list size.
 * Each item view is tagged with its raw position, which TopicViewHolder reads on focus into
 * focusedPosition. All holders share lastKeyTime to pace key presses.
 */
package com.galdevik.tvmarket.control.classify.special;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.view.list.BaseAdapter2;

import java.util.ArrayList;
import java.util.List;

public final class TopicAdapter extends BaseAdapter2 {
    /**
     * The adapter's own list: setItems replaces its contents instead of keeping the caller's list.
     */
    List<GameTopicInfo> items = new ArrayList<GameTopicInfo>();
    AppIconLoader itemListener;
    /**
     * Raw adapter position of the last focused item, not an index into items. Readers take it
     * modulo the topic count.
     */
    public int focusedPosition = 0;
    RecyclerView recyclerView;
    /**
     * Time in milliseconds of the last left or right press that was let through.
     */
    public long lastKeyTime = 0L;
    GameSpecialActivity activity;

    public TopicAdapter(RecyclerView recyclerView, GameSpecialActivity gameSpecialActivity, AppIconLoader itemListener){
        this.recyclerView = recyclerView;
        this.activity = gameSpecialActivity;
        this.itemListener = itemListener;
    }

    // Endless list: positions wrap around the topic list.
    @Override
    public final int getItemCount() {
        int count = 0;
        // Stays 0 when empty, so nothing is bound and the modulo in onBindViewHolder never divides
        // by zero.
        if(items.size() != 0){
            count = Integer.MAX_VALUE;
        }
        return count;
    }

    public final void setItems(List<GameTopicInfo> items){
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final TopicViewHolder topicViewHolder = (TopicViewHolder)viewHolder;
        // For example, 4 topics and position 9 bind topic 1.
        final GameTopicInfo topicInfo = this.items.get(position % this.items.size());
        // The tag holds the raw position as an Integer, which onFocusChange unboxes.
        topicViewHolder.itemView.setTag(Integer.valueOf(position));
        topicViewHolder.setTitle(topicInfo.getName());
        topicViewHolder.setPhoto(topicInfo.getPhoto());
        // Binding position 0 takes focus, so the first topic is focused once data arrives.
        if(position == 0) {
            topicViewHolder.itemView.requestFocus();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new TopicViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds.item_special_topic, viewGroup, false));
    }
}
