/*
 * Base screen for the app's activities. onCreate hides the title bar, registers a receiver that
 * finishes the screen when the logged-out broadcast arrives, creates the image fetcher and loads
 * the key-click sound; onDestroy unregisters that receiver. Subclasses call the header helpers
 * (goBack, bindHeadRightButton, setHeadTitle) after setting their content view, because those
 * helpers look up views by id. The shared header listener plays the click sound and finishes the
 * screen for the back button. The jumpToActivity overloads start another screen and can finish
 * this one, and a single progress dialog is created lazily and dropped on stop.
 */
package com.nordabex.tcltvmarket.control.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.land.activity.LandMainTabActivity;
import com.nordabex.tcltvmarket.model.exception.HttpResponseException;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.utils.AnimationTool;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.asynCache.ImageFetcher;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.apache.http.conn.HttpHostConnectException;

public class BaseActivity extends FragmentActivity {

	/**
	 * While false, applyChangeStyle skips the transition animation after each jump.
	 */
	private boolean	changeStyleEnabled	= false;
	private float		streamVolume;
	/**
	 * Sound pool and its map from sound key to loaded sample id, both built by initSoundPool; key
	 * 1 holds the key-click sound.
	 */
	public SoundPool	sp;
	public HashMap<Integer, Integer> hm;

	private void applyChangeStyle(Context context) {
		if(changeStyleEnabled) {
			AnimationTool.doActivityChangeStyle(context, 0);
		}
	}

	/**
	 * Created with this activity and registered in onCreate; onDestroy must unregister this same
	 * instance.
	 */
	private BroadcastReceiver logoutReceiver = new ButtonFocusListener(this);
	private ProgressDialog	  progressDialog;

	public TaskManager		  taskManager	 = new TaskManager(this);

	private int				  soundStreamId;
	public AudioManager		  mAudio;
	public ImageFetcher		  mImageFetcher;

	/**
	 * Last custom id passed to the two-argument bindHeadRightButton; it stays 0 until that is
	 * called.
	 */
	int						  headRightButtonTag	= 0;

	/**
	 * Needs a layout that already has a headRight button, since the result of findViewById is used
	 * without a null check. The button's tag is set to the image resource, and its clicks go to
	 * the shared header listener.
	 */
	protected void bindHeadRightButton(Integer res) {
		ImageButton btn = (ImageButton)findViewById(R.id.headRight);
		btn.setOnClickListener(headRightClickListener);
		btn.setImageResource(res);
		btn.setTag(res);
		btn.setVisibility(View.VISIBLE);
		setHeadVerticalLineVisible(true);
	}

	/**
	 * 绑定头右边按钮 , 并记录自定义的按钮ID
	 * 
	 * @param res
	 *            图片的res
	 * @param tag
	 *            自定义的按钮ID 唯一
	 */
	protected void bindHeadRightButton(Integer res, int tag) {
		headRightButtonTag = tag;
		ImageButton btn = (ImageButton)findViewById(R.id.headRight);
		btn.setOnClickListener(headRightClickListener);
		btn.setImageResource(res);
		btn.setTag(res);
		btn.setVisibility(View.VISIBLE);
		setHeadVerticalLineVisible(true);
	}

	public String getIdToString(int id) {
		return getResources().getString(id);
	}

	/** 当前Activity所属Tab的控件,用于重新获得焦点 */
	private View	tabView;

	/* ************************************************************** */
	public View getTabView() {
		return tabView;
	}

	public ImageFetcher getmImageFetcher() {
		return mImageFetcher;
	}

	/** 头左键设置 */
	protected void goBack() {
		// The back button shares the header listener, which finishes the screen when the clicked
		// view's id is goBack.
		ImageButton btn = (ImageButton)findViewById(R.id.goBack);
		btn.setOnClickListener(headRightClickListener);
		btn.setVisibility(View.VISIBLE);
	}

	/**
	 * 是否为网络异常, 默认实现目前只针对如下异常
	 * <li>HttpHostConnectException</li>
	 * <li>UnknownHostException</li> <li>SocketTimeoutException</li> <li>
	 * HttpResponseException</li> <br/>
	 * 
	 * 可覆写此方法界定网络异常
	 */
	public boolean isNetWorkException(Exception e) {
		// Null counts as not a network error.
		if(e == null) {
			return false;
		}
		if(e instanceof HttpHostConnectException || e instanceof UnknownHostException

				|| e instanceof SocketTimeoutException || e instanceof HttpResponseException) {
			return true;
		}
		return false;
	}

	/** 页头按钮点击事件 */
	private View.OnClickListener headRightClickListener = new KeyInjectTask(this);

	/**
	 * 设置所属Tab的控件
	 * 
	 * @param tabView
	 *            要设置焦点的控件
	 */
	public void setTabView(View tabView) {
		this.tabView = tabView;
	}

	/** 设置页头中间的Title */
	protected void setHeadTitle(String title) {
		TextView headTitle = (TextView)findViewById(R.id.headTitle);
		headTitle.setText(title);

		// Showing a title hides the vertical line, while binding a right button shows it; the hook
		// has an empty body here, so only subclasses that override it act on this.
		setHeadVerticalLineVisible(false);
	}

	/** 设置是否显示页头竖线 */
	protected void setHeadVerticalLineVisible(boolean visible) {
	}

