/*
 * Provides a game search screen: text typed into the search field is matched against a list of
 * game keywords, and picking a match opens the result screen for that game. onCreate finds the
 * views and attaches one SearchTextWatcher, which is also the background-task listener and the
 * result list's click listener. The first text change with no keyword list starts a background
 * fetch (task 7101) instead of filtering. When that fetch succeeds, the list is cached and the
 * current text is filtered. Later changes filter the cached list locally, rebuilding the match
 * list and the adapter's name list together so their positions line up.
 */
package com.nordabex.tcltvmarket.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.KeywordInfo;
import com.nordabex.tcltvmarket.model.entity.SearchGameInfo;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.utils.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LauncherSearchActivity extends LandControllerKeyActivity {

	private ListView resultList; 
	private RelativeLayout keyboardLayout;
	private RelativeLayout inputLayout;
	private RelativeLayout resultLayout;
	private EditText searchEdit;
	private KeyboardUtil keyboardUtil;

	/**触发搜索资源的关键字搜索的watcher*/
	private TextWatcher searchTextWatcher = new SearchTextWatcher(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.land_activity_search);
		inputLayout = (RelativeLayout)findViewById(R.id.landsearch_inputLayout);
		resultLayout = (RelativeLayout)findViewById(R.id.landsearch_resultLayout);
		searchEdit = (EditText)inputLayout.findViewById(R.id.landsearch_input);
		keyboardLayout = (RelativeLayout)inputLayout.findViewById(R.id.landsearch_keyboard);
		keyboardUtil = new KeyboardUtil(this, searchEdit, keyboardLayout);
		keyboardUtil.showKeyboard();
		resultList = (ListView)resultLayout.findViewById(R.id.result_list);
		// Attached after every view lookup, because showMatches reads searchEdit and resultList
		// straight from the activity.
		searchEdit.addTextChangedListener(searchTextWatcher);
		
	}

	/** 输入变化时按游戏名搜索: 第一次先向服务器取游戏名列表, 结果列表点击打开该游戏的下载地址 */
	private static class SearchTextWatcher implements TextWatcher, AsynTaskListener<Group<KeywordInfo>>,
			AdapterView.OnItemClickListener {
		private final LauncherSearchActivity activity;
		private final TaskManager taskManager;
		/**
		 * Null until the first successful fetch; while it is null, every text change starts a
		 * fetch instead of filtering.
		 */
		private Group<KeywordInfo> keywords;
		/**
		 * Filled in the same order as the names handed to the adapter, so onItemClick can map a
		 * clicked row position back to its KeywordInfo.
		 */
		private final List<KeywordInfo> matches = new ArrayList<KeywordInfo>();
		private ArrayAdapter<String> adapter;

		SearchTextWatcher(LauncherSearchActivity activity) {
			this.activity = activity;
			this.taskManager = new TaskManager(activity);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (keywords == null) {
				// Asks the task manager to cancel any earlier keyword fetch before starting a new
				// one, so fast typing before the list arrives does not stack up requests.
				taskManager.cancelTask(7101);
				taskManager.startTask(this, 7101);
			} else {
				showMatches();
			}
		}

		final void showMatches() {
			// Both the query and each game name are lowercased with Locale.ROOT, so the match is a
			// case-insensitive substring test that does not depend on the device locale; for
			// example, typing "ACE" matches "Space Race".
			String text = activity.searchEdit.getText().toString().trim().toLowerCase(Locale.ROOT);
			matches.clear();
			List<String> names = new ArrayList<String>();
			// Empty or whitespace-only text yields an empty list rather than every game.
			if (text.length() > 0) {
				for (KeywordInfo keyword : keywords) {
					if (keyword.getGameName() != null && keyword.getGameName().toLowerCase(Locale.ROOT).contains(text)) {
						matches.add(keyword);
						names.add(keyword.getGameName());
					}
				}
			}
			// A new adapter replaces the previous one on each call, so the shown rows always match
			// the current matches list.
			adapter = new ArrayAdapter<String>(activity, R.layout.item_search_keyword, names);
			activity.resultList.setAdapter(adapter);
			activity.resultList.setOnItemClickListener(this);
		}

		@Override
		public boolean preExecute(BaseTask<Group<KeywordInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<KeywordInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			return HttpApi.getList(UrlConstant.HTTP_GET_KEYWORD, UrlConstant.HTTP_GET_KEYWORD2,
					UrlConstant.HTTP_GET_KEYWORD3, KeywordInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<KeywordInfo>> result) {
			// On a non-zero code or null data the cache stays null and nothing is shown; the next
			// keystroke triggers another fetch.
			if (result.getCode() == 0 && result.getData() != null) {
				keywords = result.getData();
				showMatches();
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			KeywordInfo keyword = matches.get(position);
			// Only id, name and package are copied; the result screen requests the download
			// addresses itself using the game id.
			SearchGameInfo game = new SearchGameInfo();
			game.setGameId(keyword.getGameId());
			game.setGameName(keyword.getGameName());
			game.setPackageName(keyword.getPackageName());
			Intent intent = new Intent(activity, LauncherSearchResultActivity.class);
			intent.putExtra(LauncherSearchResultActivity.SEARCH_GAME_INFO, game);
			activity.startActivity(intent);
		}
	}
}
