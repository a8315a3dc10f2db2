/*
 * Binds a list of ThirdGameDownInfo entries to RecyclerView rows for the detail activity.
 * setDownloadInfos copies the given list into the adapter's own list and refreshes.
 * onCreateViewHolder inflates and adapts each row into a DownloadItemHolder that receives this
 * adapter, and onBindViewHolder fills that holder from the list. The confirm callback and dialog
 * key listener are built with this adapter, and the confirm path reads gameInfo and activity from
 * it.
 */
package com.galdevik.tvmarket.control.classify.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.ThirdGameDownInfo;
import com.galdevik.tvmarket.util.ConfirmCallback;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseAdapter2;

import java.util.ArrayList;
import java.util.List;

public final class GameListAdapter extends BaseAdapter2 {

    Dialog dialog;
    List<ThirdGameDownInfo> downloadInfos = new ArrayList<ThirdGameDownInfo>();
    GameInfo gameInfo;
    AppIconLoader itemListener;
    private RecyclerView recyclerView;
    ThirdGameDetailActivity activity;
    ConfirmCallback callback = new GameSearchCallback(this);
    DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);

    public GameListAdapter(ThirdGameDetailActivity paramThirdGameDetailActivity,
                           RecyclerView recyclerView, AppIconLoader iconLoader) {
        activity = paramThirdGameDetailActivity;
        this.recyclerView = recyclerView;
        itemListener = iconLoader;
    }

    @Override
    public final int getItemCount() {
        return this.downloadInfos.size();
    }

    public final void setDownloadInfos(List<ThirdGameDownInfo> paramList) {
        // Clearing before addAll replaces the contents rather than appending; the caller's
        // elements are copied in, so later changes to the caller's list only show after another
        // call.
        this.downloadInfos.clear();
        this.downloadInfos.addAll(paramList);
        notifyDataSetChanged();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        DownloadItemHolder holder = (DownloadItemHolder) paramViewHolder;
        if (this.downloadInfos.size() > 0) {
            ThirdGameDownInfo downloadInfo = this.downloadInfos.get(paramInt);
            holder.setLogoUrl(downloadInfo.getLogoUrl());
            holder.setRemark((CharSequence) downloadInfo.getRemark());
            holder.setDownloadInfo(downloadInfo);
        }
        // Each time row 0 is bound, its focusView requests focus, so the first entry is focused
        // again after every refresh.
        if (paramInt == 0)
            holder.focusView.requestFocus();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        View view = LayoutInflater.from(paramViewGroup.getContext()).inflate(ResourceIds.item_third_game_download, paramViewGroup, false);
        ViewUtils.adaptView(view);
        return new DownloadItemHolder(this, view);
    }
}
