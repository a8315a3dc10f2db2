/*
 * Shows notices in a full-screen list, reading them from a local notice table and refreshing that
 * table from the network. onCreate builds the list and calls getNetNotice. That call starts a
 * loader, which purges expired rows and reads the table newest first. It also starts task 7005,
 * which fetches notices over HTTP. When the fetch returns, notices with an unseen noticeId are
 * stored, the fetch time is saved, and the loader is told its content changed so the list reloads.
 * The netNoticeFetched flag, set once any result arrives, decides whether an empty table shows the
 * "no notices" text.
 */
package com.nordabex.tcltvmarket.home.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.home.adapter.NewsListAdapter;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.NoticeInfo;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;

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
	 * Static, so every instance shares one value; set false in onCreate and true in onPause.
	 */
	static boolean isPaused = false;
	/**
	 * Set only by markNetNoticeFetched when a network result arrives, whether it succeeded or
	 * failed; read by getNetNotice and onLoadFinished.
	 */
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
		// Once a network result has arrived this call does nothing; before that, each call cancels
		// and restarts the request.
		if (!netNoticeFetched) {
			// initLoader reuses the loader with id 0 if one exists, else builds one through
			// onCreateLoader; the cast holds because onCreateLoader only ever returns a
			// NoticeListLoader.
			noticeLoader = (NoticeListLoader) getLoaderManager().initLoader(
					loaderId, null, this);
			// Cancels any earlier request of type 7005 before starting a new one with the same
			// listener.
			taskManager.cancelTask(7005);
			taskManager.startTask(netListener, 7005);
			// prefs is null only on the first call for this instance, so the unread-notice flag is
			// cleared once when the screen opens.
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
		// The adapter and emptyText must exist before getNetNotice, because the loader and network
		// callbacks both touch them.
		adapter = new NewsListAdapter(this);
		noticeList.setAdapter(adapter);
		isPaused = false;
		getNetNotice();
	}

	@Override
	public Loader<Group<NoticeInfo>> onCreateLoader(int arg0, Bundle arg1) {
		return new NoticeListLoader(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		taskManager.cancelTask(7005);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLoadFinished(Loader<Group<NoticeInfo>> loader,
			Group<NoticeInfo> data) {
		if (data.size() > 0) {
			emptyText.setVisibility(View.GONE);
			Log.e(TAG, "数据库中加载的公告信息数不为空");
			adapter.dataChanged(data);
			// Focuses the list and selects row 0, the newest notice, so remote-control navigation
			// starts at the top.
			noticeList.requestFocusFromTouch();
			noticeList.smoothScrollToPosition(0);
			noticeList.setSelection(0);
		} else {
			Log.e(TAG, "数据库中加载的公告信息数为空");
			// While the network request is still pending, the loading text stays; the network
			// callback swaps in the "no notices" text if the adapter is still empty.
			if (!netNoticeFetched) {
				emptyText.setText(getString(R.string.notice_is_null));
			}
		}
		// From here on the list shows emptyText whenever the adapter has no rows.
		noticeList.setEmptyView(emptyText);
	}

	@Override
	public void onLoaderReset(Loader<Group<NoticeInfo>> arg0) {
		adapter.dataChanged(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;

	}

	/**
	 * 后台线程检查公告是否过期
	 * 
	 */
	static class checkInvalidateNoticeTask implements Runnable {
		final NewsActivity activity;

		public checkInvalidateNoticeTask(NewsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {

			Group<NoticeInfo> invalidateInfos = PersistentSynUtils.getModelList(
					NoticeInfo.class,
					" endTime < " + System.currentTimeMillis());
			if (invalidateInfos.size() > 0) {
				for (NoticeInfo info : invalidateInfos) {
					PersistentSynUtils.delete(info);
				}
			}
		}

	}

	/** 从数据库读出公告(先删去过期的), 新的在前 */
	static class NoticeListLoader extends AsyncTaskLoader<Group<NoticeInfo>> {
		private final NewsActivity activity;

		NoticeListLoader(NewsActivity activity) {
			super(activity);
			this.activity = activity;
		}

		@Override
		protected void onStartLoading() {
			// Forces a fresh read on every start, including after onContentChanged, instead of
			// caching earlier results.
			forceLoad();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Group<NoticeInfo> loadInBackground() {
			// run() is called directly, not on a new thread, so the purge finishes before the read
			// below.
			new checkInvalidateNoticeTask(activity).run();
			// autoIncrementId>0 selects every stored row; ordering by startTime descending puts
			// the newest notice first.
			return PersistentSynUtils.getModelList(NoticeInfo.class, " autoIncrementId>0 ORDER BY startTime DESC");
		}
	}

	/** 请求网络公告: 本地没有的存入公告表, 然后重新读取列表 */
	private static class DelayedScrollRunnable implements AsynTaskListener<Group<NoticeInfo>> {
		private final NewsActivity activity;

		DelayedScrollRunnable(NewsActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<NoticeInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<NoticeInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			// The request carries only the device id.
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			return HttpApi.getList(UrlConstant.HTTP_GET_NOTICES, UrlConstant.HTTP_GET_NOTICES2,
					UrlConstant.HTTP_GET_NOTICES3, NoticeInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<NoticeInfo>> result) {
			// Marked fetched before the result is checked, so a failed request also counts and
			// later getNetNotice calls do not retry.
			markNetNoticeFetched(activity);
			if (result.getCode() == 0 && result.getData() != null) {
				for (NoticeInfo notice : result.getData()) {
					// Only notices whose noticeId is not yet stored are inserted, so a refetch
					// adds no duplicates and leaves existing rows unchanged.
					if (PersistentSynUtils.queryModel(NoticeInfo.class, new String[] { "noticeId" },
							new String[] { notice.getNoticeId() }).isEmpty()) {
						PersistentSynUtils.addModel(notice);
					}
				}
				// The fetch time is saved only when the request succeeds with data.
				activity.getSharedPreferences(activity.noticePrefsName, MODE_PRIVATE).edit()
						.putLong(activity.lastNoticeTimeKey, System.currentTimeMillis()).apply();
			}
			// Cleared on every result; NoticeAreaActivity reads this flag to decide whether to
			// show its new-notice marker.
			BaseApplication.isHasNewNotice = false;
			if (activity.adapter.getCount() == 0) {
				activity.emptyText.setText(activity.getString(R.string.notice_is_null));
			}
			if (activity.noticeLoader != null) {
				// Makes the started loader reload, so notices just stored appear; e.g. two new
				// rows plus three old ones show as five, newest first.
				activity.noticeLoader.onContentChanged();
			}
		}
	}

	/** 点击公告打开公告详情 */
	private static class InitRunnable implements AdapterView.OnItemClickListener {
		private final NewsActivity activity;

		InitRunnable(NewsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The list position is the adapter index; only the title and content are passed, under
			// the extras keys "title" and "NoticeDetail".
			NoticeInfo notice = (NoticeInfo) activity.adapter.getItem(position);
			Intent intent = new Intent(activity, NewsDetailActivity.class);
			intent.putExtra("title", notice.getTitle());
			intent.putExtra("NoticeDetail", notice.getContent());
			activity.startActivity(intent);
		}
	}
}
