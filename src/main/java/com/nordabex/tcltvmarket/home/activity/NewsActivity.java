package com.nordabex.tcltvmarket.home.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.LoaderManager;
import android.content.Loader;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.home.adapter.NewsListAdapter;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.NoticeInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.TaskManager;

/**
 * 说明:公告主界面
 */
@TargetApi(11)
@SuppressLint("NewApi")
public class NewsActivity extends LandControllerKeyActivity implements
		LoaderManager.LoaderCallbacks<Group<NoticeInfo>> {
	static String TAG = "NewsActivity";
	SharedPreferences prefs;
	private final String noticePrefsName = "Get_NOTICE_INFO";// 请求公告信息的时间的表
	private final String unreadNoticeKey = "IS_HAVE_UNREAD_NOTICE";// 是否有未读公告字段
	private final String lastNoticeTimeKey = "LAST_GET_NOTICE_TIME";// 上次获取公告的时间
	ListView noticeList;// 主界面列表
	NoticeListLoader noticeLoader;// 读取加载器
	NewsListAdapter adapter;// 资讯适配器
	private final int loaderId = 0;
	private TextView emptyText;
	/**
	 * Static, so the flag is shared by every instance of this screen, not kept per activity.
	 */
	static boolean isPaused = false;
	boolean netNoticeFetched = false;// 是否已经请求了网络公告
	AsynTaskListener<Group<NoticeInfo>> netListener = new DelayedScrollRunnable(
			this);
	private TaskManager taskManager = new TaskManager(this);

	// 删除结束时间为-1或已过期的公告
	static void deleteInvalidateNotices() {
		PersistentSynUtils.execDeleteData(NoticeInfo.class,
				"WHERE endTime = -1 or endTime < " + System.currentTimeMillis());
	}

	static void markNetNoticeFetched(NewsActivity activity) {
		activity.netNoticeFetched = true;
	}

	@SuppressLint("NewApi")
	public void getNetNotice() {
		// The loader and network request start only while netNoticeFetched is false. After
		// markNetNoticeFetched runs, later calls do nothing.
		if (!netNoticeFetched) {
			noticeLoader = (NoticeListLoader) getLoaderManager().initLoader(
					loaderId, null, this);
			// Cancels any running task with id 7005 first, so only one request with that id is
			// active at a time.
			taskManager.cancelTask(7005);
			taskManager.startTask(netListener, 7005);
			// prefs is null only on the first call per instance, so the unread flag is cleared
			// once when the screen opens.
			if (prefs == null) {
				prefs = getSharedPreferences(noticePrefsName, MODE_PRIVATE);
				prefs.edit().putBoolean(unreadNoticeKey, false).apply();
			}
			Log.e(TAG, "请求网络公告数据");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.notice_layout);
		noticeList = (ListView) findViewById(R.id.notice_list);
		noticeList.setOnItemClickListener(new InitRunnable(this));
		emptyText = (TextView) findViewById(R.id.empty_text);
		emptyText.setText(getString(R.string.notice_loading));
		adapter = new NewsListAdapter(this);
		noticeList.setAdapter(adapter);
		isPaused = false;
		// Runs after the adapter and empty text are set up, because loader callbacks use both.
		getNetNotice();
	}

	@Override
	public Loader<Group<NoticeInfo>> onCreateLoader(int arg0, Bundle arg1) {
		return new NoticeListLoader(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the network task so it cannot deliver results after the activity is gone.
		taskManager.cancelTask(7005);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLoadFinished(Loader<Group<NoticeInfo>> loader,
			Group<NoticeInfo> data) {
		// data is assumed non-null; the loader must return an empty group rather than null.
		if (data.size() > 0) {
			emptyText.setVisibility(View.GONE);
			Log.e(TAG, "数据库中加载的公告信息数不为空");
			adapter.dataChanged(data);
			noticeList.requestFocusFromTouch();
			noticeList.smoothScrollToPosition(0);
			noticeList.setSelection(0);
		} else {
			Log.e(TAG, "数据库中加载的公告信息数为空");
			// The "no notices" text is shown only before the network fetch completes. Otherwise
			// the loading text stays while results may still arrive.
			if (!netNoticeFetched) {
				emptyText.setText(getString(R.string.notice_is_null));
			}
		}
		// The empty view is set after the adapter update, so the list hides the text whenever it
		// holds items.
		noticeList.setEmptyView(emptyText);
	}

	@Override
	public void onLoaderReset(Loader<Group<NoticeInfo>> arg0) {
		// Clears the adapter because the loader's data is no longer valid after a reset.
		adapter.dataChanged(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;

	}

}
