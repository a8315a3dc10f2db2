/*
 * Finds, pairs and connects Bluetooth gamepads over the input-device (HID host) profile, and shows
 * how many are connected. onCreate registers a broadcast receiver and requests the profile proxy.
 * When the proxy arrives, updateGamepadStatus counts the connected pads and either shows the
 * one-pad or two-pad layout or starts a new search. Discovery results flow through
 * BluetoothStateReceiver into boundOrConnect, which bonds an unbonded pad or connects a bonded
 * one; the bond-state broadcast connects a pad once bonding finishes. A progress dialog with a
 * 20-second timeout, sent as message 1 on timeoutHandler, frames each search. With two pads, a
 * 3-second delay either moves to the next step or, when opened from settings, restarts discovery.
 */
package com.nordabex.tcltvmarket.control.start;

import android.os.Message;
import android.content.DialogInterface;
import android.bluetooth.BluetoothProfile;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidHost;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.service.ConnBTService;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.JumpUtils;
import com.nordabex.tcltvmarket.utils.NetUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ConnBTActivity extends LandControllerKeyActivity {

	private final String TAG = "ConnBTActivity";

	/**
	 * A device's class must equal this value for isGamePad to accept it; discovered devices of any
	 * other class are ignored.
	 */
	public static final int BLUETOOTH_DEVICE_CLASS = 1480;

	BluetoothAdapter bluetoothAdapter;

	RelativeLayout searchLayout;
	RelativeLayout pairedLayout;
	RelativeLayout hintLayout;
	RelativeLayout disconnectedLayout;

	private ImageView loadingImage;
	Animation rotateAnimation;

	TextView statusText;

	ProgressDialog connectingDialog;

	Button nextButton;
	Button continueButton;

	/**
	 * Records whether the adapter was already on when loadBluetoothProfile requested the proxy.
	 */
	private boolean wasBluetoothEnabled = false;

	/**
	 * Text log of the pairing steps, grown by appending one newline-terminated line per event next
	 * to the matching Log call.
	 */
	String logBuffer = "";

	/**
	 * Null until ProfileServiceListener delivers the proxy, and null again after a service
	 * disconnect or releaseProfile. Each method that uses it checks for null first and then does
	 * nothing or returns false.
	 */
	BluetoothHidHost profileProxy;

	/**
	 * Set when initConnection starts a search and cleared by resetSearch and clearSearching.
	 * updateGamepadStatus only dismisses the dialog while this is set.
	 */
	boolean searching = false;

	/**
	 * Address of the last device that boundOrConnect acted on. updateGamepadStatus dismisses the
	 * dialog once this address appears among the connected pads.
	 */
	String targetAddress = null;

	/**
	 * showConnectingProgress clears this for each new dialog, and cancelConnectingDialog sets it.
	 */
	boolean dialogCancelled = false;
	boolean pendingFlag = false;

	/**
	 * Rebuilt from scratch on each checkGamepadConnected call; it holds the addresses of connected
	 * devices that pass isGamePad.
	 */
	List<String> connectedAddresses = new ArrayList<String>();

	private volatile boolean stopRequested = false;

	boolean fromSettings = false;

	/**
	 * Set only by updateGamepadStatus, to the size of the connected list whenever at least one pad
	 * is connected.
	 */
	int gamepadCount = 0;

	/**
	 * Scheduled 3 seconds after two pads connect when opened from settings; it restarts discovery.
	 */
	Handler continueHandler = new Handler();
	Runnable continueRunnable = new ContinueRunnable(this);

	/**
	 * Scheduled 3 seconds after two pads connect in the first-run flow; it advances to the next
	 * screen.
	 */
	Handler nextHandler = new Handler();
	Runnable nextRunnable = new NextRunnable(this);

	/**
	 * Carries the timeout as message 1 as well as the delayed sync and cancel runnables, so
	 * removeCallbacksAndMessages(null) in onDestroy clears all of them.
	 */
	Handler timeoutHandler = new TimeoutCallback(this);

	private BroadcastReceiver bluetoothReceiver = new BluetoothStateReceiver(this);

	/**
	 * Unregisters the receiver and closes the profile proxy. onStop and onDestroy both call it, so
	 * unregisterReceiver can run on a receiver that is already unregistered; the empty catch
	 * absorbs the exception that call throws, and the proxy close below is then skipped.
	 */
	@SuppressLint("NewApi")
	private void releaseProfile() {
		try {
			if (bluetoothReceiver != null) {
				unregisterReceiver(bluetoothReceiver);
			}

			if ((profileProxy != null) && (bluetoothAdapter != null)) {
				// Uses the same profile number that loadBluetoothProfile requested. Nulling the
				// field makes later calls treat the proxy as absent until registerBluetooth
				// fetches a new one.
				bluetoothAdapter.closeProfileProxy(4, profileProxy);
				profileProxy = null;
			}
		} catch (Exception localException) {
		}
	}

	/**
	 * Stops any discovery and forgets the current target, so a pad from an earlier search cannot
	 * dismiss a later dialog. It is called by the timeout, the cancel runnable, the lifecycle
	 * teardown and the no-pad branch of updateGamepadStatus.
	 */
	final void resetSearch() {
		if ((bluetoothAdapter != null) && (bluetoothAdapter.isDiscovering())) {
			bluetoothAdapter.cancelDiscovery();
		}
		searching = false;
		targetAddress = null;
	}

	/**
	 * Only cancels discovery. Unlike resetSearch, it leaves searching and targetAddress untouched.
	 */
	void turnOffBlueTooth() {
		DebugTool.info(TAG, "[turnOffBlueTooth]蓝牙设备取消搜索");
		if ((bluetoothAdapter != null) && (bluetoothAdapter.isDiscovering())) {
			bluetoothAdapter.cancelDiscovery();
		}
	}

	/**
	 * Returns true when the proxy reports at least one connected device of the gamepad class, and
	 * leaves those addresses in connectedAddresses. For example, a connected keyboard plus one
	 * connected pad gives a list of one address and true. With no proxy, the list is still cleared
	 * and the result is false.
	 */
	final boolean checkGamepadConnected() {
		this.connectedAddresses.clear();
		if (this.profileProxy != null) {
			for (BluetoothDevice bluetoothDevice : this.profileProxy.getConnectedDevices()) {
				if (isGamePad(bluetoothDevice)) {
					Log.i(TAG,
							"[checkGamepadConnected] Already connecte to:"
									+ bluetoothDevice.getName() + " mac addr:"
									+ bluetoothDevice.getAddress());
					logBuffer = logBuffer
							+ ("[checkGamepadConnected] Already connecte to:" + bluetoothDevice
									.getName()) + " mac addr:"
							+ bluetoothDevice.getAddress() + "\n";
					this.connectedAddresses.add(bluetoothDevice.getAddress());
				}
			}
			if (this.connectedAddresses.size() > 0) {
				Log.i(TAG,
						"[checkGamepadConnected] connected devices num:"
								+ this.connectedAddresses.size());
				logBuffer = logBuffer
						+ ("[checkGamepadConnected] connected devices num:" + this.connectedAddresses
								.size()) + "\n";
				return true;
			}
			Log.i(TAG, "[checkGamepadConnected] not connected");
			logBuffer = logBuffer + "[checkGamepadConnected] not connected\n";
			return false;
		}
		Log.i(TAG, "[checkGamepadConnected] mService null");
		return false;
	}

	void clearSearching() {
		searching = false;
	}

	/**
	 * Starts a search by one of two paths. With no proxy, it only turns the adapter on. With a
	 * proxy, it restarts discovery directly if the adapter is already on. Once the adapter turns
	 * on, the STATE_CHANGED broadcast calls startBtDiscovery, which needs the dialog shown here.
	 * Without an adapter, the first branch only logs, while the second still sets searching.
	 */
	final void initConnection() {
		if (profileProxy == null) {
			DebugTool.info(TAG, "[initHandleConnect] need to connect service");
			if (bluetoothAdapter == null) {
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				DebugTool.info(TAG, "[initHandleConnect]初始化BluetoothAdapter");
			}
			if (bluetoothAdapter == null) {
				DebugTool.info(TAG, "[initHandleConnect] 错误：该设备不支持蓝牙！");
			} else {
				searching = true;
				showConnectingProgress(" ");
				enableBluetooth();
			}
		} else {
			DebugTool.info(TAG,
					"[initHandleConnect]BluetoothHidHost is not null,openBlueToothAndFindDevice");
			searching = true;
			DebugTool.info(TAG, "[openBlueToothAndFindDevice]");
			if (bluetoothAdapter == null) {
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				DebugTool.info(TAG, "[initHandleConnect]初始化BluetoothAdapter");
			}
			if (bluetoothAdapter == null) {
				DebugTool.info(TAG, "[initHandleConnect] 错误：该设备不支持蓝牙！");
			} else if (!bluetoothAdapter.isEnabled()) {
				DebugTool.info(TAG, "[openBlueToothAndFindDevice] bt not enable,turn it on");
				showConnectingProgress(" ");
				enableBluetooth();

			} else {
				DebugTool.info(TAG,
						"[openBlueToothAndFindDevice] bt enable,start to serch device");
				// Cancelling first makes discovery start over even if a scan is already running.
				bluetoothAdapter.cancelDiscovery();
				bluetoothAdapter.startDiscovery();
				showConnectingProgress(" ");
			}
		}
	}

	/**
	 * Moves one device a single step toward a connection. A connected or connecting device is left
	 * alone, an unbonded one gets createBond, a bonded one gets connect, and a bonding one is only
	 * logged. With isFoundDevice true, non-gamepad devices are dropped before anything else
	 * happens; with it false, any device passes. A bond that finishes later returns through the
	 * bond-state broadcast, which calls connect.
	 */
	final void boundOrConnect(BluetoothDevice bluetoothDevice, boolean isFoundDevice) {
		Log.i(this.TAG, "[boundOrConnect] " + bluetoothDevice.getName());
		this.logBuffer = (this.logBuffer + "[boundOrConnect] " + bluetoothDevice.getName() + "\n");
		if ((isFoundDevice) && (!isGamePad(bluetoothDevice))) {
			return;
		}
		// Discovery is cancelled before bonding or connecting because an active scan slows both.
		// This happens even when the proxy is missing and the method returns on the next check.
		this.bluetoothAdapter.cancelDiscovery();
		if (this.profileProxy == null) {
			return;
		}
		// Recorded before the state checks, so even an already connected pad becomes the target
		// that updateGamepadStatus looks for.
		this.targetAddress = bluetoothDevice.getAddress();
		int deviceState = this.profileProxy.getConnectionState(bluetoothDevice);
		// 2 and 1 are the profile's connected and connecting states.
		if ((deviceState == 2) || (deviceState == 1)) {
			Log.i(this.TAG, "[boundOrConnect] device connected:" + bluetoothDevice
					.getName() + " addr:"
					+ bluetoothDevice.getAddress());
			this.logBuffer = (this.logBuffer + "[boundOrConnect] device connected:" + bluetoothDevice
					.getName() + " addr:"
					+ bluetoothDevice.getAddress() + "\n");
			return;
		}
		int boundState = bluetoothDevice.getBondState();
		// Bond states 10, 12 and 11 are the BluetoothDevice constants for none, bonded and
		// bonding.
		if (boundState == 10) {
			Log.i(this.TAG, "[boundOrConnect] start bound");
			this.logBuffer += "[boundOrConnect] start bound\n";
			if (bluetoothDevice != null) {
				try {
					// createBond is reached through reflection; any failure is printed and the pad
					// stays unbonded.
					Method createBondMethod = BluetoothDevice.class.getMethod("createBond",
							new Class[0]);
					createBondMethod.invoke(bluetoothDevice, new Object[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} else if (boundState == 12) {
			Log.i(this.TAG, "[boundOrConnect] start connect");
			this.logBuffer += "[boundOrConnect] start connect\n";
			connect(bluetoothDevice);
		} else if (boundState == 11) {

			Log.i(this.TAG, "[boundOrConnect] bounding");
			this.logBuffer += "[boundOrConnect] bounding\n";
		}
	}

	/**
	 * Replaces this screen with ConnSuccessActivity; finish removes this screen from the back
	 * stack.
	 */
	void goToConnSuccess() {
		Intent intent = new Intent();
		intent.setClass(this, ConnSuccessActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Replaces any open dialog with a new one and restarts the 20-second timeout; this is the only
	 * place that sends message 1. The listeners tie the dialog to the activity: cancelling
	 * schedules a new search, dismissing stops the timeout, and Back or gamepad B cancels the
	 * dialog.
	 */
	private void showConnectingProgress(String message) {
		DebugTool.info(TAG, "[showConnectingProgress]");
		dismissConnectingProgress();

		this.connectingDialog = new ProgressDialog(this);
		this.connectingDialog.setCanceledOnTouchOutside(false);
		this.connectingDialog.setIndeterminateDrawable(null);

		this.connectingDialog.setTitle(" ");
		this.connectingDialog.setMessage(message);
		this.connectingDialog.setOnCancelListener(new CancelListener(this));
		this.connectingDialog.setOnDismissListener(new DismissListener(this));
		this.connectingDialog.setOnKeyListener(new BackKeyListener(this));
		this.connectingDialog.show();
		timeoutHandler.removeMessages(1);
		this.timeoutHandler.sendEmptyMessageDelayed(1, 20000);
		this.dialogCancelled = false;
	}

	/**
	 * Matches on the device class alone; name and address play no part. A null device gives false.
	 * Each call logs its result, for example true for a class equal to BLUETOOTH_DEVICE_CLASS.
	 */
	@SuppressLint("NewApi")
	private boolean isGamePad(BluetoothDevice bluetoothDevice) {
		boolean ret = false;
		if (bluetoothDevice != null) {
			int deviceClass = bluetoothDevice.getBluetoothClass().getDeviceClass();
			if (deviceClass == BLUETOOTH_DEVICE_CLASS) {
				ret = true;
			}
			Log.i(this.TAG, "isGamePad:" + ret + " device name:" + bluetoothDevice
					.getName() + " addr:" + bluetoothDevice.getAddress() + " deviceClass:"
					+ deviceClass);
			this.logBuffer += "isGamePad:" + ret + " device name:" + bluetoothDevice
					.getName() + " addr:" + bluetoothDevice.getAddress() + " deviceClass:"
					+ deviceClass + "\n";
		}
		return ret;
	}

	/**
	 * Asks the adapter to turn on without waiting. The later STATE_CHANGED broadcast with STATE_ON
	 * starts discovery.
	 */
	private void enableBluetooth() {
		if (this.bluetoothAdapter != null) {
			if (!this.bluetoothAdapter.isEnabled()) {
				this.bluetoothAdapter.enable();
			}
		}
	}

	/**
	 * Passes false, so the device reaches boundOrConnect even if its class is not the gamepad
	 * class.
	 */
	void boundOrConnectAny(BluetoothDevice bluetoothDevice) {
		boundOrConnect(bluetoothDevice, false);
	}

	/**
	 * Has no effect unless the connecting dialog exists and is showing.
	 */
	void updateProgressMessage(String message) {
		if ((this.connectingDialog != null) && (this.connectingDialog.isShowing())) {
			this.connectingDialog.setMessage(message);
		}
	}

	/**
	 * Returns true when the device is bonded or bonding and is neither connected nor connecting; a
	 * bonded device also gets removeBond through reflection. False covers a missing proxy, a
	 * connected or connecting device, and an unbonded device.
	 */
	final boolean unpairIfDisconnected(BluetoothDevice bluetoothDevice) {
		DebugTool.info(TAG, "[unpairIfDisconnected]");
		if (this.profileProxy == null) {
			DebugTool.info(TAG, "[unpairIfDisconnected] mService null");
			return false;
		}
		int deviceState = this.profileProxy.getConnectionState(bluetoothDevice);
		if ((deviceState == 2) || (deviceState == 1)) {
			DebugTool.info(TAG,
					"[unpairIfDisconnected] device connected:" + bluetoothDevice
							.getName() + " addr:"
							+ bluetoothDevice.getAddress());

			return false;
		}
		int boundState = bluetoothDevice.getBondState();
		if (boundState == 12) {
			DebugTool.info(TAG, "[unpairIfDisconnected] unpair 已经绑定的设备");
			if (bluetoothDevice != null) {
				try {
					Method removeBondMethod = BluetoothDevice.class.getMethod("removeBond",
							new Class[0]);
					removeBondMethod.invoke(bluetoothDevice, new Object[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		}
		if (boundState == 11) {
			DebugTool.info(TAG, "[unpairIfDisconnected] bonding");
			return true;
		}
		DebugTool.info(TAG, "[unpairIfDisconnected] boundState:" + boundState);

		return false;
	}

	/**
	 * Refreshes the screen after the proxy arrives and after the connection-state and ACL
	 * broadcasts. It rebuilds the connected list and picks a layout by size. One pad shows
	 * Continue and stops discovery. Two pads disable Next and schedule the 3-second follow-up. No
	 * pads shows the disconnected page and starts a new search. Three or more pads change no
	 * layout but still stop the timeout.
	 */
	void updateGamepadStatus() {
		// This call exists only for the log; the next line calls checkGamepadConnected again and
		// rebuilds the list from the proxy.
		DebugTool.info(TAG, "checkGamepadConnected():" + checkGamepadConnected());
		if (checkGamepadConnected()) {
			// A connected pad ends the wait, so the timeout must not close the dialog or reset the
			// search afterwards.
			this.timeoutHandler.removeMessages(1);
			int size = this.connectedAddresses.size();
			this.gamepadCount = size;
			if (size == 1) {
				this.statusText.setText(getResources().getString(2131231204));
				this.searchLayout.setVisibility(View.VISIBLE);
				this.pairedLayout.setVisibility(View.GONE);
				this.hintLayout.setVisibility(View.GONE);
				this.disconnectedLayout.setVisibility(View.GONE);
				this.continueButton.setVisibility(View.VISIBLE);
				DebugTool.info(TAG, "btnContinue is visible");
				this.nextButton.requestFocusFromTouch();
				DebugTool.info(TAG, "取消蓝牙搜索...");
				if ((this.bluetoothAdapter != null) && (this.bluetoothAdapter.isDiscovering())) {
					DebugTool.info(TAG, "isDiscovering and cancelDiscovery...");
					this.bluetoothAdapter.cancelDiscovery();
				}
				// Forgets the target once a single pad is in, but, unlike resetSearch, leaves
				// searching set.
				this.targetAddress = null;
			} else if (size == 2) {
				DebugTool.info(TAG, "gamepadSize:" + size);
				if (this.fromSettings) {
					this.statusText.setText(getResources().getString(2131231208));
				} else {
					this.statusText.setText(getResources().getString(2131231207));
				}
				this.searchLayout.setVisibility(View.VISIBLE);
				this.pairedLayout.setVisibility(View.VISIBLE);
				this.disconnectedLayout.setVisibility(View.GONE);
				// Next is disabled and unfocusable, so the delayed runnable, not a key press,
				// decides what happens next.
				this.nextButton.setEnabled(false);
				this.nextButton.setFocusable(false);
				this.nextButton.setFocusableInTouchMode(false);
				this.continueButton.setVisibility(View.GONE);
				// Removing the pending callback before posting keeps repeated broadcasts from
				// stacking several runs of the same runnable.
				if (this.fromSettings) {
					this.continueHandler.removeCallbacks(this.continueRunnable);
					this.continueHandler.postDelayed(this.continueRunnable, 3000);
				} else {
					this.nextHandler.removeCallbacks(this.nextRunnable);
					this.nextHandler.postDelayed(this.nextRunnable, 3000);
				}
			}
			// Only the pad this search targeted closes the dialog; pads that were connected
			// earlier leave it up.
			if (this.searching && (this.connectingDialog != null)
					&& this.connectedAddresses.contains(this.targetAddress)) {
				dismissConnectingProgress();
			}
		} else {
			this.statusText.setText(getResources().getString(2131231203));
			this.searchLayout.setVisibility(View.GONE);
			this.pairedLayout.setVisibility(View.GONE);
			this.hintLayout.setVisibility(View.GONE);
			this.disconnectedLayout.setVisibility(View.VISIBLE);
			this.statusText.setText(getResources().getString(2131231203));
			this.continueButton.setVisibility(View.GONE);
			// resetSearch runs first so the new search starts with discovery stopped and no stale
			// target.
			resetSearch();
			initConnection();
		}
	}

	/**
	 * Returns true only when a showing dialog was dismissed here and the field was cleared. A
	 * dialog that is not showing stays in the field. An exception from dismiss is printed and
	 * reported as false.
	 */
	final boolean dismissConnectingProgress() {
		DebugTool.info(TAG, "[dismissConnectingProgress]");
		try {
			if ((this.connectingDialog != null) && (this.connectingDialog.isShowing())) {
				this.connectingDialog.dismiss();
				this.connectingDialog = null;
				DebugTool.info(TAG, "[dismissConnectingProgress]dialog is dismissing，return true");
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			DebugTool.info(TAG, "[dismissConnectingProgress]exception");
		}
		DebugTool.info(TAG, "[dismissConnectingProgress]return false");
		return false;
	}

	/**
	 * Marks the cancel, stops the timeout, and after 500 ms resets the search and calls
	 * startBtDiscovery. That call starts a scan only if a dialog is showing by then.
	 */
	private void cancelConnectingDialog() {
		DebugTool.info(TAG, "dialog cancle...");
		this.dialogCancelled = true;
		this.timeoutHandler.removeMessages(1);
		this.timeoutHandler.postDelayed(new DialogCancelRunnable(this), 500);
	}

	/**
	 * The proxy arrives asynchronously in ProfileServiceListener, which stores it and refreshes
	 * the status. Without an adapter, isEnabled throws on null and the exception is printed, so no
	 * proxy ever arrives.
	 */
	@SuppressLint("NewApi")
	final void loadBluetoothProfile() {
		try {
			if (this.bluetoothAdapter == null) {
				this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			}
			this.wasBluetoothEnabled = this.bluetoothAdapter.isEnabled();
			// profile 4 is the input device (HID host) profile
			this.bluetoothAdapter.getProfileProxy(this, new ProfileServiceListener(this, (byte) 0),
					4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void boundOrConnectGamePad(BluetoothDevice bluetoothDevice) {
		boundOrConnect(bluetoothDevice, true);
	}

	/**
	 * Starts discovery only when the adapter exists, is idle, and the connecting dialog is
	 * showing. Callers that run with no dialog up start nothing.
	 */
	void startBtDiscovery() {
		if ((this.bluetoothAdapter != null) && (!this.bluetoothAdapter.isDiscovering())
				&& (this.connectingDialog != null) && (this.connectingDialog.isShowing())) {
			Log.i(this.TAG, "[startBtDiscovery] ", null);
			this.logBuffer += "[startBtDiscovery] \n";
			this.bluetoothAdapter.startDiscovery();
		}
	}

	/**
	 * From settings, this only closes the screen. Otherwise it picks the next screen: account
	 * login after the first launch, the step past network setup on a first launch with a network,
	 * and an external settings app on a first launch without one.
	 */
	void goToNextStep() {
		if (!this.fromSettings) {
			// isFirstStart also stores false, so only the first call in the app's stored data ever
			// takes the network branches.
			if (!isFirstStart()) {
				DebugTool.info(TAG, "跳过网络设置");
				JumpUtils.jumpToAccountLoginActivity(this);
			} else if (NetUtil.isNetworkAvailable(this, true)) {
				JumpUtils.jumpOverNetSetting(this);
			} else {
				JumpUtils.jumpToAnotherApk("com.galdevik.tclsettings", this, "ConnBTActivity");
			}
		}
		finish();
	}

	/**
	 * Returns the proxy's answer to the connect request. The actual connection comes later as a
	 * connection-state broadcast. The result is false when there is no proxy.
	 */
	public boolean connect(BluetoothDevice bluetoothDevice) {
		boolean isSuccess = false;

		if (this.profileProxy == null) {
			this.logBuffer += "[connect] error:mService null\n";
			Log.i(this.TAG, "[connect] error:mService null", null);
		} else {
			isSuccess = this.profileProxy.connect(bluetoothDevice);
		}
		return isSuccess;
	}

	/**
	 * Reads and consumes the first-start flag. The first call returns true and commits false
	 * synchronously, so every later call, now or in a later run, returns false.
	 */
	public boolean isFirstStart() {
		SharedPreferences sharedPreference = this.getSharedPreferences("chargefirststart",
				Context.MODE_PRIVATE);
		boolean isFirstStart = sharedPreference.getBoolean("isFirstStartLauncher", true);

		if (isFirstStart) {
			SharedPreferences.Editor editor = sharedPreference.edit();
			editor.putBoolean("isFirstStartLauncher", false);
			editor.commit();
		}
		return isFirstStart;
	}

	/**
	 * Reads whether the screen was opened from settings. That flag changes the Next label, the
	 * two-pad follow-up, the Back handling, and whether the service starts on destroy. After
	 * setting up the full-screen views, it registers for broadcasts and schedules a status sync
	 * 500 ms later.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DebugTool.info(TAG, "onCreate()");

		fromSettings = getIntent().getBooleanExtra("isFromSetting", false);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		// Must run before setContentView, which fixes the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chargefeestart_new);
		rotateAnimation = AnimationUtils
				.loadAnimation(ConnBTActivity.this, R.anim.search_anim_loading);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
		
		searchLayout = ((RelativeLayout) findViewById(R.id.charge_search_page));
		pairedLayout = ((RelativeLayout) findViewById(R.id.charge_paired_page));
		hintLayout = ((RelativeLayout) findViewById(R.id.charge_hint_page));
		disconnectedLayout = ((RelativeLayout) findViewById(R.id.charge_disconntected_page));
		
		loadingImage = (ImageView)findViewById(R.id.challe_connecting);
		loadingImage.startAnimation(rotateAnimation);
		
		this.statusText = ((TextView) findViewById(R.id.charge_text_status));

		this.nextButton = ((Button) findViewById(R.id.charge_next_button));
		if (this.fromSettings) {
			this.nextButton.setText(getResources().getString(R.string.back));
		}
		this.nextButton.setOnClickListener(new NextClickListener(this));
		this.continueButton = ((Button) findViewById(R.id.charge_continue_button));
		this.continueButton.setOnClickListener(new ContinueClickListener(this));

		registerBluetooth();
		// If the proxy has not arrived within 500 ms, checkGamepadConnected reports false here and
		// startBtDiscovery runs, but it acts only if a dialog is already showing.
		timeoutHandler.postDelayed(new SyncRunnable(this), 500);
	}

	/**
	 * Tears down in the same order as onStop, then drops every pending callback, including the
	 * delayed cancel runnable that cancelConnectingDialog has just queued. Unless opened from
	 * settings, it starts ConnBTService on the way out.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		DebugTool.info(TAG, "onDestroy()");

		releaseProfile();
		resetSearch();
		cancelConnectingDialog();
		continueHandler.removeCallbacks(continueRunnable);
		nextHandler.removeCallbacks(nextRunnable);
		timeoutHandler.removeCallbacksAndMessages(null);
		
		if (!fromSettings) {
			startService(new Intent(this,
					com.nordabex.tcltvmarket.service.ConnBTService.class));
		}
	}

	/**
	 * Back and both B keys are consumed on press so the default Back handling never runs; the
	 * release decides what happens.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_B:
		case KeyEvent.KEYCODE_BUTTON_B:
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * On release, these keys close the screen when opened from settings. Otherwise they do
	 * nothing, so Back cannot leave the first-run flow.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_B:
		case KeyEvent.KEYCODE_BUTTON_B:
			if (fromSettings) {
				finish();
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		DebugTool.info(TAG, "onPause()");
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugTool.info(TAG, "onResume()");

	}

	/**
	 * Stops discovery and the timeout and releases the receiver and proxy, which onRestart
	 * registers again. The 500 ms runnable queued by cancelConnectingDialog still runs while the
	 * screen is stopped.
	 */
	@Override
	protected void onStop() {
		DebugTool.info(TAG, "onStop()");
		super.onStop();

		if ((this.bluetoothAdapter != null) && (this.bluetoothAdapter.isDiscovering())) {
			this.bluetoothAdapter.cancelDiscovery();
		}
		this.timeoutHandler.removeMessages(1);

		releaseProfile();
		resetSearch();
		cancelConnectingDialog();
	}

	/**
	 * Re-registers the receiver and requests a new proxy; its arrival reruns updateGamepadStatus.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		DebugTool.info(TAG, "onRestart()");

		registerBluetooth();
	}

	/** Listens for the pads' bluetooth broadcasts and asks for the input profile's proxy. */
	private void registerBluetooth() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.bluetooth.device.action.FOUND");
		intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
		intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
		// This action and the two ACL actions fall to the receiver's last branch, which refreshes
		// the status.
		intentFilter.addAction("android.bluetooth.input.profile.action.CONNECTION_STATE_CHANGED");
		intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
		intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
		registerReceiver(bluetoothReceiver, intentFilter);

		loadBluetoothProfile();
	}

	/** 蓝牙广播: 发现手柄就配对或连接, 配对完成后连接, 状态变化时刷新 */
	private static class BluetoothStateReceiver extends BroadcastReceiver {
		private final ConnBTActivity owner;

		BluetoothStateReceiver(ConnBTActivity owner) {
			this.owner = owner;
		}

		/**
		 * Reads the device extra once for every action. STATE_CHANGED carries no device, so only
		 * its state extra matters.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// isGamePad runs here and again inside boundOrConnectGamePad, logging each time.
				if (device != null && owner.isGamePad(device)) {
					owner.boundOrConnectGamePad(device);
				}
			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
				// Only a gamepad that reaches the bonded state is connected; failed or removed
				// bonds change nothing here.
				if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED && owner.isGamePad(device)) {
					owner.connect(device);
				}
			} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				// Reaching the on state starts discovery, completing the path begun by
				// enableBluetooth.
				if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
					owner.startBtDiscovery();
				}
			} else {
				owner.updateGamepadStatus();
			}
		}
	}

	/** 继续搜索手柄 */
	private static class ContinueRunnable implements Runnable {
		private final ConnBTActivity activity;

		ContinueRunnable(ConnBTActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.startBtDiscovery();
		}
	}

	/** 进入下一步 */
	private static class NextRunnable implements Runnable {
		private final ConnBTActivity activity;

		NextRunnable(ConnBTActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.goToNextStep();
		}
	}

	/** 连接超时(消息 1): 关闭连接对话框, 重新搜索 */
	private static class TimeoutCallback extends Handler {
		private final ConnBTActivity activity;

		TimeoutCallback(ConnBTActivity activity) {
			this.activity = activity;
		}

		/**
		 * Only message 1 is handled; runnables posted to this handler run directly and bypass this
		 * method.
		 */
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				activity.dismissConnectingProgress();
				activity.resetSearch();
			}
		}
	}

	/** 取消连接对话框 */
	private static class CancelListener implements DialogInterface.OnCancelListener {
		private final ConnBTActivity activity;

		CancelListener(ConnBTActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			activity.cancelConnectingDialog();
		}
	}

	/** 连接对话框关闭后停止超时计时 */
	private static class DismissListener implements DialogInterface.OnDismissListener {
		private final ConnBTActivity activity;

		DismissListener(ConnBTActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			activity.timeoutHandler.removeMessages(1);
		}
	}

	/** 连接对话框上按返回键即取消 */
	private static class BackKeyListener implements DialogInterface.OnKeyListener {
		private final ConnBTActivity activity;

		BackKeyListener(ConnBTActivity activity) {
			this.activity = activity;
		}

		/**
		 * Acts on key release only. cancel triggers CancelListener and then DismissListener.
		 */
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_UP
					&& (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				dialog.cancel();
				return true;
			}
			return false;
		}
	}

	/** 取消后重新开始搜索 */
	private static class DialogCancelRunnable implements Runnable {
		private final ConnBTActivity activity;

		DialogCancelRunnable(ConnBTActivity activity) {
			this.activity = activity;
		}

		/**
		 * resetSearch stops discovery first, so startBtDiscovery, which needs an idle adapter, can
		 * begin a fresh scan.
		 */
		@Override
		public void run() {
			activity.resetSearch();
			activity.startBtDiscovery();
		}
	}

	/** 输入设备(HID)协议的代理 */
	private static class ProfileServiceListener implements BluetoothProfile.ServiceListener {
		private final ConnBTActivity activity;

		/**
		 * The byte argument is ignored.
		 */
		ProfileServiceListener(ConnBTActivity activity, byte unused) {
			this.activity = activity;
		}

		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			activity.profileProxy = (BluetoothHidHost) proxy;
			activity.updateGamepadStatus();
		}

		/**
		 * Nulling the field sends every proxy-dependent method down its no-proxy path.
		 */
		@Override
		public void onServiceDisconnected(int profile) {
			activity.profileProxy = null;
		}
	}

	/** 下一步按钮 */
	private static class NextClickListener implements View.OnClickListener {
		private final ConnBTActivity activity;

		NextClickListener(ConnBTActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.goToNextStep();
		}
	}

	/** 继续连接按钮 */
	private static class ContinueClickListener implements View.OnClickListener {
		private final ConnBTActivity activity;

		ContinueClickListener(ConnBTActivity activity) {
			this.activity = activity;
		}

		/**
		 * Does nothing unless the connecting dialog is showing, as startBtDiscovery requires.
		 */
		@Override
		public void onClick(View v) {
			activity.startBtDiscovery();
		}
	}

	/** 同步手柄状态, 没有已连接的手柄就开始搜索 */
	private static class SyncRunnable implements Runnable {
		private final ConnBTActivity activity;

		SyncRunnable(ConnBTActivity activity) {
			this.activity = activity;
		}

		/**
		 * checkGamepadConnected rebuilds the list again after updateGamepadStatus, so the
		 * discovery decision uses fresh data from the proxy.
		 */
		@Override
		public void run() {
			activity.updateGamepadStatus();
			if (!activity.checkGamepadConnected()) {
				activity.startBtDiscovery();
			}
		}
	}
}
