/*
 * Shows a QR code status image and listens for status-change broadcasts while visible. A receiver
 * bound to this fragment is registered in onResume for the seltalix_qrcode_change action and
 * unregistered in onPause, so broadcasts are handled only between those calls. initReceiver must
 * run before the first onResume so that the same receiver is registered and later removed.
 */
package com.seltalix.pay.checkout;

import android.content.IntentFilter;
import android.widget.ImageView;

import com.seltalix.common.fragment.ActivityFragment;
import com.seltalix.login.DrawableIds;

public class QrCodeStatusFragment extends ActivityFragment {
	private static QrCodeStatusFragment instance;
	private QrCodeReceiver qrReceiver;
	private IntentFilter qrFilter;
	int status;
	ImageView statusImage;

	/**
	 * Returns the stored instance when one is set, otherwise a new ImageFragment on each call.
	 */
	public static QrCodeStatusFragment getInstance() {
		if (instance == null) {
			return new ImageFragment();
		}
		return instance;
	}

	static void updateStatusImage(QrCodeStatusFragment fragment, int status) {
		showStatus(fragment, status);
	}

	// Shows the image that belongs to the given QR code status (0, 1 or 2).
	static void showStatus(QrCodeStatusFragment fragment, int status) {
		// Statuses other than 0, 1 and 2 leave the current image unchanged; statusImage must
		// already be assigned.
		if (status == 1) {
			fragment.statusImage.setImageResource(DrawableIds.qrStatusScanned);
		}
		if (status == 0) {
			fragment.statusImage.setImageResource(DrawableIds.qrStatusIdle);
		}
		if (status == 2) {
			fragment.statusImage.setImageResource(DrawableIds.qrStatusDone);
		}
	}

	final void initReceiver() {
		qrReceiver = new QrCodeReceiver(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		activity.unregisterReceiver(qrReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new filter is built on every resume, matching the new registration that onPause will
		// undo.
		qrFilter = new IntentFilter();
		qrFilter.addAction("seltalix_qrcode_change");
		activity.registerReceiver(qrReceiver, qrFilter);
	}
}
