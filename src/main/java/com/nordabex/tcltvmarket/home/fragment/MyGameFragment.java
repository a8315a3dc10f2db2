/*
 * "My games" home tab, which lists every stored MyGameInfo row in a grid. Clicking a game first
 * tries to start its launch activity. If that fails and its downloaded package is a zip, the
 * package is unpacked and the apk inside is installed; otherwise a launch-failed toast is shown.
 * The list is reloaded from the database when the fragment first gets its activity and each time
 * the tab is shown again. The inner adapter reads the games field directly, so every reload must
 * be followed by notifyDataSetChanged.
 */
package com.nordabex.tcltvmarket.home.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.control.manage.activity.MyGameActivity;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.model.net.http.download.ApkDownListenner;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadTask;
import com.nordabex.tcltvmarket.utils.AppUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.ZipUtils;

import java.io.File;

/**
 * 首页"我的游戏"标签: 列出本地记录的游戏, 选中后启动; 没装上的已下载数据包选中后解压并安装
 */
public class MyGameFragment extends TabBaseFragment {

	public static final String TAG = "MyGameFragment";

	View rootView;
	GridView gameGrid;
	TextView emptyText;
	/**
	 * Replaced by a new group on each loadGames call. The click handler and the adapter both read
	 * this field, so they always see the latest load.
	 */
	Group<MyGameInfo> games = new Group<MyGameInfo>();
	final GameAdapter adapter = new GameAdapter();
	/**
	 * A single unzipper is shared by all clicks, so isRunning can block a second unzip while one
	 * is still running.
	 */
	final ZipUtils zipUtils = new ZipUtils();

	public MyGameFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mygame, container, false);
		gameGrid = (GridView) rootView.findViewById(R.id.mygame_grid);
		emptyText = (TextView) rootView.findViewById(R.id.mygame_empty_text);
		gameGrid.setAdapter(adapter);
		gameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the same games group the adapter draws from.
				final MyGameInfo game = games.get(position);
				// A false return means the app could not be started, which is taken to mean it is
				// not installed.
				if (!AppUtil.startAppByActName(getActivity(), game.getPackageName(), game.getLaunchAct())) {
					File file = new File(game.getLocalDir(), game.getLocalFilename());
					// Only state 1 with a .zip local file takes the install path. A state 1 game
					// whose file ends in .apk falls through to the toast.
					if (game.getState() == 1 && file.getName().toLowerCase().endsWith(".zip")) {
						// 没装上的已下载数据包: 解压后安装其中的 apk
						if (!zipUtils.isRunning()) {
							// The installer is taken from the download task before unzipping
							// starts, so the callback can use it when the unzip finishes.
							final ApkDownListenner installer = DownloadTask.getInstance(getActivity()).getListenner();
							zipUtils.unZipApk(getActivity(), file.getAbsolutePath(), MyGameActivity.getLocalUnApkPath(game),
									game.getPackageName(), game.getName(), new ZipUtils.UnZipListener() {
										@Override
										public void onUnZipSuccess(String unzipPath) {
											// Expects the archive to hold packageName.apk directly
											// under the unzip path, for example
											// <localDir>/<pkg>/<pkg>.apk.
											installer.install(new File(unzipPath, game.getPackageName() + ".apk"), game.getPackageName());
										}

										@Override
										public void onUnZipFailed(Exception e) {
											DebugTool.warn(TAG, "[unZipApk] " + e);
										}
									});
						}
					} else {
						((BaseActivity) getActivity()).showToastMsg(getString(R.string.mygame_launch_failed));
					}
				}
			}
		});
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so emptyText and gameGrid already exist when loadGames
		// touches them.
		loadGames();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Tabs are shown and hidden rather than recreated, so reloading here picks up games
			// that were added while another tab was showing.
			loadGames();
		}
	}

	/** 从数据库读取我的游戏 */
	@SuppressWarnings("unchecked")
	void loadGames() {
		// Autoincrement keys start at 1, so this condition selects every row.
		games = PersistentSynUtils.getModelList(MyGameInfo.class, " autoIncrementId>0");
		DebugTool.debug(TAG, "my games: " + games.size());
		adapter.notifyDataSetChanged();
		// Exactly one of the empty text and the grid is visible at any time.
		emptyText.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
		gameGrid.setVisibility(games.isEmpty() ? View.GONE : View.VISIBLE);
	}

	@Override
	public void notifyFragmentFoucusDown() {
		// Focus only moves down into the grid when it has items; otherwise it stays where it is.
		if (gameGrid != null && !games.isEmpty()) {
			gameGrid.requestFocus();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Always returns false, so the host activity handles every key itself.
		return false;
	}

	class GameAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return games.size();
		}

		@Override
		public Object getItem(int position) {
			return games.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mygame, parent, false);
			}
			MyGameInfo game = games.get(position);
			((TextView) convertView.findViewById(R.id.mygame_item_name)).setText(game.getName());
			ImageView icon = (ImageView) convertView.findViewById(R.id.mygame_item_icon);
			BaseActivity activity = (BaseActivity) getActivity();
			// The host must be a BaseActivity, since its shared image fetcher is used here and its
			// loading image is reset on each bind.
			activity.mImageFetcher.setLoadingImage(R.drawable.icon_appdefault);
			activity.mImageFetcher.loadImage(game.getIconUrl(), icon);
			return convertView;
		}
	}
}
