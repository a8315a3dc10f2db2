/*
 * Updates the exchange list page from messages posted to this handler: what 0 hides the loading
 * view and refreshes the adapter once data has arrived, and what 2 hides it and shows the
 * load-failed text in the empty view.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galdevik.tvmarket.Layouts;

final class ExchangeListHandler extends Handler {

	final IntegralViewHolder page;

	ExchangeListHandler(IntegralViewHolder session) {
		page = session;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			page.loadingView.setVisibility(View.INVISIBLE);
			page.adapter.notifyDataSetChanged();
			break;
		case 1:
			page.loadingView.setVisibility(View.INVISIBLE);
			page.emptyView.setText(Layouts.load_failed);
			page.emptyView.setVisibility(0);
		case 2:
			page.loadingView.setVisibility(View.INVISIBLE);
			page.emptyView.setText(Layouts.load_failed);
			page.emptyView.setVisibility(0);
			break;
		}
	}
}
