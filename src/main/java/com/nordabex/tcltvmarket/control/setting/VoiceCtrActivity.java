/*
 * Shows a full-screen volume panel for the music stream, with minus and plus buttons, a seek bar
 * and D-pad keys. Every change goes straight to AudioManager, and the bar is then read back from
 * it. A background thread posts PROGRESS_CHANGED every 100 ms, and the handler reads the max and
 * current volume into the bar on the main thread. Button clicks also refresh the bar at once,
 * while user drags on the bar write the volume. onDestroy stops the thread, drops queued messages
 * and nulls audioManager, so later calls do nothing.
 */
package com.nordabex.tcltvmarket.control.setting;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;

public class VoiceCtrActivity extends LandControllerKeyActivity implements
        OnFocusChangeListener {

    Thread thread = null;

    SeekBar seekBar;
    /**
     * current holds the last volume read from the music stream or written to it; max is refreshed
     * on every updateSeekBar call.
     */
    int current;
    int max;
    /**
     * Set in onCreate and nulled in onDestroy; every later user of it checks for null first, so a
     * click or message arriving after destruction changes nothing.
     */
    AudioManager audioManager;
    /**
     * VolumeRunnable keeps looping only while this field names its own thread, so clearing it is
     * how the loop is stopped.
     */
    Thread updateThread;

    private ImageButton mBtnMinus;
    private ImageButton mBtnplus;

    /**
     * The only message code VolumeHandler acts on; any other code just goes to the base Handler.
     */
    protected static final int PROGRESS_CHANGED = 0x101;

    /**
     * Created together with the activity on the main thread, so its messages are handled there and
     * updateSeekBar may touch the seek bar even though the update thread sends them.
     */
    Handler handler = new VolumeHandler(this);

    /**
     * Raises the music stream by one step, and FLAG_PLAY_SOUND asks for a feedback tone. The bar
     * is not updated here; the click listener or the next 100 ms tick does that.
     */
    final void increaseVolume() {
        if (audioManager != null)
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Reads the current and maximum music volume into the seek bar.
     */
    static void updateSeekBar(VoiceCtrActivity activity) {
        // The max is set before the progress, so the progress is measured against the stream's
        // real range: with max 15 and volume 7 the bar shows 7 of 15.
        if (activity.audioManager != null) {
            activity.max = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            activity.seekBar.setMax(activity.max);
            activity.current = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            activity.seekBar.setProgress(activity.current);
        }
    }

    /**
     * Lowers the music stream by one step with a feedback tone; like increaseVolume, it leaves the
     * bar to the caller or the next tick.
     */
    final void decreaseVolume() {
        if (audioManager != null)
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, flag
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        setContentView(R.layout.dialog_voice_controller);
        audioManager = (AudioManager) this.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);

        // The bar gets this volume before its max is known; the first handler message, about 100
        // ms after the thread starts, sets the real max and progress.
        current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        mBtnMinus = (ImageButton) findViewById(R.id.dialog_minus);
        mBtnMinus.setFocusable(false);
        mBtnMinus.setFocusableInTouchMode(true);
        mBtnMinus.setOnFocusChangeListener(this);
        mBtnMinus.setOnClickListener(new MinusClickListener(this));

        mBtnplus = (ImageButton) findViewById(R.id.dialog_plus);
        mBtnplus.setFocusable(false);
        mBtnplus.setFocusableInTouchMode(true);
        mBtnplus.setOnFocusChangeListener(this);
        mBtnplus.setOnClickListener(new PlusClickListener(this));

        seekBar = (SeekBar) findViewById(R.id.sb_dialog);
        seekBar.setProgress(current);
        seekBar.requestFocusFromTouch();

        // The listener writes to AudioManager only for user drags, so the setProgress calls in
        // updateSeekBar never feed back into the volume.
        SeekBarListener listener = new SeekBarListener(this);
        seekBar.setOnSeekBarChangeListener(listener);
        seekBar.setOnFocusChangeListener(this);

        // The thread starts last, so the seek bar and handler exist before the first
        // PROGRESS_CHANGED is handled.
        updateThread = new Thread(new VolumeRunnable(this));
        updateThread.start();
    }

    @Override
    protected void onDestroy() {
        // Clears queued PROGRESS_CHANGED messages so none reaches updateSeekBar after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        audioManager = null;
        if (updateThread != null) {
            // The field is cleared before the interrupt, so the loop ends either way: a sleeping
            // thread gets InterruptedException, and a thread between sleeps fails its identity
            // test.
            Thread lastUpdate = updateThread;
            updateThread = null;
            lastUpdate.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean arg1) {
        DebugTool.info("VoiceCtrActivity", "[onFocusChange]view:"
                + view.toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys handled in the switch return true, so the base activity never sees them.
        boolean isOver = true;
        DebugTool.info("VoiceCtrActivity", "[onKeyDown]keyCode:" + keyCode
                + ",event:" + event.toString());
        switch (keyCode) {
            case KeyEvent.KEYCODE_A:
            case KeyEvent.KEYCODE_BUTTON_A:
            // A, gamepad A and Enter are only logged and consumed.
            case KeyEvent.KEYCODE_ENTER:
                DebugTool.info("VoiceCtrActivity", "[onKeyDown]click button A or Enter");
                break;
            // The volume steps on every key-down, repeats included, because there is no repeat
            // check, so holding the key keeps changing it; the bar catches up on the next tick.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                this.decreaseVolume();
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                this.increaseVolume();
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
        DebugTool.info("VoiceCtrActivity", "[onKeyUp]keyCode:" + keyCode
                + ",event:" + event.toString());
        // Only the key-up of A or Enter is consumed here; D-pad key-ups go to the base class,
        // because the volume already changed on key-down.
        switch (keyCode) {
            case KeyEvent.KEYCODE_A:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_ENTER:
                DebugTool.info("VoiceCtrActivity", "[onKeyUp]click button A or Enter");
                break;
            default:
                isOver = super.onKeyUp(keyCode, event);
                break;
        }
        return isOver;
    }


    /** 后台线程发来的消息: 刷新音量条 */
    private static class VolumeHandler extends Handler {
        private final VoiceCtrActivity activity;

        VolumeHandler(VoiceCtrActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == PROGRESS_CHANGED) {
                updateSeekBar(activity);
            }
            super.handleMessage(msg);
        }
    }

    /** 每 100 毫秒请界面刷新一次音量条, 直到界面销毁 */
    private static class VolumeRunnable implements Runnable {
        private final VoiceCtrActivity activity;

        VolumeRunnable(VoiceCtrActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The loop compares against activity.updateThread, so once onDestroy clears that field
            // the loop ends after the current sleep at the latest.
            while (activity.updateThread == Thread.currentThread()) {
                activity.handler.sendEmptyMessage(PROGRESS_CHANGED);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt from onDestroy ends the thread at once instead of waiting for
                    // the loop test.
                    return;
                }
            }
        }
    }

    /** 减号按钮: 降低音量 */
    private static class MinusClickListener implements View.OnClickListener {
        private final VoiceCtrActivity activity;

        MinusClickListener(VoiceCtrActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The volume is read back after the change, so the bar shows what AudioManager
            // accepted, for example staying at 0 when the volume is already at its minimum.
            activity.decreaseVolume();
            updateSeekBar(activity);
        }
    }

    /** 加号按钮: 提高音量 */
    private static class PlusClickListener implements View.OnClickListener {
        private final VoiceCtrActivity activity;

        PlusClickListener(VoiceCtrActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Same pattern as the minus button: raise, then read back, so at the maximum the bar
            // simply stays full.
            activity.increaseVolume();
            updateSeekBar(activity);
        }
    }

    /** 用户拖动音量条时把音量设为拖到的位置 */
    private static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        private final VoiceCtrActivity activity;

        SeekBarListener(VoiceCtrActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // progress is already within the stream's range, because updateSeekBar set the bar's
            // max to the stream maximum; flags 0 asks for no system volume UI or sound.
            if (fromUser && activity.audioManager != null) {
                activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                activity.current = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
