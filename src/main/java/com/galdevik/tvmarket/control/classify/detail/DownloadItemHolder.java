/*
 * Binds one download source row for ThirdGameDetailActivity and reads its activity, dialog, image
 * loader and callback from the shared GameListAdapter. setDownloadInfo stores the source that a
 * click will use. Every click logs an analytics event and sets adapter.gameInfo. It then either
 * shows the launch dialog or opens the source address.
 */
package com.galdevik.tvmarket.control.classify.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.StringIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.entity.dao.ThirdGameDownInfo;
import com.galdevik.tvmarket.view.DialogBuilder;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

/**
 * One download source of a third-party game: its logo and remark. A click opens the game when it
 * is installed already (after asking), otherwise the source's download address.
 */
final class DownloadItemHolder extends BaseViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    final GameListAdapter adapter;
    final View focusView;
    private final ImageView logoView;
    private final TextView remarkView;
    /**
     * Stays null until setDownloadInfo runs. For a game that is not installed, a click on a row
     * with no info or no address opens nothing.
     */
    private ThirdGameDownInfo downloadInfo;

    DownloadItemHolder(GameListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        focusView = itemView.findViewById(ViewIds.third_download_item);
        logoView = (ImageView) itemView.findViewById(ViewIds.third_download_logo);
        remarkView = (TextView) itemView.findViewById(ViewIds.third_download_remark);
        // The listeners go on the inner focus view, so that view, not the whole row, takes the
        // click and grows on focus.
        focusView.setOnClickListener(this);
        focusView.setOnFocusChangeListener(this);
    }

    void setLogoUrl(String url) {
        adapter.itemListener.displayImage(url, logoView, DrawableIds.default_icon);
    }

    void setRemark(CharSequence remark) {
        remarkView.setText(remark);
    }

    void setDownloadInfo(ThirdGameDownInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onClick(View view) {
        ThirdGameDetailActivity activity = adapter.activity;
        StatisticsAgent.onEvent(activity, "third_game_download_click");
        adapter.gameInfo = activity.toGameInfo();
        // Installed games get the launch dialog and return here, so their download address is
        // never opened.
        if (activity.isInstalled()) {
            adapter.dialog = new DialogBuilder(activity)
                    .setMessage(activity.thirdGameInfo.getGameName())
                    .setPositiveButton(activity.getString(StringIds.third_launch), new ConfirmClick())
                    .create();
            adapter.dialog.setOnKeyListener(adapter.keyListener);
            adapter.dialog.show();
            return;
        }
        if (downloadInfo != null && downloadInfo.getUrl() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadInfo.getUrl()));
            // The flag lets the address open in a task of its own. If no app can open it, the
            // exception is caught and only logged, and the click shows nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                activity.logger.info("no app opens " + downloadInfo.getUrl());
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A focused item draws at 110 percent, so a 200 pixel wide item shows as 220, and it
        // returns to normal size when focus leaves.
        float scale = hasFocus ? 1.1f : 1.0f;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /** The dialog's open button. */
    final class ConfirmClick implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismisses before calling onConfirm, the same order DialogKeyListener uses for a
            // cancel.
            dialog.dismiss();
            adapter.callback.onConfirm();
        }
    }
}
