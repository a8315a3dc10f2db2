package com.nordabex.tcltvmarket.home.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.utils.KeyboardUtil;

/**
 * Search screen that pairs an on-screen keyboard with a result list for controller input.
 */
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
		// The keyboard helper writes into searchEdit and lives inside keyboardLayout, so both
		// lookups must come first or it gets null views.
		keyboardUtil = new KeyboardUtil(this, searchEdit, keyboardLayout);
		keyboardUtil.showKeyboard();
		resultList = (ListView)resultLayout.findViewById(R.id.result_list);
		// The watcher is attached after the keyboard is shown, so only edits made from then on
		// trigger a keyword search.
		searchEdit.addTextChangedListener(searchTextWatcher);
		
	}
}
