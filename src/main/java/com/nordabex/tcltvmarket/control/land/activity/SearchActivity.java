/*
 * Drives a search screen whose floating keyword cloud shows ten words at a time from the keywords
 * array. The array starts with built-in titles. It is replaced by cached hot words when at least
 * ten are stored, and by server hot words when the last successful fetch is over an hour old or
 * was never recorded in the "search" preferences. A fling or the search button reshuffles the
 * cloud; a fling goes through the handler, which acts only while lifecycleState is 1. Clicking a
 * keyword copies it into the input and, once hot words have replaced the defaults, opens the
 * results screen with the matching cached game id.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.model.database.PersistentUtils;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.KeywordInfo;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.view.costom.KeywordsFlow;

import java.util.Date;
import java.util.Iterator;
import java.util.Random;

public class SearchActivity extends LandControllerKeyActivity implements View.OnClickListener{
    private TextView searchInput;
    private KeywordsFlow keywordsFlow;
    private Button searchButton;
    /**
     * Built-in words used until hot words arrive from the database or the server.
     */
    public volatile String[] keywords = new String[] {
            "神庙大逃亡", "鳄鱼小顽皮", "捕鱼达人", "水果忍者", "祖玛", "会说话的汤姆猫",
            "超音速飞行", "水果鳄鱼", "疯狂喷气机", "愤怒的火柴人", "汤姆猫2", "正宗水果忍者",
            "武士2：复仇", "星球大战", "致命空袭", "切西瓜", "都市赛车5", "忘仙", "帝王三国",
            "时空猎人", "怪物联盟" };
    private boolean hasLoadedKeywords = false;
    SharedPreferences preferences;
    // 1：运行中，2：暂停，3：已销毁
    volatile int lifecycleState = 2;
    /**
     * Position of the last keyword fed to the cloud; it starts at -1 so the first feed begins at
     * index 0.
     */
    private int keywordIndex = -1;
    /**
     * Clicks open the results screen only when this is false, which is the case once hot words
     * replace the built-in list.
     */
    boolean canNavigate = true;
    Handler handler = new SearchHandler(this);

    private static void clearKeywordCache() {
        PersistentUtils.execDeleteData(KeywordInfo.class, "where autoIncrementId>0 ");
    }

    private void disableNavigation() {
        canNavigate = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_search);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        
        
        //加入热词处理
        Group<KeywordInfo> infoGroup = PersistentUtils.getModelList(KeywordInfo.class, " autoIncrementId>0");
        // Cached hot words are used only if at least ten are stored, the number fed to the cloud
        // at once.
        if(infoGroup != null && !infoGroup.isEmpty()){
        	String[] temp = toKeywordArray(infoGroup, infoGroup.size());
        	if(temp != null && temp.length >= 10){
        		canNavigate = false;
        		keywords = temp;
        	}
        }
        
        searchInput = (TextView)findViewById(R.id.landing_search_input);
        searchInput.setOnFocusChangeListener(focusListener);
        
        this.searchButton=(Button)findViewById(R.id.landing_search_button);
        searchButton.setOnClickListener(this);
        searchButton.setOnFocusChangeListener(focusListener);
        
        keywordsFlow = (KeywordsFlow) findViewById(R.id.landing_keywordflow);
        keywordsFlow.setDuration(800l);    
        keywordsFlow.setOnItemClickListener(this);
        // 添加
        fillKeywordFlow(keywordsFlow, keywords);
        keywordsFlow.go2Show(1);
  
        gestureDetector = new GestureDetector(new SearchGestureListener(this));
        
        preferences = getSharedPreferences("search", Context.MODE_PRIVATE);
        // Hot words are refetched when no fetch was ever stored (0) or when the stamp is over
        // 3,600,000 ms (one hour) old. A stamp set 30 minutes ago skips the request.
        long lastSearch = preferences.getLong("last_search", 0L);
        boolean updateKeywords = false;
        if (lastSearch > 0L) {
            DebugTool.debug("SearchActivity", "isOutOfDate   time=" + lastSearch
                    + "new Date().getTime()=" + new Date().getTime());
            boolean isOutOfDate = lastSearch + 3600000L < new Date()
                    .getTime();
            updateKeywords = isOutOfDate;
        } else {
            updateKeywords = true;
        }
        if (updateKeywords) {
	        taskManager.cancelTask(4013);
            taskManager.startTask(keywordTaskListener, 4013);
        } 
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Before each key event reaches the normal dispatch, the input mirrors the focused view. A
        // focused Button clears it, and any other TextView, such as a keyword, copies its text in.
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof TextView) {
            if (currentFocus instanceof Button) {
                searchInput.setText("");
            } else {
                searchInput.setText(((TextView) currentFocus).getText());
                currentFocus.requestFocus();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private GestureDetector gestureDetector;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleState = 3;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleState = 2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleState = 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_UP:
            break;
        }

        // Every touch goes to the gesture detector, whose fling callback triggers a reshuffle.
        return gestureDetector.onTouchEvent(e);
    }

    private void fillKeywordFlow(KeywordsFlow flow, String[] words) {
        // Always feeds ten words, continuing from keywordIndex and wrapping at the end. With 21
        // words, successive calls cover 0–9, 10–19, then 20 and 0–8; with three words the cloud
        // gets 0,1,2,0,1,2 and so on. The bound check also resets an index left past the end of a
        // shorter new array.
        for (int i = 0; i < 10; i++) {
            keywordIndex++;
            if (keywordIndex > words.length - 1) {
                keywordIndex = 0;
            }
            String keyword = words[keywordIndex];
            flow.feedKeyword(keyword);
        }
    }

    final void randomizeKeywords(){
        // Even values, negative ones included, choose mode 1; odd values leave -1 or 1 and choose
        // mode 2.
        if(new Random().nextInt()%2==0){
            reshuffleKeywordsMode1();
        }else{
            reshuffleKeywordsMode2();
        }
    }

    /**
     * size must be at least the group's count or the array write overflows; callers pass
     * group.size().
     */
    static String[] toKeywordArray(Group<KeywordInfo> group, int size) {
        String[] words = new String[size];
        Iterator<KeywordInfo> iterator = group.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            words[index] = iterator.next().getGameName();
            index++;
        }
        return words;
    }

    /**
     * Clears the cloud, feeds the next ten words and shows them with go2Show(2); mode 1 differs
     * only in passing 1.
     */
    final void reshuffleKeywordsMode2() {
        keywordsFlow.rubKeywords();
         fillKeywordFlow(keywordsFlow, keywords);
        keywordsFlow.go2Show(2);
    }
    final void reshuffleKeywordsMode1() {
        keywordsFlow.rubKeywords();
         fillKeywordFlow(keywordsFlow, keywords);
        keywordsFlow.go2Show(1);
    }
    private View.OnFocusChangeListener focusListener = new SearchFocusListener(SearchActivity.this);

    /**
     * Builds a successful result with 21 generated entries, numbered 0 to 20, shaped like the
     * keyword request's result.
     */
    public TaskResult<Group<KeywordInfo>> keywordsForTest() {
        Group<KeywordInfo> group = new Group<KeywordInfo>();
        for (int i = 0; i <= 20; i++) {
            KeywordInfo info = new KeywordInfo();
            info.setGameId("gameId" + i);
            info.setGameName("gameName" + i);
            info.setPackageName("packageName" + i);
            group.add(info);
        }
        TaskResult<Group<KeywordInfo>> result = new TaskResult<Group<KeywordInfo>>();
        result.setData(group);
        result.setCode(0);
        return result;

    }
    private AsynTaskListener<Group<KeywordInfo>> keywordTaskListener = new KeywordTaskListener(this);

	@Override
	public void onClick(View view) {
		// The search button only reshuffles; a click on any other TextView is treated as a
		// keyword.
		if(view == this.searchButton){
			randomizeKeywords();
		}else if(view instanceof TextView){
			String keyword = ((TextView)view).getText().toString();
	            this.searchInput.setText(keyword);
	            if(!this.canNavigate){            	
        		new KeywordInfo();
        		// Single quotes are doubled for the SQL literal, so a name containing ' still
        		// matches. The first cached row with that name supplies the game id.
        		Group<KeywordInfo> kinfo = PersistentUtils.getModelList(KeywordInfo.class, " autoIncrementId>0 and gameName='"+keyword.replace("'", "''")+"'");
        		String id = "";
        		if(kinfo != null && !kinfo.isEmpty()){
        			id = kinfo.get(0).getGameId();
        		}
        		Intent intent = new Intent(this, LandSearchResultActivity.class);
        		intent.putExtra("gameId", id);
        		startActivity(intent);
	            }
		}		
	}


	/** 消息 1: 换一批关键字(界面运行中时) */
	private static class SearchHandler extends Handler {
		private final SearchActivity activity;

		SearchHandler(SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages arriving while paused or destroyed are dropped.
			if (msg.what == 1 && activity.lifecycleState == 1) {
				activity.randomizeKeywords();
			}
		}
	}

	/** 滑动换一批关键字 */
	private static class SearchGestureListener extends GestureDetector.SimpleOnGestureListener {
		private final SearchActivity activity;

		SearchGestureListener(SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Posts a message instead of reshuffling directly, so the lifecycle check in
			// SearchHandler applies.
			activity.handler.sendEmptyMessage(1);
			return true;
		}
	}

	/** 输入框和按钮得到焦点时放大 */
	private static class SearchFocusListener implements View.OnFocusChangeListener {
		private final SearchActivity activity;

		SearchFocusListener(SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// A focused input or button grows by 10%.
			float scale = hasFocus ? 1.1f : 1.0f;
			v.setScaleX(scale);
			v.setScaleY(scale);
		}
	}

	/** 热词请求: 保存热词, 用它们替换关键字, 点击关键字时打开搜索结果 */
	private static class KeywordTaskListener implements AsynTaskListener<Group<KeywordInfo>> {
		private final SearchActivity activity;

		KeywordTaskListener(SearchActivity activity) {
			this.activity = activity;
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
			Group<KeywordInfo> words = result.getData();
			// A failed or empty result, or one arriving after onDestroy, leaves the keywords and
			// the cache untouched.
			if (result.getCode() != 0 || words == null || words.isEmpty() || activity.lifecycleState == 3) {
				return;
			}
			clearKeywordCache();
			for (KeywordInfo info : words) {
				PersistentUtils.addModel(info);
			}
			// The fetch time is stored only after the new words are saved, so the one-hour check
			// in onCreate counts from the last successful fetch.
			activity.preferences.edit().putLong("last_search", new Date().getTime()).commit();
			// keywordIndex is kept, so the next feed continues from it, wrapping to 0 if it lies
			// past the new array's end.
			activity.keywords = toKeywordArray(words, words.size());
			activity.disableNavigation();
			activity.reshuffleKeywordsMode1();
		}
	}
}
