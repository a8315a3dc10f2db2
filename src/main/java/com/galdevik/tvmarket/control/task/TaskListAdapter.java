/*
 * Adapter for the horizontal label list inside a task row. setLabels replaces its contents. Each
 * bound TaskTitleViewHolder gets the label's title and subtitle, a title size picked from the
 * style, and an icon shown only for highlighted labels.
 */
package com.galdevik.tvmarket.control.task;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseAdapter2;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class TaskListAdapter extends BaseAdapter2 {

    private List<TaskLabel> labels;
    private RecyclerView recyclerView;

    public TaskListAdapter(RecyclerView recyclerview) {
        labels = new ArrayList<TaskLabel>();
        recyclerView = recyclerview;
    }

    @Override
    public final int getItemCount() {
        return labels.size();
    }

    public final void setLabels(List<TaskLabel> list) {
        // The given list is copied into this adapter's own list, so later changes to the caller's
        // list are not seen; a null list throws.
        labels.clear();
        labels.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder
                                                     viewholder, final int position) {
        BaseViewHolder baseviewholder = (BaseViewHolder) viewholder;
        TaskLabel tasklabel = (TaskLabel) labels.get(position);
        TaskTitleViewHolder tasktitleviewholder = (TaskTitleViewHolder) baseviewholder;
        tasktitleviewholder.setTitle(tasklabel.getTitle());
        tasktitleviewholder.setSubtitle(tasklabel.getSubtitle());
        // Size unit 0 is raw pixels: style 1 gives 20 px and style 2 gives 14 px; any other style
        // leaves the size the recycled view already had.
        if (tasklabel.getStyle() == 1)
            tasktitleviewholder.getTitleView().setTextSize(0, 20F);
        if (tasklabel.getStyle() == 2)
            tasktitleviewholder.getTitleView().setTextSize(0, 14F);
        // The icon is hidden for a label that is not highlighted, so a recycled holder does not
        // keep the icon of a highlighted one.
        if (tasklabel.isHighlighted()) {
            tasktitleviewholder.showIcon();
        } else {
            tasktitleviewholder.hideIcon();
        }
    }

    @Override
    public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                                                               viewgroup, int position) {
        // The view type is ignored; every row uses the same label layout and holder.
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(ResourceIds.taskLabelItem, viewgroup, false);
        ViewUtils.injectViews(view);
        return new TaskTitleViewHolder(this, view);
    }
}
