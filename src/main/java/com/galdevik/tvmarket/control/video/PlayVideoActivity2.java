/*
 * A full-screen video player. It reads the video URL and game data from the intent. It plays the
 * URL at once when it names an existing non-network file; for a network URL, PlaybackHandler sets
 * the path on message 1. Clicks toggle play and pause, seek 5 s, or show the control panel, which
 * message 5 hides after 3 s. Helper listeners and runnables hold the activity and read its
 * package-private fields, and onDestroy clears everything queued on uiHandler.
 */
package com.galdevik.tvmarket.control.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.model.net.http.request.GameInfoRequest;
import com.galdevik.tvmarket.model.RequestManager;
import com.galdevik.tvmarket.util.ViewUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 视频播放UI
 */
public class PlayVideoActivity2 extends BaseActivity implements View.OnClickListener {
	MyVideoView               videoView;
	String                    videoUrl;
	/**
	 * The target path for the temp file; PlaybackHandler renames tempVideoPath to this once
	 * elapsedTime reaches totalDuration.
	 */
	String                    cachedVideoPath;
	int                       bufferPercent;
	boolean                   prepared           = false;
	/**
	 * While set, PlaybackHandler messages 2 and 3 reload videoUrl, restart playback and then clear
	 * the flag.
	 */
	boolean                   playError          = false;
	int                       errorCount         = 0;
	/**
	 * In milliseconds; refreshed each second by message 4 and by every seek click.
	 */
	int                       currentPosition    = 0;
	long                      duration;
	long                      totalDuration      = 0;
	long                      elapsedTime        = 0;
	/**
	 * Set in onDestroy; PlaybackHandler checks it to stop messages 0 and 4 from rescheduling.
	 */
	boolean                   destroyed          = false;
	/**
	 * Set by CompletionListener after playback ends; the next play click then only clears it.
	 */
	boolean                   pausedByUser       = false;
	/**
	 * Set when onCreate starts a local file directly.
	 */
	boolean                   localFilePlayed    = false;
	int                       retryCount         = 0;
	boolean                   isGameVideo;
	private Thread            workerThread;
	String                    tempVideoPath;
	boolean                   isSetupVideo;
	String                    gameId;
	/**
	 * CompletionListener launches this app after playback. onCreate overwrites it with the intent
	 * extra, which can be null.
	 */
	String                    packageName        = "";
	/**
	 * Forward and rewind clicks each move the position by this many milliseconds.
	 */
	private long              seekStepMillis      = 5000;
	/**
	 * Delay before message 5 hides the control panel after a tap shows it.
	 */
	private long              hideDelayMillis     = 3000;

	// 拖动条
	SeekBar 					progressBar;
	// 已经播放的进度时间
	TextView 					currentTimeView;
	// 总的播放时间
	TextView 					totalTimeView;
	// 控制面板
	RelativeLayout 				controlPanel;
	private RelativeLayout 		hintLayout;
	// 点击区域
	private RelativeLayout		toggleArea;
	ImageView                   coverImage;
	ImageView                   loadingImage;
	// 遮罩层
	FrameLayout                 overlayLayout;
	// 遮罩上的提示文字
	TextView                    overlayHint;
	// 播放按钮
	private ImageButton 		playButton;
	// 快退按钮
	private ImageButton 		rewindButton;
	// 快进按钮
	private ImageButton 		forwardButton;
	/**
	 * This field is static, so every instance shares it and it outlives each activity;
	 * CompletionListener calls onPlaybackTick on it.
	 */
	static PlaybackCallback	callback;
	
	/**
	 * Receives the numbered playback messages; onDestroy removes everything queued on it.
	 */
	final Handler           uiHandler     = new PlaybackHandler(this);
	Runnable                hideControlsRunnable = new PlayProgressTicker(this);

