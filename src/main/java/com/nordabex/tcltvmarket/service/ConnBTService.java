/*
 * Keeps Bluetooth gamepads paired and connected from a background service, recognising a gamepad
 * only by an exact Bluetooth device-class match. onCreate requests an HID host profile proxy and
 * registers a receiver for discovery, bond, adapter, HID-connection and ACL events. If a paired
 * gamepad exists, it also schedules a retry of initConnection. The receiver sends found gamepads
 * to bondOrConnect, newly bonded ones to connect, adapter-on to initConnection, and the remaining
 * events to setBlueToothBtn, which stops discovery while a gamepad is connected and otherwise
 * restarts it. inputProfile stays null until ProfileListener receives the proxy, and
 * showConnectingProgress arms a 5-second timer whose handler resets discovery and dismisses the
 * dialog.
 */
package com.nordabex.tcltvmarket.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidHost;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.nordabex.tcltvmarket.utils.DebugTool;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ConnBTService extends Service {

	/**
	 * Grows by one line each time isGamepad examines a non-null device that reports a Bluetooth
	 * class.
	 */
	private String deviceLog = "";
	/**
	 * Handle message wihch need to do in this class
	 */
	Handler handler = new ConnectHandler(this);

	private final String tag = "ConnBTService";
	/**
	 * Created together with the service, registered in onCreate and unregistered in onDestroys; it
	 * holds a strong reference back to this service.
	 */
	private BroadcastReceiver receiver = new BluetoothEventReceiver(this);

	/**
	 * Filled lazily from BluetoothAdapter.getDefaultAdapter() by several methods; stays null on
	 * hardware without Bluetooth, which initConnection and resetDiscovery check for.
	 */
	private BluetoothAdapter bluetoothAdapter;

	/** a progress dialog used to present while connecting bluetooth */
	ProgressDialog progressDialog;

	/**
	 * whether bluetooth was enabled when the profile proxy was requested
	 */
	private boolean bluetoothEnabled = false;

	/**
	 * flag to mark that blueTooth has been scanned to found the device or not
	 */
	boolean scanning = false;

	/**
	 * bluetooth profile used to obtain connect information
	 */
	BluetoothHidHost inputProfile;

	/**
	 * store the pending device need to be connected
	 */
	String pendingAddress = null;

	/**
	 * Activity manager used to judge if video app is running
	 */
	private ActivityManager activityManager;

	/**
	 * Pending dismiss event
	 */
	boolean dismissing = false;

	/**
	 * as a mark to judge that connect is in process or not
	 */
	boolean connectFlag = false;

	/**
	 * bluetooth device class (not device type) that identifies a gamepad
	 */
	public static final int BLUETOOTH_DEVICE_CLASS = 1480;

	/**
	 * String array type, to store connected gamepad address
	 */
	List<String> connectedAddresses = new ArrayList<String>();

	/**
	 * number of gamepads found connected at the last check
	 */
	int connectedCount = 0;

	/**
	 * Video app package list for intercepting user from connecting bluetooth
	 * where in video app
	 */
	private List<String> videoAppPackages;

	/**
	 * The flag to mark that whether the connection thread is running or not
	 */
	private volatile boolean running = false;

	public ConnBTService() {
	}

	/**
	 * Runs on the looper of the thread that constructed the service and reacts to one message, the
	 * dismiss timeout armed by showConnectingProgress.
	 */
	@SuppressLint("HandlerLeak")
	class ConnectHandler extends Handler {

		/**
		 * Weak link back to the service; handleMessage dereferences it with get() for each dismiss
		 * step.
		 */
		WeakReference<ConnBTService> outerClass;

		/**
		 * Delay message, used to dimiss ProgressDialog
		 */
		public static final int MSG_DISMISS_DIALOG_EVENT = 1;

		public ConnectHandler(ConnBTService clz) {
			outerClass = new WeakReference<ConnBTService>(clz);
		}

		/**
		 * On the timeout it first drops any queued timeouts and resets discovery, which cancels a
		 * running scan and clears scanning and pendingAddress. It then marks dismissing and posts
		 * DialogDismissTask to close the dialog 500 ms later. Any other what value is ignored.
		 */
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DISMISS_DIALOG_EVENT:
				DebugTool.info(tag, "handler dismissing Event");
				// Drops any timeout still queued, so this pass is the only reset until
				// showConnectingProgress arms a new one.
				removeMessages(MSG_DISMISS_DIALOG_EVENT);

				// Reset dicovery
				resetDiscovery();

				// Dismiss dialog
				outerClass.get().dismissing = true;
				outerClass.get().handler.removeMessages(MSG_DISMISS_DIALOG_EVENT);
				outerClass.get().handler.postDelayed(new DialogDismissTask(outerClass.get()), 500);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Returning null makes the service unbindable; it does its work only as a started service.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * Reset state of bluetooth discovery
	 */
	final void resetDiscovery() {
		// Cancels discovery only when one is running, but always clears scanning and
		// pendingAddress, so later checks in setBlueToothBtn no longer match an earlier target.
		DebugTool.info(tag, "[dismissDialogEvent] ");
		if (null != bluetoothAdapter && bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
		scanning = false;
		pendingAddress = null;

	}

	/**
	 * Refresh connection state: stop searching when a gamepad is connected,
	 * otherwise start the connection again
	 */
	void setBlueToothBtn() {
		// Called for HID connection changes and ACL connect and disconnect events.
		// isGamepadConnected rebuilds connectedAddresses as a side effect, so the count read right
		// after it reflects this query. With a gamepad connected, the pending 5-second timeout is
		// cancelled and discovery stopped. With none, discovery state is reset and initConnection
		// starts a new search; for example, the last gamepad disconnecting restarts the scan.
		DebugTool.info(tag, "[setBlueToothBtn]");
		if (isGamepadConnected()) {
			handler.removeMessages(ConnectHandler.MSG_DISMISS_DIALOG_EVENT);
			connectedCount = connectedAddresses.size();
			if (connectedCount > 0) {
				DebugTool.info(tag, "[setBlueToothBtn]取消蓝牙搜索...");
				if (null != bluetoothAdapter && bluetoothAdapter.isDiscovering()) {
					DebugTool.info(tag, "isDiscovering and cancelDiscovery...");
					bluetoothAdapter.cancelDiscovery();
				}
				pendingAddress = null;
			}
			if (scanning && progressDialog != null && connectedAddresses.contains(pendingAddress)) {
				dismissConnectingProgress();
				connectedAddresses.size();
			}
		} else {
			DebugTool.info(tag, "手柄断开连接，重新初始化连接...");
			resetDiscovery();
			initConnection();
		}
	}

	/**
	 * Scan bluetooth gamepad devices which has been paired
	 */
	private void scanBondedDevices() {
		// The adapter is re-read here, replacing any set by initBluetoothProxy. At the first
		// bonded gamepad a ScanRetryTask is posted 500 ms later on a new Handler for the calling
		// thread's looper. The loop then breaks, so several paired gamepads still schedule only
		// one retry. With no bonded gamepad, no search starts here.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (null != bluetoothAdapter) {
			DebugTool.info(tag, "adapter != null");
			// 获取到所有已经绑定的设备
			Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
			int bondedSize = pairedDevices.size();
			if (bondedSize > 0) {
				DebugTool.info(tag, "size:" + bondedSize);
				for (BluetoothDevice device : pairedDevices) {
					if (isGamepad(device)) {
						DebugTool.info(tag, "已经有配对的手柄设备，继续扫描...");
						new Handler().postDelayed(new ScanRetryTask(this), 500);
						// 只处理一个pair过的手柄
						break;
					}
				}
			} else {
				DebugTool.info(tag, "没有已经匹配的手柄");
			}
		} else {
			DebugTool.info(tag, "adapter = null");
		}

	}

	/**
	 * Check whether there is gamepad device connected
	 * 
	 * @return if GamePad device connected, return true;
	 */
	final boolean isGamepadConnected() {
		// Cleared first so the list holds only this query's result; when the proxy is not
		// connected it stays empty and the method returns false.
		connectedAddresses.clear();
		if (null != inputProfile) {
			List<BluetoothDevice> connectedList = inputProfile.getConnectedDevices();
			for (BluetoothDevice bluetoothDevice : connectedList) {
				if (isGamepad(bluetoothDevice)) {
					DebugTool.info(tag,
							"[checkGamepadConnected] Already connecte to:" + bluetoothDevice.getName() + " mac addr:" + bluetoothDevice.getAddress());
					connectedAddresses.add(bluetoothDevice.getAddress());
				}
			}
			if (connectedAddresses.size() > 0) {
				DebugTool.info(tag, "[checkGamepadConnected] connected devices num:" + connectedAddresses.size());
				return true;
			}
			DebugTool.info(tag, "[checkGamepadConnected] not connected");
			return false;
		} else {
			DebugTool.info(tag, "[checkGamepadConnected] mService null");
		}
		return false;

	}

	/**
	 * Init connection when connect device
	 */
	final void initConnection() {
		// Takes one of two paths, depending on whether the HID proxy has arrived. Without it, only
		// scanning is set, the progress dialog is built and the adapter state queried; no
		// discovery starts. With it and the adapter on, discovery is restarted; with the adapter
		// off, it falls back to the same dialog-and-query steps. Every path that builds the dialog
		// re-arms the 5-second dismiss timeout.
		if (null == inputProfile) {
			DebugTool.info(tag, "[initHandleConnect] need to connect service");
			// check bluetooth profile
			if (null == bluetoothAdapter) {
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				DebugTool.info(tag, "[initHandleConnect]初始化BluetoothAdapter");
			}
			// Device does not support Bluetooth
			if (null == bluetoothAdapter) {
				DebugTool.info(tag, "[initHandleConnect] 错误：该设备不支持蓝牙！");
			} else {
				scanning = true;
				String msg = " ";
				showConnectingProgress(msg);
				checkAdapterEnabled();
			}

		} else {
			DebugTool.info(tag, "[initHandleConnect]BluetoothHidHost is not null,openBlueToothAndFindDevice");
			// 1 . Convert into connecting mode
			scanning = true;
			// 2 . Find device
			DebugTool.info(tag, "[openBlueToothAndFindDevice]");
			// check bluetooth profile
			if (null == bluetoothAdapter) {
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				DebugTool.info(tag, "[initHandleConnect]初始化BluetoothAdapter");
			}
			// Device does not support Bluetooth
			if (null == bluetoothAdapter) {
				DebugTool.info(tag, "[initHandleConnect] 错误：该设备不支持蓝牙！");
			} else if (!bluetoothAdapter.isEnabled()) {
				DebugTool.info(tag, "[openBlueToothAndFindDevice] bt not enable,turn it on");
				String msg = " ";
				showConnectingProgress(msg);
				checkAdapterEnabled();
			} else {
				DebugTool.info(tag, "[openBlueToothAndFindDevice] bt enable,start to serch device");
				// Serch device
				bluetoothAdapter.cancelDiscovery();
				bluetoothAdapter.startDiscovery();
				String msg = " ";
				showConnectingProgress(msg);
			}
		}
	}

	/**
	 * Bound to device or connect device
	 * 
	 * @param device
	 *            device need to connect
	 * @param checkDevice
	 *            whether to check device type
	 */
	@SuppressWarnings("unchecked")
	final void bondOrConnect(final BluetoothDevice device, boolean checkDevice) {
		// Uses bluetoothAdapter and inputProfile without null checks, so it expects the profile
		// proxy to be connected. With checkDevice set, non-gamepads are ignored. Discovery is
		// cancelled before pairing or connecting, and a device already connected or connecting
		// over HID is left alone. Otherwise an unbonded device gets createBond and a bonded one
		// gets connect. A device mid-bonding is left for ACTION_BOND_STATE_CHANGED, which the
		// receiver turns into connect once bonding finishes.
		DebugTool.info(tag, "[boundOrConnect] " + device.getName());
		if (checkDevice && !isGamepad(device)) {
			return;
		}
		bluetoothAdapter.cancelDiscovery();
		int profileState = inputProfile.getConnectionState(device);
		if (profileState == BluetoothHidHost.STATE_CONNECTED
				|| profileState == BluetoothHidHost.STATE_CONNECTING) {
			DebugTool.info(tag, "[boundOrConnect] device connected:" + device.getName() + " addr:" + device.getAddress());
			return;
		}
		int boundState = device.getBondState();
		if (boundState == BluetoothDevice.BOND_NONE) {
			DebugTool.info(tag, "[boundOrConnect] start bound");
			Class<BluetoothDevice> btDeviceInstance = BluetoothDevice.class;
			Method createBondMethod;
			try {
				// createBond is looked up and invoked by reflection; any failure is printed and
				// swallowed, so the method returns without retrying or reporting.
				createBondMethod = btDeviceInstance.getMethod("createBond");
				if (device != null)
					createBondMethod.invoke(device);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (boundState == BluetoothDevice.BOND_BONDED) {
			DebugTool.info(tag, "[boundOrConnect] start connect");
			// Connect if not connect
			connect(device);
		} else if (boundState == BluetoothDevice.BOND_BONDING) {
			DebugTool.info(tag, "[boundOrConnect] bounding");
		}

	}

	/**
	 * Show progress that is connecting
	 * 
	 * @param tip
	 */
	private void showConnectingProgress(String tip) {
		// Replaces any earlier dialog, then re-arms the dismiss timeout. Because the queued
		// message is removed before a new one is sent, repeated calls push the deadline back:
		// calls at 0 s and 3 s leave a single timeout at 8 s. dismissing is cleared for the new
		// dialog.
		DebugTool.info(tag, "[showConnectingProgress]");
		dismissConnectingProgress();
		progressDialog = new ProgressDialog(ConnBTService.this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminateDrawable(null);
		progressDialog.setTitle(" ");
		progressDialog.setMessage(tip);
		handler.removeMessages(ConnectHandler.MSG_DISMISS_DIALOG_EVENT);
		handler.sendEmptyMessageDelayed(ConnectHandler.MSG_DISMISS_DIALOG_EVENT, 5000);
		dismissing = false;
	}

	@SuppressLint("NewApi")
	private boolean isGamepad(BluetoothDevice device) {
		if (null != device) {
			// Get bluetooth device class
			boolean isGamePad = false;
			BluetoothClass bluetoothClass = device.getBluetoothClass();
			// A device that reports no bluetooth class is not treated as a gamepad.
			if (null == bluetoothClass) {
				return false;
			}
			int deviceClass = bluetoothClass.getDeviceClass();
			if (deviceClass == BLUETOOTH_DEVICE_CLASS) {
				isGamePad = true;
			}
			DebugTool.info(tag, "isGamePad:" + isGamePad + " device name:" + device.getName() + " addr:" + device.getAddress() + " deviceClass:"
					+ deviceClass);
			deviceLog = deviceLog + "isGamePad:" + isGamePad + " device name:" + device.getName() + " addr:" + device.getAddress() + " deviceClass:"
					+ deviceClass + "\n";
			return isGamePad;

		}
		return false;
	}

	private void checkAdapterEnabled() {
		if (null != bluetoothAdapter) {
			// Only queries the state, bluetooth is not turned on here
			bluetoothAdapter.isEnabled();
		}
	}

	/**
	 * Stop searching for bluetooth devices
	 */
	void turnOffBlueTooth() {
		// Unlike resetDiscovery, this leaves scanning and pendingAddress untouched and only stops
		// a scan that is running.
		DebugTool.info(tag, "[turnOffBlueTooth]蓝牙设备取消搜索");
		if (null != bluetoothAdapter && bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
	}

	/**
	 * Update the text of the connecting progress if it is showing
	 */
	void setProgressMessage(String message) {
		// Does nothing when no dialog exists or it is not showing, so it can be called at any
		// time.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setMessage(message);
		}
	}

	/**
	 * Unpair device for bluetooth device which is bounded,but failed to
	 * connected
	 */
	final boolean unpairIfDisconnected(BluetoothDevice device) {
		// Returns true when the device was bonded (removeBond is then attempted) or is still
		// bonding. Returns false when the proxy is missing, the device is connected or connecting
		// over HID, or it has no bond. A removeBond reflection failure is printed but still yields
		// true.
		boolean needHandler = false;
		DebugTool.info(tag, "[unpairIfDisconnected]");
		if (null == inputProfile) {
			DebugTool.info(tag, "[unpairIfDisconnected] mService null");
			return needHandler;
		}
		int profileState = inputProfile.getConnectionState(device);
		if (profileState == BluetoothHidHost.STATE_CONNECTED
				|| profileState == BluetoothHidHost.STATE_CONNECTING) {
			DebugTool.info(tag, "[unpairIfDisconnected] device connected:" + device.getName() + " addr:" + device.getAddress());
			return needHandler;
		}
		int boundState = device.getBondState();
		if (boundState == BluetoothDevice.BOND_BONDED) {
			DebugTool.info(tag, "[unpairIfDisconnected] unpair 已经绑定的设备");
			Class<BluetoothDevice> btDeviceInstance = BluetoothDevice.class;
			Method removeBondMethod;
			try {
				removeBondMethod = btDeviceInstance.getMethod("removeBond");
				if (device != null)
					removeBondMethod.invoke(device);
			} catch (Exception e) {
				e.printStackTrace();
			}
			needHandler = true;
		} else if (boundState == BluetoothDevice.BOND_BONDING) {
			DebugTool.info(tag, "[unpairIfDisconnected] bonding");
			needHandler = true;
		} else {
			DebugTool.info(tag, "[unpairIfDisconnected] boundState:" + boundState);
		}
		return needHandler;
	}

	/**
	 * Connect device
	 * 
	 * @param device
	 *            the device need to connect
	 * @return false if connect fail,else true
	 */
	public boolean connect(BluetoothDevice device) {
		// Returns false without a proxy; otherwise passes on the proxy's answer to the connect
		// request, while the resulting state change reaches the receiver later as a broadcast.
		boolean connectRet = false;
		if (null == inputProfile) {
			DebugTool.info(tag, "[connect] error:mService null");
		} else {
			connectRet = inputProfile.connect(device);
		}
		return connectRet;
	}

	/**
	 * Judge if video app is running
	 * 
	 * @return ture if running,else false
	 */
	final boolean isRunningVideoApp() {
		// Takes the package of the top activity in the most recent task and checks it against
		// videoAppPackages. Any exception, such as an empty task list or the list not yet loaded,
		// is logged and the answer is false.
		boolean isRunning = false;
		try {
			String packageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
			if (packageName != null && videoAppPackages.contains(packageName)) {
				DebugTool.warn(tag, "[isRunningVideoApp] running video app,packageName:" + packageName);
				isRunning = true;
			}
		} catch (Exception e) {
			DebugTool.warn(tag, "[isRunningVideoApp] get package info,error occur:" + e.getMessage());
		}
		DebugTool.info(tag, "[isRunningVideoApp] result:" + isRunning);
		return isRunning;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		// The proxy request comes first because the HID profile arrives asynchronously through
		// ProfileListener; then the receiver is registered and bonded devices are checked. The
		// ScanRetryTask posted by scanBondedDevices runs 500 ms later, and initConnection picks
		// its branch by whether inputProfile has been set by then.
		super.onCreate();
		DebugTool.info(tag, "ConnBTService oncreate");
		// Initialize blutooth profile proxy
		initBluetoothProxy();

		// Register broadcast receiver
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothHidHost.ACTION_CONNECTION_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		registerReceiver(receiver, filter);
		scanBondedDevices();

		// Load video app list
		loadVideoAppList();

	}

	/**
	 * Load video app list to prevent connecting bluetooth which running video
	 * app
	 */
	@SuppressWarnings("unchecked")
	private void loadVideoAppList() {
		// Fetches the ActivityManager and builds the package list that isRunningVideoApp needs;
		// both stay null until onCreate reaches this call.
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		videoAppPackages = new ArrayList<String>();
		String[] appPackages = new String[] { "com.togic.livevideo", "com.sohutv.tv", "com.pplive.androidtv", "com.kascend.video",
				"com.xunlei.cloud", "cn.cntv", "com.xfplay.play", "org.fungo.fungolive", "uc.ucplayer", "com.storm.smart",
				"com.funshion.video.mobile", "air.fyzb3", "com.qihoo.video", "com.esvideo", "com.pplive.androidphone", "com.pplive.androidpad",
				"com.qiyi.video", "com.kandian.vodapp", "com.letv.android.client", "com.allplayer", "com.tudou.android", "yong.universalplayer",
				"com.video.superplayer", "com.xunlei.kankan", "com.youku.tv", "com.letv.tv", "com.moretv.android", "com.pplive.androidtv",
				"com.qiyi.video", "com.sohutv.tv", "com.togic.livevideo", "Newpo.VideoPlayer", "cn.box.cloudbox", "cn.cntvhd",
				"cn.com.modernmedia.tv.ifashion", "cn.com.wasu.main", "cn.gc", "com.baidu.tv.app", "com.bit.tvlive.activity", "com.chuanke.tv",
				"com.cloud.tv", "com.dianlv.tv", "com.eagletv.live", "com.elinkway.tvlive", "com.elinkway.tvlive2", "com.esteram.live", "com.estream.tv",
				"com.example.fragment_06", "com.example.lanmeiiptv", "com.example.loseweight", "com.example.ttsupertv", "com.fanqie.tvbox",
				"com.forcetech.android.live", "com.funshion.video", "com.fyzb.tv", "com.giec.live", "com.gosotech.moneytreetv", "com.huan.edu.english",
				"com.jinghua.tv", "com.joytouch.superlivebox", "com.kaiboer.huibo", "com.kaiboer.veryhighvideo", "com.kaiboertvlive.activity",
				"com.kandian.vodapp4tv", "com.kanke.video", "com.koolsee.tv", "com.ks.starwartv", "com.kuaipian", "com.letv.smartControl",
				"com.lovesport.fuji", "com.lovesport.jingshoumei", "com.lovesport.piu", "com.lovesport.plb", "com.lovesport.tiu", "com.lovesport.weimi",
				"com.lovesport.yogadaren", "com.luxtone.tuzi3", "com.maxway.maxtv2", "com.maxway.maxtvplayback", "com.molitv.android",
				"com.moons.onlinetv", "com.moretv.android", "com.mywa.tv", "com.netease.vopen.tablet", "com.ott.qingsi.live", "com.ott.v719.vod",
				"com.pplive.androidtv", "com.qipo", "com.qiyi.video", "com.qsp.launcher", "com.qvod.player", "com.rockitv.android",
				"com.rockitv.tiger", "com.obbetia.onlinemovie.letv.csapp", "com.sohutv.tv", "com.sumavision.vod", "com.sunchip.livetv",
				"com.tencent.qqlivehd", "com.togic.livevideo", "com.tudou.tv", "com.tvlive.vodapp4tvlive", "com.unionman.basketball_world",
				"com.uusee.pp", "com.vakuantv.live", "com.vst.itv52.v1", "com.vst.live", "com.weibao.live", "com.wepower.vod", "com.wukonggame.dota",
				"com.wukonggame.lol", "com.xunlei.kankan.tv", "com.xunlei.tvcloud", "com.youku.tv", "com.yueti.livetv", "com.yuntv", "hdp.li.fans",
				"hdpfans.com", "net.myvst.v2", "org.jykds.player", "org.keke.player", "org.morefun.morefuntv", "org.sopcast.android", "org.stormrage",
				"org.zhiboba.sports", "stb.activity", "tv.danmaku.bili", "tv.lcr.demo", "tv.pps.tpad", "tv.twitch.android.viewer", "tv.wan8.smovie",
				"tv.wan8.weisp", "xlcao.sohutv4" };
		// Names are copied as listed; a repeated name only adds an entry, and contains gives the
		// same answer.
		for (String packageName : appPackages) {
			videoAppPackages.add(packageName);
		}
	}

	/**
	 * Init bluetooth profile proxy
	 */
	@SuppressLint("NewApi")
	final void initBluetoothProxy() {
		// Records whether the adapter was on at request time, and ProfileListener uses that flag
		// to decide whether to walk already connected devices. With no adapter, the
		// NullPointerException is caught and printed and no proxy is requested, so inputProfile
		// stays null.
		try {
			if (bluetoothAdapter == null) {
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			}
			bluetoothEnabled = bluetoothAdapter.isEnabled();

			bluetoothAdapter.getProfileProxy(ConnBTService.this, new ProfileListener(), BluetoothProfile.HID_HOST);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives the HID host proxy asynchronously after getProfileProxy and stores it in
	 * inputProfile, which the connection and state-check methods consult.
	 */
	private class ProfileListener implements BluetoothProfile.ServiceListener {
		public void onServiceConnected(int profile, BluetoothProfile proxy) {

			// Stored before the enabled check so the proxy is usable even when Bluetooth was off
			// at request time.
			inputProfile = (BluetoothHidHost) proxy;
			if (bluetoothEnabled && inputProfile != null) {
				DebugTool.info(tag, "[onServiceConnected]" + profile);
				// getConnectedDevices lists devices already connected, so for each of them
				// bondOrConnect normally just cancels discovery and returns at its
				// connection-state check.
				List<BluetoothDevice> channelDevice = inputProfile.getConnectedDevices();
				for (BluetoothDevice device : channelDevice) {
					DebugTool.info(tag, "[onServiceConnected]" + device.getName());
					bondOrConnect(device, true);
				}
			}

		}

		@Override
		public void onServiceDisconnected(int profile) {
			// Closes and clears the proxy so the null checks on inputProfile treat the HID profile
			// as unavailable.
			if (profile == BluetoothProfile.HID_HOST) {
				bluetoothAdapter.closeProfileProxy(BluetoothProfile.HID_HOST, inputProfile);
				inputProfile = null;
			}
		}
	}

	@Override
	public void onDestroy() {
		// onDestroys posts a DialogDismissTask 500 ms out. removeCallbacksAndMessages(null) then
		// drops it along with every other queued message, and the next line dismisses the dialog
		// immediately instead.
		onDestroys();
		handler.removeCallbacksAndMessages(null);
		dismissConnectingProgress();
		super.onDestroy();
		DebugTool.info(tag, "ConnBTService onDestroy");
		
	}
	
	/**
	 * Unregistering and closing the proxy share one try with an empty catch. An exception from
	 * either, such as unregistering a receiver twice, is ignored and the rest of shutdown still
	 * runs.
	 */
	protected void onDestroys(){
		DebugTool.info(tag, "onDestroy()");
		handler.removeMessages(ConnectHandler.MSG_DISMISS_DIALOG_EVENT);

		try {
			if (null != receiver) {
				unregisterReceiver(receiver);
			}
			if (null != inputProfile && null != bluetoothAdapter) {
				bluetoothAdapter.closeProfileProxy(BluetoothProfile.HID_HOST, inputProfile);
			}
		} catch (Exception e) {
		}

		// Cancel the discovery
		resetDiscovery();
		DebugTool.info(tag, "dialog cancle...");
		dismissing = true;
		handler.removeMessages(ConnectHandler.MSG_DISMISS_DIALOG_EVENT);
		handler.postDelayed(new DialogDismissTask(ConnBTService.this), 500);
	}

	/**
	 * Used to dismiss dialog which show using progress
	 * 
	 * @return ture for progress do exists and dismiss,or false
	 */
	final boolean dismissConnectingProgress() {
		// Only a showing dialog is dismissed and released; otherwise progressDialog is kept and
		// false is returned. An exception from dismiss is caught and also gives false.
		DebugTool.info(tag, "[dismissConnectingProgress]");
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
				DebugTool.info(tag, "[dismissConnectingProgress]dialog is dismissing，return true");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugTool.info(tag, "[dismissConnectingProgress]exception");
		}
		DebugTool.info(tag, "[dismissConnectingProgress]return false");
		return false;
	}

	@Deprecated
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		DebugTool.info(tag, "ConnBTService onstart");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/** 蓝牙广播: 发现手柄就配对或连接, 配对完成后连接, 状态变化时刷新 */
	private static class BluetoothEventReceiver extends BroadcastReceiver {
		/**
		 * Strong reference to the service; the receiver is itself a field of that service, so both
		 * share a lifetime.
		 */
		private final ConnBTService owner;

		BluetoothEventReceiver(ConnBTService owner) {
			this.owner = owner;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The device extra is null for adapter state changes, hence the null checks. Found
			// gamepads go to bondOrConnect, and bond changes go to connect only once a gamepad is
			// bonded. Adapter changes call initConnection only when the new state is on (-1 when
			// the extra is absent). The remaining registered actions, HID connection changes and
			// ACL connect and disconnect, go to setBlueToothBtn.
			String action = intent.getAction();
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				if (device != null && owner.isGamepad(device)) {
					owner.bondOrConnect(device, true);
				}
			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
				if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED && owner.isGamepad(device)) {
					owner.connect(device);
				}
			} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
					owner.initConnection();
				}
			} else {
				owner.setBlueToothBtn();
			}
		}
	}

	/** 关闭连接进度对话框 */
	private static class DialogDismissTask implements Runnable {
		/**
		 * Strong reference, so a posted task keeps the service until it runs or is removed by
		 * onDestroy.
		 */
		private final ConnBTService service;

		DialogDismissTask(ConnBTService service) {
			this.service = service;
		}

		@Override
		public void run() {
			service.dismissConnectingProgress();
		}
	}

	/** 已有配对的手柄时重新扫描 */
	private static class ScanRetryTask implements Runnable {
		private final ConnBTService service;

		ScanRetryTask(ConnBTService service) {
			this.service = service;
		}

		@Override
		public void run() {
			// Clearing scanning and pendingAddress before initConnection makes the retry start
			// from a clean discovery state.
			service.resetDiscovery();
			service.initConnection();
		}
	}
}
