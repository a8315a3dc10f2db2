/*
 * Shows one row per app (the market itself, the gamepad app and the settings app), each labelled
 * with the version name read from PackageManager, and lets the user check one for updates.
 * Clicking a row stores its key in item and opens a confirm dialog whose callbacks are this
 * activity. clickOk then passes the matching package and code to VersionManager.checkVersion. On
 * success, updateSuccess re-reads the installed version into that row's label. The item field is
 * the only state linking the click, the dialog and the update result, so it must be set before the
 * dialog is shown.
 */
package com.nordabex.tcltvmarket.control.setting;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.utils.CommonDialogHelper;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.utils.version.VersionManager;

/**
 * Acts as its own focus, touch, dialog-callback and version-update listener, so all three rows
 * share one set of handlers.
 */
public class UpdateActivity extends LandControllerKeyActivity implements
        View.OnFocusChangeListener, View.OnTouchListener, CommonDialogHelper.Callbacks,
        VersionManager.VersionUpdateCallback {

    private LinearLayout mainItem;
    private LinearLayout gamepadItem;
    private LinearLayout settingItem;
    private VersionManager versionManager;
    private String mainVersion;
    private String gamepadVersion;
    private String settingVersion;
    private TextView mainVersionView;
    private TextView gamepadVersionView;
    private TextView settingVersionView;
    /**
     * Key of the last clicked row: "main", "gamepad" or "setting". It starts empty, so clickOk and
     * updateSuccess match no branch until a row has been clicked.
     */
    public String item = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugTool.info("UpdateActivity", "onCreate()");
        // Full screen, and FLAG_ALT_FOCUSABLE_IM keeps the input method from attaching to this
        // window. The same bits are passed as both flags and mask, so only these two are changed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_update);

        mainItem = (LinearLayout) this.findViewById(R.id.update_main_item);
        mainItem.setOnFocusChangeListener(this);
        mainItem.setOnTouchListener(this);
        // Each row gets its own listener subclass; the subclasses differ only in the item key they
        // record.
        mainItem.setOnClickListener(new UpdateMainClickListener(this));

        gamepadItem = (LinearLayout) this.findViewById(R.id.update_gamepad_item);
        gamepadItem.setOnFocusChangeListener(this);
        gamepadItem.setOnTouchListener(this);
        gamepadItem.setOnClickListener(new UpdateGamepadClickListener(this));

        settingItem = (LinearLayout) this.findViewById(R.id.update_setting_item);
        settingItem.setOnFocusChangeListener(this);
        settingItem.setOnTouchListener(this);
        settingItem.setOnClickListener(new UpdateSettingClickListener(this));

        // One VersionManager, keyed to this device's id, serves all three rows.
        versionManager = new VersionManager(this, DeviceInfoUtil.getDeviceId(this));

        PackageInfo packInfo = packageInfoOf("com.nordabex.tcltvmarket");
        mainVersion = packInfo.versionName;

        // The companion apps are optional. If a package is not installed, packageInfoOf returns
        // null and the row is set GONE, so the remaining rows close up. Its label gets an empty
        // string.
        packInfo = packageInfoOf("com.galdevik.tvgamepad");
        if (packInfo != null) {
            gamepadVersion = packInfo.versionName;
        }else {
            gamepadItem.setVisibility(View.GONE);
            gamepadVersion = "";
        }

        packInfo = packageInfoOf("com.galdevik.tclsettings");
        if(packInfo != null) {
            DebugTool.info("UpdateActivity", "packInfo != null");
            settingVersion = packInfo.versionName;
        }else {
            DebugTool.info("UpdateActivity", "packInfo = null");
            settingItem.setVisibility(View.GONE);
            settingVersion = "";
        }

        mainVersionView = (TextView) findViewById(R.id.update_main_version);
        mainVersionView.setText(mainVersion);

        gamepadVersionView = (TextView) findViewById(R.id.update_gamepad_version);
        gamepadVersionView.setText(gamepadVersion);

        settingVersionView = (TextView) findViewById(R.id.update_setting_version);
        settingVersionView.setText(settingVersion);

    }

    /**
     * Returns the installed package's info with no extra flags. It returns null when the lookup
     * throws for any reason, such as NameNotFoundException when the app is not installed.
     */
    private PackageInfo packageInfoOf(String packageName) {
        PackageManager pm = this.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = pm.getPackageInfo(packageName, 0);
        }catch(Exception e) {
            return null;
        }
        return packInfo;
    }

    @Override
    public void onFocusChange(View view, boolean hasfocus) {
        DebugTool.info("UpdateActivity", "[onFocusChange]view:" + view);
        if (hasfocus && view != null && view.isInTouchMode()) {
            DebugTool.info("UpdateActivity", "[onFocusChange]focus:" + view);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        DebugTool.info("UpdateActivity", "[onTouch]view:" + view);
        view.setFocusableInTouchMode(true);
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugTool.info("UpdateActivity", "[onKeyDown]view:" + this.getCurrentFocus());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        DebugTool.info("UpdateActivity", "[onKeyDown]view:" + this.getCurrentFocus());
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void clickOk() {
        if ("main".equals(item)) {
            DebugTool.info("UpdateActivity", "main");
            versionManager.checkVersion("com.nordabex.tcltvmarket",
                    "10002", 1000 * 60 * 60 * 12, false, this);
        }else if("gamepad".equals(item)) {
            DebugTool.info("UpdateActivity", "gamepad");
            versionManager.checkVersion("com.galdevik.tvgamepad",
                    "10101", 1000 * 60 * 60 * 12, false, this);
        }else if("setting".equals(item)) {
            DebugTool.info("UpdateActivity", "setting");
            versionManager.checkVersion("com.galdevik.tclsettings",
                    "10103", 1000 * 60 * 60 * 12, false, this);
        }
    }

    @Override
    public void clickCancle() { }

    /**
     * Attached to each confirm dialog. Any key other than Enter or D-pad center closes the dialog.
     * Returning false leaves every key for the dialog's own handling as well.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (!(keyCode == KeyEvent.KEYCODE_ENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                dialog.dismiss();;
            }
            return false;
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
        DebugTool.info("UpdateActivity", "onStart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugTool.info("UpdateActivity", "onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugTool.info("UpdateActivity", "onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugTool.info("UpdateActivity", "onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugTool.info("UpdateActivity", "onDestroy()");
    }

    @Override
    public void updateSuccess() {
        DebugTool.info("UpdateActivity", "updateSuccess()");
        if("main".equals(item)) {
            DebugTool.info("UpdateActivity", "main");
            PackageInfo packInfo = packageInfoOf("com.nordabex.tcltvmarket");
            mainVersionView.setText(packInfo.versionName);
        }else if("gamepad".equals(item)) {
            DebugTool.info("UpdateActivity", "gamepad");
            PackageInfo packInfo = packageInfoOf("com.galdevik.tvgamepad");
            gamepadVersionView.setText(packInfo.versionName);
        }else if("setting".equals(item)){
            DebugTool.info("UpdateActivity", "setting");
            PackageInfo packInfo = packageInfoOf("com.galdevik.tclsettings");
            settingVersionView.setText(packInfo.versionName);
        }
    }

    @Override
    public void updateFail() {
        DebugTool.info("UpdateActivity", "updateFail()");
    }

    /** 选中一项: 记下是哪一项, 再请用户确认检查更新 */
    private abstract static class UpdateItemClickListener implements View.OnClickListener {
        private final UpdateActivity activity;
        private final String item;

        UpdateItemClickListener(UpdateActivity activity, String item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Must happen before the dialog opens, since clickOk reads item when the user
            // confirms.
            activity.item = item;
            CommonDialogHelper.openDialog(activity, activity.getString(R.string.version_update_title),
                    activity.getString(R.string.version_check_confirm), activity)
                    .setOnKeyListener(activity.keyListener);
        }
    }

    private static class UpdateMainClickListener extends UpdateItemClickListener {
        UpdateMainClickListener(UpdateActivity activity) {
            super(activity, "main");
        }
    }

    private static class UpdateGamepadClickListener extends UpdateItemClickListener {
        UpdateGamepadClickListener(UpdateActivity activity) {
            super(activity, "gamepad");
        }
    }

    private static class UpdateSettingClickListener extends UpdateItemClickListener {
        UpdateSettingClickListener(UpdateActivity activity) {
            super(activity, "setting");
        }
    }
}
