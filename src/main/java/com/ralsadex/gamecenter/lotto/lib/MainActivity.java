/*
 * Hosts the big-wheel lotto screens inside one FrameLayout managed by a PageManager. onCreate
 * configures the image loader and builds the server endpoint URLs from ServerConfig.baseUrl. It
 * then registers every page type and, when a network is available, starts a background thread that
 * loads the current game. showPage moves between page types: it builds a page view the first time
 * and reuses it afterwards, then drops the previous page unless that page was type 3 or 4. Network
 * work runs on a new thread per call through task objects that are given this activity. The
 * lifecycle methods keep a looping background track playing only while the activity is in front.
 */
package com.ralsadex.gamecenter.lotto.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nordabex.tcltvmarket.R;
import com.ralsadex.gamecenter.lotto.lib.bean.BigWheelGame;
import com.ralsadex.gamecenter.lotto.lib.bean.BigWheelGamePlayerPlayTimes;
import com.ralsadex.gamecenter.lotto.lib.bean.BigWheelGameTask;
import com.ralsadex.gamecenter.lotto.lib.bean.BigWheelGameTaskPalyedResult;
import com.ralsadex.gamecenter.lotto.lib.core.config.AppConfigurator;
import com.ralsadex.gamecenter.lotto.lib.util.AppInitializer;
import com.ralsadex.gamecenter.lotto.lib.util.NetworkUtils;
import com.ralsadex.gamecenter.lotto.lib.util.ServerConfig;
import com.ralsadex.gamecenter.lotto.lib.view.HelpPageView;
import com.ralsadex.gamecenter.lotto.lib.view.PageManager;
import com.ralsadex.gamecenter.lotto.lib.view.PlayTimesPageView;
import com.ralsadex.gamecenter.lotto.lib.view.ResultPageView;
import com.ralsadex.gamecenter.lotto.lib.view.RulesPageView;
import com.ralsadex.gamecenter.lotto.lib.view.TaskPageView;
import com.ralsadex.gamecenter.lotto.lib.view.WheelPageView;

import java.io.File;
import java.util.List;

public class MainActivity extends Activity {

    /**
     * Page ids used both for registerPage in onCreate and for showPage; there is no type 5.
     */
    public static final int PAGE_TYPE_1 = 1;
    public static final int PAGE_TYPE_2 = 2;
    public static final int PAGE_TYPE_3 = 3;
    public static final int PAGE_TYPE_4 = 4;
    public static final int PAGE_TYPE_6 = 6;
    public static final int PAGE_TYPE_7 = 7;

    private static final int DEFAULT_LEVEL = 1;
    private static final int LEVEL_TWO = 2;
    private static final int LEVEL_THREE = 3;

    public static String currentTitle;

    private FrameLayout contentFrame;
    private PageManager pageManager;

    /**
     * getTask and getPeriodText dereference this without a null check, so they may only be called
     * once a game has been loaded.
     */
    BigWheelGame game;
    BigWheelGamePlayerPlayTimes playTimes;

    /**
     * These URLs are static, so they are shared by every instance and hold valid values only after
     * onCreate has run.
     */
    public static String lotteryUrl;
    static String currentGameUrl;
    static String playTimesUrl;
    public static String handleTaskUrl;

    Handler handler = new MainActivityHandler(this);

    // sound effects and background music
    private SoundPool soundPool;
    private int loadedSoundId;
    private MediaPlayer musicPlayer;
    private AudioManager audioManager;

    /**
     * 开启新线程请求指定地址
     */
    private void fetchGameData(String url) {
        // Each call starts a fresh, unpooled thread that runs GameRequestTask with this activity
        // and the given URL.
        Thread t = new Thread(new GameRequestTask(this, url));
        t.start();
    }

    /**
     * 开启新线程加载当前游戏数据
     */
    private void loadGameInBackground() {
        Thread t = new Thread(new CurrentGameTask(this));
        t.start();
    }

    /**
     * Joins start and end time with a spaced tilde, for example start "A" and end "B" give "A  ~
     * B". Requires game to be non-null.
     */
    final String getPeriodText() {
        return new StringBuilder().append(getGame().getStarttime()).append("  ~  ").append(getGame().getEndtime())
                                  .toString();
    }

    public BigWheelGame getGame() {
        return game;
    }

    /**
     * Returns null when the game has no task list or the index is past its end. For example, index
     * 3 with three tasks gives null, while a negative index throws.
     */
    public BigWheelGameTask getTask(int index) {
        List<BigWheelGameTask> tasks = game.getBigwheelgametasklist();
        return (tasks == null || tasks.size() <= index) ? null : tasks.get(index);
    }

