/*
 * Shows a set of game categories as a row of radio tabs above a pager with one grid page per
 * category, and lets a TV remote move between tabs, grids and a footer. Categories are first read
 * from the local database on a background thread, then always requested from the server; a
 * non-empty server list replaces the cache and rebuilds everything. Each page reads its games from
 * the database first and asks the server only when nothing is stored; server results are saved and
 * then read back from the database to be shown. Background threads hand UI work to uiHandler
 * through message codes 15, 10, 11, 12 and 13. Tab i, page i and entry i of every per-page list
 * all refer to typeList.get(i), so these lists must be rebuilt together.
 */
package com.nordabex.tcltvmarket.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.game.adapter.GameZoneViewPagerAdapter;
import com.nordabex.tcltvmarket.home.activity.LauncherSearchResultActivity;
import com.nordabex.tcltvmarket.home.activity.MainActivity;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.DownloadAddressInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.KeywordInfo;
import com.nordabex.tcltvmarket.model.entity.SearchGameInfo;
import com.nordabex.tcltvmarket.model.entity.SearchTypeInfo;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.task.NewAsynTaskListener;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.view.costom.GameSearchViewGroup;
import com.nordabex.tcltvmarket.view.costom.GameSearchViewGroup.OnSearchBottomItemDownClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameSearchViewGroup.OnSearchItemLeftClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameSearchViewGroup.OnSearchTopItemUpClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameSearchViewGroup.onSearchItemRightClickCallBack;
import com.nordabex.tcltvmarket.view.costom.MyRadioButton;
import com.nordabex.tcltvmarket.view.costom.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment registers itself as the four edge-key callbacks of every page grid in buildPages,
 * so focus leaving a grid on any side comes back through the onSearch* methods below.
 */
public class GameSearchFragment extends MyTabFragment implements View.OnClickListener, View.OnFocusChangeListener, OnSearchBottomItemDownClickCallBack, OnSearchItemLeftClickCallBack, OnSearchTopItemUpClickCallBack, onSearchItemRightClickCallBack {
    private LinearLayout footerContainer;
    /**
     * Background thread reading one page's games from the database; upLoadGameDataDetail replaces
     * it on each new page load and onDestroy interrupts it.
     */
    Thread detailThread;
    private TextView titleText;
    int lastFocusIndex;
    /**
     * Obtained from the activity in onActivityCreated and used by buildPages to inflate each
     * category page.
     */
    LayoutInflater inflater;
    private Button moreButton;//更多游戏点击按钮
    private View footerView;
    RelativeLayout stateLayout;
    TextView retryText;
    Button footerButton;
    LinearLayout loadingLayout;
    private GameSearchViewGroup contentGroup;
    private RelativeLayout emptyLayout;
    TextView statusText;
    LinearLayout errorLayout;
    View rootView;
    MyViewPager contentPager;
    private SharedPreferences searchPrefs;
    private Thread typeThread;
    /**
     * Last message built by getDataBaseData; it carries the page index under the key
     * "paint_position".
     */
    Message pendingMessage;
    GameZoneViewPagerAdapter pagerAdapter;
    private final String searchPositionKey = "search_position";
    /**
     * Key the handler reads for message 13; getDataBaseData writes the same text as a literal, so
     * the two must change together.
     */
    private final String paintPositionKey = "paint_position";
    /**
     * Parallel to typeList and reset to one 0 per category in buildPages.
     */
    List<Integer> pageLoadStates = new ArrayList<Integer>();//每个页面装载状态
    /**
     * Per page: 0 until a server game list for that category has been saved, then 1 (set in
     * GameListTaskListener.onResult). A 1 stops upLoadGameTypeDetail from requesting the server
     * again.
     */
    List<Integer> pageDetailStates = new ArrayList<Integer>();
    /**
     * Per page: 0 until getDataBaseData has found stored games and copied them into pageGameLists,
     * then 1. A 1 stops upLoadGameDataDetail from reading the database again.
     */
    List<Integer> pageDataStates = new ArrayList<Integer>();
    /**
     * Games shown on each page; getDataBaseData clears and refills the entry at a page's index
     * before message 13 hands it to the grid.
     */
    List<Group<SearchGameInfo>> pageGameLists = new ArrayList<Group<SearchGameInfo>>();
    /**
     * True while focus is on page content or the footer, set by notifyFragmentFoucusDown and
     * FooterFocusListener.
     */
    boolean isFocusedOnContent;
    /**
     * Set after message 11 builds the pages; until then notifyFragmentFoucusDown only focuses the
     * first tab.
     */
    boolean isContentLoaded = false;
    /**
     * Read by the refresh keys: when true they only show the page's spinner again, and
     * ResetTabFlushRunnable clears it after 3000 ms.
     */
    boolean isTabFlushed = false;
    private boolean isRefreshing = false;
    private int pendingPaintIndex = -1;
    private Object stateLock = new Object();
    volatile int flushState = 2;
    boolean isReceiverRegistered = false;
    /**
     * True once categories came from the database or the server; it decides whether the network
     * receiver reloads categories or the current page, and keeps a failed server request from
     * replacing tabs already shown.
     */
    boolean isTypeLoaded = false;
    /**
     * Stays true until the server category request returns with any result; onClick refuses
     * searches while it is true.
     */
    private boolean isTypeDataLoading = true;
    /**
     * Text color the last focused TextView had before onFocusChange turned it white; restored when
     * it loses focus.
     */
    private int normalTextColor = 0;

    public GameSearchFragment() {
        super();
    }

    public GameSearchFragment(int checkId) {
        super(checkId);
    }

