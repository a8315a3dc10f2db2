/*
 * Plays a game's video full screen, using a downloaded copy from the local video directory when
 * one exists and otherwise streaming the VIDEO_URL extra. Player callbacks and the play/pause
 * button feed one handler. Its messages 0 to 4 set the stream path and write the elapsed and total
 * time labels; progressUpdater refreshes those labels each second for streams. PlaybackUiRunnable
 * moves the seek bar and reposts itself each second while playing. Keys act on release: X repeats
 * the source choice, A, center or enter open the detail page when jump_to_game_detail is set, and
 * B or back close the player.
 */
package com.nordabex.tcltvmarket.home.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.home.fragment.GameDetailActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.MD5Util;
import com.nordabex.tcltvmarket.view.costom.MyVideoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class GameVideoActivity extends LandControllerKeyActivity implements
		View.OnClickListener {
	/** 网络视频路径 */
	String remoteVideoUrl;
	/** 播放路径 */
	String videoUrl;
	/** 备用路径 */
	String fallBackUrl;
	/** 视频层 */
	MyVideoView videoView;
	/** 视频名称 */
	TextView videoName;
	/** 播放或暂停 */
	private ImageButton btnPlayOrPause;
	/** 快退 */
	private ImageButton btnForward;
	/** 快进 */
	private ImageButton btnNext;
	/** 滚动 */
	SeekBar seekBarVideo;
	/** 已经进行的时间 */
	TextView progress;
	/** 播放的总时间 */
	TextView stayTime;
	/** 游戏id */
	String gameId;
	/** 游戏包名 */
	String packageName;
	/** 控制布局 */
	RelativeLayout relativeLayout;
	/** 详情按钮 */
	private RelativeLayout mDetailLayout;
	int lastposition;
	boolean external;
	/** 是否准备完毕 */
	boolean isPrepared = false;
	/** 是不是第一次播放 */
	boolean isFirstStart = false;
	/** 播放的位置 */
	int currentPosition = 0;
	/** 缓存值 */
	int percent = 0;
	/** 加载开始的时间 */
	long startLoading = 0;
	long lastShowTime = 0;
	boolean jumpToGameDetail;
	/** 播放的时间 */
	long duration;
	private Thread mThread;
	/** 打印TAG */
	String tag = "GameVideoActivity";
	/** 是否移除监听事件 */
	boolean removed = false;
	/** seekbar是否在滚动状态 */
	private int isSeekBarIsScroll = -1;
	/** 播放完成 */
	boolean isPlayComplete = false;
	/** 是否是播放本地视频 */
	private boolean isPlayLocalVideo = false;
	/** 本地路径 */
	private String currentLocalVideoUrl;
	/** 备用路径 */
	private String currentLocalVideoLastUrl;
	
	private boolean isPausedByClick = false;
	/** 缓存状态 */
	int cacheState = 0;
	/**
	 * Codes: 0 sets the stream path, starts the load timer and shows the package name; 1 writes
	 * elapsed time; 2 writes total time without a slash; 3 and 4 both write elapsed and "/" plus
	 * total. Example for 3: currentPosition 65000 and duration 185000 give "00:01:05" and
	 * "/00:03:05".
	 */
	final Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0: 
				// 设置视频的路径
				videoView.setVideoPath(videoUrl);
				// 开始加载的时间
				startLoading = System.currentTimeMillis();
				// 设置显示的名字
				videoName.setText(packageName);
				break;
			case 1:
				progress.setText(formatTime(currentPosition));
				break;
			case 2:
				stayTime.setText(formatTime(duration));
				break;
			case 3:
				String minutes = formatTime(currentPosition);
				String scope = "/"
						+ formatTime(duration);
				progress.setText(minutes);
				stayTime.setText(scope);
				break;
			case 4:
				String stime = formatTime(currentPosition);
				String stime2 = "/"
						+ formatTime(duration);
				progress.setText(stime);
				stayTime.setText(stime2);
				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run too, which does nothing
			// here.
			return false;
		}
	});

	static void postPlaybackUi(GameVideoActivity activity) {
		activity.handler.post(new PlaybackUiRunnable(activity));
	}

	/** 把毫秒数格式化为 HH:mm:ss */
	static String formatTime(long time) {
		// GMT makes the millisecond count read as an elapsed span with no local offset; for
		// example, 3723000 gives "01:02:03". Hours wrap after 24, since HH is an hour of day.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return format.format(Long.valueOf(time));
	}

	void scheduleUiRefresh() {
		// The playing check happens when the post runs. If playback has stopped by then, the
		// per-second label updates end and message 3 writes the final position once.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!videoView.isPlaying()) {
					handler.removeCallbacks(progressUpdater);
					handler.removeMessages(3);
					handler.sendEmptyMessage(3);
				}
			}
		});
	}

	/** 更新时间显示的线程 */
	Runnable progressUpdater = new Runnable() {
		public void run() {
			// Removing itself first keeps at most one copy queued even if it was posted more than
			// once. It stops only when removed on completion, on error, on pause with playback
			// stopped, or on destroy.
			handler.removeCallbacks(progressUpdater);
			handler.sendEmptyMessage(1);
			handler.sendEmptyMessage(2);
			handler.postDelayed(progressUpdater, 1000);
		}
	};
	private Runnable hideRunnable;

	/**
	 * 跳转到详情页面
	 */
	final void jumpToDetail(String gameId, String packageName) {
		// external is false here, unlike screens opened from outside; the player closes, so going
		// back from the detail page does not return to it.
		Intent intent = new Intent(GameVideoActivity.this,
				GameDetailActivity.class);
		intent.putExtra("gameId", gameId);
		intent.putExtra("external", false);
		intent.putExtra("packageName", packageName);
		startActivity(intent);
		finish();
	}

	static void markPlayComplete(GameVideoActivity activity) {
		activity.isPlayComplete = true;
	}

	/** 修改播放与暂停的图标 */
	final void updateUIPlayOrPause() {
		// Reads the live player state, so call it after pause or start.
		if (videoView.isPlaying()) {
			btnPlayOrPause.setBackgroundResource(2130837617);
		} else {
			btnPlayOrPause.setBackgroundResource(2130837620);
		}
	}

	static void postPlaybackState(GameVideoActivity activity) {
		activity.handler.post(new PlaybackStateRunnable(activity));
	}

	static void markPrepared(GameVideoActivity activity) {
		activity.isPrepared = true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		DebugTool.debug(tag, "dispatchKeyEvent   " + event);
		boolean isHandled = true;
		final int keyCode = event.getKeyCode();
		// Only key-up events are acted on; the matching key-down events still go to the base
		// class. Y and left/right are consumed with no action, and A or center does nothing unless
		// jump_to_game_detail was set.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (keyCode == KeyEvent.KEYCODE_Y
					|| keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
				return isHandled;
			} else if (keyCode == KeyEvent.KEYCODE_X
					|| keyCode == KeyEvent.KEYCODE_BUTTON_X) {
				isPlayLocal();
				return isHandled;
			} else if (keyCode == KeyEvent.KEYCODE_A
					|| keyCode == KeyEvent.KEYCODE_BUTTON_A
					|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER
					|| keyCode == KeyEvent.KEYCODE_ENTER) {
				if (jumpToGameDetail) {
					jumpToDetail(gameId, packageName);
				}
				return isHandled;
			} else if (keyCode == KeyEvent.KEYCODE_B
					|| keyCode == KeyEvent.KEYCODE_BUTTON_B
					|| keyCode == KeyEvent.KEYCODE_BACK) {
				handler.removeCallbacks(hideRunnable);
				finish();
				return isHandled;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
					|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				return isHandled;
			}
		}
		isHandled = super.dispatchKeyEvent(event);
		return isHandled;
	}

	/** 判断是否是播放本地视频 */
	public void isPlayLocal() {
		// A file at the MD5-named local path replaces videoUrl and keeps it for later calls, so
		// once the download exists the player stays on it.
		File currentLocalVideoFile = new File(currentLocalVideoUrl);
		if (currentLocalVideoFile.exists()) {
			DebugTool.debug(tag, "文件已经存在" + currentLocalVideoUrl);
			videoUrl = currentLocalVideoUrl;
		} else {
			DebugTool.debug(tag, "文件不存在" + currentLocalVideoUrl);
		}

		// Non-network paths start at once and get one label update through message 4. Network URLs
		// instead have their path set later by message 0 on the handler, and progressUpdater keeps
		// the labels current.
		if (!URLUtil.isNetworkUrl(videoUrl)) {
			isPlayLocalVideo = true;
			videoView.setVideoPath(videoUrl);
			videoView.start();
			DebugTool.debug(tag, "videoview.start");
			handler.sendEmptyMessage(4);
		} else {
			// 如果播放的url网络视频
			DebugTool.debug(tag, "remoteUrl=" + videoUrl);
			// 开始加载时间的变换
			handler.sendEmptyMessage(0);
			// 开始算更新时间显示线程
			handler.sendEmptyMessage(1);
			handler.sendEmptyMessage(2);
			handler.postDelayed(progressUpdater, 0);
		}

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.game_detail_layout:
			// 跳转到详情界面
			jumpToDetail(gameId, packageName);
			break;
		case R.id.btnPlayOrPause:
			// 播放或暂停
			DebugTool.debug(tag, "isPlayComplete=" + isPlayComplete);
			// Three states. After completion, resume is called and the flag cleared. While
			// playing, the pause is recorded as the user's, so onPrepared will not auto-start.
			// Otherwise play restarts and a new seek-bar refresh chain is posted. btnNext and
			// btnForward are wired to this listener but fall to default.
			if (isPlayComplete) {
				isPlayComplete = false;
				videoView.resume();
			} else if(videoView.isPlaying()){
				isPausedByClick = true;
				videoView.pause();
			} else {
				// 取消暂停
				isPausedByClick = false;
				videoView.start();
				postPlaybackUi(this);
			}
			updateUIPlayOrPause();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903061);
		videoView = (MyVideoView) findViewById(R.id.game_videos_view);
		videoName = (TextView) findViewById(R.id.game_videos_name);
		btnPlayOrPause = (ImageButton) findViewById(R.id.btnPlayOrPause);
		btnForward = (ImageButton) findViewById(R.id.btnForward);
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		seekBarVideo = (SeekBar) findViewById(R.id.seekbarMedia);
		progress = (TextView) findViewById(R.id.progress);
		stayTime = (TextView) findViewById(R.id.stayTime);
		relativeLayout = (RelativeLayout) findViewById(R.id.video_controller);
		mDetailLayout = (RelativeLayout) findViewById(R.id.game_detail_layout);
		mDetailLayout.setOnClickListener(this);
		btnPlayOrPause.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnForward.setOnClickListener(this);

		// 设置拖动条最大位置
		seekBarVideo.setMax(100);
		// With a maximum of 100 the bar position is a percentage of duration, which
		// PlaybackUiRunnable and VideoSeekBarListener both assume.
		seekBarVideo.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
		videoUrl = getIntent().getStringExtra("VIDEO_URL");
		gameId = getIntent().getStringExtra("gameId");
		external = getIntent().getBooleanExtra("external", false);
		packageName = getIntent().getStringExtra("packageName");
		jumpToGameDetail = getIntent().getBooleanExtra(
				"jump_to_game_detail", false);
		// Local paths come from the shared video directory, keyed by the MD5 of the URL; the fallback
		// path is assigned here and not read in this class.
		currentLocalVideoUrl = Constant.VIDEO_DATA_LOCAL_DIR + MD5Util.getMD5Str(videoUrl) + "ok.mp4";
		currentLocalVideoLastUrl = Constant.VIDEO_DATA_LOCAL_DIR + MD5Util.getMD5Str(videoUrl) + ".mp4";
		// 设置VIEW不能获得焦点
		videoView.setFocusable(false);
		videoView.setFocusableInTouchMode(false);

		// 设置播放监听事件
		videoView.setOnPreparedListener(new PreparedListener(this));
		videoView.setOnCompletionListener(new CompletionListener(this));
		videoView.setOnErrorListener(new ErrorListener(this));

		// Listeners are registered first, so the prepare started by the source chosen here reaches
		// PreparedListener.
		isPlayLocal();
	}

	@Override
	protected void onDestroy() {
		DebugTool.debug(tag, "onDestroy()");
		// removed makes a PlaybackUiRunnable that is already running return without reposting;
		// removeCallbacksAndMessages(null) then drops everything still queued.
		removed = true;
		handler.removeCallbacksAndMessages(null);
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The playing check inside runs when the posted task executes, not at the moment of
		// pausing.
		scheduleUiRefresh();
	}

	@Override
	protected void onResume() {
		// Starts playback on every resume, including the first. isPausedByClick is not consulted
		// here, so a user pause does not carry across leaving and returning.
		videoView.start();
		super.onResume();
	}

	/** 刷新播放进度、拖动条和播放图标; 播放中每秒刷新一次 */
	private static class PlaybackUiRunnable implements Runnable {
		private final GameVideoActivity activity;

		PlaybackUiRunnable(GameVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Ends the chain after destroy, since clearing the queue cannot stop a run that is
			// already executing.
			if (activity.removed) {
				return;
			}
			activity.currentPosition = activity.videoView.getCurrentPosition();
			// Skips the bar while duration is unknown, avoiding a division by zero. 100L widens
			// the product to long so large positions cannot overflow int. Example: position 45000
			// of 180000 gives 4500000 / 180000 = 25.
			if (activity.duration > 0) {
				activity.seekBarVideo.setProgress((int) (activity.currentPosition * 100L / activity.duration));
			}
			activity.updateUIPlayOrPause();
			activity.handler.sendEmptyMessage(3);
			// Reposts only while playing, so pausing ends the chain and the next start or prepare
			// begins a new one.
			if (activity.videoView.isPlaying()) {
				activity.handler.postDelayed(this, 1000);
			}
		}
	}

	/** 播放结束后: 进度停在结尾, 显示播放图标 */
	private static class PlaybackStateRunnable implements Runnable {
		private final GameVideoActivity activity;

		PlaybackStateRunnable(GameVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Pins elapsed time and the bar to the end, so message 3 shows the total over the
			// total.
			activity.currentPosition = (int) activity.duration;
			activity.seekBarVideo.setProgress(activity.seekBarVideo.getMax());
			activity.updateUIPlayOrPause();
			activity.handler.sendEmptyMessage(3);
		}
	}

	/** 拖动进度条跳到视频的相应位置 */
	private static class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
		private final GameVideoActivity activity;

		VideoSeekBarListener(GameVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user moves act, and only once the video is prepared with a known duration.
			// Example: progress 40 of max 100 with duration 150000 seeks to 150000 * 40 / 100 =
			// 60000 ms.
			if (fromUser && activity.isPrepared && activity.duration > 0) {
				activity.currentPosition = (int) (activity.duration * progress / seekBar.getMax());
				activity.videoView.seekTo(activity.currentPosition);
				activity.handler.sendEmptyMessage(1);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// 1 while the thumb is held and 0 after release; it starts at -1 until the first drag.
			activity.isSeekBarIsScroll = 1;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			activity.isSeekBarIsScroll = 0;
		}
	}

	/** 视频准备好: 记下总时长并开始播放 */
	private static class PreparedListener implements MediaPlayer.OnPreparedListener {
		private final GameVideoActivity activity;

		PreparedListener(GameVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			markPrepared(activity);
			// The duration in milliseconds feeds the labels, the seek bar and seeking; a user
			// pause made before preparing is kept.
			activity.duration = mp.getDuration();
			activity.isFirstStart = true;
			DebugTool.debug(activity.tag, "prepared in " + (System.currentTimeMillis() - activity.startLoading) + " ms");
			if (!activity.isPausedByClick) {
				activity.videoView.start();
			}
			postPlaybackUi(activity);
		}
	}

	/** 播放完成 */
	private static class CompletionListener implements MediaPlayer.OnCompletionListener {
		private final GameVideoActivity activity;

		CompletionListener(GameVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			// The flag makes the next play-button press call resume instead of start; the
			// per-second label updates stop and the final state is drawn on the handler.
			markPlayComplete(activity);
			activity.handler.removeCallbacks(activity.progressUpdater);
			postPlaybackState(activity);
		}
	}

	/** 播放出错: 停止计时, 提示后留在本页 */
	private static class ErrorListener implements MediaPlayer.OnErrorListener {
		private final GameVideoActivity activity;

		ErrorListener(GameVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			DebugTool.debug(activity.tag, "play error what=" + what + " extra=" + extra);
			// Clearing isPrepared blocks further seeks. Returning true marks the error handled, so
			// MediaPlayer does not go on to call the completion listener.
			activity.isPrepared = false;
			activity.handler.removeCallbacks(activity.progressUpdater);
			Toast.makeText(activity, activity.getString(R.string.video_error_tcl_home), Toast.LENGTH_SHORT).show();
			return true;
		}
	}
}
