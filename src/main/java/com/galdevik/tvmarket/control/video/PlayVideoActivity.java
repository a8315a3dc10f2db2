/*
 * Full-screen player for a video whose URL arrives in the launching intent, driven by remote and
 * gamepad keys. onCreate maps the URL's MD5 to a file in the video cache directory. It plays that
 * cached file, or any non-network path, directly; for a network URL it posts numbered messages to
 * uiHandler and runs a download task on its own thread; with no network it shows a hint instead.
 * Key presses are routed into onClick, and the control panel is shown, then hidden again by a
 * delayed HIDE_CONTROLLER message. Static helpers let listener and handler classes set the flags
 * and stop or start the loading animations.
 */
package com.galdevik.tvmarket.control.video;

import android.content.Intent;
import android.graphics.PixelFormat;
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

import com.galdevik.tvmarket.AnimIds;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.AppConfig2;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.galdevik.tvmarket.model.net.http.request.GameInfoRequest;
import com.galdevik.tvmarket.model.RequestManager;
import com.galdevik.tvmarket.util.GameIdUtil;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.analytics.agent.StatisticsAgent;
import com.obbetia.framework.skysdk.util.MD5Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class PlayVideoActivity extends BaseActivity implements View.OnClickListener{
	
	
	String sourceUrl ;

	private ImageButton rewindButton;
	/**
	 * Intent extra "videoUrl", replaced by cachedVideoPath in onCreate when that file exists;
	 * startPlayback branches on it.
	 */
	String videoUrl;
	
	String cachedVideoPath;
	
	MyVideoView videoView;
	
	ImageView loadingIndicator;
	
	private ImageButton forwardButton;
	
	SeekBar seekBar;
	
	/**
	 * Milliseconds from videoView.getDuration(), refreshed on every seek press.
	 */
	long duration;
	
	private ImageButton playButton;
	
	TextView currentTimeView;
	
	TextView durationView;
	
	boolean isPrepared = false;
	
	boolean isStarted = false;
	
	ImageView spinnerView;
	
	RelativeLayout controlPanel;
	
	FrameLayout videoContainer;
	
	private RelativeLayout toggleArea;
	
	int progressPercent;
	
	int retryCount = 0;
	
	TextView hintView;
	
	/**
	 * Milliseconds from videoView.getCurrentPosition(), read just before each seek.
	 */
	int currentPosition = 0;

	// handler message that hides the control panel
	static final int HIDE_CONTROLLER = 5;
	
	long startTime = 0L;
	
	long elapsedTime = 0L;
	
	boolean isDestroyed = false;
	
	boolean isPaused = false;
	
	boolean isLocalPlayback = false;
	
	boolean isGameVideo;
	
	String gameId;
	
	boolean isSetupVideo;
	
	int errorCount = 0;
	
	String videoPackageName = "";
	
	  static PlayerCallback activeInstance;
	  
	  /**
	   * Kept so onDestroy can interrupt the download thread started by startPlayback.
	   */
	  private Thread loadThread;
	  
	private Runnable downloadTask ;
	
	/**
	 * Each left/right press moves playback by this many milliseconds, clamped to the range
	 * 0..duration.
	 */
	private long seekStepMillis = 5000;
	
	/**
	 * How long the control panel stays visible after scheduleHide before HIDE_CONTROLLER is
	 * delivered.
	 */
	private long hideDelayMillis = 3000l;
	
	static String formatTime(PlayVideoActivity activity, long millis) {
		// The GMT zone keeps the local offset out of the result, so 3725000 ms formats as
		// "01:02:05" rather than being shifted by the device's time zone.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return format.format(millis);
	}
	
	private void scheduleHide() {
		// Only a visible panel gets a delayed hide; callers that need a full 3 s window remove
		// pending HIDE_CONTROLLER messages first.
		if (controlPanel.getVisibility() == View.VISIBLE) {
			uiHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, hideDelayMillis);
		}
	}
	
	static void showLoadingSpinner(PlayVideoActivity activity, ImageView view) {
		activity.spinnerView.setImageResource(DrawableIds.loadingSpinner);
		activity.loadingIndicator.setImageBitmap(null);
		// The linear interpolator keeps the rotation speed constant, with no easing at the start
		// and end of each turn.
		Animation animation = AnimationUtils.loadAnimation(activity, AnimIds.spinnerRotate);
		animation.setInterpolator(new LinearInterpolator());
		activity.spinnerView.startAnimation(animation);
	}
	
	static void setStarted(PlayVideoActivity activity, boolean started) {
		activity.isStarted = started;
	}

	// 视频已准备好：停止并隐藏加载动画
	static void hideLoading(PlayVideoActivity activity, ImageView view) {
		// Clearing the animation before GONE stops the repeating slide started in onCreate.
		view.clearAnimation();
		view.setVisibility(View.GONE);
		activity.spinnerView.clearAnimation();
		activity.spinnerView.setVisibility(View.GONE);
	}

	/** PlayVideoCompletionListener's name for markPaused. */
	static boolean setCompleted(PlayVideoActivity activity, boolean value) {
		return markPaused(activity, value);
	}

	/**
	 * Sets isPaused to true and returns true; the next play-button press in onClick then only
	 * clears the flag and refreshes the icon.
	 */
	static boolean markPaused(PlayVideoActivity activity, boolean value) {
		activity.isPaused = true;
		return true;
	}


	final void startProgressUpdates() {
        Runnable r = new PlayVideoShowControls(this);
		uiHandler.post(r);	
	}
	final Handler uiHandler = new PlayVideo2Handler(this);
	 Runnable progressRunnable = new ProgressUpdateTask(this);
	
	
	/**
	 * The icon shows the action a press would take: pause while playing, play otherwise.
	 */
	final void updatePlayButton() {
		if(videoView.isPlaying()){
			playButton.setBackgroundResource(DrawableIds.pauseIcon);
		}else {
			playButton.setBackgroundResource(DrawableIds.playIcon);
		}
	}
	
	private void startPlayback() {	
		// URLUtil.isNetworkUrl is true only for http and https URLs, so a cached file path always
		// takes this local branch.
		if(!URLUtil.isNetworkUrl(videoUrl)) {
			isLocalPlayback = true;
			videoView.setVideoPath(videoUrl);
			videoView.start();
			uiHandler.sendEmptyMessage(4);

		}
		else{
			 
			// Messages are queued in the order 0, 1, 2 before the download thread starts, and
			// uiHandler delivers them in that order.
			uiHandler.sendEmptyMessage(0);
			uiHandler.sendEmptyMessage(1);
			uiHandler.sendEmptyMessage(2);
			downloadTask = new PlayVideoDownloadTask(PlayVideoActivity.this);
			loadThread = new Thread(downloadTask);
			loadThread.start();
		}
	}

	private void showControls() {
		// Acts only on INVISIBLE, the state the toggle area uses for a hidden panel; any pending
		// hide is cancelled before showing.
		if (controlPanel.getVisibility() == View.INVISIBLE){
			uiHandler.removeMessages(HIDE_CONTROLLER);
			controlPanel.setVisibility(View.VISIBLE);
		}
	}

	final void pausePlayback() {		
		// Deferred by 200 ms on uiHandler; onPause and the no-network path in onCreate both use
		// it.
		uiHandler.postDelayed(new PlayVideoHideControls(this), 200);
	}
	
	static boolean markPrepared(PlayVideoActivity activity, boolean value) {
		activity.isPrepared = true;
		return true;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Only ACTION_UP is handled here, so each press acts once; down events still reach the
		// default dispatch.
		if (event.getAction() != KeyEvent.ACTION_UP) {
			return super.dispatchKeyEvent(event);
		}
		
		// these keys are consumed without any action
		if ((keyCode == KeyEvent.KEYCODE_Y) || (keyCode == KeyEvent.KEYCODE_BUTTON_Y)
				|| (keyCode == KeyEvent.KEYCODE_X) || (keyCode == KeyEvent.KEYCODE_BUTTON_X)
				|| (keyCode == KeyEvent.KEYCODE_MENU)) {
			return true;
		}else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// Game videos ignore seeking, but the key is still consumed.
			if (!isGameVideo) {
				// Removing the pending hide first means scheduleHide restarts the 3 s window on
				// every press.
				uiHandler.removeMessages(HIDE_CONTROLLER);
				showControls();
				rewindButton.requestFocus();
				// performClick routes through onClick, so key and touch seeking share one code
				// path.
				rewindButton.performClick();
				scheduleHide();
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (!isGameVideo) {
				uiHandler.removeMessages(HIDE_CONTROLLER);
				showControls();
				forwardButton.requestFocus();
				forwardButton.performClick();
				scheduleHide();
			}
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_A)
				|| (keyCode == KeyEvent.KEYCODE_BUTTON_A)
				|| (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
				|| (keyCode == KeyEvent.KEYCODE_ENTER)
				) {
			if (isGameVideo) {
				// The detail screen opens only for a valid game id; otherwise the confirm key is
				// consumed with no action.
				if (GameIdUtil.isValid(gameId)) {
					StatisticsAgent
							.onEvent(this,
									"1gamecenter_mainpagevideo_detail");
					StatisticsAgent
							.onEvent(this,
									"1gamecenter_video_uncomplete");
					Intent intent = new Intent(this, GameDetailActivity.class);
					// -1 marks this launch as coming from the video screen; the player finishes so
					// the detail screen replaces it.
					intent.putExtra("GAMECENTER", -1);
					intent.putExtra("gameId", gameId);
					startActivity(intent);
					finish();

				}
			} else {
				showControls();
				playButton.requestFocus();
				playButton.performClick();
				scheduleHide();
			}
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_B)
				|| (keyCode == KeyEvent.KEYCODE_BUTTON_B)
				|| (keyCode == KeyEvent.KEYCODE_BACK)) {
			
			if(isGameVideo){ // 非完整观看游戏视频
				StatisticsAgent.onEvent(this, "1gamecenter_video_uncomplete");
			}
			
			if(isSetupVideo) {
				StatisticsAgent.onEvent(this, "5setup_video_uncompleted");
			}
			
			// Drops any pending post of the download task from uiHandler; the thread itself is
			// interrupted later in onDestroy.
			uiHandler.removeCallbacks(downloadTask);
			finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {		
		int id = v.getId();
		if (id == ViewIds.playButton) {
			// A press while isPaused is set only clears the flag and refreshes the icon; the
			// following press toggles playback.
			if (isPaused) {
				isPaused =false;
			}else 
			 if(videoView.isPlaying()) {
				 videoView.pause();
			 } else {
				 videoView.start();
			 } 
			 updatePlayButton();
		} else if (id == ViewIds.forwardButton) {
			currentPosition = videoView.getCurrentPosition();
			duration = videoView.getDuration();
			// Example: at 58000 ms of a 60000 ms video, 63000 exceeds the duration, so the seek
			// lands on 60000.
			if (currentPosition + seekStepMillis > duration) {
				videoView.seekTo((int) duration);
			} else {
				videoView.seekTo((int) (currentPosition + seekStepMillis));
			}
		} else if (id == ViewIds.rewindButton) {
			currentPosition = videoView.getCurrentPosition();
			duration = videoView.getDuration();
			// Example: at 3000 ms, 3000 - 5000 is negative, so the seek lands on 0.
			if (currentPosition - seekStepMillis < 0) {
				videoView.seekTo(0);
			}else {
				videoView.seekTo((int)(currentPosition - seekStepMillis));
			}
		}else if (id == ViewIds.toggleArea) {
			if (controlPanel.getVisibility() == View.VISIBLE) {
				controlPanel.setVisibility(View.INVISIBLE);
			} else {
				controlPanel.setVisibility(View.VISIBLE);
				scheduleHide();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {		

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(ResourceIds.playVideoLayout);
		ViewUtils.setContext(this);
		ViewUtils.setRootView(getWindow().getDecorView());
		
		playButton = (ImageButton) findViewById(ViewIds.playButton);
		rewindButton = (ImageButton) findViewById(ViewIds.rewindButton);
		forwardButton = (ImageButton) findViewById(ViewIds.forwardButton);
		seekBar = (SeekBar) findViewById(ViewIds.seekBar);
		currentTimeView = (TextView) findViewById(ViewIds.currentTimeView);
		durationView = (TextView) findViewById(ViewIds.durationView);
		controlPanel = (RelativeLayout) findViewById(ViewIds.controlPanel);
		toggleArea = (RelativeLayout) findViewById(ViewIds.toggleArea);
		// Links the two seek buttons so left and right D-pad focus moves between them.
		forwardButton.setNextFocusLeftId(ViewIds.rewindButton);
		rewindButton.setNextFocusRightId(ViewIds.forwardButton);

		loadingIndicator = (ImageView) findViewById(ViewIds.loadingIndicator);
		spinnerView = (ImageView) findViewById(ViewIds.spinnerView);
		videoContainer = (FrameLayout) findViewById(ViewIds.videoContainer);
		hintView = (TextView) findViewById(ViewIds.hintView);

		videoView = (MyVideoView) findViewById(ViewIds.videoView);

		toggleArea.setOnClickListener(this);
		playButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		rewindButton.setOnClickListener(this);
		// A max of 100 makes the seek bar's progress a percentage of the video.
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(new PlayVideoSeekListener(this));
		videoUrl = getIntent().getStringExtra("videoUrl");
		gameId = getIntent().getStringExtra("gameId");
		isGameVideo = getIntent().getBooleanExtra("isGameVideo", false);
		isSetupVideo = getIntent().getBooleanExtra("isSetupVideo", false);
		videoPackageName = getIntent().getStringExtra("vidoePkgName");		
		String md5 = MD5Util.getMD5String(videoUrl);
		// The same URL always hashes to the same name, so a previously downloaded file is found on
		// the next launch; the download writes to the .temp.mp4 path.
		cachedVideoPath = AppConfig2.videoCacheDir + md5 + ".mp4";
		tempVideoPath = AppConfig2.videoCacheDir + md5 + ".temp.mp4";
		ImageView background = (ImageView) findViewById(ViewIds.backgroundView);
		if (isGameVideo) {
			background
					.setBackgroundResource(DrawableIds.gameVideoBackground);
		} else {			
			background
					.setBackgroundResource(DrawableIds.setupVideoBackground);
		}
		// Keeping the video surface unfocusable leaves D-pad focus on the control buttons.
		videoView.setFocusable(false);
		videoView.setFocusableInTouchMode(false);
		
		ImageView indicator = loadingIndicator;
		LinearInterpolator lin;
		Animation trans;
		lin = new LinearInterpolator();
		// slides horizontally across the width of the parent
		trans = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		trans.setDuration(1500);
		trans.setRepeatCount(-1);
		trans.setInterpolator(lin);
		trans.setRepeatMode(Animation.RESTART);
		indicator.clearAnimation();

		indicator.startAnimation(trans);
		
		startProgressUpdates();
		videoView.setOnPreparedListener(new PlayVideoPreparedListener(this));
		videoView.setOnCompletionListener(new PlayVideoCompletionListener(this));
		videoView.setOnErrorListener(new ActivityErrorListener(this));
		
		File cachedVideo = new File(cachedVideoPath);
		boolean isCached = cachedVideo.exists();
	
		// A cached file plays even without network; otherwise a network check decides between
		// playing and showing the no-network hint.
		if(isCached) {
			videoUrl = cachedVideoPath;
			startPlayback();
		
		}else if(NetworkUtils.isNetworkAvailable(getBaseContext())) {
			startPlayback();
		}else {
			pausePlayback();
			TextView noNetworkView = (TextView) findViewById(ViewIds.noNetworkHint);
			noNetworkView.setVisibility(View.VISIBLE);
		}
		String gc_id = gameId;
		// getIntExtra never returns null; only a value of 1 with a non-empty game id queues a
		// GameInfoRequest.
		Integer from = getIntent().getIntExtra("GAMECENTER", 0);
		if(from != null && from == 1) {
			if (!TextUtils.isEmpty(gc_id)) {
				GameInfoRequest gameInfoRequest = new GameInfoRequest(
						new PlayVideoGameInfoTask(this,gc_id,from));
				RequestManager.getInstance(getApplicationContext()).addRequest(
						gameInfoRequest);
			}
		}
		
	}

	String tempVideoPath;

	
	@Override
	protected void onDestroy() {
		// Set first, then every queued message and posted runnable on uiHandler is removed, so no
		// hide or progress step runs on the destroyed views.
		isDestroyed = true;
		uiHandler.removeCallbacksAndMessages(null);
		
		if(loadThread != null) {
			
			// Interrupting only signals the download thread; it stops only when its code checks
			// for the interrupt.
			loadThread.interrupt();
			loadThread = null;
		}
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		super.onPause();
		pausePlayback();
	}

	@Override
	protected void onResume() {
		// Playback resumes before super.onResume, and is paused again through pausePlayback in
		// onPause.
		videoView.start();
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {

		super.startActivityForResult(intent, requestCode);
	}
	
	
}
