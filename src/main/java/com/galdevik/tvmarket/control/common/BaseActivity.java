/*
 * Base activity that remaps gamepad and keyboard keys before normal dispatch, fills a header
 * (clock, user name and points, avatar, background, network icon) from views found by id, and
 * keeps that header current through two broadcast receivers. onCreate must run before bindViews,
 * applyViewState or updateSignalIcon, because they use imageLoader and connectivityManager, which
 * it creates. The receivers are registered in onResume and unregistered in onPause, so they only
 * update the header while the activity is in the foreground. They reach into this class directly,
 * writing signalLevel and reading infoText.
 */
package com.galdevik.tvmarket.control.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.Dimensions;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.util.KeyCodes;
import com.galdevik.tvmarket.util.KeyEventUtils;
import com.galdevik.tvmarket.util.TimeUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.CloseAcceTextView;

public class BaseActivity extends FragmentActivity {
    /**
     * Package-private so NetworkReceiver, in the same package, can log through it.
     */
    AppLogger logger = AppLogger.getLogger(BaseActivity.class);

    public AppIconLoader imageLoader;
    protected BaseImageView avatarView;

    /**
     * Both listeners hold this activity; a view given both gets clicked when a touch release is
     * followed by that view gaining focus.
     */
    protected TouchFocusListener touchListener = new TouchFocusListener(this);

    protected FocusScaleListener focusListener = new FocusScaleListener(this);

    private BaseImageView signalIcon;

    private IntentFilter timeFilter;

    private IntentFilter networkFilter;

    protected BaseImageView backgroundView;

    private ConnectivityManager connectivityManager;

    // 根据code判断是否需要拦截事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The code is read before remapping, so the fallback check below still sees the original
        // key: a KEYCODE_A event is sent on as ENTER but is still tested as A.
        int code = event.getKeyCode();
        boolean intercept = false;

        // Confirm-style keys become ENTER and B-style keys become BACK, so views and onKeyDown
        // only need to handle the standard codes.
        if (code == KeyEvent.KEYCODE_A
                || code == KeyEvent.KEYCODE_BUTTON_A
                || code == KeyEvent.KEYCODE_DPAD_CENTER) {
            event = KeyEventUtils.remapKeyCode(event, KeyEvent.KEYCODE_ENTER);
        } else if (code == KeyEvent.KEYCODE_B
                || code == KeyEvent.KEYCODE_BUTTON_B) {
            event = KeyEventUtils.remapKeyCode(event, KeyEvent.KEYCODE_BACK);
        } else if (KeyCodes.handleMenuKeyEvent(getApplicationContext(), event) || KeyCodes
                .handleSecondKeyEvent(getApplicationContext(), event)) {
            intercept = true;
        }

        if (!intercept) {
            intercept = super.dispatchKeyEvent(event);
            // Face, select and start buttons that no view handled are still reported as consumed,
            // so no default handling acts on them.
            if (intercept == false) {
                if (code == KeyEvent.KEYCODE_A
                        || code == KeyEvent.KEYCODE_BUTTON_A
                        || code == KeyEvent.KEYCODE_B
                        || code == KeyEvent.KEYCODE_BUTTON_B
                        || code == KeyEvent.KEYCODE_X
                        || code == KeyEvent.KEYCODE_BUTTON_X
                        || code == KeyEvent.KEYCODE_Y
                        || code == KeyEvent.KEYCODE_BUTTON_Y
                        || code == KeyEvent.KEYCODE_BUTTON_SELECT
                        || code == KeyEvent.KEYCODE_BUTTON_START) {
                    intercept = true;
                }
            }
        }