	// 显示加载图标并开始旋转动画，同时清空封面图
	static void showLoadingAnimation(PlayVideoActivity2 activity, ImageView view) {
		activity.loadingImage.setImageResource(R.drawable.video_loading_icon);
		activity.coverImage.setImageBitmap(null);
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.video_loading_rotate);
		animation.setInterpolator(new LinearInterpolator());
		activity.loadingImage.startAnimation(animation);
	}

	// 视频已准备好：停止并隐藏封面上的加载动画
	static void hideCover(PlayVideoActivity2 activity, ImageView view) {
		view.clearAnimation();
		view.setVisibility(View.GONE);
		activity.loadingImage.clearAnimation();
		activity.loadingImage.setVisibility(View.GONE);
	}

	/**
	 * Formats a millisecond count as a GMT time of day, so the device time zone cannot shift it.
	 * For example, 3723000 gives 01:02:03. Lengths of 24 hours or more wrap, because HH is hour of
	 * day.
	 */
	static String formatTime(long milliseconds) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return sdf.format(milliseconds);
	}
	
	/**
	 * Replaces the shared static callback for all later completions; passing null disables the
	 * completion notice.
	 */
	public static void setPlaybackCallback(PlaybackCallback callback){
		PlayVideoActivity2.callback = callback;
	}

	/**
	 * Posts one PlayVideo2ShowControls run on uiHandler; onCreate calls this after its view setup.
	 */
	final void postProgressUpdate() {
		uiHandler.post(new PlayVideo2ShowControls(this));
	}

	/**
	 * Picks the pause icon while the video plays and the play icon otherwise. It is called after
	 * every play-state change so the icon tracks the video view.
	 */
	final void updatePlayButton() {
		if (videoView.isPlaying()) {
			playButton.setBackgroundResource(R.drawable.video_pause_icon);
		} else {
			playButton.setBackgroundResource(R.drawable.video_play_icon);
		}
	}

	/**
	 * Posts HideControlsTask, which hides the overlay and hint 200 ms later; onPause and the
	 * no-network branch of message 1 call this.
	 */
	final void showControlsDelayed() {
		uiHandler.postDelayed(new HideControlsTask(this), 200);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		final int      keyCode = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_Y || keyCode == KeyEvent.KEYCODE_BUTTON_Y ||
						keyCode == KeyEvent.KEYCODE_X
						|| keyCode == KeyEvent.KEYCODE_BUTTON_X
						|| keyCode == KeyEvent.KEYCODE_MENU
						|| keyCode == KeyEvent.KEYCODE_A
						|| keyCode == KeyEvent.KEYCODE_BUTTON_A
						|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER
						|| keyCode == KeyEvent.KEYCODE_ENTER
						|| keyCode == KeyEvent.KEYCODE_B
						|| keyCode == KeyEvent.KEYCODE_BUTTON_B
						|| keyCode == KeyEvent.KEYCODE_BACK
						|| keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
						|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT)){
				return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.video_play){
			// After playback completes, the first click only clears the flag and refreshes the
			// icon; later clicks toggle playback.
			if (pausedByUser) {
				pausedByUser = false;
			} else {
				if(videoView.isPlaying()){
					videoView.pause();
				}else{
					videoView.start();
				}
			}
			updatePlayButton();
			return;
		} else if(v.getId() == R.id.video_forward){
			// Forward seeks are clamped to the duration. For example, at 58000 of 60000, 58000 +
			// 5000 exceeds 60000, so the seek goes to 60000.
			currentPosition = videoView.getCurrentPosition();
            duration = videoView.getDuration();
            if (currentPosition + seekStepMillis > duration){
            	videoView.seekTo((int) duration);
            } else{
            	videoView.seekTo((int) (currentPosition + seekStepMillis));
            }
            return;
		} else if(v.getId() == R.id.video_rewind){
			// Rewind seeks are clamped to zero. For example, at 3000, 3000 - 5000 is below 0, so
			// the seek goes to 0.
			currentPosition = videoView.getCurrentPosition();
            duration = videoView.getDuration();
            if (currentPosition - seekStepMillis < 0){
            	videoView.seekTo(0);
            } else{
            	videoView.seekTo((int) (currentPosition - seekStepMillis));
            }
            return;
		} else if(v.getId() == R.id.video_toggle_area){
			// A tap hides a visible panel. Showing it queues message 5, which hides it again after
			// hideDelayMillis.
			if(controlPanel.getVisibility() == View.VISIBLE){
				controlPanel.setVisibility(View.INVISIBLE);
			}else{
				controlPanel.setVisibility(View.VISIBLE);
				if(controlPanel.getVisibility()==View.VISIBLE){
					uiHandler.sendEmptyMessageDelayed(5, hideDelayMillis);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; calling it after content is added
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		getWindow().setFormat(-3); // 半透明像素格式
		setContentView(R.layout.activity_play_video);
		ViewUtils.setupScreen(this);
		ViewUtils.setupScreen(getWindow().getDecorView());
		playButton = (ImageButton) findViewById(R.id.video_play);
		rewindButton = (ImageButton) findViewById(R.id.video_rewind);
		forwardButton = (ImageButton) findViewById(R.id.video_forward);
		progressBar = (SeekBar) findViewById(R.id.video_seek_bar);
		currentTimeView = (TextView) findViewById(R.id.video_current_time);
		totalTimeView = (TextView) findViewById(R.id.video_total_time);
		controlPanel = (RelativeLayout) findViewById(R.id.video_control_panel);
		toggleArea = (RelativeLayout) findViewById(R.id.video_toggle_area);
		// D-pad focus between forward and rewind is wired explicitly in both directions.
		forwardButton.setNextFocusLeftId(R.id.video_rewind);
		rewindButton.setNextFocusRightId(R.id.video_forward);
		coverImage = (ImageView) findViewById(R.id.video_cover);
		loadingImage = (ImageView) findViewById(R.id.video_loading);
		overlayLayout = (FrameLayout) findViewById(R.id.video_overlay_layout);
		overlayHint = (TextView) findViewById(R.id.video_overlay_hint);
		videoView = (MyVideoView) findViewById(R.id.video_view);
		hintLayout = (RelativeLayout) findViewById(R.id.video_overlay);
		hintLayout.setVisibility(View.INVISIBLE);
		
		toggleArea.setOnClickListener(this);
		playButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		rewindButton.setOnClickListener(this);
		// A max of 100 makes progress a percentage, matching message 4's position-to-duration
		// ratio and the buffer percentage used as secondary progress.
		progressBar.setMax(100);
		progressBar.setOnSeekBarChangeListener(new PlayVideo2SeekListener(this));
		// If the videoUrl extra is missing this is null, and new File(null) below throws
		// NullPointerException.
		videoUrl = getIntent().getStringExtra("videoUrl");
		gameId = getIntent().getStringExtra("gameId");
		isGameVideo = getIntent().getBooleanExtra("isGameVideo", false);
		isSetupVideo = getIntent().getBooleanExtra("isSetupVideo", false);
		packageName = getIntent().getStringExtra("vidoePkgName");
		// The video view takes no focus, so D-pad navigation stays on the control buttons.
		videoView.setFocusable(false);
		videoView.setFocusableInTouchMode(false);
		final ImageView      dataImage = coverImage;
		final LinearInterpolator inter    = new LinearInterpolator();
		// Slides the cover from its place one parent-width to the right over 1500 ms. The count of
		// -1 repeats it indefinitely, and RESTART jumps back each cycle; hideCover clears it.
		TranslateAnimation inteStangul = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inteStangul.setDuration(1500);
		inteStangul.setRepeatCount(-1);
		inteStangul.setInterpolator(inter);
		inteStangul.setRepeatMode(Animation.RESTART);
		dataImage.clearAnimation();
		dataImage.startAnimation(inteStangul);
		postProgressUpdate();
		videoView.setOnPreparedListener(new PlayVideo2PreparedListener(this));
		videoView.setOnCompletionListener(new CompletionListener(this));
		videoView.setOnErrorListener(new PlayVideo2ErrorListener(this));

		// An existing path that is not a network URL plays directly, and message 4 starts the
		// once-a-second progress refresh. Other URLs get no path here.
		if ( new File(videoUrl).exists() && !URLUtil.isNetworkUrl(videoUrl)) {
			localFilePlayed     = true;
			videoView.setVideoPath(videoUrl);
			videoView.start();
			uiHandler.sendEmptyMessage(4);
		}
		//开始请求游戏信息
		final String gameId = this.gameId;
		// Game info is requested only when GAMECENTER is 1 and gameId is non-empty. The request,
		// built with a PlayVideo2GameInfoTask holding this activity and gameId, is queued on
		// RequestManager.
		Integer gameCenter = getIntent().getIntExtra("GAMECENTER", 0);
		if(gameCenter != null){
			if(gameCenter == 1){
				if (!TextUtils.isEmpty(gameId)) {
					GameInfoRequest request = new GameInfoRequest(new PlayVideo2GameInfoTask(this,gameId,gameCenter));
					RequestManager.getInstance(getApplicationContext()).addRequest(request);
				}
			}
			
		}
	}

	@Override
	protected void onDestroy() {
		// The flag stops messages 0 and 4 from rescheduling. The null token removes every pending
		// message and runnable, including the delayed finish and hide tasks, so none run against
		// the destroyed activity.
		destroyed     = true;
		uiHandler.removeCallbacksAndMessages(null);
		if (workerThread != null) {
			workerThread.interrupt();
			workerThread = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the overlay and hint 200 ms after the activity pauses.
		showControlsDelayed();
	}

	@Override
	protected void onResume() {
		// Restarts the video view on every resume, including the first one right after onCreate.
		videoView.start();
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * 使用结果返回的方式启动activity
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestcode) {
		super.startActivityForResult(intent, requestcode);
	}
}
