/*
 * Shows the new-download badge in the first panel of the game-center list when the fragment's
 * newdownload broadcast arrives. It does nothing if that panel is not on screen.
 */
package com.galdevik.tvmarket.control.home.gamecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.home.view.GameCenterFirstPanel;

final class FirstPanelShowReceiver extends BroadcastReceiver {
    final GameCenterFragment fragment;

    FirstPanelShowReceiver(GameCenterFragment fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        // The view at adapter position 0 is null when that item is not laid out, so the broadcast
        // is dropped. The cast expects a GameCenterFirstPanel there.
        GameCenterFirstPanel panel = (GameCenterFirstPanel)this.fragment.recyclerView.getLayoutManager().findViewByPosition(0);
        if(panel != null) {
            View view = panel.findViewById(ViewIds.new_download_badge);
            if(view != null && !view.isShown()) {
                // Visibility 0 is View.VISIBLE.
                view.setVisibility(0);
            }
        }

    }
}
