package com.galdevik.tvmarket.control.mygame.download;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.control.mygame.view.MyGameItemView;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.view.CustomToast;

final class MyGameHandler extends Handler {
	final MyGameAdapter adapter;

	MyGameHandler(MyGameAdapter myGameAdapter) {
		this.adapter = myGameAdapter;
	}

	// Receives the result of ConfigCheckRunnable.
	@Override
	public final void handleMessage(Message message) {
		// Runs on the looper the handler was created on; 74565 must match the code
		// ConfigCheckRunnable sends.
		switch (message.what) {
		case 74565:
			boolean z = message.getData().getBoolean("getApkConfig");
			if (z) {
				MyGameInfo myGameInfo = (MyGameInfo) message
						.getData().getSerializable("myGameInfo");
				int i = message.getData().getInt("index");
				// The index is an adapter position, so look up the holder bound to it; it is
				// null when that item is no longer attached.
				MyGameItemView myGameItemView = this.adapter.recyclerView
						.findViewHolderForAdapterPosition(i) == null ? null
						: (MyGameItemView) this.adapter.recyclerView
						.findViewHolderForAdapterPosition(i).itemView;
				if (myGameItemView != null) {
					this.adapter.downloadHelper.showDeleteConfirm(
							myGameInfo, myGameItemView.getTitleView());
				}
			} else {
				CustomToast.makeText(this.adapter.activity,
						this.adapter.activity.getResources().
						getString(Layouts.apk_config_missing), 0).show();
			}
		// Falls through from the case above into default, which does nothing.
		default:
			break;
		}
	}
}
