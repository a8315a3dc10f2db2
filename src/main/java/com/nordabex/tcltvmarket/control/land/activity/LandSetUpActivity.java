/*
 * Runs a two-page landscape settings screen. The first page pairs and connects Bluetooth gamepads,
 * switches the gamepad input mode on or off and toggles key click sounds. onCreate wires the
 * views, D-pad focus order and listeners, registers two broadcast receivers, then requests an HID
 * host profile proxy, whose callback stores bluetoothInputDevice; connection checks and connect
 * rely on that proxy. A user search sets searchStarted, shows a progress dialog and starts
 * discovery; found gamepads are bonded, bonded ones connected, and each Bluetooth broadcast
 * refreshes the screen, closing the dialog once targetAddress connects or after a 20-second
 * message 1 on uiHandler. Gamepad power goes through a content provider update, and the key-sound
 * choice is saved in shared preferences on stop.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import android.view.MotionEvent;
import android.os.Message;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidHost;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.control.game.adapter.GameZoneViewPagerAdapter;
import com.nordabex.tcltvmarket.model.entity.DownloadAddressInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.utils.AppUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.utils.Utils;
import com.nordabex.tcltvmarket.utils.version.VersionManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 横屏设置
 */
public class LandSetUpActivity extends LandControllerKeyActivity implements
		View.OnClickListener, View.OnKeyListener,
		CompoundButton.OnCheckedChangeListener {

	public static final String TAG = "LandSetUpActivity";

	/**
	 * Set to this activity in onCreate; used to build dialogs, register receivers and reach the
	 * content resolver.
	 */
	Context context;
	/**
	 * Checking a tab pages the pager through onCheckedChanged, and focusing a tab pages it through
	 * radioFocusListener.
	 */
	RadioButton tabOneRadio, tabTwoRadio;

	private ViewPager pager;
	private GameZoneViewPagerAdapter pagerAdapter;
	/**
	 * Holds the two inflated pages in pager order, so index 0 is the Bluetooth page and index 1
	 * the second page, matching the tab indices.
	 */
	private List<View> pageViews = new ArrayList<View>();

	private RelativeLayout pageOneView, pageTwoView, bluetoothItemLayout,
			connectLayout, pairedDeviceLayout, gamepadPowerLayout,
			keySoundLayout;
	private TextView deviceIdText, gamepadOnText, gamepadOffText,
			pageTwoHintText, soundOnText, soundOffText, itemDescText;
	TextView connectedCountText, disconnectedHintText;
	private ImageButton pairButton, gamepadPowerButton, keySoundButton,
			bluetoothButton;
	ImageButton gamepadStatusButton;
	private RelativeLayout pageTwoFirstLayout, pageTwoSecondLayout,
			pageTwoThirdLayout;

	// 应用版本名
	private String versionName;
	private LayoutInflater layoutInflater;

	/**
	 * Text size in pixels of an unchecked tab, captured the first time any tab is checked; a
	 * checked tab is drawn 10 px larger, e.g. 24 px base gives 34 px.
	 */
	private int baseTextSize = 0;

	/**
	 * ItemClickListener instance shared by both tabs; it moves the pager to the page of whichever
	 * tab gains focus.
	 */
	private View.OnFocusChangeListener radioFocusListener = new ItemClickListener(
			this);

	/**
	 * PageChangeListener instance that checks the matching tab after a swipe, keeping tab and page
	 * in step.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(
			this);

	/**
	 * UiHandler instance: its background step requests game info for downloadTargetName, and its
	 * result step opens the first matching download address.
	 */
	AsynTaskListener<GameInfo> gameInfoListener = new UiHandler(this);

	/**
	 * ItemTouchListener instance registered in onCreate for the two gamepad on/off result actions;
	 * each broadcast re-reads the gamepad input method state.
	 */
	private BroadcastReceiver gamepadReceiver = new ItemTouchListener(this);
	/**
	 * AppItemViewHolder instance that scales each focused setting item to 105 percent and back to
	 * 100 percent when focus leaves.
	 */
	private AppItemViewHolder focusListener = new AppItemViewHolder(this);

	/**
	 * AppInfoComparator instance that moves focus to a view pressed by touch, so touch and D-pad
	 * share the same focused look.
	 */
	private View.OnTouchListener touchListener = new AppInfoComparator(this);

	/**
	 * Loaded from the "key_sound" preference (default true), flipped by the key sound item, copied
	 * to BaseApplication.isPlayKeySound on each toggle and written back in onStop.
	 */
	boolean keySoundEnabled;

	/**
	 * Private "setup_state" preferences; onStop reopens them if this is still null.
	 */
	private SharedPreferences setupPrefs;

	/**
	 * Set only by refreshGamepadState: true when the system default input method equals IME_ID.
	 * The power item reads it to decide between a switch-off confirmation and switching on
	 * directly.
	 */
	boolean gamepadConnected;

	boolean stateFlag;

	/**
	 * Package name sent as the request parameter by UiHandler's background step.
	 */
	String downloadTargetName;
	/**
	 * Filled by UiHandler.onResult; its game id selects the stored download addresses.
	 */
	GameInfo gameInfo;
	/**
	 * Addresses stored locally for gameInfo's game id; openDownloadAddress reads only the first
	 * entry.
	 */
	Group<DownloadAddressInfo> downloadAddresses;
	DownloadAddressInfo downloadAddress;

	private boolean profileReady = false;
	boolean gamepadOpening = false;

	boolean scanRequested = false;
	/**
	 * Set to true by openBluetoothAndFindDevice. Found gamepads are bonded only while it is set,
	 * and discovery restarts from the adapter-on broadcast or proxy connection only while it is
	 * set. The search dialog closes on connection only while it is set.
	 */
	boolean searchStarted = false;

	/**
	 * Default adapter, fetched lazily; getDefaultAdapter returns null on hardware without
	 * Bluetooth, and several methods check for that before use.
	 */
	BluetoothAdapter bluetoothAdapter;
	/**
	 * HID host proxy, set in InstallObserver.onServiceConnected and cleared on disconnect; while
	 * it is null, connection checks report no gamepad and connect returns false.
	 */
	BluetoothHidHost bluetoothInputDevice;

	/**
	 * Rebuilt on every isGamepadConnected call with the addresses of connected devices that pass
	 * isGamepadDevice; its size is shown as the connected count.
	 */
	List<String> connectedAddresses = new ArrayList<String>();

	/**
	 * Address of the device last handled by boundOrConnect; refreshConnectState closes the search
	 * dialog only once this address appears in connectedAddresses.
	 */
	String targetAddress = null;

	/**
	 * Most recent option dialog opened from onClick for the connect or paired-device item.
	 */
	AlertDialog dialog;

	/**
	 * Guards against stacking a second connected-gamepad dialog; the dialog listeners reset it to
	 * false when a dialog closes.
	 */
	volatile boolean dialogShowing = false;

	/**
	 * 默认游戏手柄名
	 */
	private String gamepadName = "Bluetooth Game Pad";

	/**
	 * 远程关闭手柄地址
	 */
	public static final String REMOTE_TURNOFF_GAMEPAD_URI = "content://com.galdevik.tvgamepad.provider/turnoff_gamepad";
	/**
	 * 远程开启手柄地址
	 */
	public static final String REMOTE_TURNON_GAMEPAD_URI = "content://com.galdevik.tvgamepad.provider/turnon_gamepad";

	// 蓝牙广播接收器
	private BroadcastReceiver bluetoothReceiver = new DialogKeyListener(this);
	private boolean receiversRegistered = false;
	/**
	 * Compared with the DEFAULT_INPUT_METHOD secure setting; the gamepad counts as switched on
	 * only when this exact id is the default input method.
	 */
	public static final String IME_ID = "com.galdevik.tvgamepad/.Input";

	/**
	 * Shared by every dialog on this screen so that Back or gamepad B closes it on key-up.
	 */
	private DialogInterface.OnKeyListener dialogKeyListener = new SetupDialogKeyListener(
			this);

	/**
	 * Filters the proxy's connected devices down to those isGamepadDevice accepts. Without a proxy
	 * it returns null instead of an empty list, so callers must test for null. For example, a
	 * connected keyboard and a connected gamepad yield a one-element list.
	 */
	final List<BluetoothDevice> getConnectedBluetoothDevices() {
		DebugTool.info(TAG, "[getConnectedBluetoothDevice] ");

		if (bluetoothInputDevice != null) {
			List<BluetoothDevice> allConnectedDevices = bluetoothInputDevice
					.getConnectedDevices();

			List<BluetoothDevice> connectedGamepads = new ArrayList<BluetoothDevice>();

			for (BluetoothDevice bluetoothDevice : allConnectedDevices) {
				if (isGamepadDevice(bluetoothDevice)) {
					DebugTool.info(TAG, "get connected device "
							+ bluetoothDevice.getName() + " addr:"
							+ bluetoothDevice.getAddress());

					connectedGamepads.add(bluetoothDevice);
				}
			}
			return connectedGamepads;
		} else {
			DebugTool.info(TAG, "[checkGamepadConnected] mService null");
			return null;
		}
	}

	/**
	 * The search progress dialog; null whenever no search dialog is open, because
	 * dismissProgressDialog clears it.
	 */
	ProgressDialog progressDialog;

	/**
	 * 隐藏加载提示框
	 */
	final boolean dismissProgressDialog() {
		// Returns true only when a showing dialog was dismissed; a missing or hidden dialog, or
		// any exception while dismissing, gives false. Clearing the reference afterwards is what
		// tells startBtDiscovery and refreshConnectState that no search is on screen.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 显示搜索提示框: 20秒内没有连上目标手柄时由消息1关闭
	 */
	private void showSearchProgress() {
		// Closes any earlier search dialog first so that at most one is open and progressDialog
		// always points at the visible one.
		dismissProgressDialog();
		progressDialog = new ProgressDialog(context);
		// Touches outside cannot close it; only Back or B through dialogKeyListener, the timeout
		// message or a target connection close it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.gamepad_connect_tip));
		progressDialog.setOnKeyListener(dialogKeyListener);
		progressDialog.show();
		// Removing a pending message 1 before posting restarts the 20000 ms countdown, so a
		// timeout left over from an earlier search cannot close this new dialog early.
		uiHandler.removeMessages(1);
		uiHandler.sendEmptyMessageDelayed(1, 20000);
	}

	final boolean isGamepadConnected() {
		// Refills connectedAddresses as a side effect, which refreshConnectState then reads. It
		// returns true when at least one gamepad-class device is connected; with no proxy the list
		// stays empty and it returns false.
		DebugTool.info(TAG, "[checkGamepadConnected] ");

		connectedAddresses.clear();
		if (bluetoothInputDevice != null) {
			List<BluetoothDevice> connectedDevices = bluetoothInputDevice
					.getConnectedDevices();
			for (BluetoothDevice bluetoothDevice : connectedDevices) {
				if (isGamepadDevice(bluetoothDevice)) {
					DebugTool.info(TAG, "[checkGamepadConnected] "
							+ "Already connecte to:"
							+ bluetoothDevice.getName() + " mac addr:"
							+ bluetoothDevice.getAddress());
					connectedAddresses.add(bluetoothDevice.getAddress());
				}
			}
			if (connectedAddresses.size() > 0) {
				DebugTool.info(TAG, "[checkGamepadConnected] connected devices "
						+ "num:" + connectedAddresses.size());

				return true;
			} else {
				DebugTool.info(TAG, "[checkGamepadConnected] not connected");
			}
		} else {
			DebugTool.info(TAG, "[checkGamepadConnected] mService null");
		}
		return false;
	}

	/**
	 * 有搜索提示框显示时开始蓝牙搜索
	 */
	private void startBtDiscovery() {
		// Starts an inquiry only while the search dialog is visible and none is already running,
		// so discovery is tied to a search the user can see.
		if (bluetoothAdapter != null && !bluetoothAdapter.isDiscovering()
				&& progressDialog != null && progressDialog.isShowing()) {
			DebugTool.error(TAG, "[startBtDiscovery] ", null);
			bluetoothAdapter.startDiscovery();
		}
	}

	/**
	 * Returns null when the lookup throws, for example when the package is not installed; flag 0
	 * asks for no extra package details.
	 */
	private PackageInfo getPackageInfo(String packageName) {
		PackageManager pm = getPackageManager();
		PackageInfo pi = null;
		try {
			DebugTool.debug(TAG, "pkgName=" + packageName);
			pi = pm.getPackageInfo(packageName, 0);
		} catch (Exception e) {
		}

		return pi;
	}

	private void focusTabRadio() {
		// Moves focus to whichever tab is not checked; the focus change then pages the pager
		// through radioFocusListener, so each shoulder-key press flips between the two tabs.
		if (tabOneRadio.isChecked()) {
			tabTwoRadio.requestFocusFromTouch();
		} else {
			tabOneRadio.requestFocusFromTouch();
		}
	}

	/**
	 * 连接设备
	 * 
	 * @param bluetoothDevice
	 * @param isFound
	 *            为true时只处理游戏手柄
	 */
	private void boundOrConnect(BluetoothDevice bluetoothDevice, boolean isFound) {
		// With isFound true, the discovery path, non-gamepads are ignored. Otherwise the device is
		// bonded or connected as its state requires.
		DebugTool.info(TAG, "[boundOrConnect] " + bluetoothDevice.getName());

		if (isFound) {
			if (!isGamepadDevice(bluetoothDevice)) {
				return;
			}
		}

		// Discovery is stopped before bonding or connecting because a running inquiry slows
		// connection setup; targetAddress is recorded even if the device turns out to be connected
		// already.
		bluetoothAdapter.cancelDiscovery();
		targetAddress = bluetoothDevice.getAddress();
		int connectState = bluetoothInputDevice
				.getConnectionState(bluetoothDevice);
		if (connectState == BluetoothProfile.STATE_CONNECTED
				|| connectState == BluetoothProfile.STATE_CONNECTING) {
			DebugTool.info(TAG, "[boundOrConnect] device connected:"
					+ bluetoothDevice.getName() + " addr:"
					+ bluetoothDevice.getAddress());
		} else {
			int bondState = bluetoothDevice.getBondState();
			// An unbonded device gets createBond through reflection; the later
			// ACTION_BOND_STATE_CHANGED broadcast with BOND_BONDED makes DialogKeyListener call
			// connect.
			if (bondState == BluetoothDevice.BOND_NONE) {
				DebugTool.info(TAG, "[boundOrConnect] start bound");
				if (bluetoothDevice != null) {
					Method createBondMethod;
					try {
						createBondMethod = BluetoothDevice.class
								.getMethod("createBond");
						createBondMethod.invoke(bluetoothDevice);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (bondState == BluetoothDevice.BOND_BONDED) {
				DebugTool.info(TAG, "[boundOrConnect] start connect");
				connect(bluetoothDevice);
			} else if (bondState == BluetoothDevice.BOND_BONDING) {
				DebugTool.info(TAG, "[boundOrConnect] bounding,cannel");
			}
		}
	}

	public static final int PERIPHERAL_POINTING = 1408;
	public static final int PERIPHERAL_KEYBOARD = 1344;
	public static final int PERIPHERAL_KEYBOARD_POINTING = 1472;
	/**
	 * The only device class value isGamepadDevice accepts, compared against
	 * BluetoothClass.getDeviceClass().
	 */
	public static final int BLUETOOTH_DEVICE_CLASS = 1480;

	/**
	 * 检查对应的设备是不是gamepad
	 */
	@SuppressLint("NewApi")
	private static boolean isGamepadDevice(BluetoothDevice bluetoothDevice) {

		// Matching is exact equality on the device class, so any device reporting another class
		// value is rejected, and a null device gives false. It is static so the static receiver
		// classes can call it.
		boolean isGamePad = false;

		if (bluetoothDevice != null) {
			BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();

			int deviceClass = bluetoothClass.getDeviceClass();

			if (deviceClass == BLUETOOTH_DEVICE_CLASS) {
				isGamePad = true;
			}
			DebugTool.info(TAG, "isGamePad:" + isGamePad + " device name:"
					+ bluetoothDevice.getName() + " addr:"
					+ bluetoothDevice.getAddress() + " deviceClass:"
					+ deviceClass);

		}
		return isGamePad;
	}

	/**
	 * Sends an empty update to the turn-on or turn-off provider URI and counts success as a
	 * non-zero row count. Any exception, such as no provider answering the URI, is printed and
	 * reported as false, so callers leave the screen unchanged.
	 */
	private static boolean setGamepadPower(Context context, boolean open) {
		try {
			ContentResolver resolver = context.getContentResolver();
			ContentValues values = new ContentValues();
			if (open) {
				return resolver.update(Uri.parse(REMOTE_TURNON_GAMEPAD_URI),
						values, null, null) != 0;
			} else {
				return resolver.update(Uri.parse(REMOTE_TURNOFF_GAMEPAD_URI),
						values, null, null) != 0;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 解除所有已绑定的游戏手柄
	 */
	private void disconnectGamepad() {
		// Removes the bond of every bonded gamepad, connected or not, using one reflective lookup
		// of removeBond per call. Discovery is cancelled afterwards, because during a user search
		// the found-device handler would otherwise bond the same pads again.
		DebugTool.info(TAG, "[disconnectGamepad] ");
		if (bluetoothAdapter != null) {
			Set<BluetoothDevice> bondedDevices = bluetoothAdapter
					.getBondedDevices();
			if (bondedDevices.size() > 0) {
				Method removeBondMethod;
				try {
					removeBondMethod = BluetoothDevice.class
							.getMethod("removeBond");
				} catch (Exception e) {
					e.printStackTrace();
					removeBondMethod = null;
				}
				for (BluetoothDevice bluetoothDevice : bondedDevices) {
					if (isGamepadDevice(bluetoothDevice)) {
						try {
							removeBondMethod.invoke(bluetoothDevice);
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							// Each removal is followed by a 500 ms pause on the calling thread, so
							// three bonded gamepads make the call last at least 1.5 seconds.
							Thread.sleep(500L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						DebugTool.info(TAG,
								"[disconnectGamepad] remove bond,device:"
										+ bluetoothDevice.getName() + " addr:"
										+ bluetoothDevice.getAddress()
										+ " result:false");
					}
				}
			}
			cancelBtDiscovery();
		}
	}

	/**
	 * 刷新手柄状态
	 */
	final void refreshGamepadState() {
		// The on/off state comes from the system default input method, not from Bluetooth. It is
		// called on resume, after a successful power change and on each gamepad result broadcast,
		// and it updates the button art, the on/off labels and gamepadConnected together.
		DebugTool.info(TAG, "GamepadState():" + isGamepadInputMethodSet());
		if (isGamepadInputMethodSet()) {
			gamepadPowerButton.setBackgroundResource(R.drawable.new_button_on);
			gamepadOnText.setVisibility(View.VISIBLE);
			gamepadOffText.setVisibility(View.GONE);
			gamepadConnected = true;
		} else {
			gamepadPowerButton
					.setBackgroundResource(R.drawable.new_button_off);
			gamepadOffText.setVisibility(View.VISIBLE);
			gamepadOnText.setVisibility(View.GONE);
			gamepadConnected = false;
		}
	}

	/**
	 * Returns true when the device was bonded but not connected, after attempting to remove its
	 * bond, or when bonding is still in progress. It returns false for a connected or connecting
	 * device, an unbonded device, or a missing proxy.
	 */
	final boolean unpairIfDisconnected(BluetoothDevice bluetoothDevice) {
		DebugTool.info(TAG, "[unpairIfDisconnected] ");

		if (bluetoothInputDevice == null) {
			DebugTool.warn(TAG, "[unpairIfDisconnected] mService null");
		} else {
			int connectState = bluetoothInputDevice
					.getConnectionState(bluetoothDevice);
			if (connectState == BluetoothProfile.STATE_CONNECTED
					|| connectState == BluetoothProfile.STATE_CONNECTING) {
				DebugTool.info(TAG, "[unpairIfDisconnected] device connected:"
						+ bluetoothDevice.getName() + " addr:"
						+ bluetoothDevice.getAddress());
			} else {
				int bondState = bluetoothDevice.getBondState();
				// 如果没连接,且已绑定,则unpair
				if (bondState == BluetoothDevice.BOND_BONDED) {
					DebugTool.info(TAG, "[unpairIfDisconnected] unpair");
					if (bluetoothDevice != null) {
						Method removeBondMethod;
						try {
							removeBondMethod = BluetoothDevice.class
									.getMethod("removeBond");
							removeBondMethod.invoke(bluetoothDevice);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return true;
				} else if (bondState == BluetoothDevice.BOND_BONDING) {
					return true;
				} else {
					DebugTool
							.info(TAG, "[unpairIfDisconnected] boundState:"
									+ bondState);
				}
			}
		}
		return false;
	}

	/**
	 * 打开蓝牙并寻找设备
	 */
	final void openBluetoothAndFindDevice() {
		// With no input-device proxy yet, the adapter is only switched on. Discovery then has to
		// be started from the adapter state broadcast once the radio is up. searchStarted is set
		// and the search dialog shown in both branches, so later connection events know that a
		// user-started search is running.
		if (bluetoothInputDevice == null) {
			DebugTool.info(TAG, "[onClick] need to connect service");
			if (bluetoothAdapter == null) {
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			}
			if (bluetoothAdapter != null) {
				searchStarted = true;
				showSearchProgress();
				enableBluetooth();
			}
		} else {
			DebugTool.warn(TAG, "[onClick] open button");
			searchStarted = true;
			showSearchProgress();
			DebugTool.info(TAG, "[openBlueToothAndFindDevice] ");
			if (bluetoothAdapter == null) {
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			}
			if (bluetoothAdapter != null) {
				boolean state = bluetoothAdapter.isEnabled();
				if (!state) {
					DebugTool
							.info(TAG,
									"[openBlueToothAndFindDevice] bt not enable,turn it on");
					enableBluetooth();
				} else {
					DebugTool
							.info(TAG,
									"[openBlueToothAndFindDevice] bt enable,start to serch device");
					// Cancelling first restarts an inquiry that may already be running, so a new
					// ACTION_FOUND stream begins for this search.
					bluetoothAdapter.cancelDiscovery();
					bluetoothAdapter.startDiscovery();
				}
			}
		}
	}

	/**
	 * 关闭蓝牙搜索
	 */
	final void cancelBtDiscovery() {
		// Does nothing when there is no adapter or no inquiry is running.
		if (bluetoothAdapter != null) {
			if (bluetoothAdapter.isDiscovering()) {
				bluetoothAdapter.cancelDiscovery();
			}
		}
	}

	/**
	 * 初始化蓝牙
	 */
	@SuppressLint("NewApi")
	final void initBluetoothProfile() {
		// getProfileProxy answers asynchronously through InstallObserver; until then
		// bluetoothInputDevice stays null. profileReady records whether the adapter was on at
		// request time. The byte argument is ignored by the observer's constructor.
		if (bluetoothAdapter == null) {
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		profileReady = bluetoothAdapter.isEnabled();
		bluetoothAdapter.getProfileProxy(this, new InstallObserver(this,
				(byte) 0), BluetoothProfile.HID_HOST);
	}

	/**
	 * 打开第一个下载地址(网盘下载)
	 */
	private void openDownloadAddress() {
		// Looks only at the first stored address, and opens it with ACTION_VIEW only when its
		// download token equals DOWN_FROM_SKYDRIVE. An empty group does nothing. downloadAddresses
		// must already be set, as UiHandler.onResult does just before calling this.
		if (downloadAddresses.size() > 0) {
			downloadAddress = downloadAddresses.get(0);
			if (downloadAddress.getDownToken().intValue() == Constant.DOWN_FROM_SKYDRIVE) {
				DebugTool.debug(TAG, "download_url=" + downloadAddress.getUrl());
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(downloadAddress.getUrl())));
			}
		}
	}

	private void enableBluetooth() {
		// enable() returns before the radio is up; the later STATE_ON broadcast is where
		// DialogKeyListener starts discovery.
		if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
			bluetoothAdapter.enable();
		}
	}

	/**
	 * Exact string comparison; an unset setting reads as null and gives false.
	 */
	private boolean isGamepadInputMethodSet() {
		String id = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);
		return IME_ID.equals(id);
	}

	/**
	 * 解除未连接的游戏手柄的绑定
	 */
	private void removeAllGamepadBonded() {
		// Unlike disconnectGamepad, this keeps gamepads that are currently connected and unbinds
		// only the bonded ones that are not. It does not pause between removals. The contains
		// check relies on BluetoothDevice equality, which compares addresses.
		DebugTool.info(TAG, "[removeAllGamepadBonded] ");
		if (bluetoothAdapter != null) {
			Set<BluetoothDevice> bondedDevices = bluetoothAdapter
					.getBondedDevices();
			DebugTool.info(TAG, "[removeAllGamepadBonded] bondedDevices size:"
					+ bondedDevices.size());
			if (bondedDevices.size() > 0) {
				Method removeBondMethod;
				try {
					removeBondMethod = BluetoothDevice.class
							.getMethod("removeBond");
				} catch (Exception e) {
					e.printStackTrace();
					removeBondMethod = null;
				}
				// This list is null when the input-device proxy has not connected yet. In that
				// case no pad is treated as connected.
				List<BluetoothDevice> connectedGamepads = getConnectedBluetoothDevices();
				for (BluetoothDevice bluetoothDevice : bondedDevices) {
					if ((connectedGamepads == null || !connectedGamepads.contains(bluetoothDevice))
							&& isGamepadDevice(bluetoothDevice)) {
						try {
							removeBondMethod.invoke(bluetoothDevice);
						} catch (Exception e) {
							e.printStackTrace();
						}
						DebugTool.info(TAG,
								"[cancelAllGamepadBounded] remove bond,device:"
										+ bluetoothDevice.getName() + " addr:"
										+ bluetoothDevice.getAddress()
										+ " result:false");
					}
				}
			}
		}
	}

	/**
	 * 刷新手柄连接状态
	 */
	private void refreshConnectState() {
		// Called from Bluetooth broadcasts, from the proxy callback and after dialog actions; it
		// shows either the connected count or the disconnected hint.
		DebugTool.info(TAG, "checkGamepadConnected():" + isGamepadConnected());
		if (isGamepadConnected()) {
			// Any connected gamepad cancels the pending timeout, even if it is not the one being
			// searched for.
			uiHandler.removeMessages(1);
			connectedCountText.setVisibility(View.VISIBLE);
			disconnectedHintText.setVisibility(View.GONE);
			connectedCountText.setText("" + connectedAddresses.size());
			gamepadStatusButton.setBackgroundResource(R.drawable.new_connect_on);
			// The dialog closes only for the searched device. For example, with targetAddress AA
			// and connectedAddresses [AA], the dialog is dismissed. Then, if gamepadConnected is
			// false, setGamepadPower is called with true, and the screen is refreshed when the
			// provider reports success.
			if (searchStarted && progressDialog != null
					&& progressDialog.isShowing()
					&& connectedAddresses.contains(targetAddress)) {
				dismissProgressDialog();
				connectedAddresses.size();
				if (!gamepadConnected
						&& setGamepadPower(context, !gamepadConnected)) {
					refreshGamepadState();
				}
			}
		} else {
			connectedCountText.setVisibility(View.GONE);
			disconnectedHintText.setVisibility(View.VISIBLE);
			gamepadStatusButton.setBackgroundResource(R.drawable.new_connect_off);
		}
	}

	/**
	 * 连接设备
	 * 
	 * @param bluetoothDevice
	 * @return
	 */
	public boolean connect(BluetoothDevice bluetoothDevice) {
		// Returns false when there is no proxy; otherwise it returns the proxy's connect result,
		// which reports whether the request was accepted rather than whether the link is up.
		boolean result = false;
		if (bluetoothInputDevice == null) {
			DebugTool.error(TAG, "[connect] error:mService null", null);
		} else {
			result = bluetoothInputDevice.connect(bluetoothDevice);
		}
		return result;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// playClickSound runs on every key-down, auto-repeats included, before normal dispatch
		// continues.
		int action = event.getAction();
		DebugTool.debug(TAG, "[dispatchKeyEvent]event.action:"
				+ event.getAction());
		if (action == KeyEvent.ACTION_DOWN) {
			playClickSound();
		}
		return super.dispatchKeyEvent(event);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// baseTextSize is captured only once, so later checks reuse the first unchecked size.
		// Moving the pager triggers onPageSelected, which checks the already checked tab again;
		// setChecked with an unchanged value fires no callback, so this does not loop.
		if (isChecked) {
			if (baseTextSize == 0) {
				baseTextSize = (int) buttonView.getTextSize();
			}
			buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize + 10);
			switch (buttonView.getId()) {
			case R.id.setup_title_tab_one:
				pager.setCurrentItem(0);
				break;
			case R.id.setup_title_tab_two:
				pager.setCurrentItem(1);
				break;

			default:
				break;
			}
		} else {
			buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		DebugTool.debug(TAG, "[onClick]v.id:" + v);
		// Clicks on the Bluetooth item and on the second page's items match no case and do
		// nothing.
		switch (v.getId()) {

			// With a gamepad connected, this shows a two-choice dialog handled by
			// UninstallRunnable (0 searches again, 1 unbinds every gamepad); otherwise it starts a
			// search directly.
			case R.id.setup_connect_layout:// 扫描并连接
				if (isGamepadConnected()) {
					// dialogShowing prevents stacking this dialog.
					if (!dialogShowing) {
						CharSequence items[] = new CharSequence[] { "", "" };
						dialog = new AlertDialog.Builder(context)
								.setTitle("")
								.setNegativeButton("",
										new InstallExistingCancelListener(this))
								.setSingleChoiceItems(items, -1,
										new UninstallRunnable(this)).show();
						dialog.setOnKeyListener(dialogKeyListener);
						AppUtil.setDialogAlpha(dialog, Constant.DIALOG_BACKGROUND_ALPHA);
					}
				} else {
					openBluetoothAndFindDevice();
				}
				break;
			// Dialog handled by DownloadReceiver: choice 1 unbinds every bonded gamepad that is
			// not connected, and choice 0 only closes it.
			case R.id.setup_paired_device_layout:

				CharSequence items[] = new CharSequence[] { "", "" };
				dialog = new AlertDialog.Builder(context)
						.setTitle("")
						.setNegativeButton("", new ItemLongClickListener(this))
						.setSingleChoiceItems(items, -1, new DownloadReceiver(this))
						.show();
				dialog.setOnKeyListener(dialogKeyListener);
				AppUtil.setDialogAlpha(dialog, Constant.DIALOG_BACKGROUND_ALPHA);
				break;
			// When on, a confirmation dialog is shown whose positive button switches the gamepad
			// off through FinalAddRunnable. When off, it is switched on at once. The screen
			// refreshes only if the provider reports rows updated; the result broadcast refreshes
			// it again later.
			case R.id.setup_gamepad_power_layout:
				if (gamepadConnected) {
					AppUtil.setDialogAlpha(
							new AlertDialog.Builder(LandSetUpActivity.this)
									.setTitle(
											getString(R.string.close_gamepad_tip))
									.setMessage("")
									.setPositiveButton(
											"",
											new FinalAddRunnable(this))
									.setNegativeButton(R.string.cancel_btn,
											null)
									.setOnKeyListener(dialogKeyListener).show(),
							Constant.DIALOG_BACKGROUND_ALPHA);
				} else {
					if (setGamepadPower(context, !gamepadConnected)) {
						refreshGamepadState();
					}
				}

				break;

			// Flips the flag, redraws the switch and publishes the value app-wide at once; it is
			// saved to preferences only in onStop.
			case R.id.setup_key_sound_layout:
				DebugTool.debug(TAG, "[onSwitchChanged]state_keysound:"
						+ keySoundEnabled);
				if (keySoundEnabled)
					keySoundEnabled = false;
				else
					keySoundEnabled = true;
				if (keySoundEnabled) {
					keySoundButton.setBackgroundResource(R.drawable.new_set_on);

					soundOnText.setVisibility(View.VISIBLE);
					soundOffText.setVisibility(View.GONE);
				} else {
					keySoundButton
							.setBackgroundResource(R.drawable.new_set_off);

					soundOnText.setVisibility(View.GONE);
					soundOffText.setVisibility(View.VISIBLE);
					
				}
				BaseApplication.isPlayKeySound = keySoundEnabled;
				break;

		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		DebugTool.info(TAG, "[onConfigurationChanged] ");

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugTool.debug(TAG, "onCreate");
		// requestWindowFeature must run before setContentView, which is why it sits between
		// super.onCreate and the layout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Full-screen, and FLAG_ALT_FOCUSABLE_IM keeps this window from interacting with the input
		// method.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		context = this;

		// Mode 0 is private; on a first run "key_sound" is absent and the sound starts enabled.
		setupPrefs = getSharedPreferences("setup_state", 0);
		keySoundEnabled = setupPrefs.getBoolean("key_sound", true);

		setContentView(R.layout.new_setup_layout);

		tabOneRadio = (RadioButton) findViewById(R.id.setup_title_tab_one);
		tabTwoRadio = (RadioButton) findViewById(R.id.setup_title_tab_two);

		tabOneRadio.setOnCheckedChangeListener(this);
		tabTwoRadio.setOnCheckedChangeListener(this);

		// The focus listener is attached before pager is looked up, which is why ItemClickListener
		// checks pager for null.
		tabOneRadio.setOnFocusChangeListener(radioFocusListener);
		tabTwoRadio.setOnFocusChangeListener(radioFocusListener);

		pager = (ViewPager) findViewById(R.id.pager);

		// ViewPager中的标签页共有2个View
		layoutInflater = LayoutInflater.from(this);

		// Pages are inflated without a parent; the pager adapter attaches them. The insertion
		// order below fixes which tab shows which page.
		pageOneView = (RelativeLayout) layoutInflater.inflate(
				R.layout.new_setup_bluetooth_layout, null);
		pageTwoView = (RelativeLayout) layoutInflater.inflate(
				R.layout.new_setup_more_layout, null);

		pageViews.add(pageOneView);
		pageViews.add(pageTwoView);

		pagerAdapter = new GameZoneViewPagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(pageChangeListener);
		pager.setCurrentItem(0);

		bluetoothItemLayout = (RelativeLayout) pageOneView
				.findViewById(R.id.setup_bluetooth_item_layout);
		bluetoothItemLayout.setOnClickListener(this);
		bluetoothItemLayout.setOnFocusChangeListener(focusListener);
		bluetoothItemLayout.setOnTouchListener(touchListener);

		connectLayout = (RelativeLayout) pageOneView
				.findViewById(R.id.setup_connect_layout);
		connectLayout.setOnClickListener(this);
		connectLayout.setOnFocusChangeListener(focusListener);
		connectLayout.setOnTouchListener(touchListener);

		pairedDeviceLayout = (RelativeLayout) pageOneView
				.findViewById(R.id.setup_paired_device_layout);
		pairedDeviceLayout.setOnClickListener(this);
		pairedDeviceLayout.setOnFocusChangeListener(focusListener);
		pairedDeviceLayout.setOnTouchListener(touchListener);

		gamepadPowerLayout = (RelativeLayout) pageOneView
				.findViewById(R.id.setup_gamepad_power_layout);
		gamepadPowerLayout.setOnClickListener(this);
		gamepadPowerLayout.setOnFocusChangeListener(focusListener);
		gamepadPowerLayout.setOnTouchListener(touchListener);

		keySoundLayout = (RelativeLayout) pageOneView
				.findViewById(R.id.setup_key_sound_layout);
		keySoundLayout.setOnClickListener(this);
		keySoundLayout.setOnFocusChangeListener(focusListener);
		keySoundLayout.setOnTouchListener(touchListener);

		deviceIdText = (TextView) pageOneView
				.findViewById(R.id.landscape_setup_device_id_text);
		connectedCountText = (TextView) pageOneView
				.findViewById(R.id.landscape_setup_connect_text);
		disconnectedHintText = (TextView) pageOneView
				.findViewById(R.id.landscape_setup_disconnect_hint_text);
		gamepadOnText = (TextView) pageOneView
				.findViewById(R.id.landscape_setup_gamepad_on_text);
		gamepadOffText = (TextView) pageOneView
				.findViewById(R.id.landscape_setup_gamepad_off_text);

		pageTwoHintText = (TextView) pageOneView
				.findViewById(R.id.setup_pair_hint_text);
		soundOnText = (TextView) pageOneView
				.findViewById(R.id.landscape_setup_sound_on_text);
		soundOffText = (TextView) pageOneView
				.findViewById(R.id.landscape_setup_sound_off_text);

		itemDescText = (TextView) pageOneView
				.findViewById(R.id.setup_item_desc_text);

		PackageInfo pi = getPackageInfo("com.nordabex.tcltvmarket");

		versionName = pi.versionName;

		gamepadStatusButton = (ImageButton) pageOneView
				.findViewById(R.id.setup_connect_state);
		// The icons are made non-clickable so presses fall through to the enclosing item layout
		// that owns the click listener.
		gamepadStatusButton.setClickable(false);

		pairButton = (ImageButton) pageOneView.findViewById(R.id.setup_pair);
		pairButton.setClickable(false);

		gamepadPowerButton = (ImageButton) pageOneView
				.findViewById(R.id.setup_bluetooth_state);
		gamepadPowerButton.setClickable(false);

		keySoundButton = (ImageButton) pageOneView
				.findViewById(R.id.setup_key_sound);
		keySoundButton.setClickable(false);

		bluetoothButton = (ImageButton) pageOneView
				.findViewById(R.id.setup_bluetooth);
		bluetoothButton.setClickable(false);

		// Draws the key-sound switch from the stored preference before any user toggle.
		if (keySoundEnabled) {
			keySoundButton.setBackgroundResource(R.drawable.new_set_on);

			soundOffText.setVisibility(View.GONE);
			soundOnText.setVisibility(View.VISIBLE);
		} else {
			keySoundButton.setBackgroundResource(R.drawable.new_set_off);

			soundOffText.setVisibility(View.VISIBLE);
			soundOnText.setVisibility(View.GONE);
		}

		bluetoothButton.setOnFocusChangeListener(focusListener);
		bluetoothButton.setOnTouchListener(touchListener);

		gamepadStatusButton.setOnFocusChangeListener(focusListener);
		gamepadStatusButton.setOnTouchListener(touchListener);

		pairButton.setOnFocusChangeListener(focusListener);
		pairButton.setOnTouchListener(touchListener);

		gamepadPowerButton.setOnFocusChangeListener(focusListener);
		gamepadPowerButton.setOnTouchListener(touchListener);

		keySoundButton.setOnFocusChangeListener(focusListener);
		keySoundButton.setOnTouchListener(touchListener);

		// 第二页控件
		pageTwoFirstLayout = (RelativeLayout) pageTwoView
				.findViewById(R.id.setup_more_first_layout);
		pageTwoSecondLayout = (RelativeLayout) pageTwoView
				.findViewById(R.id.setup_more_second_layout);
		pageTwoThirdLayout = (RelativeLayout) pageTwoView
				.findViewById(R.id.setup_more_third_layout);

		pageTwoFirstLayout.setOnFocusChangeListener(focusListener);
		pageTwoFirstLayout.setOnTouchListener(touchListener);
		pageTwoFirstLayout.setOnClickListener(this);

		pageTwoSecondLayout.setOnFocusChangeListener(focusListener);
		pageTwoSecondLayout.setOnTouchListener(touchListener);
		pageTwoSecondLayout.setOnClickListener(this);

		pageTwoThirdLayout.setOnFocusChangeListener(focusListener);
		pageTwoThirdLayout.setOnTouchListener(touchListener);
		pageTwoThirdLayout.setOnClickListener(this);

		tabOneRadio.requestFocusFromTouch();

		// Explicit D-pad focus targets. Edges point back at the item itself so focus cannot leave
		// the grid; for example, pressing down on the Bluetooth item keeps focus there.
		bluetoothItemLayout.setNextFocusRightId(R.id.setup_connect_layout);
		bluetoothItemLayout.setNextFocusUpId(R.id.setup_title_tab_one);
		bluetoothItemLayout.setNextFocusLeftId(R.id.setup_bluetooth_item_layout);
		bluetoothItemLayout.setNextFocusDownId(R.id.setup_bluetooth_item_layout);

		connectLayout.setNextFocusUpId(R.id.setup_title_tab_one);
		connectLayout.setNextFocusLeftId(R.id.setup_bluetooth_item_layout);
		connectLayout.setNextFocusRightId(R.id.setup_gamepad_power_layout);
		connectLayout.setNextFocusDownId(R.id.setup_paired_device_layout);
		gamepadPowerLayout.setNextFocusUpId(R.id.setup_title_tab_one);
		gamepadPowerLayout.setNextFocusDownId(R.id.setup_key_sound_layout);
		gamepadPowerLayout.setNextFocusLeftId(R.id.setup_connect_layout);
		gamepadPowerLayout.setNextFocusRightId(R.id.setup_gamepad_power_layout);

		keySoundLayout.setNextFocusDownId(R.id.setup_key_sound_layout);
		keySoundLayout.setNextFocusUpId(R.id.setup_gamepad_power_layout);
		keySoundLayout.setNextFocusLeftId(R.id.setup_paired_device_layout);
		keySoundLayout.setNextFocusRightId(R.id.setup_key_sound_layout);

		pairedDeviceLayout.setNextFocusDownId(R.id.setup_paired_device_layout);
		pairedDeviceLayout.setNextFocusUpId(R.id.setup_connect_layout);
		pairedDeviceLayout.setNextFocusLeftId(R.id.setup_bluetooth_item_layout);
		pairedDeviceLayout.setNextFocusRightId(R.id.setup_key_sound_layout);

		tabOneRadio.setNextFocusDownId(R.id.setup_bluetooth_item_layout);
		tabOneRadio.setNextFocusLeftId(R.id.setup_title_tab_two);
		tabOneRadio.setNextFocusUpId(R.id.setup_title_tab_one);
		tabOneRadio.setNextFocusRightId(R.id.setup_title_tab_two);

		tabTwoRadio.setNextFocusLeftId(R.id.setup_title_tab_one);
		tabTwoRadio.setNextFocusUpId(R.id.setup_title_tab_two);
		tabTwoRadio.setNextFocusRightId(R.id.setup_title_tab_one);

		DebugTool.warn(TAG, "[initBlueTooth] ");
		// Discovery and bond actions drive pairing; adapter state, HID connection state and ACL
		// events all end in refreshConnectState through DialogKeyListener.
		IntentFilter btFilter = new IntentFilter();
		btFilter.addAction(BluetoothDevice.ACTION_FOUND);
		btFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		btFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		btFilter.addAction("android.bluetooth.input.profile.action.CONNECTION_STATE_CHANGED");
		btFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		btFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

		context.registerReceiver(bluetoothReceiver, btFilter);

		// Results of the gamepad on/off requests; each one re-reads the input method state.
		IntentFilter gamepadFilter = new IntentFilter();
		gamepadFilter.addAction("com.galdevik.tvgamepad_action_turn_on_ok");
		gamepadFilter.addAction("com.galdevik.tvgamepad_action_turn_off_ok");

		context.registerReceiver(gamepadReceiver, gamepadFilter);

		// Requested after the views and receivers are ready, because the proxy callback calls
		// refreshConnectState, which writes to those views.
		initBluetoothProfile();

		versionManager = new VersionManager(this, DeviceInfoUtil.getDeviceCode(
				BaseApplication.context.getContentResolver()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending handler messages are removed so that nothing touches views after destruction,
		// and the search dialog is closed. Any unregister or proxy-close failure is silently ignored.
		uiHandler.removeMessages(1);
		dismissProgressDialog();
		DebugTool.warn(TAG, "[destroyBlueTooth] ");
		try {
			if (bluetoothReceiver != null) {
				unregisterReceiver(bluetoothReceiver);
			}
			if (gamepadReceiver != null) {
				unregisterReceiver(gamepadReceiver);
			}
			// The profile proxy is released only when both it and the adapter exist.
			if (bluetoothInputDevice != null && bluetoothAdapter != null) {
				bluetoothAdapter.closeProfileProxy(
						BluetoothProfile.HID_HOST, bluetoothInputDevice);
			}

		} catch (Exception e) {
		}

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// Returning false leaves every key to normal view handling.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Shoulder and trigger keys, plus their keyboard equivalents Q, J, T and S, are consumed
		// on key-down so default handling does not act on them; the tab switch happens on key-up.
		// For example, R1 down returns true, and R1 up calls focusTabRadio.
		DebugTool.info(TAG, "down event:" + event);
		if (keyCode != KeyEvent.KEYCODE_BUTTON_L1 && keyCode != KeyEvent.KEYCODE_Q) {
			if (keyCode != KeyEvent.KEYCODE_BUTTON_R1 && keyCode != KeyEvent.KEYCODE_J) {
				if (keyCode == KeyEvent.KEYCODE_BUTTON_R2 || keyCode == KeyEvent.KEYCODE_T
						|| keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_S) {
					return true;
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// L1/Q and R1/J flip tabs; R2/T and L2/S are consumed with no action.
		if (keyCode != KeyEvent.KEYCODE_BUTTON_L1 && keyCode != KeyEvent.KEYCODE_Q) {
			if (keyCode != KeyEvent.KEYCODE_BUTTON_R1 && keyCode != KeyEvent.KEYCODE_J) {
				if (keyCode == KeyEvent.KEYCODE_BUTTON_R2 || keyCode == KeyEvent.KEYCODE_T
						|| keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_S) {
					return true;
				}
			} else {
				focusTabRadio();
				return true;
			}
		} else {
			focusTabRadio();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The ID line is shown unless the value is blank once spaces are removed; for example, "
		// " clears the text.
		String dNumber = Utils.getDNumber(this, getContentResolver());
		if (!"".equals(dNumber.replaceAll(" ", ""))) {
			deviceIdText.setText("ID:" + dNumber);
		} else {
			deviceIdText.setText("");
		}
		
		// The default input method can change while the screen is hidden, so the power switch is
		// re-read each time it returns.
		refreshGamepadState();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// commit writes synchronously, so the key-sound choice is stored before the activity can
		// be killed after stopping.
		boolean keysound = keySoundEnabled;
		if (setupPrefs == null) {
			setupPrefs = getSharedPreferences("setup_state", 0);
		}
		SharedPreferences.Editor editor = setupPrefs.edit();
		editor.putBoolean("key_sound", keysound);
		editor.commit();

		// A running inquiry is stopped when the screen leaves view.
		if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread building the activity, the main
	 * thread, so PollHandler can touch dialogs and views.
	 */
	Handler uiHandler = new PollHandler(this);
	VersionManager versionManager;

	/** 标题标签得到焦点: 翻到对应页 */
	private static class ItemClickListener implements View.OnFocusChangeListener {
		private final LandSetUpActivity activity;

		ItemClickListener(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// pager can still be null here because tab focus listeners are attached before the
			// pager lookup in onCreate.
			if (hasFocus && activity.pager != null) {
				activity.pager.setCurrentItem(v == activity.tabOneRadio ? 0 : 1);
			}
		}
	}

	/** 翻页: 选中对应的标题标签 */
	private static class PageChangeListener implements ViewPager.OnPageChangeListener {
		private final LandSetUpActivity activity;

		PageChangeListener(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Checking the matching tab routes through onCheckedChanged, which resizes the tab text,
		 * so swipes and tab presses leave the same look.
		 */
		@Override
		public void onPageSelected(int position) {
			(position == 0 ? activity.tabOneRadio : activity.tabTwoRadio).setChecked(true);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/** 手柄应用的详情请求: 取得下载地址后打开 */
	private static class UiHandler implements AsynTaskListener<GameInfo> {
		private final LandSetUpActivity activity;

		UiHandler(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<GameInfo> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<GameInfo> doTaskInBackground(Integer taskType) {
			// The request carries the device id and downloadTargetName, and the three endpoint
			// constants are passed to HttpApi.getObject together.
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			params.setPackageName(activity.downloadTargetName);
			return HttpApi.getObject(UrlConstant.HTTP_GAME_BOX_THIRD_INFO_BY_ID, UrlConstant.HTTP_GAME_BOX_THIRD_INFO_BY_ID2,
					UrlConstant.HTTP_GAME_BOX_THIRD_INFO_BY_ID3, GameInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<GameInfo> result) {
			// Only code 0 with data continues. The addresses come from local storage queried by
			// gameId, not from the response; for example, game id 42 selects rows whose gameId is
			// "42".
			if (result.getCode() == 0 && result.getData() != null) {
				activity.gameInfo = result.getData();
				activity.downloadAddresses = new Group<DownloadAddressInfo>();
				activity.downloadAddresses.addAll(PersistentSynUtils.queryModel(DownloadAddressInfo.class,
						new String[] { "gameId" }, new String[] { String.valueOf(activity.gameInfo.getGameId()) }));
				activity.openDownloadAddress();
			}
		}
	}

	/** 手柄连接状态广播: 刷新状态 */
	private static class ItemTouchListener extends BroadcastReceiver {
		private final LandSetUpActivity activity;

		ItemTouchListener(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both result actions lead to the same refresh, because the new state is read from the
			// settings, not from the intent.
			activity.refreshGamepadState();
		}
	}

	/** 设置项得到焦点时放大 */
	private static class AppItemViewHolder implements View.OnFocusChangeListener {
		private final LandSetUpActivity activity;

		AppItemViewHolder(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Scaling is about the view's pivot, by default its centre; a 200 px wide item draws
			// 210 px wide while focused.
			float scale = hasFocus ? 1.05f : 1.0f;
			v.setScaleX(scale);
			v.setScaleY(scale);
		}
	}

	/** 触摸设置项时让它得到焦点, 触摸事件继续传递 */
	private static class AppInfoComparator implements View.OnTouchListener {
		private final LandSetUpActivity activity;

		AppInfoComparator(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Focus is taken on press, and returning false lets the normal click still happen on
			// release.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocusFromTouch();
			}
			return false;
		}
	}

	/** 蓝牙广播: 发现手柄就配对或连接, 状态变化时刷新 */
	private static class DialogKeyListener extends BroadcastReceiver {
		private final LandSetUpActivity activity;

		DialogKeyListener(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The device extra is absent for adapter state broadcasts, so it is null-checked
			// before use.
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// Found devices are acted on only during a user search and only when they are
				// gamepads.
				if (device != null && isGamepadDevice(device) && activity.searchStarted) {
					activity.boundOrConnect(device, true);
				}
			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
				// Completes the bond started by boundOrConnect by connecting the gamepad.
				if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED && isGamepadDevice(device)) {
					activity.connect(device);
				}
			} else {
				// When a search turned the adapter on, discovery starts once the radio reports
				// STATE_ON; if the proxy is still missing then, InstallObserver starts it instead.
				if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action) && activity.searchStarted
						&& activity.bluetoothInputDevice != null && activity.bluetoothAdapter != null
						&& intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
					activity.bluetoothAdapter.startDiscovery();
				}
				// Every other registered action, connection changes included, updates the
				// connected count and may close the search dialog.
				activity.refreshConnectState();
			}
		}
	}

	/** 对话框上按返回键关闭 */
	private static class SetupDialogKeyListener implements DialogInterface.OnKeyListener {
		private final LandSetUpActivity activity;

		SetupDialogKeyListener(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Handling key-up replaces the dialog's default Back handling with a dismiss that also
			// resets dialogShowing; key-down and other keys are passed on.
			if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				dialog.dismiss();
				activity.dialogShowing = false;
				return true;
			}
			return false;
		}
	}

	/** 输入设备(HID)协议的代理 */
	private static class InstallObserver implements BluetoothProfile.ServiceListener {
		private final LandSetUpActivity activity;

		InstallObserver(LandSetUpActivity activity, byte unused) {
			this.activity = activity;
		}

		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			// If a search was requested before the proxy arrived and the adapter is now on,
			// discovery starts here; the screen then shows whatever is already connected.
			activity.bluetoothInputDevice = (BluetoothHidHost) proxy;
			if (activity.searchStarted && activity.bluetoothAdapter != null
					&& activity.bluetoothAdapter.isEnabled()
					&& !activity.bluetoothAdapter.isDiscovering()) {
				activity.bluetoothAdapter.startDiscovery();
			}
			activity.refreshConnectState();
		}

		@Override
		public void onServiceDisconnected(int profile) {
			// Once cleared, connection checks report no gamepad until the proxy returns.
			activity.bluetoothInputDevice = null;
		}
	}

	/** 已连接手柄的对话框"取消" */
	private static class InstallExistingCancelListener implements DialogInterface.OnClickListener {
		private final LandSetUpActivity activity;

		InstallExistingCancelListener(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Resets the guard so the connected-gamepad dialog can be opened again.
			dialog.dismiss();
			activity.dialogShowing = false;
		}
	}

	/** 已连接手柄的对话框: 0 重新搜索, 1 断开 */
	private static class UninstallRunnable implements DialogInterface.OnClickListener {
		private final LandSetUpActivity activity;

		UninstallRunnable(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// which is the chosen item index: 0 starts a new search, and any other index unbinds
			// every gamepad and refreshes the count.
			dialog.dismiss();
			activity.dialogShowing = false;
			if (which == 0) {
				activity.openBluetoothAndFindDevice();
			} else {
				activity.disconnectGamepad();
				activity.refreshConnectState();
			}
		}
	}

	/** 已配对设备对话框"取消" */
	private static class ItemLongClickListener implements DialogInterface.OnClickListener {
		private final LandSetUpActivity activity;

		ItemLongClickListener(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Closes the paired-device dialog without changing any bond.
			dialog.dismiss();
		}
	}

	/** 已配对设备对话框: 0 保留, 1 解除全部手柄配对 */
	private static class DownloadReceiver implements DialogInterface.OnClickListener {
		private final LandSetUpActivity activity;

		DownloadReceiver(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only index 1 unbinds gamepads; index 0 just closes the dialog.
			dialog.dismiss();
			if (which == 1) {
				activity.removeAllGamepadBonded();
				activity.refreshConnectState();
			}
		}
	}

	/** 确认关闭手柄 */
	private static class FinalAddRunnable implements DialogInterface.OnClickListener {
		private final LandSetUpActivity activity;

		FinalAddRunnable(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The screen is refreshed only when the provider reports a row updated; AlertDialog
			// closes itself after the positive button.
			if (setGamepadPower(activity, false)) {
				activity.refreshGamepadState();
			}
		}
	}

	/** 1: 连接超时, 关闭进度对话框 */
	private static class PollHandler extends Handler {
		private final LandSetUpActivity activity;

		PollHandler(LandSetUpActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Message 1 is the 20-second search timeout posted by showSearchProgress; a gamepad
			// connection or onDestroy removes it first.
			if (msg.what == 1) {
				activity.dismissProgressDialog();
				activity.cancelBtDiscovery();
			}
		}
	}
}
