/*
 * Hosts the four main sections as activities inside a TabHost, driven by a row of radio buttons
 * rather than the TabHost's own indicators. onCreate measures the screen and publishes zoom
 * factors to BaseApplication, wires the focus and check listeners, adds one tab per spec and reads
 * the key-sound setting. initFocus then links the buttons to LandMainContainer and sets up
 * wrap-around left and right focus. Focusing a button checks it through ButtonFocusListener, and
 * checking it switches the TabHost in onCheckedChanged and records the section in mType, which
 * onPrepareOptionsMenu reads.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.manage.activity.AddAppActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.ScreenZoomUtils;

public class LandMainTabActivity extends TabActivity implements
        CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "LandMainTabActivity";
    public static final int STANDARD_SCREEM_WIDTH = 1280;
    public static final int STANDARD_SCREEM_HEIGHT = 720;
    /**
     * Tab tags: onCheckedChanged switches sections by these, so each must match the spec passed to
     * addTab.
     */
    public static final String REMM_SPEC = "A_TAB";
    public static final String MYGAME_SPEC = "B_TAB";
    public static final String CLASSIFY_SPEC = "C_TAB";
    public static final String SETUP_SPEC = "D_TAB";
    public AudioManager mAudio;
    private RadioButton classifyTab;
    private RadioButton setupTab;
    private RadioButton recommendTab;
    private RadioButton myGameTab;
    private View.OnFocusChangeListener focusListener;
    TabHost tabHost;
    LandMainContainer tabContainer;
    private Intent myGameIntent;
    private Intent classifyIntent;
    private Intent setupIntent;
    private Intent recommendIntent;
    /**
     * Set true in onResume and false in onPause.
     */
    public static boolean sIsVisible = false;
    public static float mScreenWZoom, mScreenHZoom;
    public static long sLastSwitchOrientationTime = 0;
    /**
     * 当前界面
     */
    public int mType = 1;
    /**
     * Measured height of the title bar, written each time the classify tab is checked.
     */
    public static int mTitleWidth = 0;
    /**
     * Loaded from the "key_sound" preference in onCreate, default true; it gates playClickSound.
     */
    public static boolean isPlayKeySound = true;

    public LandMainTabActivity() {
        // The listener is built in the constructor, so it exists before onCreate attaches it to
        // the tabs.
        focusListener = new ButtonFocusListener(this);
    }

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The default display size is stored statically in BaseApplication, and the zoom factors
        // below are derived from it.
        BaseApplication.mScreenWidth = getWindowManager().getDefaultDisplay()
                .getWidth();
        BaseApplication.mScreenHeight = getWindowManager().getDefaultDisplay()
                .getHeight();
        DebugTool.debug(TAG, "BaseApplication.mScreenWidth="
                + BaseApplication.mScreenWidth
                + ",BaseApplication.mScreenHeight="
                + BaseApplication.mScreenHeight);

        mScreenWZoom = ScreenZoomUtils.getScreenWZoom_1280(BaseApplication.mScreenWidth);
        mScreenHZoom = ScreenZoomUtils.getSceennHZoom_720(BaseApplication.mScreenHeight);

        BaseApplication.sScreenWZoom = mScreenWZoom;
        BaseApplication.sScreenHZoom = mScreenHZoom;

        setContentView(R.layout.main_tab);

        recommendTab = (RadioButton) findViewById(R.id.remm_radio_tab);
        // Focus is taken here before any listener is attached; initFocus requests it again at the
        // end.
        recommendTab.requestFocusFromTouch();

        myGameTab = (RadioButton) findViewById(R.id.mygame_radio_tab);
        classifyTab = (RadioButton) findViewById(R.id.classify_radio_tab);
        setupTab = (RadioButton) findViewById(R.id.setup_radio_tab);

        recommendTab.setOnFocusChangeListener(focusListener);
        classifyTab.setOnFocusChangeListener(focusListener);
        myGameTab.setOnFocusChangeListener(focusListener);
        setupTab.setOnFocusChangeListener(focusListener);

        recommendTab.setOnCheckedChangeListener(this);
        classifyTab.setOnCheckedChangeListener(this);
        myGameTab.setOnCheckedChangeListener(this);
        setupTab.setOnCheckedChangeListener(this);

        recommendIntent = new Intent(this, RecommendGameActivity.class);
        classifyIntent = new Intent(this, LandGameClassifyActivity.class);

        setupIntent = new Intent(this, LandSetUpActivity.class);

        myGameIntent = new Intent(this, LandMyGameActivity.class);

        // mTitleWidth is static and is written only when classify is checked, so this extra
        // carries whatever value it holds now, which is 0 on the first start.
        classifyIntent.putExtra("width", mTitleWidth);
        tabHost = getTabHost();
        // One tab is added per spec, in the same order as the radio buttons; onCheckedChanged
        // selects them by tag and catches and prints any exception that follows.
        tabHost.addTab(tabHost.newTabSpec(REMM_SPEC)
                .setIndicator(REMM_SPEC)
                .setContent(recommendIntent));
        tabHost.addTab(tabHost.newTabSpec(MYGAME_SPEC)
                .setIndicator(getString(R.string.tab_mygame))
                .setContent(myGameIntent));
        tabHost.addTab(tabHost.newTabSpec(CLASSIFY_SPEC)
                .setIndicator(CLASSIFY_SPEC)
                .setContent(classifyIntent));
        tabHost.addTab(tabHost.newTabSpec(SETUP_SPEC)
                .setIndicator(SETUP_SPEC)
                .setContent(setupIntent));

        // Private "setup_state" preferences.
        SharedPreferences sp = LandMainTabActivity.this
                .getSharedPreferences("setup_state", Context.MODE_PRIVATE);
        isPlayKeySound = sp.getBoolean("key_sound", true);
        initFocus();
    }

    private void initFocus() {
        DebugTool.info(TAG, "[initFocus] ");

        tabContainer = (LandMainContainer) findViewById(R.id.main_tab_group);
        tabContainer.setMainAct(LandMainTabActivity.this);
        // The same order LandMainContainer uses for index stepping and wrap-around: recommend, my
        // game, classify, setup.
        RadioButton[] radioBtns = new RadioButton[]{recommendTab, myGameTab, classifyTab, setupTab};
        tabContainer.setRadioTabs(radioBtns);

        // 设置左右焦点(水平)
        recommendTab.setNextFocusRightId(myGameTab.getId());
        // Left from the first tab wraps to the last, and config for setupTab wraps right back to
        // the first. The result is the ring recommend, my game, classify, setup, recommend.
        recommendTab.setNextFocusLeftId(setupTab.getId());
        config(myGameTab, classifyTab, recommendTab);
        // Down from the my-game tab targets a fixed view id inside the section content.
        myGameTab.setNextFocusDownId(2131427946);
        config(classifyTab, setupTab, myGameTab);
        config(setupTab, recommendTab, classifyTab);

        // Focusable in touch mode, so requestFocus still works after requestFocusFromTouch has put
        // the window in touch mode.
        recommendTab.setFocusableInTouchMode(true);
        classifyTab.setFocusableInTouchMode(true);
        setupTab.setFocusableInTouchMode(true);
        myGameTab.setFocusableInTouchMode(true);

        recommendTab.requestFocus();
    }

    /**
     * 为一个tab设置afterTab和beforeTab
     *
     * @param tab
     * @param afterTab
     * @param beforeTab
     */
    private void config(RadioButton tab, RadioButton afterTab,
                        RadioButton beforeTab) {
        tab.setNextFocusRightId(afterTab.getId());
        tab.setNextFocusLeftId(beforeTab.getId());
    }

    public void playClickSound() {
        // The AudioManager is fetched on first use and cached in mAudio; nothing plays when key
        // sound is off.
        if (isPlayKeySound) {
            if (mAudio == null) {
                mAudio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            mAudio.playSoundEffect(AudioManager.FX_KEY_CLICK, 3.0f);
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Only the checked=true callback acts, so the unchecked callback for the previous tab does
        // nothing. Example: moving focus from recommend to my game checks my game, mType becomes 2
        // and MYGAME_SPEC is shown. Any exception from switching is caught and printed.
        DebugTool.debug(TAG, "[onCheckedChanged]:isChecked=" + isChecked);
        try {
            if (isChecked) {
                switch (v.getId()) {
                    case R.id.remm_radio_tab:
                        mType = 1;
                        tabHost.setCurrentTabByTag(REMM_SPEC);
                        break;
                    case R.id.mygame_radio_tab:
                        mType = 2;
                        tabHost.setCurrentTabByTag(MYGAME_SPEC);
                        break;
                    case R.id.classify_radio_tab:
                        mType = 3;
                        // The title bar's measured height is saved into mTitleWidth on every
                        // selection of classify.
                        mTitleWidth = findViewById(R.id.main_tab_title_rl)
                                .getMeasuredHeight();
                        DebugTool.debug(TAG, "mTitleWidth=" + mTitleWidth);
                        tabHost.setCurrentTabByTag(CLASSIFY_SPEC);
                        break;
                    case R.id.setup_radio_tab:
                        mType = 4;
                        tabHost.setCurrentTabByTag(SETUP_SPEC);
                        break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first J press, not a repeat, closes this activity.
        if (event.getRepeatCount() == 0 && keyCode == KeyEvent.KEYCODE_J) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugTool.info("Land", "onResume");
        sIsVisible = true;

    }

    @Override
    protected void onPause() {
        DebugTool.info("Land", "onPause");
        super.onPause();
        sIsVisible = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 88 is the item that onPrepareOptionsMenu adds in the my-game section; selecting it
        // opens AddAppActivity.
        if (item.getItemId() == 88) {
            Intent intent = new Intent(this, AddAppActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt on each prepare. In the my-game section its only item is the add
        // entry; elsewhere it is left to the superclass.
        menu.clear();

        if (mType == 2) {
            menu.add(0, 88, 0, "").setIcon(
                    android.R.drawable.ic_menu_add);
        } else {
            return super.onPrepareOptionsMenu(menu);
        }
        return true;
    }

    /** 标签得到焦点即选中 */
    private static class ButtonFocusListener implements View.OnFocusChangeListener {
        private final LandMainTabActivity activity;

        ButtonFocusListener(LandMainTabActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus alone checks a tab, which through onCheckedChanged switches the shown section,
            // so moving focus along the row changes sections without a click.
            if (hasFocus && v instanceof CompoundButton) {
                ((CompoundButton) v).setChecked(true);
            }
        }
    }
}
