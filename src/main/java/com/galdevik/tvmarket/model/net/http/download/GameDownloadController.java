/*
 * Drives the download, install and launch button of a game detail page. bindGame must run first:
 * it finds the local MyGameInfo record by package name, sets the label, icon and progress from its
 * state, registers a DownStateReceiver that feeds the GameDownloadHandler, and attaches the click
 * listener. handleClick then acts by state: it starts or stops a download, installs a downloaded
 * zip on a background thread, or launches the game. stopListening unregisters the receiver.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.control.mygame.receiver.DownStateReceiver;
import com.galdevik.tvmarket.control.mygame.utils.GameInstallHelper;
import com.galdevik.tvmarket.control.mygame.view.GameDetailLoading;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.util.GameIdUtil;
import com.galdevik.tvmarket.util.PackageHelper;
import com.galdevik.tvmarket.view.CustomToast;
import com.analytics.agent.StatisticsAgent;

import java.io.File;

/**
 * 详情页，下载按钮
 *
 */

public final class GameDownloadController {
	public GameDownloadController(){}
	
	/**
	 * Set in bindGame when a task for this game is already running and the stored state set no
	 * other label.
	 */
	boolean isWaiting = false;
    public boolean initialized = false;

    // 下载的目标应用程序
    GameInfo gameInfo;
    // 本地的应用程序信息，需要根据下载按钮的状态更新，和DownInfo 映射程序的下载状态
    MyGameInfo myGameInfo;

    TextView statusText;

    GameInstallHelper downloader;
    GameDetailLoading loadingView;

    ImageView iconView;

    public GameDownloadController(Context ctx) {
        this.context = ctx;
    }

    private DownStateReceiver downStateReceiver;

    private DownloadManager taskManager;

    /**
     * Both objects are created with this controller and keep a reference to it, so they exist
     * before bindGame.
     */
    private View.OnClickListener clickListener = new DownloadClickListener(this);
    private Handler handler = new GameDownloadHandler(this);

