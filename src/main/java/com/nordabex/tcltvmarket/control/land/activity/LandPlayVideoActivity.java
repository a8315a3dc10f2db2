/*
 * Plays a video full screen with a controller bar driven by remote keys and touch. On each resume
 * the activity reads the URL and other extras from its intent and hashes the URL into two cache
 * paths: a finished file ending in "ok.mp4" and a temporary ".mp4" file. If the finished file
 * exists or the path is not a network URL, it plays at once. Otherwise it downloads to the
 * temporary path, renames the file on success and then plays it. The hint text and controller bar
 * change only through the handler's codes 1 to 5 or runnables posted to it, and a self-reposting
 * runnable refreshes progress once a second.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import net.tsz.afinal.http.AjaxCallBack;
import android.os.Message;
import android.media.MediaPlayer;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.MD5Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

public class LandPlayVideoActivity extends LandControllerKeyActivity implements
		View.OnClickListener {
	VideoView videoView;
	TextView hintText;
	private RelativeLayout touchLayout;
	private ImageButton playPauseButton;
	private ImageButton rewindButton;
	private ImageButton forwardButton;
	private SeekBar seekBar;
	TextView currentTimeText;
	TextView durationText;
	RelativeLayout controllerLayout;
	private HttpHandler downloadHandler;
	private Runnable pendingRunnable;
	int seekPosition;

	boolean isPrepared = false;
	boolean isLoaded = false;

	private int lastState = 0;
	int currentPosition = 0;
	private long startTime = 0;
	private long lastTime = 0;
	long duration;

	String TAG = "LandPlayVideoActivity";
	boolean isDestroyed = false;
	private int progressValue = -1;

	boolean isPlayComplete = false;

	private boolean playLocal = false;
	private boolean pausedByUser = false;

	private String gameId;
	private String videoCacheName;
	String remoteUrl;
	String localPath;
	private String tempPath;

	int progress = 0;

	/**
	 * Any pending hide (code 5) is dropped only when the bar was invisible; if the bar is already
	 * visible, a hide already queued still fires.
	 */
	private void showController() {
		if (controllerLayout.getVisibility() == View.INVISIBLE) {
			handler.removeMessages(5);
			controllerLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The drawable follows VideoView.isPlaying() at the moment of the call, so callers invoke this
	 * after each start, pause, resume or completion.
	 */
	final void updatePlayButton() {
		if (videoView.isPlaying()) {
			playPauseButton.setBackgroundResource(R.drawable.video_play_style);
		} else {
			playPauseButton
					.setBackgroundResource(R.drawable.video_pause_style);
		}
	}

	/**
	 * Skips 5 s ahead, clamped to the end: at position 58000 with duration 60000, 63000 > 60000,
	 * so it seeks to 60000.
	 */
	private void seekForward() {
		currentPosition = videoView.getCurrentPosition();
		duration = videoView.getDuration();
		if (currentPosition + 5000 > duration)
			videoView.seekTo((int) duration);
		else
			videoView.seekTo((int) (currentPosition + 5000));
	}

	/**
	 * Skips 5 s back, clamped to zero: at position 3000, 3000 - 5000 < 0, so it seeks to 0.
	 */
	private void seekBackward() {
		currentPosition = videoView.getCurrentPosition();
		duration = videoView.getDuration();
		if (currentPosition - 5000 < 0) {
			videoView.seekTo(0);
		} else
			videoView.seekTo((int) (currentPosition - 5000));
	}

	/**
	 * Queues code 5 to hide the bar after 3 s, but only while it is visible.
	 * HideControllerRunnable calls this every second, so the bar disappears about 3 s after it
	 * becomes visible, unless a key handler first clears the queued hides with removeMessages(5).
	 */
	private void scheduleHideController() {
		if (controllerLayout.getVisibility() == View.VISIBLE) {
			handler.sendEmptyMessageDelayed(5, 3000);
		}
	}

	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that builds
	 * the activity; every UI change below goes through it.
	 */
	final Handler handler = new PlayerHandler(this);
	Runnable hideControllerRunnable = new HideControllerRunnable(this);

	/**
	 * The post methods queue their UI work on the handler rather than touching views directly, so
	 * download callbacks and lifecycle methods can use them alike.
	 */
	final void postPauseNotify() {
		handler.post(new PauseNotifyRunnable(this));
	}

	final void postLoading() {
		handler.post(new LoadingRunnable(this));
	}

	final void postDownloadResult() {
		handler.post(new DownloadResultRunnable(this));
	}

	final void postDownloadError() {
		handler.post(new DownloadErrorRunnable(this));
	}

	// formats a time in milliseconds as HH:mm:ss
	static String formatTime(long time) {
		// The GMT zone keeps a millisecond count from being shifted by the device's zone, so 75000
		// formats as 00:01:15.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return format.format(Long.valueOf(time));
	}

	static void deleteFile(File file) {
		if (file.isFile()) {
			file.delete();
		}
	}

	/**
	 * Only ACTION_UP events are handled here; key-down events and unlisted keys fall through to
	 * the superclass.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		DebugTool.debug(TAG, "dispatchKeyEvent   " + event);
		int keyCode = event.getKeyCode();

		if (event.getAction() == KeyEvent.ACTION_UP) {
			// Y and X are consumed with no effect.
			if (keyCode == KeyEvent.KEYCODE_Y || keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_BUTTON_X) {
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_BUTTON_A
					|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
				// Confirm keys show the bar, toggle playback through the same click path as the
				// on-screen button, then schedule the hide.
				showController();
				playPauseButton.performClick();
				scheduleHideController();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_B || keyCode == KeyEvent.KEYCODE_BUTTON_B || keyCode == KeyEvent.KEYCODE_BACK) {
				handler.removeCallbacks(pendingRunnable);
				finish();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				// Clearing the queued hides first restarts the 3 s timer, so repeated seeks keep
				// the bar visible.
				handler.removeMessages(5);
				DebugTool.debug(TAG,
						"mVideoView.getDuration()=" + videoView.getDuration());
				DebugTool.debug(TAG, "mVideoView.getCurrentPosition()="
						+ videoView.getCurrentPosition());
				showController();
				seekForward();
				scheduleHideController();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				handler.removeMessages(5);
				showController();
				seekBackward();
				scheduleHideController();
				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Replaces remoteUrl with the finished cache file when that file exists, so a video that was
	 * downloaded before is never fetched again.
	 */
	public void isPlayLocal() {
		postLoading();
		boolean isExist = new File(localPath).exists();
		if (isExist) {
			DebugTool.debug(TAG, "文件已经存在" + localPath);
		} else {
			DebugTool.debug(TAG, "文件不存在" + localPath);
		}
		if (isExist) {
			remoteUrl = localPath;
		}
		// Anything URLUtil does not treat as a network URL, including the cached path just
		// substituted, is handed straight to the VideoView.
		if (!URLUtil.isNetworkUrl(remoteUrl)) {
			// local video
			DebugTool.debug(TAG, "playLocal remoteUrl=" + remoteUrl);
			playLocal = true;
			videoView.setVideoPath(remoteUrl);
			videoView.start();
			handler.sendEmptyMessage(4);
			handler.postDelayed(hideControllerRunnable, 1000);
		} else {
			DebugTool.debug(TAG, "playNet remoteUrl=" + remoteUrl);

			// A network URL is not streamed: the loading hint stays up, the bar is shown and the
			// progress loop starts, while playback waits for DownloadResultRunnable.
			handler.sendEmptyMessage(1);
			handler.sendEmptyMessage(4);
			handler.postDelayed(hideControllerRunnable, 1000);
			String target = tempPath;
			String finalPath = localPath;
			String url = remoteUrl;
			FinalHttp fh = new FinalHttp();
			// Stops a download left from an earlier resume before starting a new one into the same
			// temporary file.
			if (downloadHandler != null)
				downloadHandler.stop();
			downloadHandler = fh.download(url, target, true,
					new DownloadCallback(this, finalPath));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.touch_layout:
			if (controllerLayout.getVisibility() == View.VISIBLE) {
				controllerLayout.setVisibility(View.INVISIBLE);
			} else {
				controllerLayout.setVisibility(View.VISIBLE);
				scheduleHideController();
			}
			break;

		case R.id.btn_playorpause:
			DebugTool.debug(TAG, "isPlayComplete=" + isPlayComplete);
			// After completion the player is restarted with resume() instead of start(), and the
			// flag is cleared so the next press pauses or starts as usual.
			if (isPlayComplete) {
				isPlayComplete = false;
				videoView.resume();
			} else if (videoView.isPlaying()) {
				// pausedByUser records whether the last toggle was a user pause.
				pausedByUser = true;
				videoView.pause();
			} else {
				pausedByUser = false;
				videoView.start();
			}
			updatePlayButton();
			break;

		case R.id.btn_forward:
			seekForward();
			break;

		case R.id.btn_rewind:
			seekBackward();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DebugTool.debug(TAG, "onCreate");

		// Window features must be requested before setContentView, so the order here matters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN
								| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
						WindowManager.LayoutParams.FLAG_FULLSCREEN
								| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		setContentView(R.layout.play_video_layer);

		videoView = (VideoView) findViewById(R.id.video_view);
		hintText = (TextView) findViewById(R.id.hintText);
		playPauseButton = (ImageButton) findViewById(R.id.btn_playorpause);
		rewindButton = (ImageButton) findViewById(R.id.btn_rewind);
		forwardButton = (ImageButton) findViewById(R.id.btn_forward);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		currentTimeText = (TextView) findViewById(R.id.time_current);
		durationText = (TextView) findViewById(R.id.text_duration);
		controllerLayout = (RelativeLayout) findViewById(R.id.controller_bar);
		touchLayout = (RelativeLayout) findViewById(R.id.touch_layout);

		touchLayout.setOnClickListener(this);
		playPauseButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		rewindButton.setOnClickListener(this);

		// A maximum of 100 makes the bar's progress a percentage, which both PlayerHandler and
		// SeekBarChangeListener rely on.
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

	}

	@Override
	protected void onDestroy() {
		DebugTool.debug(TAG, "onDestroy()");

		// The flag is set before callbacks are removed so that a handler message or runnable
		// already running stops at its isDestroyed check.
		isDestroyed = true;
		handler.removeCallbacksAndMessages(null);
		// Stopping the download keeps DownloadCallback from posting playback onto a finished
		// activity.
		if (downloadHandler != null)
			downloadHandler.stop();

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		DebugTool.debug(TAG, "onNewIntent");
		super.onNewIntent(intent);
		// Replacing the stored intent makes the onResume that follows read the new URL and extras.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		DebugTool.debug(TAG, "onPause");
		// This also ends the one-second HideControllerRunnable loop; it restarts when onResume
		// calls isPlayLocal again.
		handler.removeCallbacksAndMessages(null);
		videoView.pause();
		super.onPause();
		// Posted after the queue is cleared so that the play button and bar are updated on the
		// paused state and this post is not removed.
		postPauseNotify();
	}

	@Override
	protected void onResume() {
		DebugTool.debug(TAG, "onResume");
		Intent playerIntent = getIntent();
		gameId = playerIntent.getStringExtra("gameId");
		videoCacheName = playerIntent.getStringExtra("video_cache_name");
		playLocal = playerIntent.getBooleanExtra("is_play_local", false);
		remoteUrl = playerIntent.getStringExtra("URL");
		DebugTool.debug(TAG, "init videoName=" + videoCacheName
				+ ";isPlayLocal =" + playLocal + ";+remoteUrl=" + remoteUrl
				+ ";gameId=" + gameId);

		String tempName = videoCacheName;
		// The MD5 of the URL names both cache files, so the same URL always maps to the same
		// temporary and finished paths.
		String videoId = MD5Util.getMD5Str(remoteUrl);
		localPath = Constant.VIDEO_DATA_LOCAL_DIR + videoId + "ok.mp4";
		tempPath = Constant.VIDEO_DATA_LOCAL_DIR + videoId + ".mp4";

		videoView.setFocusable(false);
		videoView.setFocusableInTouchMode(false);
		// Listeners are set again on every resume before isPlayLocal starts playback, so they are
		// in place before any prepare, completion or error.
		videoView.setOnPreparedListener(new PreparedListener(this));
		videoView.setOnCompletionListener(new CompletionListener(this));
		videoView.setOnErrorListener(new ErrorListener(this));
		isPlayLocal();
		videoView.resume();
		super.onResume();
	}

	/** 1 显示加载提示, 2 隐藏提示, 3 刷新进度, 4 显示控制条, 5 隐藏控制条 */
	private static class PlayerHandler extends Handler {
		private final LandPlayVideoActivity activity;

		PlayerHandler(LandPlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (activity.isDestroyed) {
				return;
			}
			switch (msg.what) {
			case 1:
				activity.hintText.setVisibility(View.VISIBLE);
				break;
			case 2:
				activity.hintText.setVisibility(View.GONE);
				break;
			case 3:
				activity.currentTimeText.setText(formatTime(activity.videoView.getCurrentPosition()));
				activity.durationText.setText(formatTime(activity.videoView.getDuration()));
				// The positive-duration check avoids dividing by zero before a duration is known;
				// at 30000 of 120000 ms the bar is set to 25.
				if (activity.videoView.getDuration() > 0) {
					activity.seekBar.setProgress(activity.videoView.getCurrentPosition() * 100 / activity.videoView.getDuration());
				}
				break;
			case 4:
				activity.showController();
				break;
			case 5:
				activity.controllerLayout.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}
	}

	/** 定时刷新进度, 并在几秒后隐藏控制条 */
	private static class HideControllerRunnable implements Runnable {
		private final LandPlayVideoActivity activity;

		HideControllerRunnable(LandPlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			if (activity.isDestroyed) {
				return;
			}
			activity.handler.sendEmptyMessage(3);
			activity.scheduleHideController();
			activity.handler.postDelayed(this, 1000);
		}
	}

	/** 暂停时显示控制条 */
	private static class PauseNotifyRunnable implements Runnable {
		private final LandPlayVideoActivity activity;

		PauseNotifyRunnable(LandPlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.updatePlayButton();
			activity.showController();
		}
	}

	/** 加载中的提示 */
	private static class LoadingRunnable implements Runnable {
		private final LandPlayVideoActivity activity;

		LoadingRunnable(LandPlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.hintText.setText(R.string.video_loading);
			activity.hintText.setVisibility(View.VISIBLE);
		}
	}

	/** 下载完成: 播放本地文件 */
	private static class DownloadResultRunnable implements Runnable {
		private final LandPlayVideoActivity activity;

		DownloadResultRunnable(LandPlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.isLoaded = true;
			activity.hintText.setVisibility(View.GONE);
			activity.videoView.setVideoPath(activity.localPath);
			activity.videoView.start();
		}
	}

	/** 下载失败的提示 */
	private static class DownloadErrorRunnable implements Runnable {
		private final LandPlayVideoActivity activity;

		DownloadErrorRunnable(LandPlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.hintText.setText(R.string.video_load_failed);
			activity.hintText.setVisibility(View.VISIBLE);
		}
	}

	/** 视频下载: 完成后把临时文件改名为正式文件 */
	private static class DownloadCallback extends AjaxCallBack<File> {
		private final LandPlayVideoActivity activity;
		private final String finalPath;

		DownloadCallback(LandPlayVideoActivity activity, String finalPath) {
			this.activity = activity;
			this.finalPath = finalPath;
		}

		@Override
		public void onLoading(long count, long current) {
			// A count of 0 means the total size is unknown, and skipping it avoids division by
			// zero; 2500000 of 10000000 bytes gives 25.
			if (count > 0) {
				activity.progress = (int) (current * 100 / count);
			}
		}

		@Override
		public void onSuccess(File file) {
			// The rename must happen before the post, because DownloadResultRunnable opens the
			// finished path rather than the temporary file.
			file.renameTo(new File(finalPath));
			activity.postDownloadResult();
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			activity.postDownloadError();
		}
	}

	/** 拖动进度条: 跳到对应位置 */
	private static class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		private final LandPlayVideoActivity activity;

		SeekBarChangeListener(LandPlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags seek, so the setProgress calls from code 3 never start a seek; with
			// progress 25 and duration 120000 it seeks to 30000.
			if (fromUser && activity.videoView.getDuration() > 0) {
				activity.videoView.seekTo(activity.videoView.getDuration() * progress / 100);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	/** 准备好后开始播放 */
	private static class PreparedListener implements MediaPlayer.OnPreparedListener {
		private final LandPlayVideoActivity activity;

		PreparedListener(LandPlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			// For a downloaded video this runs only after the file is complete, so hiding the hint
			// (code 2) here also clears the loading text.
			activity.isPrepared = true;
			activity.handler.sendEmptyMessage(2);
			activity.videoView.start();
			activity.updatePlayButton();
		}
	}

	/** 播放完毕 */
	private static class CompletionListener implements MediaPlayer.OnCompletionListener {
		private final LandPlayVideoActivity activity;

		CompletionListener(LandPlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			// The flag makes the next play press call resume() instead of start(), and showing the
			// bar brings the replay button into view.
			activity.isPlayComplete = true;
			activity.updatePlayButton();
			activity.showController();
		}
	}

	/** 播放出错: 提示并关闭 */
	private static class ErrorListener implements MediaPlayer.OnErrorListener {
		private final LandPlayVideoActivity activity;

		ErrorListener(LandPlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			activity.postDownloadError();
			return true;
		}
	}
}
