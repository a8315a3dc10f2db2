/*
 * Boot splash that picks the device's next screen. If the system has been up more than 300000 ms
 * and the "config" preferences mark isRun, it opens MainActivity at once. Otherwise it shows an
 * animated logo and, after 15 s, checks the bonded Bluetooth devices. With no adapter or a paired
 * gamepad, it starts ConnBTService and routes by first-start and network state; otherwise it opens
 * the gamepad connection screen. Back and B keys are swallowed on this screen.
 */
package com.nordabex.tcltvmarket.control.start;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.home.activity.MainActivity;
import com.nordabex.tcltvmarket.service.ConnBTService;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.JumpUtils;
import com.nordabex.tcltvmarket.utils.NetUtil;

public class BootChoiceActivity extends LandControllerKeyActivity {

    Animation logoAnimation;

    private ImageView logoView;

    private final String tag = "BootChoiceActivity";

    BluetoothAdapter bluetoothAdapter;
    /**
     * Set by the splash runnable when any bonded device passes isGamePad; never reset.
     */
    public boolean hasPairedGamepad = false;
    /**
     * The exact device class a bonded device must report to count as a gamepad.
     */
    public static final int BLUETOOTH_DEVICE_CLASS = 1480;

    static boolean isGamePad(BluetoothDevice device) {
        boolean isGamePad = false;
        // A null device is never a gamepad; any other device counts only when getDeviceClass
        // equals BLUETOOTH_DEVICE_CLASS.
        if (device != null) {
            int deviceClass = device.getBluetoothClass().getDeviceClass();
            DebugTool.info("BootChoiceActivity", "deviceClass:" + deviceClass);
            if (deviceClass == BLUETOOTH_DEVICE_CLASS) {
                isGamePad = true;
            }
            DebugTool.info("BootChoiceActivity",
                    "isGamePad:" + isGamePad + " device name:" + device.getName() + " addr:" + device.getAddress()
                    + " deviceClass:" + deviceClass);
        }
        return isGamePad;
    }

    static void jumpOverBluetoothConn(BootChoiceActivity activity) {
        DebugTool.info("BootChoiceActivity", "[jumpOverBluetoothConn]");
        // The service is started before any of the three routes below.
        activity.startService(new Intent(activity, ConnBTService.class));
        // isFirstStart clears its flag as it reads it, so only the very first run routes by
        // network state, and every later run goes to the device id screen.
        if (!activity.isFirstStart()) {
            JumpUtils.jumpToDeviceIdActivity(activity);
            activity.finish();
        } else if (NetUtil.isNetworkAvailable(activity, true)) {
            JumpUtils.jumpOverNetSetting(activity);
            activity.finish();
        } else {
            JumpUtils.jumpToAnotherApk("com.galdevik.tclsettings", activity, "BootChoiceActivity");
            activity.finish();
        }
    }

    static void jumpToConnBT(BootChoiceActivity activity) {
        activity.startActivity(new Intent(activity, ConnBTActivity.class));
        activity.finish();
    }

    /**
     * Returns true only the first time it is called for this app's data, writing false before it
     * returns, so a second call, even in the same run, returns false.
     */
    public boolean isFirstStart() {
        String sp_name = "chargefirststart";
        SharedPreferences sharedPreferences = getSharedPreferences(
                sp_name, MODE_PRIVATE);
        boolean isFirstStartLauncher = sharedPreferences.getBoolean(
                "isFirstStartLauncher", true);
        DebugTool.info(tag, "[isFirstStart]isFirstStartLauncher="
                + isFirstStartLauncher);
        if (isFirstStartLauncher) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isFirstStartLauncher", false);
            editor.commit();
        }
        return isFirstStartLauncher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        long clock = SystemClock.elapsedRealtime();

        // 300000 ms of uptime is five minutes, and both that and isRun are needed, so in the first
        // five minutes after boot the splash always runs; this path returns before any layout or
        // timer is set up.
        if (clock > 300000L && getSharedPreferences("config", MODE_PRIVATE).getBoolean("isRun", false)) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
            return;
        }
        // 隐藏状态栏
        final int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, flag
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_start_screen);
        logoView = (ImageView) findViewById(R.id.start_screen_main_logo);
        // 初始化logo动画
        logoAnimation = AnimationUtils.loadAnimation(this, R.anim.start_screen_logo_scale);
        // 设置匀速插值器
        LinearInterpolator lin = new LinearInterpolator();
        logoAnimation.setInterpolator(lin);
        logoView.setAnimation(logoAnimation);
        // The Handler is made on the main thread, so the runnable runs there after the 15000 ms
        // splash. The post is never cancelled; the runnable checks isFinishing instead.
        new Handler().postDelayed(new SplashTimeoutRunnable(this), 15000L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and B are consumed on both key-down and key-up, so they cannot dismiss the splash;
        // other keys go to LandControllerKeyActivity.
        boolean isOver = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_B:
                break;

            default:
                isOver = super.onKeyDown(keyCode, event);
                break;
        }
        return isOver;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isOver = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_B:
                break;

            default:
                isOver = super.onKeyUp(keyCode, event);
                break;
        }
        return isOver;
    }

    /**
     * 启动画面结束: 已配对手柄(或没有蓝牙)时跳过手柄连接, 否则进入手柄连接界面
     */
    private static class SplashTimeoutRunnable implements Runnable {
        private final BootChoiceActivity activity;

        SplashTimeoutRunnable(BootChoiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // If the activity finished during the 15 s wait, nothing is routed.
            if (activity.isFinishing()) {
                return;
            }
            activity.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (activity.bluetoothAdapter != null) {
                java.util.Set<BluetoothDevice> bonded = activity.bluetoothAdapter.getBondedDevices();
                if (bonded != null) {
                    // The search stops at the first bonded gamepad found.
                    for (BluetoothDevice device : bonded) {
                        if (isGamePad(device)) {
                            activity.hasPairedGamepad = true;
                            break;
                        }
                    }
                }
            }
            // A missing adapter is treated like a paired gamepad, so devices without Bluetooth
            // skip the connection screen.
            if (activity.bluetoothAdapter == null || activity.hasPairedGamepad) {
                jumpOverBluetoothConn(activity);
            } else {
                jumpToConnBT(activity);
            }
        }
    }
}