    public void stopListening() {
        // Cleared before unregistering. If unregistering throws, the exception is only printed and
        // the field keeps its receiver, so a later bindGame registers no new one.
        initialized = false;
        try {
            if (this.downStateReceiver != null) {
                this.taskManager.unregisterReceiver(downStateReceiver);
                downStateReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Context context;

    public void handleClick(TextView statusView) {
        // Without a bound record, only a toast is shown.
        if (myGameInfo == null) {
            CustomToast.makeText(context, Layouts.game_info_missing, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Only the low byte of the state selects the action. For example, state 0x104 masks to 4
        // and takes the download branch.
        switch (myGameInfo.getState() & 0xFF) {
            case 0:
            case 4:
                StatisticsAgent.onEvent(context, "1gamedetail_download");
                // Works as a toggle: an idle download starts after the age check, whose callback
                // calls refreshState, while a running one is stopped.
                if (!taskManager.isRunning(myGameInfo.getGameId()))
                    MyGameActivity.checkAgeAndStart(context, gameInfo,
                            new RefreshStateListener(this));
                else
                    taskManager.stop(myGameInfo.getGameId());

                break;
            case 1:

                StatisticsAgent.onEvent(context, "1gamedetail_install");
                File apkFile = new File(myGameInfo.getLocalDir(), myGameInfo.getLocalFilename());
                if (apkFile.exists()) {

                    // Only files ending in .zip, in any letter case, are installed; anything else
                    // gets an unsupported-format toast.
                    if (apkFile.getName().toLowerCase().endsWith(".zip")) {
                        // Only one install runs at a time, so while GameInstallHelper reports an
                        // installing package, the click shows a busy toast.
                        if (!GameIdUtil
                                .isEmpty(GameInstallHelper
                                        .getInstallingPackage())) {
                            CustomToast
                                    .makeText(
                                            context,
                                            Layouts.install_busy,
                                            Toast.LENGTH_LONG).show();
                        } else {
                            // Marked as installing before the thread starts, so a second click in
                            // the meantime sees the busy state.
                            GameInstallHelper
                                    .setInstallingPackage(myGameInfo
                                            .getPackageName());

                            final String apkPath = MyGameActivity
                                    .getZipName(myGameInfo);

                            new Thread(new InstallRunnable(this, apkFile, apkPath)).start();
                        }
                    } else
                        CustomToast.makeText(context, Layouts.package_format_unsupported, Toast.LENGTH_SHORT).show();
                } else {
                    // A state-1 record whose file is gone leads to the remove confirmation.
                    downloader.showRemoveConfirm(myGameInfo);
                }
                break;
            case 6:
            case 2:
                StatisticsAgent.onEvent(context, "1gamedetail_start");
                // States 2 and 6 try to launch the package; only a failed launch reaches the
                // checks below.
                boolean res = PackageHelper.launchApp(context,
                        myGameInfo.getPackageName(), false);
                if (!res) {
                    String url = myGameInfo.getDownUrl();
                    if (url == null || url.equals("")) {
                        CustomToast.makeText(context, Layouts.download_url_empty,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        apkFile = new File(myGameInfo.getLocalDir(),
                                myGameInfo.getLocalFilename());
                        // A file that exists but whose package cannot be launched leads to the
                        // uninstall confirmation; a missing file leads to the remove confirmation.
                        if (apkFile.exists()) {
                            // 如果再文件存在,但无法启动
                            downloader.showUninstallConfirm(myGameInfo, statusText);
                        } else {
                            downloader.showRemoveConfirm(myGameInfo);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 详情页中绑定游戏信息
     *
     * @param gameInfo
     */

    public void bindGame(final GameDetailLoading loading, TextView statusView, ImageView iconView, GameInfo gameInfo) {
        // Sets the label from, in order: the stored record's state; a running task, when the state
        // set nothing; and, with no stored record, whether the package is installed.
        this.loadingView = loading;
        this.gameInfo = gameInfo;
        this.iconView = iconView;
        this.downloader = new GameInstallHelper(context, handler);
        this.statusText = statusView;
        this.taskManager = DownloadManager.getInstance(context);
        boolean hasOtherStatus = false;
        boolean foundLocal;
        // Appending an empty string turns the game id into the key that isRunning takes.
        String id = gameInfo.getGameId() + "";
        // The first record whose packageName equals the game's, quoted by sqlLiteral, becomes
        // myGameInfo. Without a match, a record kept from an earlier bind stays in place.
        Group<MyGameInfo> list = SyncDbFacade.queryList(MyGameInfo.class, " packageName=" + sqlLiteral(gameInfo.getPackageName()));
        //查找本地有无该游戏信息
        if (list != null && list.size() > 0) {
            myGameInfo = list.get(0);
            foundLocal = true;
        } else {
            foundLocal = false;
        }
        statusView.setText(Layouts.status_download);
        iconView.setImageResource(DrawableIds.btn_download);

        if (myGameInfo != null) {
            switch (myGameInfo.getState() & 0xFF) {
                case 0:
                    // A stored state-0 record with no running task is shown as a paused download:
                    // it gets the continue label, and its stored status is pushed to the loading
                    // view after one second.
                    if (!taskManager.isRunning(id) && foundLocal) {
                        statusView.setText(Layouts.status_continue);
                        int storedStatus = taskManager.getStoredStatus(myGameInfo.getGameId());
                        loading.postDelayed(new ProgressUpdateRunnable(this, storedStatus), 1000L);
                        iconView.setImageResource(DrawableIds.btn_continue);
                        hasOtherStatus = true;
                    }
                    break;
                case 2:
                case 6:
                    hasOtherStatus = true;
                    statusView.setText(Layouts.status_start);
                    iconView.setImageResource(DrawableIds.btn_start);
                    break;
                case 1:
                    hasOtherStatus = true;
                    if (GameInstallHelper.getInstallingPackage() != null
                            && GameInstallHelper.getInstallingPackage()
                            .equals(myGameInfo.getPackageName()))
                        statusView.setText(Layouts.status_installing);
                    else
                        statusView.setText(Layouts.status_install);
                    iconView.setImageResource(DrawableIds.btn_install);
                    break;
                default:
                    break;
            }
        }

        // For a running task, a progress of 37 shows "37%", fills the loading view to 37 and
        // clears the icon; a negative progress shows waiting.
        if (!hasOtherStatus && taskManager.isRunning(id)) {
            int p = taskManager.getProgress(gameInfo.getGameId() + "");
            if (p >= 0) {
                statusView.setText(p + "%");
                loading.setProgress(p);
                iconView.setImageBitmap(null);
            } else {
                statusView.setText(Layouts.status_waiting);
            }
            isWaiting = true;
        }

        if (myGameInfo == null) {
            // With no stored record, one is built from gameInfo. If the package is already
            // installed, it gets state 2 and the start label, in memory only.
            myGameInfo = MyGameActivity.buildMyGameInfo(context, gameInfo);
            if (PackageHelper.isPackageInstalled(context,
                    myGameInfo.getPackageName())) {
                myGameInfo.setState(2);
                statusView.setText(Layouts.status_start);
                iconView.setImageResource(DrawableIds.btn_start);
            }
        }
        if (downStateReceiver == null) {
            this.downStateReceiver = new DownStateReceiver(handler);
            this.taskManager.registerReceiver(downStateReceiver);
        }
        this.statusText.setOnClickListener(clickListener);
        initialized = true;
    }

    private static String sqlLiteral(String value) {
        // Wraps the value in single quotes and doubles each inner quote, so it's becomes 'it''s';
        // a null value becomes 'null'.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * 检测应用程序安装状态并开始下载
     *
     */
    public void refreshState() {
        // Compares the full state rather than the low byte. A failed download (state 4) is reset
        // to 0 and saved before restarting.
        if (myGameInfo.getState() == 4) {
            myGameInfo.setState(0);
            SyncDbFacade.update(myGameInfo);
        }
        // The waiting label is shown only when downloadGame returns true.
        if (MyGameActivity.downloadGame(context, gameInfo))
            statusText.setText(Layouts.status_waiting);
    }
}
