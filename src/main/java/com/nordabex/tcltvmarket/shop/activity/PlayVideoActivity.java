/*
 * Full-screen player for one video whose address arrives in the launching intent, driven by
 * controller keys, on-screen buttons and a seek bar. onCreate reads the extras, derives two cache
 * paths from the MD5 of the URL, and isPlayLocal either plays a local file or path directly or
 * starts a background thread that downloads the video to the backup path, renames it to the local
 * path and posts a task that plays it. All view updates go through uiHandler as numbered messages,
 * and ProgressTicker posts the refresh message once a second. The destroyed flag set in onDestroy
 * is checked by the handler, the ticker, the download loop and the start task, so work still
 * queued after teardown does nothing.
 */
package com.nordabex.tcltvmarket.shop.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.nordabex.tcltvmarket.app.IPPort;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.home.fragment.GameDetailActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

@SuppressWarnings("deprecation")
public class PlayVideoActivity extends LandControllerKeyActivity implements
		View.OnClickListener {
	String cachedFilePath;
	String backupVideoUrl;
	/**
	 * File the download writes into; it is renamed to localFilePath only after the whole body has
	 * been read.
	 */
	String localBackupPath;
	// 播放完成
	boolean playComplete = false;
	// 暂停
	private boolean paused = false;

	/** 播放进度 */
	int bufferProgress = 0;
	private String gameId;
	private boolean external;
	private String packageName;
	private boolean jumpToGameDetail;
	/**
	 * Set only in onDestroy; it is also read on the download thread, which checks it between
	 * buffer reads.
	 */
	boolean destroyed = false;
	private Thread remoteLoadThread;
	private String localFilePath;
	private boolean localPlayback = false;
	private int lastState = -1;
	String TAG = "LandPlayVideoActivity";

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		DebugTool.debug(TAG, "dispatchKeyEvent   " + event);
		boolean isConsume = false;
		int keyCode = event.getKeyCode();

		if (event.getAction() == KeyEvent.ACTION_UP) {

			if (keyCode == KeyEvent.KEYCODE_Y
					|| keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
				// 增加视频进入详情跳转处理
				if (jumpToGameDetail) {
					String gid = this.gameId;
					boolean ext = this.external;
					String packn = this.packageName;
					// The detail screen is started for the same game and package, and the player
					// then finishes, so it is not left beneath the detail screen.
					Intent it = new Intent(this, GameDetailActivity.class);
					it.putExtra("gameId", gid);
					it.putExtra("external", false);
					it.putExtra("packageName", packn);
					startActivity(it);
					finish();
				}
				isConsume = true;
			} else if (keyCode == KeyEvent.KEYCODE_X
					|| keyCode == KeyEvent.KEYCODE_BUTTON_X) {
				isConsume = true;
			} else if (keyCode == KeyEvent.KEYCODE_A
					|| keyCode == KeyEvent.KEYCODE_BUTTON_A
					|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER
					|| keyCode == KeyEvent.KEYCODE_ENTER) {
				// The panel is shown before the click and the hide is scheduled after it, so the
				// updated play icon stays visible for 3 seconds.
				showControls();
				playButton.performClick();
				scheduleHideControls();
				isConsume = true;
			} else if (keyCode == KeyEvent.KEYCODE_B
					|| keyCode == KeyEvent.KEYCODE_BUTTON_B
					|| keyCode == KeyEvent.KEYCODE_BACK) {
				isConsume = true;
				uiHandler.removeCallbacks(remoteLoadTask);
				finish();
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				// showControls only clears a pending hide when the panel is hidden, so this
				// removal is what restarts the 3-second window when it is already showing.
				uiHandler.removeMessages(5);
				DebugTool.debug(TAG,
						"mVideoView.getDuration()=" + videoView.getDuration());
				DebugTool.debug(
						TAG,
						"mVideoView.getCurrentPosition()="
								+ videoView.getCurrentPosition());
				showControls();
				seekForward();
				isConsume = true;
				scheduleHideControls();
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				uiHandler.removeMessages(5);
				showControls();
				seekBackward();
				isConsume = true;
				scheduleHideControls();
			}
		}

		if (!isConsume) {
			isConsume = super.dispatchKeyEvent(event);
		}

		return isConsume;
	}

	/**
	 * A cached file at localFilePath replaces videoUrl. Any non-network value, such as that file
	 * path, is played at once; an http or https URL instead shows the loading state and starts the
	 * download thread.
	 */
	public void isPlayLocal() {
		File local = new File(localFilePath);
		if (local.exists()) {
			DebugTool.debug(TAG, "文件已经存在" + localFilePath);
			videoUrl = localFilePath;

		} else {
			DebugTool.debug(TAG, "文件不存在" + localFilePath);
		}
		if (!URLUtil.isNetworkUrl(videoUrl)) {
			localPlayback = true;
			videoView.setVideoPath(videoUrl);
			videoView.start();
			DebugTool.debug(TAG, "videoview.start");
			// Message 4 shows the panel and schedules it to hide.
			uiHandler.sendEmptyMessage(4);
			uiHandler.postDelayed(progressTask, 0);
		} else {
			DebugTool.debug(TAG, "remoteUrl=" + videoUrl);
			// Messages 0, 1 and 2 set the loading title, zero the bar and both time labels, and
			// show the panel.
			uiHandler.sendEmptyMessage(0);
			uiHandler.sendEmptyMessage(1);
			uiHandler.sendEmptyMessage(2);
			uiHandler.postDelayed(progressTask, 0);
			// The download runs on its own thread because it does blocking network and file I/O.
			remoteLoadTask = new RemoteLoadTask(this);
			remoteLoadThread = new Thread(remoteLoadTask);
			remoteLoadThread.start();
		}
	}

	/**
	 * Chooses the icon from the player's actual state, so it is called after every start, pause,
	 * resume and completion.
	 */
	final void updatePlayIcon() {
		if (videoView.isPlaying()) {
			playButton.setBackgroundResource(R.drawable.land_video_pause);
		} else {
			playButton.setBackgroundResource(R.drawable.land_video_play);
		}
	}

	/**
	 * Seek step in milliseconds, used by both keys and buttons.
	 */
	private final static long SEEK_SPAN = 5 * 1000;

	private void seekForward() {
		currentPosition = videoView.getCurrentPosition();
		duration = videoView.getDuration();
		// Clamped at the end: at 58000 of 60000 ms, forward seeks to 60000 rather than 63000.
		if (currentPosition + SEEK_SPAN > duration) {
			videoView.seekTo((int) duration);
		} else {
			videoView.seekTo((int) (currentPosition + SEEK_SPAN));
		}
	}

	private void seekBackward() {
		currentPosition = videoView.getCurrentPosition();
		duration = videoView.getDuration();
		// Clamped at the start: at 3000 ms, backward seeks to 0 rather than -2000.
		if (currentPosition - SEEK_SPAN < 0) {
			videoView.seekTo(0);
		} else {
			videoView.seekTo((int) (currentPosition - SEEK_SPAN));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the video area toggles the panel; showing it this way also schedules it to hide.
		case R.id.play_touch_area:
			if (controlPanel.getVisibility() == View.VISIBLE) {
				controlPanel.setVisibility(View.INVISIBLE);
			} else {
				controlPanel.setVisibility(View.VISIBLE);
				scheduleHideControls();
			}
			break;
		case R.id.btn_play:
			DebugTool.debug(TAG, "isPlayComplete=" + playComplete);
			// After completion the player is resumed instead of started, and the flag is cleared
			// so the next press pauses or plays normally.
			if (playComplete) {
				playComplete = false;
				// 重播可能导致播放错乱
				videoView.resume();
			} else if (videoView.isPlaying()) {
				paused = true;
				videoView.pause();
			} else {
				paused = false;
				videoView.start();
			}
			updatePlayIcon();
			break;
		case R.id.btn_rewind:
			seekBackward();
			break;
		case R.id.btn_forward:
			seekForward();
			break;
		}
	}

	/**
	 * Created during construction on the main thread, so every message and posted runnable runs on
	 * the main thread and may touch views.
	 */
	final Handler uiHandler = new VideoHandler(this);
	VideoView videoView;

	/**
	 * A pending hide message is dropped only when the panel is being made visible from hidden.
	 */
	private void showControls() {
		if (controlPanel.getVisibility() == View.INVISIBLE) {
			uiHandler.removeMessages(5);
			controlPanel.setVisibility(View.VISIBLE);
		}
	}

	RelativeLayout controlPanel;
	TextView titleText;
	private ImageButton playButton;
	private ImageButton rewindButton;
	private ImageButton forwardButton;
	private RelativeLayout touchArea;
	SeekBar progressBar;
	TextView currentTimeText;
	TextView totalTimeText;
	String videoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// videoView全屏显示
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		setContentView(R.layout.land_play_video_layout);

		videoView = (VideoView) this.findViewById(R.id.videoView);
		titleText = (TextView) this.findViewById(R.id.txtTitle);
		playButton = (ImageButton) this.findViewById(R.id.btn_play);
		rewindButton = (ImageButton) this.findViewById(R.id.btn_rewind);
		forwardButton = (ImageButton) this.findViewById(R.id.btn_forward);
		progressBar = (SeekBar) this.findViewById(R.id.seekbar);
		currentTimeText = (TextView) this.findViewById(R.id.txtCurrentTime);
		totalTimeText = (TextView) this.findViewById(R.id.txtTotalTime);
		controlPanel = (RelativeLayout) this
				.findViewById(R.id.controller_panel);
		touchArea = (RelativeLayout) this.findViewById(R.id.play_touch_area);

		touchArea.setOnClickListener(this);
		playButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		rewindButton.setOnClickListener(this);
		// The bar works in percent; message 3, the download progress and SeekChangeListener all
		// use the 0..100 range.
		progressBar.setMax(100);
		progressBar.setOnSeekBarChangeListener(new SeekChangeListener(this));

		videoUrl = getIntent().getStringExtra("VIDEO_URL");

		gameId = getIntent().getStringExtra("gameId");
		external = getIntent().getBooleanExtra("external", false);
		packageName = getIntent().getStringExtra("packageName");
		// 增加视频进入详情的跳转处理
		jumpToGameDetail = getIntent().getBooleanExtra("jump_to_game_detail",
				false);
		// File names in VIDEO_DATA_LOCAL_DIR keyed by the MD5 of the URL; the file at localFilePath
		// replaces the intent URL when it exists.
		localFilePath = Constant.VIDEO_DATA_LOCAL_DIR + MD5Util.getMD5Str(videoUrl) + "ok.mp4";
		// 备选文件
		localBackupPath = Constant.VIDEO_DATA_LOCAL_DIR + MD5Util.getMD5Str(videoUrl) + ".mp4";

		// Keeps the video surface out of focus, so D-pad presses are not spent moving focus onto
		// it.
		videoView.setFocusable(false);
		videoView.setFocusableInTouchMode(false);

		// Listeners are attached before isPlayLocal so the first preparation, completion or error
		// is seen.
		videoView.setOnPreparedListener(new PreparedListener(this));
		videoView.setOnCompletionListener(new CompletionListener(this));
		videoView.setOnErrorListener(new ErrorListener(this));
		isPlayLocal();
	}

	/**
	 * Does nothing while the panel is hidden; otherwise hides it after 3000 ms through message 5.
	 */
	private void scheduleHideControls() {
		if (controlPanel.getVisibility() == View.VISIBLE) {
			// 5: 隐藏控制栏消息
			uiHandler.sendEmptyMessageDelayed(5, 3000);
		}
	}

	boolean prepared = false;
	// seek
	boolean pendingSeek = false;
	int savedPosition = 0;
	int seekProgress;
	int currentPosition = 0;
	long duration;
	long startTime = 0L;
	long elapsedTime = 0L;

	/**
	 * 播放进度监控
	 */
	Runnable progressTask = new ProgressTicker(this);
	private Runnable remoteLoadTask;

	// 毫秒格式化为 HH:mm:ss
	private static String formatTime(long millis) {
		// The zone is set to GMT so a millisecond count reads as a duration, e.g. 3723000 gives
		// "01:02:03"; from 24 hours on, the hour field wraps back to zero.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return format.format(millis);
	}

	/**
	 * Called from the download thread, so the start is posted to run on the main thread.
	 */
	private void postStartTask() {
		uiHandler.post(new StartPlaybackTask(this));
	}

	final void postPauseTask() {
		uiHandler.post(new PausePlaybackTask(this));
	}

	@Override
	protected void onResume() {
		videoView.start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Posted rather than run directly, so it runs after the lifecycle callback returns.
		postPauseTask();
	}

	@Override
	protected void onDestroy() {
		DebugTool.debug(TAG, "onDestroy()");
		destroyed = true;
		// Clears queued messages and the repeating progress ticker; with destroyed set, anything
		// already running returns early.
		uiHandler.removeCallbacksAndMessages(null);
		if (remoteLoadThread != null) {
			// The download loop checks the interrupt flag between reads and stops writing.
			remoteLoadThread.interrupt();
			remoteLoadThread = null;
		}

		super.onDestroy();
	}

	/** 0 加载提示, 1 进度归零, 2 显示控制栏, 3 刷新进度, 4 显示控制栏并定时隐藏, 5 隐藏控制栏, 6 加载失败 */
	private static class VideoHandler extends Handler {
		private final PlayVideoActivity activity;

		VideoHandler(PlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages already dispatched after onDestroy are ignored so no views are updated.
			if (activity.destroyed) {
				return;
			}
			switch (msg.what) {
			case 0:
				activity.titleText.setText(R.string.video_loading);
				break;
			case 1:
				activity.progressBar.setProgress(0);
				activity.currentTimeText.setText(formatTime(0));
				activity.totalTimeText.setText(formatTime(0));
				break;
			case 2:
				activity.showControls();
				break;
			case 3:
				int position = activity.videoView.getCurrentPosition();
				int total = activity.videoView.getDuration();
				activity.currentTimeText.setText(formatTime(position));
				activity.totalTimeText.setText(formatTime(total));
				if (total > 0) {
					// Percent of duration, e.g. 30000 of 120000 ms gives 25; the long product
					// avoids int overflow beyond about 21474836 ms, and a zero or negative
					// duration leaves the bar unchanged.
					activity.progressBar.setProgress((int) (position * 100L / total));
				}
				// The secondary bar shows the download percent kept by RemoteLoadTask.
				activity.progressBar.setSecondaryProgress(activity.bufferProgress);
				break;
			case 4:
				activity.showControls();
				activity.scheduleHideControls();
				break;
			case 5:
				activity.controlPanel.setVisibility(View.INVISIBLE);
				break;
			case 6:
				activity.titleText.setText(R.string.video_load_failed);
				break;
			default:
				break;
			}
		}
	}

	/** 每秒刷新一次播放进度 */
	private static class ProgressTicker implements Runnable {
		private final PlayVideoActivity activity;

		ProgressTicker(PlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			if (activity.destroyed) {
				return;
			}
			activity.uiHandler.sendEmptyMessage(3);
			// Re-posts itself every 1000 ms; it stops only when destroyed is set or the handler
			// queue is cleared.
			activity.uiHandler.postDelayed(this, 1000);
		}
	}

	/** 下载网络视频到备选文件, 完成后改名为本地文件并播放 */
	private static class RemoteLoadTask implements Runnable {
		private final PlayVideoActivity activity;

		RemoteLoadTask(PlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			File temp = new File(activity.localBackupPath);
			try {
				temp.getParentFile().mkdirs();
				// The request URL is produced by IPPort.server from the intent URL.
				HttpURLConnection conn = (HttpURLConnection) new URL(IPPort.server(activity.videoUrl)).openConnection();
				// Content length is -1 when the server does not send it, in which case no download
				// percent is recorded.
				int length = conn.getContentLength();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(temp);
				try {
					byte[] buffer = new byte[8192];
					int count;
					int done = 0;
					while ((count = in.read(buffer)) != -1) {
						// Leaving here skips the rename and start; the finally block still closes
						// both streams and the connection.
						if (activity.destroyed || Thread.currentThread().isInterrupted()) {
							return;
						}
						out.write(buffer, 0, count);
						done += count;
						if (length > 0) {
							// E.g. 4096000 of 8192000 bytes gives 50; the long product avoids
							// overflow once more than about 21 MB is read.
							activity.bufferProgress = (int) (done * 100L / length);
						}
					}
				} finally {
					out.close();
					in.close();
					conn.disconnect();
				}
				// Moves the download to the "ok" name that isPlayLocal checks on later launches.
				temp.renameTo(new File(activity.localFilePath));
				activity.postStartTask();
			} catch (Exception e) {
				DebugTool.debug(activity.TAG, "load failed " + e);
				// Any failure, from connect to rename, shows the load-failed title.
				activity.uiHandler.sendEmptyMessage(6);
			}
		}
	}

	/** 下载完成: 播放本地文件 */
	private static class StartPlaybackTask implements Runnable {
		private final PlayVideoActivity activity;

		StartPlaybackTask(PlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			if (activity.destroyed) {
				return;
			}
			// Fills the secondary bar, since the whole file is now on disk.
			activity.bufferProgress = 100;
			activity.titleText.setText("");
			// Plays the renamed file rather than the stream.
			activity.videoView.setVideoPath(activity.localFilePath);
			activity.videoView.start();
			activity.updatePlayIcon();
		}
	}

	/** 离开界面时暂停 */
	private static class PausePlaybackTask implements Runnable {
		private final PlayVideoActivity activity;

		PausePlaybackTask(PlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Runs on the main thread after onPause, then refreshes the icon to match.
			activity.videoView.pause();
			activity.updatePlayIcon();
		}
	}

	/** 拖动进度条: 跳到对应位置 */
	private static class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
		private final PlayVideoActivity activity;

		SeekChangeListener(PlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			activity.seekProgress = progress;
			// Only user drags seek, so the bar updates from message 3 do not seek back; e.g. a
			// 200000 ms video at 40 seeks to 80000.
			if (fromUser && activity.videoView.getDuration() > 0) {
				activity.videoView.seekTo((int) ((long) activity.videoView.getDuration() * progress / 100));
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
		private final PlayVideoActivity activity;

		PreparedListener(PlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			// Records the duration and starts playback as soon as the player is ready.
			activity.prepared = true;
			activity.duration = mp.getDuration();
			activity.videoView.start();
			activity.updatePlayIcon();
		}
	}

	/** 播放完毕: 显示控制栏, 播放键用于重播 */
	private static class CompletionListener implements MediaPlayer.OnCompletionListener {
		private final PlayVideoActivity activity;

		CompletionListener(PlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			// Makes the next play press resume rather than toggle pause.
			activity.playComplete = true;
			activity.updatePlayIcon();
			activity.showControls();
		}
	}

	/** 播放出错: 提示失败 */
	private static class ErrorListener implements MediaPlayer.OnErrorListener {
		private final PlayVideoActivity activity;

		ErrorListener(PlayVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			activity.uiHandler.sendEmptyMessage(6);
			// Returning true marks the error handled, so MediaPlayer does not go on to call the
			// completion listener.
			return true;
		}
	}
}
