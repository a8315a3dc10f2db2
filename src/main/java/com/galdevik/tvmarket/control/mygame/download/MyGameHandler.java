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
				// getChildAt takes an index among the child views currently attached, not an
				// adapter position, so after scrolling it can return another item or null.
				MyGameItemView myGameItemView = (MyGameItemView) this.adapter.recyclerView
						.getChildAt(i);
				this.adapter.downloadHelper.showDeleteConfirm(
						myGameInfo, myGameItemView.getTitleView());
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