    /**
     * Switching happens only when the PageManager allows it and the target differs from the
     * current page. Type 3 is the exception: it may be re-shown to refresh its count. playTimes is
     * used only for type 3, where -1 means "one more than shown".
     */
    public final void showPage(int nextPage, int playTimes) {

        int oldPage = pageManager.getCurrentPageId();

        if(pageManager.canSwitchPage() && (oldPage != nextPage || nextPage == PAGE_TYPE_3)) {

            switch (nextPage) {
                case PAGE_TYPE_1:

                    if(pageManager.getPageViewCount(PAGE_TYPE_1) == 0) {
                        WheelPageView wheelPage = new WheelPageView(this);
                        wheelPage.loadData();
                        pageManager.addPage(PAGE_TYPE_1, wheelPage, true);
                    }
                    else {
                        pageManager.showPage(PAGE_TYPE_1, true);
                    }

                    break;

                case PAGE_TYPE_2:

                    if(pageManager.getPageViewCount(PAGE_TYPE_2) == 0) {
                        TaskPageView taskPage = new TaskPageView(this);
                        taskPage.loadData();
                        pageManager.addPage(PAGE_TYPE_2, taskPage, true);
                    }
                    else {
                        pageManager.showPage(PAGE_TYPE_2, true);
                    }

                    break;

                case PAGE_TYPE_3:

                    if(pageManager.getPageViewCount(PAGE_TYPE_3) == 0) {
                        // On first creation the count is handed to the constructor as is,
                        // including -1.
                        PlayTimesPageView playTimesPage = new PlayTimesPageView(this, playTimes);
                        pageManager.addPage(PAGE_TYPE_3, playTimesPage, true);
                    }
                    else {
                        PlayTimesPageView playTimesPage = pageManager
                                .getPage(PAGE_TYPE_3, PlayTimesPageView.class);
                        // Example: a call from showPageAuto passes -1 while the page shows 4, so
                        // the count becomes 5. Any other value replaces the count.
                        playTimesPage.setPlayedCount(playTimes == -1 ? (playTimesPage.getPlayedCount() + 1) : playTimes);

                        pageManager.showPage(PAGE_TYPE_3, true);
                    }

                    break;

                case PAGE_TYPE_4:

                    if(pageManager.getPageViewCount(PAGE_TYPE_4) == 0) {
                        ResultPageView resultPage = new ResultPageView(this);
                        resultPage.loadData();
                        pageManager.addPage(PAGE_TYPE_4, resultPage, true);
                    }
                    else {
                        pageManager.showPage(PAGE_TYPE_4, true);
                    }

                    break;

                case PAGE_TYPE_6:

                    if(pageManager.getPageViewCount(PAGE_TYPE_6) == 0) {
                        RulesPageView resultPage = new RulesPageView(this);
                        resultPage.loadData();
                        pageManager.addPage(PAGE_TYPE_6, resultPage, true);
                    }
                    else {
                        pageManager.showPage(PAGE_TYPE_6, true);
                    }

                    break;

                case PAGE_TYPE_7:

                    if(pageManager.getPageViewCount(PAGE_TYPE_7) == 0) {
                        HelpPageView resultPage = new HelpPageView(this);
                        resultPage.loadData();
                        pageManager.addPage(PAGE_TYPE_7, resultPage, true);
                    }
                    else {
                        pageManager.showPage(PAGE_TYPE_7, true);
                    }

                    break;

                default:
                    break;
            }

            // Types 3 and 4 are kept alive so they are reused next time. Keeping type 3 also stops
            // a refresh of type 3 from removing the page it just showed.
            if(oldPage != PAGE_TYPE_3 && oldPage != PAGE_TYPE_4) {
                pageManager.removePage(oldPage);
            }
        }

    }

    /**
     * Starts a new thread per call that runs PostRequestTask with this activity, the URL and the
     * caller's handler.
     */
    public final void postRequest(String url, Handler handler) {
        Thread t = new Thread(new PostRequestTask(this, url, handler));
        t.start();
    }

    public final void postRequestWithParams(String url, String dataName, String dataValue, Handler handler) {
        // Same as postRequest, but it also gives the task one named value to send.
        Thread t = new Thread(new PostParamsTask(this, url, dataName, dataValue, handler));
        t.start();
    }

    public BigWheelGamePlayerPlayTimes getPlayTimes() {
        return playTimes;
    }

    /**
     * Passes -1, so an existing type 3 page counts up by one instead of taking a new value.
     */
    public final void showPageAuto(int page) {
        showPage(page, -1);
    }

    /**
     * Before a type 3 page exists, the count is the size of the played-result list in playTimes.
     * It falls back to 1 when playTimes, the list, or its contents are missing. Example: three
     * results give 3, no list gives 1. Once the page exists, the page's own count is used instead.
     */
    public final int getPlayedCount() {
        int count = 1;
        if(pageManager.getPageViewCount(PAGE_TYPE_3) == 0) {
            if(playTimes != null) {
                List<BigWheelGameTaskPalyedResult> palyedResults = playTimes.getBigwheelgametaskpalyedresultlist();
                if(palyedResults != null && !palyedResults.isEmpty()) {
                    count = palyedResults.size();
                }
            }
        }
        else {
            PlayTimesPageView pv = pageManager
                                                            .getPage(PAGE_TYPE_3, PlayTimesPageView.class);
            count = pv.getPlayedCount();
        }

        return count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lotto_main);