        return intercept;

    }

    /**
     * Written by NetworkReceiver as the absolute RSSI value. It stays 0 until the first RSSI
     * broadcast, which updateSignalIcon shows as the lowest level.
     */
    int signalLevel;

    protected CloseAcceTextView infoText;

    private CloseAcceTextView nameText;

    private CloseAcceTextView scoreText;

    /**
     * Both receivers are created with the field initializers but only registered in onResume.
     */
    private BroadcastReceiver networkReceiver = new NetworkReceiver(this);

    private BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);

    /**
     * The header views must already be bound by bindViews or applyViewState. A user without an
     * icon passes an empty URL so the loader shows the default avatar. With no user, the avatar
     * view is left as it was.
     */
    public final void refreshUserInfo() {
        if (BaseApplication.currentUser != null) {
            nameText.setText("" + BaseApplication.currentUser.getUserName());

            scoreText.setText("积分 : " + BaseApplication.currentUser.getIntegral());

            if (BaseApplication.currentUser.getIcon() == null) {
                imageLoader.displayImage("", avatarView, DrawableIds.defaultAvatar);
            } else {
                imageLoader.displayImage(BaseApplication.currentUser.getIcon(), avatarView,
                        DrawableIds.defaultAvatar);
            }
        } else {
            nameText.setText("未登录");
            scoreText.setText("积分 : 0");
        }
    }

    public final AppIconLoader getImageLoader() {
        return imageLoader;
    }

    private boolean useWifiSignal;

    /**
     * Looks views up under the given parent rather than the activity's content view, and always
     * sets useWifiSignal to true. imageLoader must already exist, so this must come after
     * onCreate.
     */
    public final void bindViews(View parent, boolean wifiState) {
        useWifiSignal = true;
        signalIcon = (BaseImageView) parent.findViewById(ViewIds.signalIcon);
        this.infoText = (CloseAcceTextView) parent.findViewById(ViewIds.timeText);
        nameText = (CloseAcceTextView) parent.findViewById(ViewIds.userName);
        scoreText = (CloseAcceTextView) parent.findViewById(ViewIds.userScore);
        backgroundView = (BaseImageView) parent.findViewById(ViewIds.background);
        avatarView = (BaseImageView) parent.findViewById(ViewIds.userAvatar);

        infoText.setTextColor(BaseApplication.getContext().getResources()
                .getColor(Dimensions.headerTextColor));
        nameText.setTextColor(BaseApplication.getContext().getResources()
                .getColor(Dimensions.headerTextColor));
        scoreText.setTextColor(BaseApplication.getContext().getResources()
                .getColor(Dimensions.headerTextColor));
        imageLoader.displayDrawable(DrawableIds.background, backgroundView,
                DrawableIds.background);
        infoText.setText(TimeUtils.currentTime());
        updateSignalIcon();
    }

    /**
     * Looks views up in the activity's own hierarchy, so setContentView must have run first.
     * wifiState chooses the background drawable and is kept for updateSignalIcon.
     */
    public final void applyViewState(boolean wifiState) {
        useWifiSignal = wifiState;
        signalIcon = (BaseImageView) findViewById(ViewIds.signalIcon);
        infoText = (CloseAcceTextView) findViewById(ViewIds.timeText);
        nameText = (CloseAcceTextView) findViewById(ViewIds.userName);
        scoreText = (CloseAcceTextView) findViewById(ViewIds.userScore);
        backgroundView = (BaseImageView) findViewById(ViewIds.background);
        avatarView = (BaseImageView) findViewById(ViewIds.userAvatar);
        if (wifiState) {
            infoText.setTextColor(BaseApplication.getContext().getResources()
                    .getColor(Dimensions.headerTextColor));
            nameText.setTextColor(BaseApplication.getContext().getResources()
                    .getColor(Dimensions.headerTextColor));
            scoreText.setTextColor(BaseApplication.getContext().getResources()
                    .getColor(Dimensions.headerTextColor));
            imageLoader.displayDrawable(DrawableIds.background, backgroundView,
                    DrawableIds.background);
        } else {
            infoText.setTextColor(BaseApplication.getContext().getResources()
                    .getColor(Dimensions.headerTextColor));
            nameText.setTextColor(BaseApplication.getContext().getResources()
                    .getColor(Dimensions.headerTextColor));
            scoreText.setTextColor(BaseApplication.getContext().getResources()
                    .getColor(Dimensions.headerTextColor));
            imageLoader.displayDrawable(DrawableIds.backgroundAlt, backgroundView,
                    DrawableIds.backgroundAlt);
        }

        infoText.setText(TimeUtils.currentTime());
        updateSignalIcon();
    }

    /**
     * Package-private so NetworkReceiver can call it. A connected, available non-WiFi network
     * takes priority over everything else. Otherwise, no active network shows the no-signal icon,
     * and any other case is shown by bands of signalLevel.
     */
    void updateSignalIcon() {
        NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
        // Screens without a signal icon in their header skip the update.
        if (signalIcon == null)
            return;
        if (infos != null) {
            // 存在已连接的非WiFi网络
            for (int i = 0; i < infos.length; i++) {
                if (infos[i].isAvailable() && infos[i].isConnected()
                        && infos[i].getType() != ConnectivityManager.TYPE_WIFI) {
                    signalIcon.setImageResource(DrawableIds.nonWifiNetwork);
                    return;
                }
            }
        }
        if (connectivityManager.getActiveNetworkInfo() == null) {
            signalIcon.setImageResource(DrawableIds.noSignal);
            return;
        }
        if (useWifiSignal) {
            // Bands include their upper bound: 0 to 25 is level 1, 26 to 50 is level 2, 51 to 75
            // is level 3, and 76 to 100 is level 4. For example, an RSSI of -60 is stored as 60
            // and shows level 3. Anything above 100 shows no signal.
            if (signalLevel <= 25) {
                signalIcon.setImageResource(DrawableIds.wifiSignalLevel1);
            } else if (signalLevel > 25 && signalLevel <= 50) {
                signalIcon.setImageResource(DrawableIds.wifiSignalLevel2);
            } else if (signalLevel > 50 && signalLevel <= 75) {
                signalIcon.setImageResource(DrawableIds.wifiSignalLevel3);
            } else if (signalLevel > 75 && signalLevel <= 100) {
                signalIcon.setImageResource(DrawableIds.wifiSignalLevel4);
            } else {
                signalIcon.setImageResource(DrawableIds.noSignal);
            }
        } else {
            if (signalLevel <= 25) {
                signalIcon.setImageResource(DrawableIds.wifiSignalLevel1);
            } else if (signalLevel > 25 && signalLevel <= 50) {
                signalIcon.setImageResource(DrawableIds.wifiSignalLevel2);
            } else if (signalLevel > 50 && signalLevel <= 75) {
                signalIcon.setImageResource(DrawableIds.wifiSignalLevel3);
            } else if (signalLevel > 75 && signalLevel <= 100) {
                signalIcon.setImageResource(DrawableIds.wifiSignalLevel4);
            } else {
                signalIcon.setImageResource(DrawableIds.noSignal);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These objects must exist before onResume registers the receivers and before any header
        // binding.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        imageLoader = new AppIconLoader();
        networkFilter = new IntentFilter();
        // RSSI and connectivity changes go to NetworkReceiver. The minute tick goes to
        // TimeTickReceiver, and that tick is delivered only to receivers registered in code like
        // this one.
        networkFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
    }

    /**
     * 按下确定类按键时，向当前焦点视图发送一个按下的触摸事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After dispatchKeyEvent's remapping, A, BUTTON_A and DPAD_CENTER normally arrive here as
        // ENTER. A touch-down event at (0,0) is sent to the focused view so it reacts as if
        // pressed, and then normal key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_BUTTON_A
                || keyCode == KeyEvent.KEYCODE_ENTER) {
            MotionEvent eventPress = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN,
                    0.0f, 0.0f, 0);
            View view = getCurrentFocus();
            if (view != null)
                view.onTouchEvent(eventPress);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
        unregisterReceiver(timeTickReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The tick receiver was off while the activity was stopped, so the clock text may be
        // stale. The null check covers screens that never bound a header.
        if (infoText != null)
            infoText.setText(TimeUtils.currentTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is undone in onPause, so broadcasts only update the header while the
        // activity is resumed.
        registerReceiver(networkReceiver, networkFilter);
        registerReceiver(timeTickReceiver, timeFilter);
    }

}
