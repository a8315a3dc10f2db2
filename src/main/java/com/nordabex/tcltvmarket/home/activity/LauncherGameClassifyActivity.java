/*
 * Shows a full-screen TV page of game categories, with one tab and one pager page for each
 * category type plus an extra last tab whose games are stored under typeId -1. On create, the
 * single-thread executor reads the category types from the local database. If there are none, a
 * server task fetches them, replaces the stored types and builds the tabs. Focusing a tab checks
 * it, which posts a message that switches the page and reads that page's games from the database
 * in the background; an empty read triggers a server request, whose result is stored and then read
 * back the same way. Per-page progress is kept in parallel lists indexed by tab position, and a
 * connectivity receiver retries the tab load until tabs exist.
 */
package com.nordabex.tcltvmarket.home.activity;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import java.util.Comparator;
import android.content.Intent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.control.game.adapter.GameZoneViewPagerAdapter;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.ScreenShootInfo;
import com.nordabex.tcltvmarket.model.entity.TypeInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.NewAsynTaskListener;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.view.costom.GameClassifyViewGroup;
import com.nordabex.tcltvmarket.view.costom.MyRadioButton;
import com.nordabex.tcltvmarket.view.costom.MyViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/***
 * 游戏分类
 *
 */
public class LauncherGameClassifyActivity extends LandControllerKeyActivity
        implements GameClassifyViewGroup.OnClassifyItemKeyDownClickCallBack,
        GameClassifyViewGroup.OnClassifyItemKeyUpClickCallBack,
        GameClassifyViewGroup.OnClassifyItemKeyRightCallBack,
        GameClassifyViewGroup.OnClassifyItemKeyLeftCallBack {

    RadioGroup tabGroup;
    RadioButton tabRadioButton;
    /**
     * Category types in display order. Its size is also the position of the extra last tab, so the
     * code tests index == typeInfos.size() throughout to choose the typeId -1 path.
     */
    Group<TypeInfo> typeInfos = new Group<TypeInfo>();
    /**
     * Set true only by getTabDataBaseData when the local query returns rows. It is never reset.
     */
    boolean hasTabData = false;
    /**
     * Position of the tab whose page is shown. The message handler writes it on the main thread,
     * and key handling and refresh read it.
     */
    volatile int currentTabIndex = 0;
    MyViewPager classifyPager;
    private GameZoneViewPagerAdapter pagerAdapter;
    List<RadioButton> tabButtons = new ArrayList<>();
    List<View> classifyViews;
    /**
     * Runs the initial tab read and every per-page database read one after another, so two reads
     * never overlap. It is shut down in onDestroy, which is why callers check isShutdown before
     * submitting.
     */
    ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    /**
     * Used only to hand a finished game list to a page's grid off the main thread.
     */
    ExecutorService cachedExecutor = Executors.newCachedThreadPool();
    private boolean stopped;
    SharedPreferences accountPrefs;
    private final String paintPositionKey = "paint_position";
    /**
     * Message codes. ActivityMessageHandler switches on the literal values 11, 12 and 13, so these
     * constants and its cases must be changed together.
     */
    private final int msgTabLoaded = 10;
    private final int msgClassifyLoading = 11;
    private final int msgClassifyEmpty = 12;
    private final int msgClassifyLoaded = 13;
    /**
     * The grid of each page, at the same index as its tab. Filled by initClassifyPages.
     */
    private List<ViewGroup> classifyGroups;
    /**
     * Per-page overlay holding that page's loading and error views. The showViewGroup* methods
     * toggle it.
     */
    private List<RelativeLayout> classifyLayouts = new ArrayList<>();

    private RelativeLayout tabLayout; // 整个tab界面
    private RelativeLayout stateLayout;// 错误处理界面
    private LinearLayout loadingLayout; // 正在加载的界面
    private LinearLayout errorLayout; // 错误提示界面

    /**
     * Parallel per-page lists. initClassifyPages resets them, then appends exactly one entry per
     * tab, so every index from 0 to typeInfos.size() is valid.
     */
    List<Integer> loadStatus = new ArrayList<>();
    /**
     * Set to 1 once a server request for that page has succeeded. The automatic upLoad*TypeDetail
     * paths request only while it is 0, so each page fetches from the server at most once unless
     * the user refreshes.
     */
    List<Integer> typeLoadStatus = new ArrayList<>();
    /**
     * Set to 1 once the local read found games. loadLocalGameData then skips reading again when
     * the tab is revisited.
     */
    List<Integer> gameLoadStatus = new ArrayList<>();
    /**
     * Set to 1 after the page's grid has received its games.
     */
    List<Integer> listContentLoaded = new ArrayList<>();
    /**
     * True while a database read or server request for that page runs. injectKeyCode and
     * loadTypeData refuse to start another request while it is set.
     */
    List<Boolean> loadingFlags = new ArrayList<>();
    /**
     * Sorted games per page. getDataBaseData fills it and GameListPostRunnable hands it to the
     * grid.
     */
    List<Group<GameInfo>> gameGroups = new ArrayList<>();

    /**
     * Shared by sendLoadingMessage and getDataBaseData. Each send first obtains a fresh Message
     * from the handler before filling it.
     */
    Message message;

    boolean receiverRegistered = false;

    /**
     * Set once tabs are built. It decides whether refresh reloads the current page or retries the
     * tab list, and it stops the network receiver from reloading tabs.
     */
    boolean tabsReady = false;
    boolean isDestroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.activity_launcher_game_claasify);
        accountPrefs = getSharedPreferences("account", Context.MODE_PRIVATE);

        tabLayout = (RelativeLayout) findViewById(R.id.common_layout_tab);
        classifyPager = (MyViewPager) tabLayout.findViewById(R.id.tab_pagers);
        tabGroup = (RadioGroup) tabLayout.findViewById(R.id.tab_radiogroup);
        stateLayout = (RelativeLayout) findViewById(R.id.common_layout_state);
        loadingLayout = (LinearLayout) stateLayout.findViewById(R.id.common_layout_loading);
        errorLayout = (LinearLayout) stateLayout.findViewById(R.id.common_layout_error);

        // Starts in the full-screen loading state with the tab bar hidden, until initTabs reveals
        // the tabs.
        setTabLayoutVisible(true);
        // Registered before the first load, so that if that load fails for lack of network, a
        // later connectivity change can retry through flushGameTab.
        registReceiver();

        if (!singleExecutor.isShutdown() && !isDestroyed) {
            singleExecutor.execute(tabLoader);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only ACTION_DOWN events are intercepted. Tab switching and the down key act only while a
        // tab button has focus, refresh works from anywhere, and all other keys go to super.
        int aciton = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();
        View v = getCurrentFocus();

        if (aciton == KeyEvent.ACTION_DOWN) {
            // 导航标题向左
            if ((keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_S)
                    && (v instanceof MyRadioButton)) {
                // Moves one tab to the left. Focusing that tab checks it through
                // TabFocusListener2, which loads its page.
                changeTitleLeft();
                return true;
            }
            // 导航标题向右
            if ((keyCode == KeyEvent.KEYCODE_BUTTON_R2 || keyCode == KeyEvent.KEYCODE_T)
                    && (v instanceof MyRadioButton)) {
                changeTitleRight();
                return true;
            }
            // 向下
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && (v instanceof MyRadioButton)) {
                // Runs only while a MyRadioButton has focus, which means the tabs and the per-page
                // lists already exist.
                DebugTool.debug("LauncherGameClassifyActivity", "listContentIsLoaded =" + listContentLoaded.get(currentTabIndex)
                        + "CurrentPositon=" + currentTabIndex);
                // Hands focus to the current page's grid. Returning true keeps the default
                // DPAD_DOWN focus search from moving focus anywhere else.
                if (classifyGroups.size() > (currentTabIndex)) {
                    ((GameClassifyViewGroup) classifyGroups.get(currentTabIndex)).setCurscreenFouces();
                }
                return true;
            }

            // 刷新
            if (keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_X) {
                DebugTool.debug("LauncherGameClassifyActivity", "CurrentPosition = " + currentTabIndex);
                // Once tabs exist, focus goes back to the current tab and its page is re-requested
                // from the server. Before that, the tab list itself is reloaded instead.
                if (tabsReady) {
                    tabButtons.get(currentTabIndex).requestFocus();
                    flushGameClassify();
                } else {
                    flushGameTab();
                }

                return true;
            }
        }

        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Posts code 11 with the tab position. The handler makes that tab current, switches the pager
     * to it and starts the local load.
     */
    private void sendLoadingMessage(int position) {
        message = handler.obtainMessage();
        message.what = msgClassifyLoading;
        message.obj = position;
        handler.sendMessage(message);
    }

    /**
     * Links left and right focus into a ring: the first tab's left goes to the last tab and the
     * last tab's right goes to the first. Each tab's down points at itself, so default focus
     * search stays on the bar. With buttons 0, 1 and 2, button 0 goes left to 2 and right to 1,
     * and button 2 goes left to 1 and right to 0. initTabs is the only caller and always makes at
     * least two buttons, so the first button's i + 1 exists.
     */
    final void initTabFocus() {
        DebugTool.debug("LauncherGameClassifyActivity", "initClassifyTabFocus");
        for (int i = 0; i < tabButtons.size(); i++) {
            if (i == 0) {
                tabButtons.get(i).setNextFocusLeftId(tabButtons.get(tabButtons.size() - 1).getId());
                tabButtons.get(i).setNextFocusRightId(tabButtons.get(i + 1).getId());
                tabButtons.get(i).setNextFocusDownId(tabButtons.get(i).getId());
            } else if (i == tabButtons.size() - 1) {
                tabButtons.get(i).setNextFocusRightId(tabButtons.get(0).getId());

                tabButtons.get(i).setNextFocusLeftId(tabButtons.get(i - 1).getId());
                tabButtons.get(i).setNextFocusDownId(tabButtons.get(i).getId());
            } else {
                tabButtons.get(i).setNextFocusLeftId(tabButtons.get(i - 1).getId());
                tabButtons.get(i).setNextFocusRightId(tabButtons.get(i + 1).getId());
                tabButtons.get(i).setNextFocusDownId(tabButtons.get(i).getId());
            }
        }

    }

    // 根据分类数据创建标签按钮，最后多加一个公告标签
    private void initTabs() {
        // Removes old buttons so that a reload rebuilds the tab bar from scratch.
        tabGroup.removeAllViews();
        tabButtons.clear();
        // When typeInfos is empty nothing is built: the loading screen stays and tabsReady stays
        // false.
        if (typeInfos.size() > 0) {
            // Runs size + 1 times. The last pass (i == size) makes the extra tab, labelled from a
            // fixed string resource.
            for (int i = 0; i < typeInfos.size() + 1; i++) {
                MyRadioButton button = (MyRadioButton) LayoutInflater.from(this).inflate(2130903152, null);
                if (i == typeInfos.size()) {
                    button.setText(getResources().getString(2131231176));
                } else {
                    button.setText(typeInfos.get(i).getName());
                }
                // The button's id and tag both equal its position. initTabFocus links buttons by
                // id, and TabCheckedListener reads the tag as the page to load.
                button.setId(i);
                button.setOnFocusChangeListener(tabFocusListener);
                button.setOnCheckedChangeListener(tabCheckedListener);
                // The width scales 158 by sScreenWZoom. For example, a zoom of 1.5 gives (int)
                // 237.0 = 237 px, and the height fills the bar.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        (int) (158.0F * BaseApplication.sScreenWZoom), ViewGroup.LayoutParams.MATCH_PARENT);
                tabGroup.addView(button, params);
                tabButtons.add(button);
                button.setTag(Integer.valueOf(i));
            }
            // Focus links and pages are built before the bar is revealed and tabsReady is set. The
            // caller then sends the load message for page 0, which needs the per-page lists that
            // initClassifyPages creates.
            initTabFocus();
            initClassifyPages();
            setTabLayoutVisible(false);
            tabsReady = true;
            return;
        }
    }

    /**
     * If the page already has local games, only its overlay is hidden. Otherwise the overlay shows
     * loading and the database read runs on the single executor, which replies with message 13
     * (games found) or 12 (none).
     */
    private void loadLocalGameData(int position) {
        if (gameLoadStatus.get(position) == 0) {
            showViewGroupIsLoading(position, true);
            if (!singleExecutor.isShutdown() && !isDestroyed) {
                singleExecutor.execute(new GameDataLoadRunnable(this, position));
            }
        } else {
            showViewGroupIsLoading(position, false);
        }
    }

    /**
     * Builds one pager page per tab from the same list layout and appends a zero or false entry to
     * each per-page list in the same loop, which keeps every index aligned with its tab.
     */
    final void initClassifyPages() {
        classifyViews = new ArrayList<View>();
        classifyGroups = new ArrayList<ViewGroup>();
        classifyPager.removeAllViews();
        classifyViews.clear();
        classifyLayouts.clear();
        loadStatus.clear();
        gameLoadStatus.clear();
        typeLoadStatus.clear();
        listContentLoaded.clear();
        loadingFlags.clear();
        DebugTool.debug("LauncherGameClassifyActivity", "typeInfos.size=" + typeInfos.size());
        for (int type_position = 0; type_position < typeInfos.size() + 1; type_position++) {
            View itemLayout = LayoutInflater.from(this).inflate(R.layout.common_gamelist, null);
            GameClassifyViewGroup viewGroup = (GameClassifyViewGroup) itemLayout.findViewById(R.id.mainViewGroup);
            RelativeLayout classifyLayout = (RelativeLayout) itemLayout
                    .findViewById(R.id.common_gamelist_state_layout);
            classifyLayouts.add(classifyLayout);
            classifyViews.add(itemLayout);
            viewGroup.getParent().requestDisallowInterceptTouchEvent(false);
            // FOCUS_BEFORE_DESCENDANTS lets the grid itself take focus before its children are
            // offered it, which is what setCurscreenFouces relies on.
            viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            viewGroup.setOnClassifyItemKeyDownClickCallBack(this);
            viewGroup.setOnClassifyItemKeyUpClickCallBack(this);
            viewGroup.setOnClassifyItemKeyRightCallBack(this);
            viewGroup.setOnClassifyItemKeyLeftCallBack(this);
            if (type_position == typeInfos.size()) {
                viewGroup.setIsNotice(true);
            }
            classifyGroups.add(viewGroup);
            loadStatus.add(0);
            Group<GameInfo> list = new Group<GameInfo>();
            gameGroups.add(list);
            gameLoadStatus.add(0);
            typeLoadStatus.add(0);
            listContentLoaded.add(0);
            loadingFlags.add(false);
        }
        pagerAdapter = new GameZoneViewPagerAdapter(classifyViews);
        // Disabling scrolling, together with a touch listener that consumes every touch, means
        // pages change only through tab selection.
        classifyPager.setCanScroll(false);
        classifyPager.setAdapter(pagerAdapter);
        classifyPager.setOnTouchListener(pagerTouchListener);
        // The pager itself never takes focus, so DPAD focus moves only between tabs and grids.
        classifyPager.setFocusable(false);
        classifyPager.setCurrentItem(0);
    }

    /**
     * Starts a server request for a category page, using the page index as the task key. Any
     * earlier task under that key is cancelled first. Nothing starts while loadingFlags marks the
     * page busy, and the result is handled by ClassifyTypeTask.onResult.
     */
    private void injectKeyCode(int index) {
        DebugTool.debug("LauncherGameClassifyActivity", "启动异步加载获取网络分类数据");
        if (!loadingFlags.get(index) && !isDestroyed) {
            taskManager.cancelTask(index);
            taskManager.startTask(new ClassifyGameTask(LauncherGameClassifyActivity.this), index, index);
        }
    }

    /**
     * Reads the page's local games on the single executor unless they were already loaded, in
     * which case it only hides the page overlay.
     */
    private void upLoadGameDataDetail(int position) {
        int value = gameLoadStatus.get(position);
        DebugTool.debug("LauncherGameClassifyActivity", "upLoadGameDataDetail value=" + value);
        if (value == 0) {
            showViewGroupIsLoading(position, true);
            singleExecutor.execute(new GameDataLoadRunnable(this, position));
        } else {
            showViewGroupIsLoading(position, false);
        }
    }

    /**
     * True shows the full-screen loading view and hides the tab bar. False shows the tab bar and
     * hides the state overlay. The loading view is left visible inside the hidden overlay, and
     * showNetworkState is what switches it to the error view.
     */
    private void setTabLayoutVisible(boolean isRefreshing) {
        if (isRefreshing) {
            tabLayout.setVisibility(View.INVISIBLE);
            stateLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.INVISIBLE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            stateLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reached when a category page has no local games. It requests them from the server unless a
     * server load for this page has already succeeded, in which case it only hides the overlay.
     */
    private void upLoadGameTypeDetail(int position) {
        int value = typeLoadStatus.get(position);
        DebugTool.debug("LauncherGameClassifyActivity", "upLoadGameTypeDetail value=" + value);
        if (value == 0) {
            showViewGroupIsLoading(position, true);
            injectKeyCode(position);
        } else {
            showViewGroupIsLoading(position, false);
        }
    }

    View.OnTouchListener pagerTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Consumes every touch so the pager cannot be swiped.
            return true;
        }
    };

    /**
     * Runs on the single executor. It attaches screenshots to each stored game, sorts the games,
     * stores them for the page and tells the main thread through the handler. Code 13 hides the
     * overlay and a posted GameListPostRunnable fills the grid. Code 12 starts the server
     * fallback.
     */
    public void getDataBaseData(int type_position) {
        DebugTool.debug("LauncherGameClassifyActivity", "getDataBaseData");
        Group<GameInfo> gameInfos = new Group<GameInfo>();
        // Marks the page busy so no server request for it starts during the read.
        loadingFlags.set(type_position, true);
        if (type_position == typeInfos.size()) {
            // 最后一个标签页读取 typeId 为 -1 的数据
            gameInfos = (Group<GameInfo>) PersistentSynUtils.getModelList(GameInfo.class,
                    " typeId = '-1'");
        } else {
            // The type id is escaped with sqlEscapeString before it is placed in the where clause.
            gameInfos = (Group<GameInfo>) PersistentSynUtils.getModelList(GameInfo.class, " typeId = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(typeInfos.get(type_position).getTypeId())));
            DebugTool.debug("LauncherGameClassifyActivity", "getDataBaseData  type id = " + typeInfos.get(type_position).getTypeId()
                    + "position=" + type_position);
        }

        // Runs one extra query per game to load its screenshots by gameId.
        for (GameInfo gameInfo : gameInfos) {
            Group<ScreenShootInfo> scs = new Group<ScreenShootInfo>();
            scs = (Group<ScreenShootInfo>) PersistentSynUtils.getModelList(
                    ScreenShootInfo.class, " gameId = " + DatabaseUtils.sqlEscapeString(String.valueOf(gameInfo.getGameId())));
            gameInfo.setImgs(scs);
            DebugTool.debug("LauncherGameClassifyActivity", "gameId = " + gameInfo.getGameId() + "getDataBaseData screenshootInfos="
                    + scs.size());
        }

        if (gameInfos.size() > 0) {
            DebugTool.debug("LauncherGameClassifyActivity", "getDataBaseData game_group_list.size = " + gameGroups.size());
            gameGroups.get(type_position).clear();
            // Sorts by download count, highest first. For example, counts 5, 40 and 12 become 40,
            // 12, 5.
            Collections.sort(gameInfos, new GameInfoComparator(this));

            for (GameInfo gameInfo : gameInfos) {
                DebugTool.debug("LauncherGameClassifyActivity", "getDataBaseData = " + gameInfo);
                // Tags every game as coming from the local store.
                gameInfo.setDownToken(Constant.DOWN_FROM_LOCAL);
                gameGroups.get(type_position).add(gameInfo);
            }
            // Status 1 makes later visits to this tab skip the database read.
            gameLoadStatus.set(type_position, 1);
            message = handler.obtainMessage();
            message.what = msgClassifyLoaded;
            Bundle bundle = new Bundle();
            bundle.putInt(paintPositionKey, type_position);
            message.setData(bundle);
            handler.sendMessage(message);
            handler.post(new GameListPostRunnable(this, type_position));
        } else {
            // Code 12 makes the handler request this page from the server.
            message = handler.obtainMessage();
            message.what = msgClassifyEmpty;
            message.obj = type_position;
            handler.sendMessage(message);
        }
        loadingFlags.set(type_position, false);
    }

    /**
     * Reads the stored types with typeId > 0, highest orderNum first, and that order becomes the
     * tab order. An empty group means the server must be asked.
     */
    public Group<TypeInfo> getTabDataBaseData() {
        Group<TypeInfo> tabInfos = (Group<TypeInfo>) PersistentSynUtils.getModelList(TypeInfo.class,
                " typeId > 0 ORDER BY orderNum DESC");
        if (tabInfos.size() > 0) {
            hasTabData = true;
        }
        return tabInfos;
    }

    final void loadTabData() {
        // Without a network, or while a tab request is already running, it shows the full-screen
        // error image instead of starting a request.
        if (!NetUtil.isNetworkAvailable(BaseApplication.context, true) || tabLoading) {
            showNetworkState(true);
            return;
        }
        // Cancelling key 4012 before starting again keeps at most one tab request alive. The
        // result goes to TabTaskListener.
        taskManager.cancelTask(4012);
        taskManager.startTask(tabTaskListener, 4012);

    }

    /**
     * The same as upLoadGameTypeDetail, but for the extra last page, which loads through
     * loadTypeData.
     */
    private void upLoadNoticeTypeDetail(int position) {
        int value = typeLoadStatus.get(position);
        DebugTool.debug("LauncherGameClassifyActivity", "upLoadGameTypeDetail value=" + value);
        if (value == 0) {
            showViewGroupIsLoading(position, true);
            loadTypeData(position);
        } else {
            showViewGroupIsLoading(position, false);
        }
    }

    @Override
    public void onClassifyItemKeyDown() {
    }

    @Override
    public void onClassifyKeyUpClick() {
        // The up key from a grid returns focus to the current tab. Any exception, such as an index
        // outside tabButtons, is printed and ignored.
        try {
            tabButtons.get(currentTabIndex).requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClassifyKeyRightClick() {
    }

    @Override
    public void onClassifyKeyLeftClick() {
    }

    /**
     * Focuses the previous tab; the focus change checks it and loads its page. There is no
     * wrap-around: at tab 0 nothing happens, while at tab 2 button 1 gets focus.
     */
    public void changeTitleLeft() {

        if (tabButtons.size() > 0) {
            if (currentTabIndex != 0) {
                tabButtons.get(currentTabIndex - 1).requestFocusFromTouch();
            } else {
                return;
            }
        }

    }

    /**
     * Focuses the next tab. It stops at the extra last tab instead of wrapping.
     */
    public void changeTitleRight() {

        if (tabButtons.size() > 0) {
            if (currentTabIndex != tabButtons.size() - 1) {
                tabButtons.get(currentTabIndex + 1).requestFocusFromTouch();
            } else {
                return;
            }
        }
    }

    int currentIndex;

    /**
     * Manual refresh. With a network, the current page shows loading and is requested again even
     * if it loaded before, through loadTypeData for the extra tab and injectKeyCode for the
     * others; both ignore the request while that page is busy. Without a network, the page's error
     * overlay is shown.
     */
    public void flushGameClassify() {
        if (NetUtil.isNetworkAvailable(BaseApplication.context, true)) {
            DebugTool.debug("LauncherGameClassifyActivity", "flushGameClassify 网络可用");
            showViewGroupIsLoading(currentTabIndex, true);
            if (currentTabIndex == typeInfos.size()) {
                loadTypeData(currentTabIndex);
            } else {
                injectKeyCode(currentTabIndex);
            }
        } else {
            showViewGroupNetException(currentTabIndex, true);
        }

    }

    /**
     * Retries the tab list: the full-screen loading view is shown, then loadTabData runs; without
     * a network it shows the error view instead.
     */
    public void flushGameTab() {
        if (NetUtil.isNetworkAvailable(BaseApplication.context, true)) {
            DebugTool.debug("LauncherGameClassifyActivity", "flushGameClassify 网络可用");
            setTabLayoutVisible(true);
            loadTabData();
        } else {
            showNetworkState(true);
        }
    }

    /**
     * Empty-result state: the overlay shows the error layout with its tip text and hides the
     * image. Passing false changes nothing.
     */
    public void showViewGroupDataNull(int currentIndex, boolean isNull) {
        if (classifyViews.size() > 0) {
            View mainView = classifyLayouts.get(currentIndex);
            if (isNull) {
                mainView.setVisibility(View.VISIBLE);
                mainView.findViewById(R.id.common_layout_error).setVisibility(View.VISIBLE);
                mainView.findViewById(R.id.common_layout_loading).setVisibility(View.INVISIBLE);
                mainView.findViewById(R.id.common_layout_error_image).setVisibility(View.GONE);
                mainView.findViewById(R.id.common_layout_error_tip).setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Network-error state: shows the overlay's error layout and leaves the image and tip as they
     * were. Passing false hides the whole overlay.
     */
    public void showViewGroupNetException(int currentIndex, boolean netException) {
        if (classifyViews.size() > 0) {
            View mainView = classifyLayouts.get(currentIndex);
            if (netException) {
                // 显示网络异常布局
                mainView.setVisibility(View.VISIBLE);
                mainView.findViewById(R.id.common_layout_error).setVisibility(View.VISIBLE);
                mainView.findViewById(R.id.common_layout_loading).setVisibility(View.INVISIBLE);
            } else {
                // 隐藏网络异常布局
                mainView.setVisibility(View.INVISIBLE);
                mainView.findViewById(R.id.common_layout_error).setVisibility(View.INVISIBLE);
                mainView.findViewById(R.id.common_layout_loading).setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * The size check makes this do nothing when there are no pages. Hiding simply makes the whole
     * overlay invisible, whatever error or loading child was showing.
     */
    public void showViewGroupIsLoading(int currentIndex, boolean isLoading) {
        if (classifyViews.size() > 0) {
            View mainView = classifyLayouts.get(currentIndex);
            if (isLoading) {
                // 显示加载对话框布局
                mainView.setVisibility(View.VISIBLE);
                mainView.findViewById(R.id.common_layout_loading).setVisibility(View.VISIBLE);
                mainView.findViewById(R.id.common_layout_error).setVisibility(View.INVISIBLE);
            } else {
                // 隐藏加载对话框布局
                mainView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Full-screen error. True shows the error image and false shows the tip text.
     */
    private void showNetworkState(boolean isException) {
        loadingLayout.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        if (isException) {
            errorLayout.findViewById(R.id.common_layout_error_image).setVisibility(View.VISIBLE);
            errorLayout.findViewById(R.id.common_layout_error_tip).setVisibility(View.GONE);
        } else {
            errorLayout.findViewById(R.id.common_layout_error_image).setVisibility(View.GONE);
            errorLayout.findViewById(R.id.common_layout_error_tip).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the activity, which is the main thread. That lets background code post UI work
     * through it.
     */
    Handler handler = new ActivityMessageHandler(this);

    private Runnable tabLoader = new TabLoadRunnable(this);
    /**
     * Set in TabTaskListener.preExecute and cleared in onResult. While it is true, loadTabData
     * will not start another request.
     */
    boolean tabLoading = false;

    AsynTaskListener<Group<TypeInfo>> tabTaskListener = new TabTaskListener(this);

    View.OnFocusChangeListener tabFocusListener = new TabFocusListener2(this);
    CompoundButton.OnCheckedChangeListener tabCheckedListener = new TabCheckedListener(
            this);

    NewAsynTaskListener<Group<GameInfo>> classifyTypeListener = new ClassifyTypeListener(this);
    NewAsynTaskListener<Group<GameInfo>> classifyGameListener = new ClassifyGameListener(this);

    BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts. onCreate registers it and onDestroy unregisters
     * it.
     */
    public void registReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        DebugTool.debug("LauncherGameClassifyActivity", "registReceiver()");
        registerReceiver(networkReceiver, filter);
        receiverRegistered = true;
    }

    public void unregistReceiver() {
        DebugTool.debug("LauncherGameClassifyActivity", "unregistReceiver()");
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops network changes from starting new loads during teardown.
        unregistReceiver();
        isDestroyed = true;
        stopped = true;
        // shutdownNow interrupts running reads and rejects new ones. Removing all handler
        // callbacks drops pending messages and posted runnables, so no UI work reaches the
        // destroyed views.
        singleExecutor.shutdownNow();
        cachedExecutor.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void deleteScreenShootFromGameInfo(String gameId) {

        // Removes the stored screenshots of one game before its fresh ones are saved.
        PersistentSynUtils.execDeleteData(ScreenShootInfo.class, "where  gameId= " + DatabaseUtils.sqlEscapeString(String.valueOf(gameId)));
    }

    public void deleteDataBaseData(String typeId) {
        // Removes the stored games of one type, "-1" for the extra tab, before a server result
        // replaces them.
        PersistentSynUtils.execDeleteData(GameInfo.class, "where typeId= " + DatabaseUtils.sqlEscapeString(String.valueOf(typeId)));
    }

    public void deleteTabDate() {
        // Removes every stored type before a fresh list from the server is saved.
        PersistentSynUtils.execDeleteData(TypeInfo.class, "where autoIncrementId>0");
    }

    /**
     * Starts the server request for a page, usually the extra last one, with the page index as the
     * task key. It returns early while that page is busy.
     */
    private void loadTypeData(int position) {
        if (loadingFlags.get(position)) {
            return;
        }
        taskManager.cancelTask(position);
        taskManager.startTask(new ClassifyTypeTask(this), position, position);
    }

    /** 11: 切换到分类; 12: 分类没有本地数据; 13: 分类的本地数据已显示 */
    private static class ActivityMessageHandler extends Handler {
        private final LauncherGameClassifyActivity activity;

        ActivityMessageHandler(LauncherGameClassifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread; every case indexes the per-page lists, so those lists must
            // already exist.
            switch (msg.what) {
                case 11:
                    int position = (Integer) msg.obj;
                    activity.currentTabIndex = position;
                    activity.classifyPager.setCurrentItem(position);
                    activity.loadLocalGameData(position);
                    break;
                case 12:
                    int empty = (Integer) msg.obj;
                    // An empty extra tab goes through loadTypeData, and any other tab through
                    // injectKeyCode.
                    if (empty == activity.typeInfos.size()) {
                        activity.upLoadNoticeTypeDetail(empty);
                    } else {
                        activity.upLoadGameTypeDetail(empty);
                    }
                    break;
                case 13:
                    // Code 13 carries the position in the Bundle under paintPositionKey, not in
                    // obj.
                    activity.showViewGroupIsLoading(msg.getData().getInt(activity.paintPositionKey), false);
                    break;
                default:
                    break;
            }
        }
    }

    /** 先读本地分类, 没有时向服务器取 */
    private static class TabLoadRunnable implements Runnable {
        private final LauncherGameClassifyActivity activity;

        TabLoadRunnable(LauncherGameClassifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Reads the database on the single executor, then posts the tab building to the main
            // thread because initTabs touches views.
            final Group<TypeInfo> local = activity.getTabDataBaseData();
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Stored types build the tabs at once and select page 0. Otherwise the server
                    // is asked.
                    if (!local.isEmpty()) {
                        activity.typeInfos = local;
                        activity.initTabs();
                        activity.sendLoadingMessage(0);
                    } else {
                        activity.loadTabData();
                    }
                }
            });
        }
    }

    /** 分类请求: 保存后建立分类页 */
    private static class TabTaskListener implements AsynTaskListener<Group<TypeInfo>> {
        private final LauncherGameClassifyActivity activity;

        TabTaskListener(LauncherGameClassifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean preExecute(BaseTask<Group<TypeInfo>> task, Integer taskType) {
            // Marks the tab request as running.
            activity.tabLoading = true;
            return true;
        }

        @Override
        public TaskResult<Group<TypeInfo>> doTaskInBackground(Integer taskType) {
            // The request carries only the device id.
            HttpReqParams params = new HttpReqParams();
            params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
            return HttpApi.getList(UrlConstant.HTTP_GAME_BOX_GAMETYPE, UrlConstant.HTTP_GAME_BOX_GAMETYPE2,
                    UrlConstant.HTTP_GAME_BOX_GAMETYPE3, TypeInfo.class, params.toJsonParam());
        }

        @Override
        public void onResult(Integer taskType, TaskResult<Group<TypeInfo>> result) {
            activity.tabLoading = false;
            // Only code 0 with a non-empty list counts as success: the stored types are replaced
            // wholesale, tabs are built and page 0 is selected. Any other result shows the error
            // screen and leaves tabsReady false, so refresh or the network receiver can retry.
            if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
                activity.deleteTabDate();
                for (TypeInfo type : result.getData()) {
                    PersistentSynUtils.addModel(type);
                }
                activity.typeInfos = result.getData();
                activity.initTabs();
                activity.sendLoadingMessage(0);
            } else {
                activity.showNetworkState(true);
            }
        }
    }

    /** 分类标签得到焦点即选中 */
    private static class TabFocusListener2 implements View.OnFocusChangeListener {
        private final LauncherGameClassifyActivity activity;

        TabFocusListener2(LauncherGameClassifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus alone checks the tab, and checking triggers TabCheckedListener. The RadioGroup
            // unchecks the other buttons.
            if (hasFocus && v instanceof CompoundButton) {
                ((CompoundButton) v).setChecked(true);
            }
        }
    }

    /** 分类标签选中: 显示它的游戏 */
    private static class TabCheckedListener implements CompoundButton.OnCheckedChangeListener {
        private final LauncherGameClassifyActivity activity;

        TabCheckedListener(LauncherGameClassifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the newly checked button sends a message; the unchecked one is ignored. Its tag
            // is the position set in initTabs.
            if (isChecked) {
                activity.sendLoadingMessage((Integer) buttonView.getTag());
            }
        }
    }

    /** 分类游戏请求(参数是分类位置; 最后一个位置是预告游戏): 保存后显示 */
    private static class ClassifyTypeTask implements NewAsynTaskListener<Group<GameInfo>> {
        final LauncherGameClassifyActivity activity;

        ClassifyTypeTask(LauncherGameClassifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean preExecute(BaseTask<Group<GameInfo>> task, Integer taskType, Object param) {
            // Marks the page busy for the length of the request.
            activity.loadingFlags.set((Integer) param, true);
            return true;
        }

        @Override
        public TaskResult<Group<GameInfo>> doTaskInBackground(Integer taskType, Object param) {
            int position = (Integer) param;
            HttpReqParams params = new HttpReqParams();
            params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
            // Asks for the first page of 24 games.
            params.setCurrentPage(1);
            params.setPageSize(24);
            // The extra last tab uses the notice URLs and sends no type id.
            if (position == activity.typeInfos.size()) {
                return HttpApi.getList(UrlConstant.HTTP_GAME_BOX_GAME_NOTICE, UrlConstant.HTTP_GAME_BOX_GAME_NOTICE2,
                        UrlConstant.HTTP_GAME_BOX_GAME_NOTICE3, GameInfo.class, params.toJsonParam());
            }
            params.setTypeId(activity.typeInfos.get(position).getTypeId());
            return HttpApi.getList(UrlConstant.HTTP_GAME_BOX_GAMELIST, UrlConstant.HTTP_GAME_BOX_GAMELIST2,
                    UrlConstant.HTTP_GAME_BOX_GAMELIST3, GameInfo.class, params.toJsonParam());
        }

        @Override
        public void onResult(Integer taskType, TaskResult<Group<GameInfo>> result, Object param) {
            int position = (Integer) param;
            activity.loadingFlags.set(position, false);
            // On success, even with an empty list, the stored games for the type are replaced.
            // Each saved game gets the typeId, "-1" for the extra tab, so that getDataBaseData's
            // query finds it.
            if (result.getCode() == 0 && result.getData() != null) {
                String typeId = position == activity.typeInfos.size() ? "-1" : activity.typeInfos.get(position).getTypeId();
                activity.deleteDataBaseData(typeId);
                for (GameInfo game : result.getData()) {
                    game.setTypeId(typeId);
                    PersistentSynUtils.addModel(game);
                    // A game's stored screenshots are replaced only when the response includes
                    // screenshots for it.
                    if (game.getImgs() != null) {
                        activity.deleteScreenShootFromGameInfo(game.getGameId());
                        for (ScreenShootInfo img : game.getImgs()) {
                            PersistentSynUtils.addModel(img);
                        }
                    }
                }
                // Marks the server load as done, so the automatic path will not request this page
                // again.
                activity.typeLoadStatus.set(position, 1);
                // An empty list shows the tip. Otherwise the page is read back from the database,
                // so it shows the stored, sorted list and not the raw response.
                if (result.getData().isEmpty()) {
                    activity.showViewGroupDataNull(position, true);
                } else {
                    activity.singleExecutor.execute(new GameDataLoadRunnable(activity, position));
                }
            } else {
                // On failure the page shows the network error. typeLoadStatus stays 0, so the next
                // visit to the tab tries again.
                activity.showViewGroupNetException(position, true);
            }
        }
    }

    /** 当前分类的游戏请求, 与 ClassifyTypeTask 相同 */
    private static class ClassifyGameTask extends ClassifyTypeTask {
        ClassifyGameTask(LauncherGameClassifyActivity activity) {
            super(activity);
        }
    }

    /** 分类游戏请求, 与 ClassifyTypeTask 相同 */
    private static class ClassifyTypeListener extends ClassifyTypeTask {
        ClassifyTypeListener(LauncherGameClassifyActivity activity) {
            super(activity);
        }
    }

    /** 分类游戏请求, 与 ClassifyTypeTask 相同 */
    private static class ClassifyGameListener extends ClassifyTypeTask {
        ClassifyGameListener(LauncherGameClassifyActivity activity) {
            super(activity);
        }
    }

    /** 后台读分类的本地游戏 */
    private static class GameDataLoadRunnable implements Runnable {
        private final LauncherGameClassifyActivity activity;
        private final int position;

        GameDataLoadRunnable(LauncherGameClassifyActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void run() {
            activity.getDataBaseData(position);
        }
    }

    /** 把分类的游戏交给它的页(设置时会等待格子建好, 所以在后台线程) */
    private static class GameListPostRunnable implements Runnable {
        private final LauncherGameClassifyActivity activity;
        private final int position;

        GameListPostRunnable(LauncherGameClassifyActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void run() {
            // The grid and its list are fetched on the main thread. setGroup then runs on the
            // cached executor because it waits for the grid's cells to be built.
            final GameClassifyViewGroup group = (GameClassifyViewGroup) activity.classifyGroups.get(position);
            final Group<GameInfo> games = activity.gameGroups.get(position);
            activity.cachedExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    group.setGroup(games);
                    // Set only after setGroup returns.
                    activity.listContentLoaded.set(position, 1);
                }
            });
        }
    }

    /** 下载次数多的在前 */
    private static class GameInfoComparator implements Comparator<GameInfo> {
        private final LauncherGameClassifyActivity activity;

        GameInfoComparator(LauncherGameClassifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public int compare(GameInfo a, GameInfo b) {
            // A negative result puts a first, so games with larger download counts come first. For
            // example, a = 40 and b = 12 gives 12 - 40 = -28.
            return b.getGameDownCount() - a.getGameDownCount();
        }
    }

    /** 网络恢复时重新加载分类 */
    private static class NetworkChangeReceiver extends BroadcastReceiver {
        private final LauncherGameClassifyActivity activity;

        NetworkChangeReceiver(LauncherGameClassifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only before tabs exist. Once tabs are built, connectivity changes are ignored
            // and a page is reloaded only when its tab is revisited or the user refreshes.
            if (!activity.tabsReady && NetUtil.isNetworkAvailable(context, false)) {
                activity.flushGameTab();
            }
        }
    }
}