        AppConfigurator.configure();

        AppInitializer.init(this);

        // A failure while setting up the image loader is only printed, so the activity carries on
        // without it.
        try {
            /*
             * 初始化处理图片加载
             */
            File cacheDir = getDir("image_cache", Context.MODE_PRIVATE);
            // 100 * 1024 * 1024 = 104,857,600 bytes of disk cache, stored in the app-private
            // "image_cache" directory.
            final long diskCacheSize = 100L * 1024 * 1024;

            LruDiskCache diskCache = new LruDiskCache(cacheDir, new HashCodeFileNameGenerator(), diskCacheSize);

            // 5 * 1024 * 1024 = 5,242,880 bytes of in-memory LRU cache.
            int memoryCacheSize = 5 * 1024 * 1024;

            // Three loader threads, one cached size per image in memory, and tasks taken in the
            // order they were queued.
            ImageLoaderConfiguration defaultImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(this)
                    .threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(memoryCacheSize))
                    .diskCache(diskCache)
                    .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO).build();

            ImageLoader.getInstance().init(defaultImageLoaderConfiguration);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Each path is appended straight onto baseUrl, so baseUrl must already end with a slash
        // for the URLs to be well formed.
        lotteryUrl = new StringBuilder().append(ServerConfig.baseUrl)
                                        .append("game/bigWhellGameLottery")
                                        .toString();

        currentGameUrl = new StringBuilder().append(ServerConfig.baseUrl)
                                            .append("game/getCurrentBigWheelGame")
                                            .toString();

        playTimesUrl = new StringBuilder().append(ServerConfig.baseUrl)
                                          .append("game/getCurrentDeviceBigWheelGamePlayerPlayTimes")
                                          .toString();

        handleTaskUrl = new StringBuilder().append(ServerConfig.baseUrl).append("game/handleBigWheelGameTask").toString();

        contentFrame = (FrameLayout)findViewById(R.id.gamecenter_lotto_content);
        pageManager = new PageManager(this, contentFrame);

        // Registers each page type that showPage can create.
        pageManager.registerPage(PAGE_TYPE_1);
        pageManager.registerPage(PAGE_TYPE_3);
        pageManager.registerPage(PAGE_TYPE_2);
        pageManager.registerPage(PAGE_TYPE_4);
        pageManager.registerPage(PAGE_TYPE_6);
        pageManager.registerPage(PAGE_TYPE_7);

        // Without a network nothing is loaded, and soundPool and audioManager stay null. This is
        // why onDestroy checks soundPool for null.
        if(!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "无法连接网络，请检查网络以后再来吧！", Toast.LENGTH_LONG).show();
        }
        else {
            loadGameInBackground();

            // The sound pool plays at most two streams at once, on the music stream.
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as true, so the key counts as consumed unless it falls through to the superclass.
        boolean result = true;
        // menu键开起我的礼物
        if(keyCode == KeyEvent.KEYCODE_MENU
                && (pageManager.getCurrentPageId() == PAGE_TYPE_3 || pageManager.getCurrentPageId() == PAGE_TYPE_7
                        || pageManager.getCurrentPageId() == PAGE_TYPE_6 || pageManager.getCurrentPageId() == PAGE_TYPE_4)) {
            // The menu key opens the gift screen only from page types 3, 4, 6 and 7. On other
            // pages it falls through to the current page.
            Intent intent = new Intent(this, MyGiftActivity.class);
            startActivity(intent);
        }

        else if(pageManager != null && pageManager.getCurrentPage() != null && pageManager.getCurrentPage().handleKeyDown(keyCode)) {
            // handled by the current page
        }
        else {
            // Keys the current page does not handle, or all keys when no page is showing, go to
            // the default Activity handling.
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses the player; onResume restarts the same player.
        if(musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 从任务的游戏回来: 任务页看玩的时长
        if(pageManager.getCurrentPage() instanceof TaskPageView) {
            ((TaskPageView)pageManager.getCurrentPage()).onGameReturn();
        }

        // A paused player is resumed. A missing one, on first start or after onStop released it,
        // is created fresh with looping on.
        if(musicPlayer != null) {
            if(!musicPlayer.isPlaying()) {
                musicPlayer.start();
            }
        }
        else {
            musicPlayer = MediaPlayer.create(this, R.raw.game_music);
            musicPlayer.setLooping(true);
            musicPlayer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released only if it is still playing. A player already paused in onPause
        // is kept and restarted by onResume, or released by onDestroy.
        if(musicPlayer != null) {
            if(musicPlayer.isPlaying()) {
                musicPlayer.stop();
                musicPlayer.release();
                musicPlayer = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whatever player is left, including one that stayed paused through onStop.
        if(musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        // soundPool is null when onCreate found no network.
        if(soundPool != null) {
            soundPool.release();
        }
    }

}