	protected void showToastMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToastMsg(String msg) {
		Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The dialog is built once and reused until stopProgressBar clears it; title and message apply
	 * only when it is built, so a second call while it exists shows the old text.
	 */
	public void startProgressBar(String title, String message) {
		if(this.progressDialog == null) {
			this.progressDialog = ProgressDialog.show(this, title, message);
			this.progressDialog.setCancelable(true);
		}
		this.progressDialog.show();
	}

	public void stopProgressBar() {
		// Any exception from dismiss is ignored, and in that case the field keeps the old dialog.
		try {
			if(progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch(Exception e) {}
	}

	// 允许在启动activity以后,通过传递intent传递参数, 不指定需要跳转的字段
	public void jumpToActivity(Context context, Class<? extends Activity> clazz, Bundle data, Boolean isFinish) {
		Intent jumpTo = new Intent(context, clazz);
		jumpTo.putExtras(data);
		startActivity(jumpTo);
		applyChangeStyle(context);
		// isFinish is auto-unboxed here, so passing null throws NullPointerException after the new
		// screen has already been started.
		if(isFinish) {
			finish();
		}
	}

	public void jumpToActivity(Context context, Class<? extends Activity> clazz, Boolean isFinish) {
		startActivity(new Intent(context, clazz));
		applyChangeStyle(context);
		if(isFinish) {
			finish();
		}
	}

	// 允许在启动activity以后,通过传递intent传递参数, 不指定需要跳转的字段
	protected void jumpToActivity(Class<? extends Activity> clazz, int typeId, Boolean isFinish) {
		// Passes typeId as an int extra under the key typeId; unlike the Context overloads, this
		// one always uses this activity as the source.
		Intent jumpTo = new Intent(this, clazz);
		jumpTo.putExtra("typeId", typeId);
		startActivity(jumpTo);
		applyChangeStyle(this);
		if(isFinish) {
			finish();
		}
	}

	protected void jumpToActivity(Class<? extends Activity> clazz, Boolean isFinish) {
		startActivity(new Intent(this, clazz));
		applyChangeStyle(this);
		if(isFinish) {
			finish();
		}
	}

	// 用于保存ImageCache不被关闭的标记
	private boolean	notCloseImageCache;

	public boolean isNotCloseImageCache() {
		return notCloseImageCache;
	}

	public void setNotCloseImageCache(boolean notCloseImageCache) {
		this.notCloseImageCache = notCloseImageCache;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requesting no title has to happen before any setContentView call by a subclass, so it
		// runs right after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Any activity still alive when this action is broadcast finishes itself through
		// logoutReceiver.
		registerReceiver(logoutReceiver, new IntentFilter("com.nordabex.tcltvmarket.APP.INTENT_ACTION_LOGGED_OUT"));
		mImageFetcher = new ImageFetcher();
		initSoundPool();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the registerReceiver call in onCreate; leaving the receiver registered would
		// keep the activity referenced.
		unregisterReceiver(logoutReceiver);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Drops the progress dialog whenever the screen stops, so the next startProgressBar builds
		// a new one.
		stopProgressBar();

	}

	public void initSoundPool() {
		// One stream at a time on the music stream. The click sample is loaded under key 1, which
		// is the only key playSound can be given, since any other key returns null and fails to
		// unbox.
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		hm = new HashMap<Integer, Integer>();
		hm.put(1, sp.load(getApplicationContext(), R.raw.key, 1));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch(keyCode) {
			// F12 is consumed here while the main tab screen is not visible. Within 1200 ms of the
			// last recorded switch the time is left alone, otherwise the current time is recorded.
			// For example, a last switch at 10000 and a key at 10500 give a delta of 500, so
			// nothing changes; a key at 11300 gives 1300, so 11300 is stored.
			case KeyEvent.KEYCODE_F12 :
				if(LandMainTabActivity.sIsVisible) {
					return super.onKeyUp(keyCode, event);
				}
				long currentTimeMillis = System.currentTimeMillis();
				long delta = currentTimeMillis - LandMainTabActivity.sLastSwitchOrientationTime;
				if(delta >= 1200L) {
					LandMainTabActivity.sLastSwitchOrientationTime = currentTimeMillis;
				}
				return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	// 根据配置,播放声音
	public void playClickSound() {
		if(BaseApplication.isPlayKeySound) {
			// The audio manager is fetched once and cached, though playSound looks up its own.
			if(mAudio == null) {
				mAudio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			}
			playSound(1, 0);
			DebugTool.debug("PlayClickSound", "playSound");
		}
	}

	public void playSound(int sound, int loop) {
		AudioManager mgr = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Playback volume follows the music stream's level as a fraction from 0 to 1; for example,
		// level 6 of a maximum of 15 gives 0.4 on both channels.
		streamVolume = streamVolumeCurrent / streamVolumeMax;
		// Uses priority 1, the given loop count (0 plays once) and normal rate 1f; the returned
		// stream id is kept in soundStreamId.
		soundStreamId = sp.play(hm.get(sound), streamVolume, streamVolume, 1, loop, 1f);
	}

	// 重新获得所属TAB的焦点
	public void requestFocusToCurrentTab() {
		if(tabView != null) {
			tabView.requestFocus();
		}
	}

	/** 收到退出登录的广播时关闭界面 */
	private static class ButtonFocusListener extends BroadcastReceiver {
		private final BaseActivity activity;

		ButtonFocusListener(BaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Finishes the owning activity, whatever the intent carries.
			activity.finish();
		}
	}

	/** 页头按钮: 返回键关闭界面, 右边按钮播放按键音 */
	private static class KeyInjectTask implements View.OnClickListener {
		private final BaseActivity activity;

		KeyInjectTask(BaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Every header click plays the sound first when the app setting allows it; only the
			// goBack view also closes the screen.
			activity.playClickSound();
			if (v.getId() == R.id.goBack) {
				activity.finish();
			}
		}
	}
}