    /**
     * Runs the two server requests: key 3010 for categories and key 3011 for one page's games.
     * Each start first cancels the running task with the same key.
     */
    TaskManager taskManager = new TaskManager(getActivity());
    /**
     * Shared by onActivityCreated, the refresh keys and the network receiver; each runs it on a
     * new thread.
     */
    Runnable typeLoader = new TypeLoadRunnable(this);
    /**
     * Bound to the looper of the thread that constructs the fragment; background threads send UI
     * work through it as the message codes documented on SearchUiHandler.
     */
    Handler uiHandler = new SearchUiHandler(this);
    private NewAsynTaskListener<Group<SearchGameInfo>> gameListListener = new GameListTaskListener(this);
    private View.OnFocusChangeListener footerFocusListener = new FooterFocusListener(this);
    /**
     * Root view of each category page, handed to the pager adapter.
     */
    List<View> pageViews = new ArrayList<View>();
    /**
     * Loading/error overlay of each page, switched by setPageShown, showPageError and
     * showPageRetry.
     */
    List<View> pageLayouts = new ArrayList<View>();
    /**
     * Game grid of each page; all three lists are indexed like typeList.
     */
    List<ViewGroup> pageGroups = new ArrayList<ViewGroup>();
    /**
     * Replaced whole by the database read or the server result; every per-page list and button
     * index refers back to this group.
     */
    Group<SearchTypeInfo> typeList = new Group<SearchTypeInfo>();
    /**
     * Button i has id i and tag i, which TypeCheckedListener and linkTypeFocus rely on.
     */
    List<RadioButton> typeButtons = new ArrayList<RadioButton>();
    /**
     * Index of the checked tab, set by TypeCheckedListener. Several methods compare it with
     * typeList.size() to treat it as the footer position.
     */
    int currentTypeIndex = 0;
    BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    RadioGroup typeTabGroup;
    CompoundButton.OnCheckedChangeListener typeCheckListener = new TypeCheckedListener(this);
    View.OnFocusChangeListener typeFocusListener = new TypeFocusListener(this);
    AsynTaskListener<Group<SearchTypeInfo>> typeListListener = new TypeListTaskListener(this);
    RadioButton currentTypeButton;

