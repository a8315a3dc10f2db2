/*
 * Runs a gamepad-linking screen over Bluetooth. onCreate builds the views and registers a
 * LinkSearcher as a broadcast receiver for discovery and connection events, and onResume writes
 * the names of already paired peripherals into the message. LinkSearcher pairs any unpaired
 * peripheral the discovery finds and passes search-end, connect, disconnect and service events to
 * a SetupLinkListener. The destroyed flag keeps a late service loss from posting work after
 * onDestroy, and onDestroy undoes what onCreate set up by cancelling discovery and unregistering
 * the same receiver object.
 */
package com.galdevik.tvmarket.control.setup;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.util.ViewUtils;

/**
 * Links a Bluetooth gamepad ("handleType" 1 or 2 picks the guide): the link button starts a
 * search that goes on until the screen closes, and the message shows the linked gamepads.
 */
public class SetupHandlelinkDetailActivity extends BaseActivity {

	/** The hidden BluetoothProfile.INPUT_DEVICE. */
	private static final int INPUT_DEVICE = 4;

	AppLogger logger = AppLogger.getLogger(SetupHandlelinkDetailActivity.class);

	/**
	 * Read from the "handleType" extra in onCreate; it is 1 when the intent carries no such extra.
	 */
	int handleType;

	View detailLayout;

	View actionLayout;

	View searchingView;

	/**
	 * Holds the paired-gamepad list and is also the view whose queue runs the delayed close after
	 * the service is lost.
	 */
	TextView messageText;

	/**
	 * Set first thing in onDestroy and checked before the delayed close is posted, so none is
	 * queued for a destroyed screen.
	 */
	boolean destroyed;

	LinkSearcher linkSearcher;

	/**
	 * Points at the same LinkSearcher object as linkSearcher; onCreate assigns it right after.
	 */
	LinkSearcher controller;

	/**
	 * Bluetooth search and link state for this screen; tells the listener what it hears.
	 */
	final class LinkSearcher extends BroadcastReceiver implements BluetoothProfile.ServiceListener {

		/**
		 * Null on a device without Bluetooth; every method here that touches the radio checks for
		 * that first and then does nothing.
		 */
		final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

		final BluetoothServiceListener listener;

		LinkSearcher(BluetoothServiceListener listener) {
			this.listener = listener;
		}

		/** Shows the search and connects to the input-device service, which starts the search. */
		void refresh() {
			// The searching view is shown even when there is no adapter, before the null check
			// returns.
			searchingView.setVisibility(View.VISIBLE);
			if (adapter == null) {
				return;
			}
			// The enable call is not waited for; the profile request follows straight away.
			if (!adapter.isEnabled()) {
				adapter.enable();
			}
			// When getProfileProxy returns true the answer arrives later through
			// onServiceConnected; only when it returns false is discovery started here directly,
			// so the search still runs.
			if (!adapter.getProfileProxy(SetupHandlelinkDetailActivity.this, this, INPUT_DEVICE)) {
				startSearch();
			}
		}

		void startSearch() {
			// Skipping the call while a scan already runs keeps a repeated refresh from restarting
			// it.
			if (adapter != null && !adapter.isDiscovering()) {
				adapter.startDiscovery();
			}
		}

		void stop() {
			if (adapter != null) {
				adapter.cancelDiscovery();
			}
		}

		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			listener.onServiceConnected();
		}

		@Override
		public void onServiceDisconnected(int profile) {
			listener.onServiceDisconnected();
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Read for every action; discovery-finished broadcasts carry no device, and isGamepad
			// turns that null into false.
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				listener.onSearchFinished();
			} else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// a gamepad found in the search is paired, which links it
				if (isGamepad(device) && device.getBondState() == BluetoothDevice.BOND_NONE) {
					// Only BOND_NONE devices are bonded, so devices already bonding or bonded are
					// left alone when the scan finds them again.
					device.createBond();
				}
			} else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
				// Connection events from non-peripherals are dropped here, so the listener hears
				// only about devices that pass isGamepad.
				if (isGamepad(device)) {
					listener.onDeviceConnected(device);
				}
			} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
				if (isGamepad(device)) {
					listener.onDeviceDisconnected(device);
				}
			}
		}
	}

	/**
	 * The test is by major class alone: any device whose major class is PERIPHERAL passes, and a
	 * null device or a null class gives false.
	 */
	static boolean isGamepad(BluetoothDevice device) {
		return device != null && device.getBluetoothClass() != null
				&& device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.PERIPHERAL;
	}

	/** The service went away: the search can't link anything, so the screen closes. */
	static void handleServiceDisconnected(SetupHandlelinkDetailActivity activity) {
		activity.logger.debug("[onServiceDisconnected]");
		if (!activity.destroyed) {
			// The close runs 1000 ms later on the message view's queue.
			activity.messageText.postDelayed(new SetupHandlelinkDetailFinishRunnable(activity), 1000L);
		}
	}

	/** Lists the paired gamepads in the message. */
	void updateLinkState() {
		// Example: bonded devices "Pad A" (peripheral), a phone and "Pad B" (peripheral) give "Pad
		// A, Pad B"; the separator is added only once names already holds text.
		StringBuilder names = new StringBuilder();
		if (linkSearcher.adapter != null && linkSearcher.adapter.getBondedDevices() != null) {
			for (BluetoothDevice device : linkSearcher.adapter.getBondedDevices()) {
				if (isGamepad(device)) {
					names.append(names.length() > 0 ? ", " : "").append(device.getName());
				}
			}
		}
		// With no paired peripheral the message keeps whatever text it had before.
		if (names.length() > 0) {
			messageText.setText(getString(R.string.mygame_gamepad_linked, names));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup_handlelink_detail);
		ViewUtils.setFullScreen(this);
		applyViewState(false);
		handleType = getIntent().getIntExtra("handleType", 1);
		detailLayout = findViewById(R.id.handlelink_detail_layout);
		actionLayout = findViewById(R.id.handlelink_action_layout);
		searchingView = findViewById(R.id.handlelink_searching);
		messageText = (TextView) findViewById(R.id.handlelink_message);
		linkSearcher = new LinkSearcher(new SetupLinkListener(this));
		controller = linkSearcher;

		View linkButton = findViewById(R.id.handlelink_link_button);
		linkButton.setOnClickListener(new SetupHandlelinkDetailClickListener(this));
		linkButton.setOnFocusChangeListener(focusListener);
		findViewById(R.id.handlelink_close_button).setOnClickListener(new SetupHandlelinkDetailCloseListener(this));
		linkButton.requestFocus();

		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		// Registered once here and unregistered in onDestroy with the same object; any extra
		// registration would need its own unregister.
		registerReceiver(linkSearcher, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
		// Rebuilt on every resume, so pairings made elsewhere while the screen was hidden show up
		// on return.
		updateLinkState();
	}

	@Override
	protected void onDestroy() {
		// Set before anything is stopped, so a service disconnect arriving during teardown skips
		// its delayed close.
		destroyed = true;
		linkSearcher.stop();
		unregisterReceiver(linkSearcher);
		super.onDestroy();
	}
}
