/*
 * Base activity that maps remote and gamepad keys onto the focused view as fake touches, injected
 * D-pad keys, menu broadcasts or finish. Most keys only consume the press in onKeyDown and act in
 * onKeyUp; the exceptions are A/Enter, which send a touch down and then a touch up, and K/U, which
 * broadcast on both. Injected D-pad keys run through Instrumentation on a new thread each time. A
 * receiver registered in onCreate and removed in onDestroy turns the system close-dialogs
 * broadcast into a Home-key callback.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import android.content.Context;
import android.content.BroadcastReceiver;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.view.ScrollOverListView;

public class LandControllerKeyActivity extends BaseActivity {
    /**
     * Created on the first injected key and reused after that; every KeyInjectTask thread reads
     * it.
     */
    Instrumentation instrumentation;
    /**
     * Null until setOnHomeKeyListener is called; HomeKeyReceiver skips the call while it is null.
     */
    OnHomeKeyListener homeKeyListener;
    private HomeKeyReceiver homeKeyReceiver;

    /**
     * Forwards the key code and action (down or up) in a "com.galdevik.tvgamepad.menu" broadcast; both
     * K and U send one on press and one on release.
     */
    private void sendMenuBroadcast(int Keycode, int Action) {
        Intent menuInfo = new Intent();
        menuInfo.setAction("com.galdevik.tvgamepad.menu");
        menuInfo.putExtra("Keycode", Keycode);
        menuInfo.putExtra("Action", Action);
        sendBroadcast(menuInfo);
    }

    // 在后台线程中注入按键
    private void injectKeyCode(final int keyCode) {
        // The field is set before Thread.start, so the new thread is sure to see it non-null.
        if (instrumentation == null) {
            instrumentation = new Instrumentation();
        }
        // sendKeyDownUpSync waits until the event is handled, so it runs on its own thread instead
        // of the UI thread that would handle it.
        new Thread(new KeyInjectTask(this, keyCode)).start();
    }

    /**
     * A plain pass-through; subclasses override it to catch keys before onKeyDown and onKeyUp see
     * them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    public OnHomeKeyListener getOnHomeKeyListener() {
        return homeKeyListener;
    }

    // 接收关闭对话框广播
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy; the null check there covers a create that
        // failed before this line.
        homeKeyReceiver = new HomeKeyReceiver(this);
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeKeyReceiver != null)
            unregisterReceiver(homeKeyReceiver);
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        DebugTool.info("LandControllerKeyActivity", "[onKeyDown] keyCode:" + keyCode);

        // Volume keys skip the repeat filter below, so holding them keeps changing the volume.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return super.onKeyDown(keyCode, event);
        }
        // Auto-repeats from a held key are swallowed, so only the first press acts.
        if (event.getRepeatCount() > 0)
            return true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_A:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_ENTER:
                // A touch-down at (0,0) with zero times; each branch below sends it to one view,
                // and onKeyUp sends the matching touch-up.
                MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
                View curView = getCurrentFocus();
                if (curView != null) {
                    DebugTool.info("LandControllerKeyActivity", "view:" + curView.getId());
                    DebugTool.info("LandControllerKeyActivity", "view:" + curView);

                    // A focused Gallery gets no press here; on key-up it falls to the last branch
                    // and receives only the touch-up.
                    if (curView instanceof Gallery) {
                        DebugTool.info("LandControllerKeyActivity", "Gallery");
                    } else if (curView instanceof ScrollOverListView) {
                        DebugTool.info("LandControllerKeyActivity", "ScrollOverListView");
                        ScrollOverListView gallery = (ScrollOverListView) curView;
                        try {
                            // The press goes to the fourth child of the list; getChildAt gives
                            // null when fewer than four children are laid out, and then nothing is
                            // sent.
                            View tempView = gallery.getChildAt(3);
                            if (tempView != null)
                                tempView.onTouchEvent(down);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (curView instanceof GridView) {

                    } else {
                        DebugTool.info("LandControllerKeyActivity", "else");
                        curView.onTouchEvent(down);
                    }
                }
                // Consumed even when nothing has focus.
                return true;
            // These presses are only consumed; B finishes and the letters and digits inject D-pad
            // keys when released.
            case KeyEvent.KEYCODE_B:
            case KeyEvent.KEYCODE_BUTTON_B:
                return true;
            case KeyEvent.KEYCODE_X:
            case KeyEvent.KEYCODE_Y:
            case KeyEvent.KEYCODE_BUTTON_X:
            case KeyEvent.KEYCODE_BUTTON_Y:
                return true;
            case KeyEvent.KEYCODE_E:
            case KeyEvent.KEYCODE_D:
            case KeyEvent.KEYCODE_F:
                return true;
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_9:
            case KeyEvent.KEYCODE_8:
                return true;
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
                return true;
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_H:
                return true;
            case KeyEvent.KEYCODE_K:
                sendMenuBroadcast(KeyEvent.KEYCODE_K, KeyEvent.ACTION_DOWN);
                return true;
            case KeyEvent.KEYCODE_U:
                sendMenuBroadcast(KeyEvent.KEYCODE_U, KeyEvent.ACTION_DOWN);
                return true;
            // Keys not listed above, including the injected D-pad keys, get the default handling,
            // so injecting them does not loop back here.
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(final int keyCode, KeyEvent event) {
        DebugTool.info("LandControllerKeyActivity", "[onKeyUp]  keyCode:" + keyCode);

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return super.onKeyDown(keyCode, event);
        }

        // Key-ups do not auto-repeat, so no repeat filter is needed here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_A:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_ENTER:
                View curView = getCurrentFocus();
                if (curView != null) {
                    DebugTool.info("LandControllerKeyActivity", "class:" + curView.getClass());
                    // An ImageView inside a Gallery is clicked by calling the Gallery's item
                    // listener with a null parent and view and -1 for position and id, so that
                    // listener must not depend on those arguments.
                    if (curView instanceof ImageView) {
                        DebugTool.info("LandControllerKeyActivity", "keyup view");

                        if (curView.getParent() instanceof Gallery) {
                            DebugTool.info("LandControllerKeyActivity", "keyup gallery");

                            Gallery gallery = (Gallery) curView.getParent();
                            AdapterView.OnItemClickListener itemListener = gallery.getOnItemClickListener();
                            if (itemListener != null) {

                                itemListener.onItemClick(null, null, -1, -1);
                            }
                        } else {
                            DebugTool.info("LandControllerKeyActivity", "keyup else");
                            // Any other ImageView gets the touch-up that goes with the touch-down
                            // sent on press.
                            MotionEvent s = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
                            curView.onTouchEvent(s);
                        }
                    } else if (curView instanceof ScrollOverListView) {
                        DebugTool.info("LandControllerKeyActivity", "keyup ScrollOverListView");
                        ScrollOverListView gallery = (ScrollOverListView) curView;
                        MotionEvent s = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
                        try {
                            // The same fourth child as on press, so press and release reach the
                            // same view unless the list moved in between.
                            View tempView = gallery.getChildAt(3);
                            if (tempView != null)
                                tempView.onTouchEvent(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (curView instanceof GridView) {
                        try {
                            // The grid receives a real DPAD_CENTER down and up, so its own key
                            // handling performs the click.
                            injectKeyCode(KeyEvent.KEYCODE_DPAD_CENTER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DebugTool.info("LandControllerKeyActivity", "keyup -----else");
                        MotionEvent s = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
                        curView.onTouchEvent(s);
                    }
                }
                return true;

            case KeyEvent.KEYCODE_B:
            case KeyEvent.KEYCODE_BUTTON_B:
                // B closes the screen when released, not when pressed.
                finish();
                return true;
            case KeyEvent.KEYCODE_X:
            case KeyEvent.KEYCODE_Y:
            case KeyEvent.KEYCODE_BUTTON_X:
            case KeyEvent.KEYCODE_BUTTON_Y:
                return true;
            case KeyEvent.KEYCODE_E:
            case KeyEvent.KEYCODE_D:
            case KeyEvent.KEYCODE_F:
                // E, D and F map to up, 0/9/8 to right, 4/5/6 to down, and 1/2/H to left.
                injectKeyCode(KeyEvent.KEYCODE_DPAD_UP);
                return true;
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_9:
            case KeyEvent.KEYCODE_8:
                injectKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT);
                return true;
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
                injectKeyCode(KeyEvent.KEYCODE_DPAD_DOWN);
                return true;
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_H:
                injectKeyCode(KeyEvent.KEYCODE_DPAD_LEFT);
                return true;
            case KeyEvent.KEYCODE_K:
                sendMenuBroadcast(KeyEvent.KEYCODE_K, KeyEvent.ACTION_UP);
                return true;
            case KeyEvent.KEYCODE_U:
                sendMenuBroadcast(KeyEvent.KEYCODE_U, KeyEvent.ACTION_UP);
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnHomeKeyListener(OnHomeKeyListener listener) {
        this.homeKeyListener = listener;
    }

    /**
     * Subclasses register a listener through setOnHomeKeyListener; the receiver created with this
     * activity is the one that can call it on a Home press.
     */
    public interface OnHomeKeyListener {
        /**
         * Home键的回调（实现该接口，可以实现home的点击监听）
         */
        public void onHomeKeyPress();
    }

    /** 在后台线程注入一个按键(按下和抬起) */
    private static class KeyInjectTask implements Runnable {
        /**
         * Each task serves one injected key and then ends with its thread.
         */
        private final LandControllerKeyActivity activity;
        private final int keyCode;

        KeyInjectTask(LandControllerKeyActivity activity, int keyCode) {
            this.activity = activity;
            this.keyCode = keyCode;
        }

        @Override
        public void run() {
            try {
                // Blocks until the key pair is handled; failures are logged, not rethrown.
                activity.instrumentation.sendKeyDownUpSync(keyCode);
            } catch (Exception e) {
                DebugTool.error("LandControllerKeyActivity", e);
            }
        }
    }

    /** Home 键: 系统关闭对话框的广播里 reason 为 homekey 时回调监听器 */
    private static class HomeKeyReceiver extends BroadcastReceiver {
        private final LandControllerKeyActivity activity;

        HomeKeyReceiver(LandControllerKeyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a close-dialogs broadcast whose "reason" extra is "homekey" triggers the
            // callback; the listener is read when the broadcast arrives, so a later
            // setOnHomeKeyListener applies.
            if ("homekey".equals(intent.getStringExtra("reason")) && activity.homeKeyListener != null) {
                activity.homeKeyListener.onHomeKeyPress();
            }
        }
    }
}