    /**
     * Called from message 12 and from the network receiver. When no server list has been saved for
     * the page (state 0) it posts the loading overlay and starts request 3011 for that index;
     * otherwise it only posts hiding the overlay. An index that no longer exists after a rebuild
     * throws inside the try and is only printed.
     */
    static void upLoadGameTypeDetail(GameSearchFragment fragment, int index) {
        try {
            int value = fragment.pageDetailStates.get(index);
            Log.e("SearchActivity", "upLoadGameTypeDetail value=" + value);
            if (value == 0) {
                fragment.uiHandler.post(new TypeDetailLoadingRunnable(fragment, index));
                fragment.loadSearchTypeListTask(index);
            } else {
                fragment.uiHandler.post(new TypeDetailLoadedRunnable(fragment, index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void clearFocusedOnContent(GameSearchFragment fragment) {
        fragment.isFocusedOnContent = false;
    }

    /**
     * true shows the page overlay with the spinner and hides its failure panel; false hides the
     * whole overlay so the grid underneath is seen.
     */
    final void setPageShown(int targetIndex, boolean shown) {
        if (shown) {
            pageLayouts.get(targetIndex).findViewById(R.id.pop_loading).setVisibility(View.VISIBLE);
            pageLayouts.get(targetIndex).setVisibility(View.VISIBLE);
            pageLayouts.get(targetIndex).findViewById(R.id.pop_loading_failed).setVisibility(View.INVISIBLE);
        } else {
            pageLayouts.get(targetIndex).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When the page's stored games haven't been read yet (state 0) it shows the spinner and starts
     * a GameDataLoadRunnable on a new thread; otherwise it just hides the overlay. Example:
     * selecting tab 2 twice reads the database only the first time, if rows were found.
     */
    static void upLoadGameDataDetail(GameSearchFragment fragment, int index) {
        try {
            int value = fragment.pageDataStates.get(index);
            DebugTool.debug("SearchActivity", "upLoadGameDataDetail value=" + value);
            if (value == 0) {
                fragment.setPageShown(index, true);
                // Only one page data loader runs at a time
                if (fragment.detailThread != null) {
                    Thread t = fragment.detailThread;
                    fragment.detailThread = null;
                    t.interrupt();
                }
                fragment.detailThread = new Thread(new GameDataLoadRunnable(fragment, index));
                fragment.detailThread.start();
            } else {
                fragment.setPageShown(index, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows the fragment-wide spinner with its error panel hidden; false hides the state
     * layout and spinner, which message 15 uses once tabs can be drawn.
     */
    private void setStateVisible(boolean isNoError) {
        if (isNoError) {
            emptyLayout.setVisibility(View.VISIBLE);
            stateLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            stateLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            errorLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Failure panel with status text and no retry hint; used when the category request fails
     * without an exception and nothing is shown yet.
     */
    static void showStateError(GameSearchFragment fragment) {
        fragment.stateLayout.setVisibility(View.VISIBLE);
        fragment.loadingLayout.setVisibility(View.INVISIBLE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.statusText.setVisibility(View.VISIBLE);
        fragment.retryText.setVisibility(View.GONE);
    }

    static void clearReceiverRegistered(GameSearchFragment fragment) {
        fragment.isReceiverRegistered = false;
    }

    /**
     * Same panel with the retry hint instead of the status text; used when the category request
     * ended with an exception.
     */
    static void showStateRetry(GameSearchFragment fragment) {
        fragment.stateLayout.setVisibility(View.VISIBLE);
        fragment.loadingLayout.setVisibility(View.INVISIBLE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.statusText.setVisibility(View.GONE);
        fragment.retryText.setVisibility(View.VISIBLE);
    }

    /**
     * Page failure panel with its message; used for an empty server list and when there is no
     * network.
     */
    final void showPageError(int targetIndex) {
        pageLayouts.get(targetIndex).findViewById(R.id.pop_loading).setVisibility(View.INVISIBLE);
        pageLayouts.get(targetIndex).setVisibility(View.VISIBLE);
        pageLayouts.get(targetIndex).findViewById(R.id.pop_loading_failed).setVisibility(View.VISIBLE);
        pageLayouts.get(targetIndex).findViewById(R.id.pop_loading_text).setVisibility(View.VISIBLE);
        pageLayouts.get(targetIndex).findViewById(R.id.pop_retry_text).setVisibility(View.GONE);
    }

    /**
     * Rebuilds the tab row from typeList. The loop runs size()+1 times, but the last pass is
     * skipped by the i != size check, so three categories give three buttons; no buttons are made
     * while detached. Message 10 runs this before message 11 builds pages, because buildPages
     * checks the first button.
     */
    static void buildTypeButtons(GameSearchFragment fragment) {
        fragment.typeTabGroup.removeAllViews();
        fragment.typeButtons.clear();
        for (int i = 0; i < fragment.typeList.size() + 1; i++) {
            if (i != fragment.typeList.size() && fragment.getActivity() != null) {
                MyRadioButton button = (MyRadioButton) LayoutInflater.from(fragment.getActivity())
                        .inflate(2130903152, null);
                button.setId(i);
                button.setText(fragment.typeList.get(i).getName());
                button.setOnFocusChangeListener(fragment.typeFocusListener);
                button.setOnCheckedChangeListener(fragment.typeCheckListener);
                // Width is 158 units scaled by BaseApplication.sScreenWZoom; height fills the tab
                // row.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (158.0F * BaseApplication.sScreenWZoom),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                fragment.typeTabGroup.addView(button, params);
                fragment.typeButtons.add(button);
                button.setTag(i);
            }
        }
        // Links must be set after all buttons exist, since each refers to neighbours' ids.
        fragment.linkTypeFocus();
    }

    /**
     * Shown when the server request for a page fails; the retry hint replaces the message text.
     */
    static void showPageRetry(GameSearchFragment fragment, int targetIndex) {
        fragment.pageLayouts.get(targetIndex).setVisibility(View.VISIBLE);
        fragment.pageLayouts.get(targetIndex).findViewById(R.id.pop_loading).setVisibility(View.INVISIBLE);
        fragment.pageLayouts.get(targetIndex).findViewById(R.id.pop_loading_failed).setVisibility(View.VISIBLE);
        fragment.pageLayouts.get(targetIndex).findViewById(R.id.pop_loading_text).setVisibility(View.GONE);
        fragment.pageLayouts.get(targetIndex).findViewById(R.id.pop_retry_text).setVisibility(View.VISIBLE);
    }

    static void markContentLoaded(GameSearchFragment fragment) {
        fragment.isContentLoaded = true;
    }

    /**
     * Rebuilds every page and resets the three state lists to 0 in lockstep, one entry per
     * category, so indexes match the tabs. Checking the first button fires TypeCheckedListener,
     * which sets currentTypeIndex to 0 and starts that page's database read; message 11 then calls
     * upLoadGameDataDetail again, which replaces that loader thread.
     */
    static void buildPages(GameSearchFragment fragment) {
        fragment.pageViews.clear();
        fragment.pageLayouts.clear();
        fragment.pageGroups.clear();
        fragment.pageLoadStates.clear();
        fragment.pageDataStates.clear();
        fragment.pageDetailStates.clear();
        for (int i = 0; i < fragment.typeList.size(); i++) {
            View pageView = fragment.inflater.inflate(2130903171, null);
            fragment.pageViews.add(pageView);
            RelativeLayout pageLayout = (RelativeLayout) pageView.findViewById(2131428034);
            fragment.pageLayouts.add(pageLayout);
            GameSearchViewGroup pageGroup = (GameSearchViewGroup) pageView.findViewById(2131428046);
            pageGroup.setOnSearchItemLeftClickCallBack(fragment);
            pageGroup.setOnSearchItemUpClickCallBack(fragment);
            pageGroup.setOnSearchItemDownClickCallBack(fragment);
            pageGroup.setOnSearchItemRightClickCallBack(fragment);
            fragment.pageGroups.add(pageGroup);
            Group<SearchGameInfo> gameList = new Group<SearchGameInfo>();
            fragment.pageGameLists.add(gameList);
            fragment.pageLoadStates.add(0);
            fragment.pageDataStates.add(0);
            fragment.pageDetailStates.add(0);
        }
        fragment.pagerAdapter = new GameZoneViewPagerAdapter(fragment.pageViews);
        fragment.contentPager.setCanScroll(true);
        fragment.contentPager.setAdapter(fragment.pagerAdapter);
        fragment.contentPager.setFocusable(false);
        fragment.contentPager.setCurrentItem(0);
        // Guarded because tabs aren't built while detached.
        if (fragment.typeButtons.size() > 0) {
            fragment.typeButtons.get(0).setChecked(true);
        }
    }

    /**
     * Makes left/right wrap around the tab row. Example with ids 0,1,2: button 0 goes left to 2
     * and right to 1, button 2 goes right to 0 and left to 1. Down points at the button itself, so
     * DPAD_DOWN stays on the tab. With a single button no links are set.
     */
    final void linkTypeFocus() {
        for (int i = 0; i < typeButtons.size(); i++) {
            if (typeButtons.size() > 1) {
                if (i == 0) {
                    typeButtons.get(i).setNextFocusLeftId(typeButtons.get(typeButtons.size() - 1).getId());
                    typeButtons.get(i).setNextFocusRightId(typeButtons.get(i + 1).getId());
                    typeButtons.get(i).setNextFocusDownId(typeButtons.get(i).getId());
                } else if (i == typeButtons.size() - 1) {
                    typeButtons.get(i).setNextFocusRightId(typeButtons.get(0).getId());
                    typeButtons.get(i).setNextFocusLeftId(typeButtons.get(i - 1).getId());
                    typeButtons.get(i).setNextFocusDownId(typeButtons.get(i).getId());
                } else {
                    typeButtons.get(i).setNextFocusLeftId(typeButtons.get(i - 1).getId());
                    typeButtons.get(i).setNextFocusRightId(typeButtons.get(i + 1).getId());
                    typeButtons.get(i).setNextFocusDownId(typeButtons.get(i).getId());
                }
            }
        }
    }

    static void markTabFlushed(GameSearchFragment fragment) {
        fragment.isTabFlushed = true;
    }

    static void hideStateLoading(GameSearchFragment fragment) {
        fragment.setStateVisible(false);
    }

    /**
     * Shows the failure panel on the current page when no network is available; nothing changes
     * otherwise.
     */
    public void IsNetEception() {
        if (!NetUtil.isNetworkAvailable(BaseApplication.context, true)) {
            showPageError(currentTypeIndex);
        }
    }

    /**
     * Focuses the tab to the left, wrapping from the first to the last; TypeFocusListener then
     * checks it, which switches the page.
     */
    public void changeTitleLeft() {
        DebugTool.debug("SearchActivity", "changeTitleLeft CurrentClassifyPosition=" + currentTypeIndex);
        if (typeButtons.size() > 0) {
            if (currentTypeIndex == 0) {
                typeButtons.get(typeButtons.size() - 1).requestFocusFromTouch();
            } else {
                typeButtons.get(currentTypeIndex - 1).requestFocusFromTouch();
            }
        }
    }

    /**
     * Focuses the tab to the right, wrapping from the last to the first; with four tabs, index 3
     * goes to 0.
     */
    public void changeTitleRight() {
        DebugTool.debug("SearchActivity", "changeTitleRight CurrentSearchPosition=" + currentTypeIndex);
        if (typeButtons.size() > 0) {
            if (currentTypeIndex == typeButtons.size() - 1) {
                typeButtons.get(0).requestFocusFromTouch();
            } else {
                typeButtons.get(currentTypeIndex + 1).requestFocusFromTouch();
            }
        }
    }

    /**
     * Removes stored games of the category at position type, matched by that category's id, before
     * a fresh server list is saved. Failures are only printed.
     */
    public void deleteDataBaseData(int type) {
        try {
            DebugTool.debug("SearchActivity", "deleteDataBaseData");
            PersistentSynUtils.execDeleteData(SearchGameInfo.class, "where typeId = " + typeList.get(type).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller passes a game's id; download rows are matched on gameId before that game's new
     * rows are saved.
     */
    public void deleteDownloadData(String typeId) {
        try {
            DebugTool.debug("SearchActivity", "deleteDownloadData");
            PersistentSynUtils.execDeleteData(DownloadAddressInfo.class, "where gameId = " + typeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every stored category with a positive id before the server list is saved.
     */
    public void deleteTypeData() {
        PersistentSynUtils.execDeleteData(SearchTypeInfo.class, "where id > 0 ");
    }

    /**
     * Only ACTION_DOWN with a focused view is handled here; everything else goes to the parent
     * class. The first two key-code pairs step the tab row left and right with wrap, the next pair
     * refreshes, and the D-pad cases move between tabs, footer and the main tab bar. Handled cases
     * return true so the event is consumed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        int keycode = e.getKeyCode();
        int action = e.getAction();
        View currentFocus = null;
        if (getActivity() != null) {
            currentFocus = getActivity().getCurrentFocus();
        }
        if (action == KeyEvent.ACTION_DOWN && currentFocus != null) {
            if ((keycode == 104 || keycode == 47) && currentFocus instanceof MyRadioButton) {
                changeTitleLeft();
                return true;
            } else if ((keycode == 105 || keycode == 48) && currentFocus instanceof MyRadioButton) {
                changeTitleRight();
                return true;
            } else if ((keycode == 52 || keycode == 99)) {
                try {
                    DebugTool.debug("SearchActivity", "tabIsFlush = " + isTabFlushed);
                    // After a refresh the flag is set: refocus the current tab and show its
                    // spinner, and ResetTabFlushRunnable hides it and clears the flag 3000 ms
                    // later.
                    if (isTabFlushed) {
                        typeButtons.get(currentTypeIndex).requestFocusFromTouch();
                        setPageShown(currentTypeIndex, true);
                        uiHandler.postDelayed(new ResetTabFlushRunnable(this), 3000);
                    } else {
                        // Otherwise reload categories, which rereads the database and then asks
                        // the server; this local thread is not stored in the field.
                        Thread typeThread = new Thread(typeLoader);
                        typeThread.start();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return true;
            } else if (keycode == KeyEvent.KEYCODE_DPAD_UP && currentFocus instanceof MyRadioButton) {
                // Current index equal to the category count is the footer position, so UP goes to
                // the footer button.
                if (currentTypeIndex == typeList.size()) {
                    footerButton.requestFocusFromTouch();
                    return true;
                } else if (pageGroups.size() == 0) {
                    ((MainActivity) getActivity()).forceFocusTab(1, 0);
                } else {
                    if (pageGroups.get(currentTypeIndex).getChildCount() == 0) {
                        ((MainActivity) getActivity()).forceFocusTab(1, 0);
                    }
                }

            } else if (currentFocus == footerButton && keycode == KeyEvent.KEYCODE_DPAD_DOWN) {
                try {
                    typeButtons.get(currentTypeIndex).requestFocusFromTouch();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return true;
            } else if ((currentFocus == footerButton)
                    && (action == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keycode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(e);
    }

    /**
     * Runs on a loader thread. It reads the stored games for the category at position type and
     * attaches each game's stored download rows. Only when at least one game is found is the
     * page's list replaced, its data state set to 1 and message 13 sent with the index. With no
     * rows the state stays 0, and GameDataLoadRunnable then sends message 12 to ask the server.
     */
    public void getDataBaseData(int type) {
        DebugTool.debug("SearchActivity", "getDataBaseData");
        Group<SearchGameInfo> typelist = new Group<SearchGameInfo>();
        Group<SearchGameInfo> searchInfos = PersistentSynUtils.getModelList(SearchGameInfo.class, " typeId=" + typeList.get(type).getId());
        for (SearchGameInfo info : searchInfos) {
            Group<DownloadAddressInfo> addressInfos = PersistentSynUtils.getModelList(DownloadAddressInfo.class, " gameId = " + info.getGameId());
            info.setDownloadInfo(addressInfos);
            DebugTool.debug("SearchActivity", "getDataBaseData addressInfos=" + addressInfos);
        }
        if (searchInfos.size() > 0) {
            if (pageGameLists.size() > 0) {
                pageGameLists.get(type).clear();
                for (SearchGameInfo searchInfo : searchInfos) {
                    pageGameLists.get(type).add(searchInfo);
                }
                pageDataStates.set(type, 1);
                pendingMessage = uiHandler.obtainMessage();
                pendingMessage.what = 13;
                Bundle data = new Bundle();
                data.putInt("paint_position", type);
                pendingMessage.setData(data);
                Log.e("从数据库获取数据 is ", "ok");
                uiHandler.sendMessage(pendingMessage);
            }

        }
    }

    /**
     * Runs on a background thread. With stored categories it sends 15, 10 and 11; the handler runs
     * them in that order, so tabs exist before pages and the spinner is gone first. The server
     * request starts in every case, so cached tabs appear at once and are rebuilt when a non-empty
     * server list arrives.
     */
    public void getTypeDataFromDatabase() {
        Log.e("SearchActivity", "从数据库中加载标题信息");
        typeList.clear();
        typeList = PersistentSynUtils.getModelList(SearchTypeInfo.class, " id>0");
        if (typeList.size() > 0) {
            uiHandler.sendEmptyMessage(15);
            uiHandler.sendEmptyMessage(10);
            uiHandler.sendEmptyMessage(11);
            isTypeLoaded = true;
        }
        loadTypeAsynTask();
    }

    /**
     * Requests the current page from the server, or shows its failure panel when there is no
     * network.
     */
    public void loadSearchTypeList() {
        if (NetUtil.isNetworkAvailable(BaseApplication.context, true)) {
            loadSearchTypeListTask(currentTypeIndex);
        } else {
            showPageError(currentTypeIndex);
        }
    }

    /**
     * The page index is the task parameter that GameListTaskListener reads back; any running
     * request 3011 is cancelled first.
     */
    public void loadSearchTypeListTask(int type) {
        Log.e("网络获取数据", "开始");
        taskManager.cancelTask(3011);
        taskManager.startTask(gameListListener, 3011, type);
    }

    /**
     * Cancels any running category request 3010 and starts a new one.
     */
    public void loadTypeAsynTask() {
        taskManager.cancelTask(3010);
        taskManager.startTask(typeListListener, 3010);
    }

    /**
     * Moves focus from above into this fragment. Before pages are built it focuses the first tab.
     * At the footer position it focuses the footer container; otherwise it scrolls the current
     * grid to the top and lets the grid choose the focused item. If that grid has no children,
     * focus falls back to the first tab.
     */
    @Override
    public void notifyFragmentFoucusDown() {
        DebugTool.debug("SearchActivity", "notifyFragmentFoucusDown");
        Log.e("check isContentLoaded ", isContentLoaded + "");
        if (!isContentLoaded) {
            Log.e("check isContentLoaded ", "step 1");
            if (typeButtons.size() > 0) {
                typeButtons.get(0).requestFocusFromTouch();
                Log.e("check isContentLoaded ", "step 2");
            }
            return;
        }
        isFocusedOnContent = true;
        try {
            if (currentTypeIndex == typeList.size()) {
                if (footerContainer != null) {
                    footerContainer.requestFocusFromTouch();
                }
            } else {
                if (pageGroups.size() > 0) {
                    GameSearchViewGroup pageGroup = (GameSearchViewGroup) pageGroups.get(currentTypeIndex);
                    pageGroup.scrollTo(0, 0);
                    pageGroup.setCurrentFocus();
                } else {
                    if (typeButtons.size() > 0) {
                        typeButtons.get(0).requestFocusFromTouch();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pageGroups.get(currentTypeIndex).getChildCount() == 0) {
            typeButtons.get(0).requestFocusFromTouch();
        }
    }

    /**
     * Order matters: rootView from onCreateView is needed for findViewById, the inflater must
     * exist before the footer is inflated, and the loader thread starts only after the views it
     * updates through the handler are found. When uiHandler runs on this main thread, its messages
     * wait until this method returns, so the spinner shown here is hidden later by message 15.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        registReceiver();
        typeThread = new Thread(typeLoader);
        if (getActivity() != null) {
            inflater = LayoutInflater.from(getActivity());
        }
        footerView = inflater.inflate(R.layout.cust_footer, null);
        contentPager = (MyViewPager) rootView.findViewById(R.id.item_pager);
        typeTabGroup = (RadioGroup) rootView.findViewById(R.id.vp_tabs);
        emptyLayout = (RelativeLayout) footerView.findViewById(R.id.viewpager_empty_footview_layout);
        titleText = (TextView) footerView.findViewById(R.id.tv_cust_footer_info);
        stateLayout = (RelativeLayout) rootView.findViewById(R.id.pop_state_layout);
        loadingLayout = (LinearLayout) stateLayout.findViewById(R.id.pop_loading);
        errorLayout = (LinearLayout) stateLayout.findViewById(R.id.pop_loading_failed);
        statusText = (TextView) stateLayout.findViewById(R.id.pop_loading_text);
        retryText = (TextView) stateLayout.findViewById(R.id.pop_retry_text);

        footerContainer = (LinearLayout) footerView.findViewById(R.id.layout_cust_foot_info);
        footerContainer.setOnFocusChangeListener(footerFocusListener);
        footerButton = (Button) footerView.findViewById(R.id.btn_cust_foot);
        footerButton.setOnClickListener(this);
        footerButton.setVisibility(View.GONE);
        searchPrefs = getActivity().getSharedPreferences("search", Context.MODE_PRIVATE);
        typeThread.start();
        setStateVisible(true);
    }

    /**
     * Clicks on the footer button are ignored. The more button moves focus to the main tab bar and
     * shows page 1 from the top. A TextView click searches for the game named by its text, refused
     * while offline or while the category request is pending.
     */
    @Override
    public void onClick(View v) {
        if (v != footerButton) {
            if (v == moreButton) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).forceFocusTab(1, 0);
                }
                contentPager.setCurrentItem(1, true);
                contentGroup.scrollTo(0, 0);
                return;
            }
            if (v instanceof TextView) {
                TextView typeText = (TextView) v;
                String gameName = typeText.getText().toString();
                if (!NetUtil.isNetworkAvailable(getActivity(), true)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internet_text), 3000).show();
                } else if (isTypeDataLoading) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.app_loading_data_tip), 3000).show();
                } else {
                    KeywordInfo keywordInfo = new KeywordInfo();
                    // Quotes are doubled so the name stays inside the SQL string literal
                    Group<KeywordInfo> keywordlist = PersistentSynUtils.getModelList(keywordInfo.getClass(), " autoIncrementId>0 and gameName='" + gameName.replace("'", "''") + "'");
                    String gameId = "";
                    if (keywordlist != null && !keywordlist.isEmpty()) {
                        gameId = keywordlist.get(0).getGameId();
                    }
                    Intent intent = new Intent(getActivity(), LauncherSearchResultActivity.class);
                    intent.putExtra("gameId", gameId);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Stores the inflated root for onActivityCreated and for the handler's check that the view
     * exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_content_page, container, false);
        return rootView;
    }

    /**
     * Cancels both requests and drops every pending message and posted runnable, so no UI update
     * runs after destroy. Each thread field is set to null before its thread is interrupted, then
     * the network receiver is unregistered.
     */
    @Override
    public void onDestroy() {
        taskManager.cancelTask(3010);
        taskManager.cancelTask(3011);
        uiHandler.removeCallbacksAndMessages(null);

        if (typeThread != null) {
            Thread t = typeThread;
            typeThread = null;
            t.interrupt();
        }
        if (detailThread != null) {
            Thread t = detailThread;
            detailThread = null;
            t.interrupt();
        }
        unregistReceiver();
        super.onDestroy();
    }

    /**
     * On focus a TextView's current color is saved, its text becomes the footer title and it turns
     * white; on losing focus the saved color returns. One field holds the color, so it comes from
     * the last view that gained focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof TextView) {
            if (hasFocus) {
                TextView typeText = (TextView) v;
                String gameName = typeText.getText().toString();
                normalTextColor = typeText.getCurrentTextColor();
                titleText.setText(gameName);
                DebugTool.info("SearchActivity", "[onFocusChange]v:" + typeText.getText());
                ((TextView) v).setTextColor(Color.WHITE);
            } else {
                ((TextView) v).setTextColor(normalTextColor);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    public void onResume() {
        DebugTool.debug("SearchActivity", "onResume");
        super.onResume();

    }

    /**
     * DOWN from the bottom row of a grid returns focus to the current tab.
     */
    @Override
    public void onSearchBottomItemKeyDown() {
        typeButtons.get(currentTypeIndex).requestFocusFromTouch();
    }

    /**
     * LEFT from a grid's left edge focuses the previous tab, which checks it and switches the
     * page; on the first tab nothing happens, so there is no wrap here.
     */
    @Override
    public void onSearchItemKeyLeft() {
        if (currentTypeIndex == 0) {

        } else {
            if (typeButtons.size() > 0) {
                typeButtons.get(currentTypeIndex - 1).requestFocusFromTouch();
            }
        }
    }

    /**
     * RIGHT from a grid's right edge focuses the next tab; on the last tab nothing happens.
     */
    @Override
    public void onSearchItemKeyRight() {
        if (currentTypeIndex == typeList.size() - 1) {

        } else {
            if (typeButtons.size() > 0) {
                typeButtons.get(currentTypeIndex + 1).requestFocusFromTouch();
            }
        }
    }

    /**
     * UP from a grid's top row: clearing the check first makes checking the first tab fire
     * TypeCheckedListener even when that tab was already checked, so page 0 is shown; focus then
     * goes to the main activity's tab bar.
     */
    @Override
    public void onSearchTopItemKeyUp() {
        typeTabGroup.clearCheck();
        if (typeButtons.size() > 0) {
            typeButtons.get(0).setChecked(true);
        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).forceFocusTab(1, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Listens for connectivity changes; registers only while attached, and only then sets the
     * flag.
     */
    public void registReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (getActivity() != null) {
            DebugTool.debug("SearchActivity", "registReceiver()");
            getActivity().registerReceiver(networkReceiver, myIntentFilter);
            isReceiverRegistered = true;
        }
    }

    /**
     * Asks MainActivity to show or hide its refresh tip; nothing happens while detached.
     */
    public void showFlushIv(boolean show) {
        DebugTool.debug("SearchActivity", "showFlushIv");
        if (getActivity() != null)
            ((MainActivity) getActivity()).showFlushTip(show);
    }

    /**
     * Uses the same receiver instance that registReceiver registered.
     */
    public void unregistReceiver() {
        if (getActivity() != null) {
            DebugTool.debug("SearchActivity", "registReceiver()");
            getActivity().unregisterReceiver(networkReceiver);
        }
    }

    /** 先读本地的分类, 再向服务器取 */
    private static class TypeLoadRunnable implements Runnable {
        private final GameSearchFragment fragment;

        TypeLoadRunnable(GameSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Loads stored categories, then always starts the server request.
            fragment.getTypeDataFromDatabase();
        }
    }

    /** 15: 隐藏加载; 10: 建分类标签; 11: 建分类页并显示当前页; 12: 当前页没有本地数据, 向服务器取; 13: 分类页的数据已读出, 显示 */
    private static class SearchUiHandler extends Handler {
        private final GameSearchFragment fragment;

        SearchUiHandler(GameSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the fragment is detached or before its view exists are
            // dropped.
            if (fragment.getActivity() == null || fragment.rootView == null) {
                return;
            }
            switch (msg.what) {
                case 15:
                    hideStateLoading(fragment);
                    break;
                case 10:
                    buildTypeButtons(fragment);
                    break;
                case 11:
                    buildPages(fragment);
                    markContentLoaded(fragment);
                    // An empty category list builds no pages, so there is no page to load.
                    if (!fragment.typeList.isEmpty()) {
                        upLoadGameDataDetail(fragment, fragment.currentTypeIndex);
                    }
                    break;
                case 12:
                    upLoadGameTypeDetail(fragment, msg.arg1);
                    break;
                case 13:
                    int index = msg.getData().getInt(fragment.paintPositionKey);
                    // The grid scrolls back to the top before its games are replaced, then the
                    // overlay is hidden to reveal it.
                    fragment.pageGroups.get(index).scrollTo(0, 0);
                    ((GameSearchViewGroup) fragment.pageGroups.get(index)).setGroup(fragment.pageGameLists.get(index));
                    fragment.setPageShown(index, false);
                    break;
                default:
                    break;
            }
        }
    }

    /** 分类游戏请求(参数是分类位置): 保存后从本地读出显示 */
    private static class GameListTaskListener implements NewAsynTaskListener<Group<SearchGameInfo>> {
        private final GameSearchFragment fragment;

        GameListTaskListener(GameSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean preExecute(BaseTask<Group<SearchGameInfo>> task, Integer taskType, Object param) {
            return true;
        }

        /**
         * The task parameter is the page index; it asks for the first page of up to 100 games of
         * that category. The three URL constants are passed as they stand to HttpApi.getList.
         */
        @Override
        public TaskResult<Group<SearchGameInfo>> doTaskInBackground(Integer taskType, Object param) {
            SearchTypeInfo type = fragment.typeList.get((Integer) param);
            HttpReqParams params = new HttpReqParams();
            params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
            params.setTypeId(type.getId());
            params.setCurrentPage(1);
            params.setPageSize(100);
            return HttpApi.getList(UrlConstant.HTTP_GET_THIRD_GAME_LIST, UrlConstant.HTTP_GET_THIRD_GAME_LIST2,
                    UrlConstant.HTTP_GET_THIRD_GAME_LIST3, SearchGameInfo.class, params.toJsonParam());
        }

        /**
         * An index past the state lists means the pages were rebuilt smaller meanwhile, so the
         * result is ignored. On success the category's stored games are replaced, each stamped
         * with the category id, and each game's download rows are replaced too. The page is then
         * marked as fetched and either shows the failure panel for an empty list or rereads the
         * database to paint.
         */
        @Override
        public void onResult(Integer taskType, TaskResult<Group<SearchGameInfo>> result, Object param) {
            int index = (Integer) param;
            if (index >= fragment.pageDetailStates.size()) {
                return;
            }
            if (result.getCode() == 0 && result.getData() != null) {
                fragment.deleteDataBaseData(index);
                String typeId = fragment.typeList.get(index).getId();
                for (SearchGameInfo game : result.getData()) {
                    game.setTypeId(typeId);
                    PersistentSynUtils.addModel(game);
                    if (game.getDownloadInfo() != null) {
                        fragment.deleteDownloadData(game.getGameId());
                        for (DownloadAddressInfo address : game.getDownloadInfo()) {
                            PersistentSynUtils.addModel(address);
                        }
                    }
                }
                fragment.pageDetailStates.set(index, 1);
                if (result.getData().isEmpty()) {
                    fragment.showPageError(index);
                } else {
                    // Because the detail state is already 1, a reread that finds nothing sends
                    // message 12, which now only hides the overlay instead of asking the server
                    // again.
                    new Thread(new GameDataLoadRunnable(fragment, index)).start();
                }
            } else {
                // Code not 0 or no data shows the retry panel on that page.
                showPageRetry(fragment, index);
            }
        }
    }

    /** 底部栏得到焦点时焦点算在内容上 */
    private static class FooterFocusListener implements View.OnFocusChangeListener {
        private final GameSearchFragment fragment;

        FooterFocusListener(GameSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus on the footer counts as focus on content; losing it clears the flag.
            if (hasFocus) {
                fragment.isFocusedOnContent = true;
            } else {
                clearFocusedOnContent(fragment);
            }
        }
    }

    /** 网络恢复时: 分类还没取到就重新取, 否则重新取当前页 */
    private static class NetworkChangeReceiver extends BroadcastReceiver {
        private final GameSearchFragment fragment;

        NetworkChangeReceiver(GameSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that report no network are ignored.
            if (!NetUtil.isNetworkAvailable(context, false)) {
                return;
            }
            if (!fragment.isTypeLoaded) {
                new Thread(fragment.typeLoader).start();
            } else if (fragment.currentTypeIndex < fragment.pageDetailStates.size()
                    && fragment.pageDetailStates.get(fragment.currentTypeIndex) == 0) {
                upLoadGameTypeDetail(fragment, fragment.currentTypeIndex);
            }
        }
    }

    /** 分类标签选中: 翻到它的页并显示它的游戏 */
    private static class TypeCheckedListener implements CompoundButton.OnCheckedChangeListener {
        private final GameSearchFragment fragment;

        TypeCheckedListener(GameSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking also fires this listener and is ignored.
            if (isChecked) {
                int index = (Integer) buttonView.getTag();
                fragment.currentTypeIndex = index;
                fragment.currentTypeButton = (RadioButton) buttonView;
                // Tabs can exist before pages (message 10 runs before 11), so a check before pages
                // are built only records the index.
                if (index < fragment.pageViews.size()) {
                    fragment.contentPager.setCurrentItem(index);
                    upLoadGameDataDetail(fragment, index);
                }
            }
        }
    }

    /** 分类标签得到焦点即选中 */
    private static class TypeFocusListener implements View.OnFocusChangeListener {
        private final GameSearchFragment fragment;

        TypeFocusListener(GameSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focusing a tab checks it; the RadioGroup unchecks the others, which switches the
            // page through TypeCheckedListener.
            if (hasFocus && v instanceof CompoundButton) {
                ((CompoundButton) v).setChecked(true);
            }
        }
    }

    /** 分类请求: 保存后建立分类标签和分类页 */
    private static class TypeListTaskListener implements AsynTaskListener<Group<SearchTypeInfo>> {
        private final GameSearchFragment fragment;

        TypeListTaskListener(GameSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean preExecute(BaseTask<Group<SearchTypeInfo>> task, Integer taskType) {
            return true;
        }

        @Override
        public TaskResult<Group<SearchTypeInfo>> doTaskInBackground(Integer taskType) {
            // Only the device id is sent for the category list.
            HttpReqParams params = new HttpReqParams();
            params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
            return HttpApi.getList(UrlConstant.HTTP_GET_THIRD_TYPE_LIST, UrlConstant.HTTP_GET_THIRD_TYPE_LIST2,
                    UrlConstant.HTTP_GET_THIRD_TYPE_LIST3, SearchTypeInfo.class, params.toJsonParam());
        }

        /**
         * Any result ends the pending state that onClick checks. A non-empty list replaces the
         * stored categories and typeList, then 15, 10 and 11 rebuild tabs and pages. A failed or
         * empty result keeps categories already shown; with none shown it shows retry when an
         * exception came back, otherwise the error panel.
         */
        @Override
        public void onResult(Integer taskType, TaskResult<Group<SearchTypeInfo>> result) {
            fragment.isTypeDataLoading = false;
            if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
                fragment.deleteTypeData();
                for (SearchTypeInfo type : result.getData()) {
                    PersistentSynUtils.addModel(type);
                }
                fragment.typeList = result.getData();
                fragment.isTypeLoaded = true;
                fragment.uiHandler.sendEmptyMessage(15);
                fragment.uiHandler.sendEmptyMessage(10);
                fragment.uiHandler.sendEmptyMessage(11);
            } else if (!fragment.isTypeLoaded) {
                if (result.getException() != null) {
                    showStateRetry(fragment);
                } else {
                    showStateError(fragment);
                }
            }
        }
    }

    /** 分类页显示加载中 */
    private static class TypeDetailLoadingRunnable implements Runnable {
        private final GameSearchFragment fragment;
        private final int index;

        TypeDetailLoadingRunnable(GameSearchFragment fragment, int index) {
            this.fragment = fragment;
            this.index = index;
        }

        @Override
        public void run() {
            // Posted through uiHandler by upLoadGameTypeDetail before request 3011 starts.
            fragment.setPageShown(index, true);
        }
    }

    /** 分类页已有数据: 去掉加载层 */
    private static class TypeDetailLoadedRunnable implements Runnable {
        private final GameSearchFragment fragment;
        private final int index;

        TypeDetailLoadedRunnable(GameSearchFragment fragment, int index) {
            this.fragment = fragment;
            this.index = index;
        }

        @Override
        public void run() {
            // Posted when the page's server list was already saved, so no request is made.
            fragment.setPageShown(index, false);
        }
    }

    /** 后台读分类页的本地游戏; 没有时向服务器取 */
    private static class GameDataLoadRunnable implements Runnable {
        private final GameSearchFragment fragment;
        private final int index;

        GameDataLoadRunnable(GameSearchFragment fragment, int index) {
            this.fragment = fragment;
            this.index = index;
        }

        @Override
        public void run() {
            // Runs on its own thread so the database read stays off the handler's thread.
            fragment.getDataBaseData(index);
            // No stored games were found, so message 12 asks on the handler's thread whether the
            // server should be asked.
            if (fragment.pageDataStates.get(index) == 0) {
                Message msg = fragment.uiHandler.obtainMessage(12);
                msg.arg1 = index;
                fragment.uiHandler.sendMessage(msg);
            }
        }
    }

    /** 刷新提示显示三秒后可以再刷新 */
    private static class ResetTabFlushRunnable implements Runnable {
        private final GameSearchFragment fragment;

        ResetTabFlushRunnable(GameSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Clearing the flag lets the refresh keys reload categories again.
            fragment.isTabFlushed = false;
            // The pages may have been rebuilt with fewer categories during the 3000 ms delay, so
            // the index is checked first.
            if (fragment.currentTypeIndex < fragment.pageLayouts.size()) {
                fragment.setPageShown(fragment.currentTypeIndex, false);
            }
        }
    }
}
