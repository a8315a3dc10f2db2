/*
 * Manages installing, uninstalling and downloading games, plus the confirmation dialogs around
 * them. The static installingPackage acts as a one-at-a-time install marker. installApk sets it
 * before handing the APK to the hidden PackageManager installer with a PackageInstallObserver,
 * installDownloadedGame refuses to start while it is non-empty, and clearInstallState resets it to
 * an empty string. Each show* method builds a FullScreenDialog whose confirm button passes this
 * helper and the game to a listener class, and those listeners call back into the package-private
 * context, handler, postInstall, clearInstallState and broadcastInstallFailed. Downloads are
 * toggled through the shared DownloadManager, and deleteLocalFiles removes what a download left on
 * disk.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.HiddenPackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.app.ApiUrls;
import com.galdevik.tvmarket.app.AppConfig2;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.control.mygame.loader.LoadResult;
import com.galdevik.tvmarket.control.mygame.update.GameUpdateApi;
import com.galdevik.tvmarket.control.mygame.update.HttpReqParams;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.model.net.http.download.DownloadManager;
import com.galdevik.tvmarket.model.net.http.download.FileDownInfo;
import com.galdevik.tvmarket.util.ApkFetcher;
import com.galdevik.tvmarket.util.StringUtils;
import com.galdevik.tvmarket.view.CustomToast;
import com.galdevik.tvmarket.view.DialogBuilder;
import com.galdevik.tvmarket.view.FullScreenDialog;

import java.io.File;
import java.util.List;

/**
 * Install, uninstall, download and removal dialogs for games on the My Games screen.
 *
 * <p>{@link #installingPackage} holds the package name of the install that is in progress.
 */
public final class GameInstallHelper {

    /**
     * Package-private so the dialog listeners and tasks in this package can show toasts and send
     * broadcasts through it.
     */
    Context context;
    /**
     * Handler that postInstall posts its PostInstallTask to; UninstallObserver also posts deletion
     * results here.
     */
    Handler handler;
    /**
     * Icon loader passed to DialogBuilder.create in showInstallPrompt; it stays null until
     * setCallback is called.
     */
    private AppIconLoader callback;
    PackageManager packageManager;
    /**
     * Most recently shown dialog; each show* method overwrites it, so only the latest one is
     * reachable from here.
     */
    private FullScreenDialog dialog;
    /**
     * DownloadManager instance obtained in the constructor and used by startDownload.
     */
    private DownloadManager downloader;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    /** Package name of the app currently being installed. Shared across instances. */
    static String installingPackage;

    /**
     * The PackageManager and DownloadManager are taken once from the given context and reused by
     * every later call.
     */
    public GameInstallHelper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.packageManager = context.getPackageManager();
        this.downloader = DownloadManager.getInstance(context);
    }

    /** @return the package currently being installed. */
    public static String getInstallingPackage() {
        return installingPackage;
    }

    /** Resets the "currently installing" marker and clears the status text. */
    void clearInstallState(TextView statusView) {
        // Set to an empty string rather than null; installDownloadedGame tests it with
        // StringUtils.isEmpty before allowing the next install.
        installingPackage = "";
        // On the game detail screen the status text is replaced with the clearedHint resource;
        // elsewhere it is blanked, and only when a view was given.
        if (context instanceof GameDetailActivity) {
            statusView.setText(Layouts.clearedHint);
        } else if (statusView != null) {
            statusView.setText("");
        }
    }

    /** Opens the system uninstall screen for {@code packageName}. */
    void uninstallPackage(Context context, String packageName, String appName, TextView statusView) {
        try {
            Intent intent = new Intent();
            // ACTION_DELETE with a package: URI opens the system uninstall confirmation; a failure
            // to start it is only logged, so the caller gets no signal.
            intent.setAction("android.intent.action.DELETE");
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Installs the downloaded file, as installDownloadedGame does. */
    public void install(MyGameInfo info, TextView statusView) {
        installDownloadedGame(info, statusView);
    }

    /** Installs the downloaded file of {@code info} unless another install is in progress. */
    public void installDownloadedGame(MyGameInfo info, TextView statusView) {
        // Only one install runs at a time: while installingPackage is non-empty the user gets the
        // busy toast and nothing is installed.
        if (!StringUtils.isEmpty(installingPackage)) {
            CustomToast.makeText(context, Layouts.installBusyToast, Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Directory and file name are joined by plain concatenation, so getLocalDir must
                // already end with a path separator, for example "/data/games/" + "game.apk".
                installApk(context, info.getLocalDir() + info.getLocalFilename(), info.getPackageName(), info.getName(), statusView);
            } catch (Exception e) {
                // Any exception from building the path or starting the install becomes a generic
                // error toast; installApk handles its own installer failures.
                CustomToast.makeText(context, context.getResources().getString(Layouts.installErrorToast), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Lets the installer pipeline remember which package is currently being installed. */
    public static void setInstallingPackage(String pkg) {
        installingPackage = pkg;
    }

    /** Requests the server's {@link GameInfo} for {@code info}; returns null when none was loaded. */
    GameInfo fetchGameInfo(MyGameInfo info) {
        // The device's unique id and the game id go into the JSON parameters of the game-info
        // request.
        HttpReqParams params = new HttpReqParams();
        params.setDeviceId(CacheStore.getInstance().getDeviceUniqueId());
        params.setGameId(info.getGameId());
        // The primary, backup and secondary game-info URLs are all handed to requestGroup along
        // with the element type.
        LoadResult result = GameUpdateApi.requestGroup(ApiUrls.gameInfoUrl,
                ApiUrls.gameInfoBackupUrl, ApiUrls.gameInfoSecondaryUrl,
                GameInfo.class, params.toJsonParam());
        // Error code 0 with data present counts as success; the data is treated as a list and only
        // its first element is returned.
        return result != null && result.getErrorCode() == 0 && result.getData() != null
                ? (GameInfo) ((List) result.getData()).get(0) : null;
    }

    /** Broadcasts {@code com.galdevik.tvmarket.app_install_fail} with the failing package name. */
    void broadcastInstallFailed(String packageName) {
        // Receivers find the package name inside a Bundle stored under the "data" extra, the same
        // shape UninstallObserver uses for its broadcast.
        Intent flags = new Intent("com.galdevik.tvmarket.app_install_fail");
        Bundle fData = new Bundle();
        fData.putString("packageName", packageName);
        flags.putExtra("data", fData);
        context.sendBroadcast(flags);
    }

    /** Posts a {@link PostInstallTask} to the handler. */
    public final void postInstall(Context context, String installedPkg, String appName, int installFlags, TextView statusView) {
        // The follow-up work runs as a PostInstallTask on the handler's thread rather than on the
        // caller's thread.
        handler.post(new PostInstallTask(this, statusView, appName, installFlags, installedPkg, context));
    }

    /** Hands {@code savePath} off to {@link PackageManager} and falls back to the system installer UI if the silent path fails. */
    public final void installApk(Context context, String savePath, String onGoingPkg, String appName, TextView statusView) {
        Uri apkUri = Uri.fromFile(new File(savePath));
        // Base flags are 0 when AppConfig2.enableLog is set and 8 otherwise;
        // INSTALL_REPLACE_EXISTING may be added below.
        int installFlags = AppConfig2.enableLog
                ? 0
                : 8;
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages removed with their data kept, so those
            // too are installed as a replacement; NameNotFoundException means a fresh install and
            // leaves the flags unchanged.
            PackageInfo onGoingPkgInfo = this.packageManager.getPackageInfo(onGoingPkg, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (onGoingPkgInfo != null) {
                installFlags |= PackageManager.INSTALL_REPLACE_EXISTING;
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Exception e) {
            // Any other lookup failure clears the marker and broadcasts a failure, but execution
            // still continues to the install attempt below.
            clearInstallState(statusView);
            broadcastInstallFailed(onGoingPkg);
        }
        // The observer receives the asynchronous install result and is given the label and status
        // view it reports with.
        PackageInstallObserver packageInstallObserver = new PackageInstallObserver(this);
        packageInstallObserver.setLaunchLabel(appName);
        packageInstallObserver.setStatusView(statusView);
        // The marker is set before installPackage so that a second installDownloadedGame arriving
        // during this install is refused.
        installingPackage = onGoingPkg.toString();
        try {
            if (statusView != null) {
                statusView.setText(context.getText(Layouts.installingText));
            }
            // Silent install through the hidden PackageManager API; the result arrives later
            // through the observer, not from this call.
            HiddenPackageInstaller.installPackage(this.packageManager, apkUri, packageInstallObserver, installFlags, onGoingPkg);
        } catch (Exception e2) {
            // When the silent path throws, the marker is cleared and a failure broadcast is sent
            // before the system installer is tried.
            clearInstallState(statusView);
            broadcastInstallFailed(onGoingPkg);
            e2.printStackTrace();
            try {
                Intent fallbackIntent = new Intent("android.intent.action.VIEW");
                // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
                fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The APK MIME type directs the VIEW intent to the system package installer
                // screen.
                fallbackIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                context.startActivity(fallbackIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
                // Only when both installers fail does the user see the game name followed by the
                // install-failed text.
                CustomToast.makeText(context, appName + context.getText(Layouts.installFailedText), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Sets the image loader used by install-confirmation dialogs that show the game icon. */
    public final void setCallback(AppIconLoader callback) {
        this.callback = callback;
    }

    /**
     * Download prompt: confirming runs an UninstallClickListener, which loads the game info on a
     * new thread; cancelling goes to DialogDismissListener.
     */
    public final void showDownloadPrompt(final MyGameInfo gameInfo) {
        this.dialog = new DialogBuilder(this.context).setTitle(Layouts.dialogTitle).setMessage(this.context.getResources().getString(Layouts.downloadMessage)).setNegativeButton(Layouts.downloadCancelButton, new DialogDismissListener(this)).setPositiveButton(Layouts.downloadConfirmButton, new UninstallClickListener(this, gameInfo)).create();
        this.dialog.setDialogSize(this.dialog);
        this.dialog.show();
    }

    /**
     * The state is read once here and captured by the InstallClickListener, so later state changes
     * do not alter what the confirm button does.
     */
    public final void showInstallPrompt(MyGameInfo gameInfo, int installFlags, DownloadManager downloadManager, TextView statusView) {
        int gameInfoState = gameInfo.getState();
        int titleStringId = Layouts.installPrompt;
        // State 258 switches the message to the uninstall prompt; either string is formatted with
        // the game name as its argument.
        if (gameInfoState == 258) {
            titleStringId = Layouts.uninstallPrompt;
        }
        // The icon loader given through setCallback loads the game icon.
        this.dialog = new DialogBuilder(this.context).setIconUrl(gameInfo.getIconUrl()).setMessage(this.context.getResources().getString(titleStringId, gameInfo.getName())).setPositiveButton(Layouts.installConfirmButton, new InstallClickListener(this, gameInfoState, gameInfo, installFlags, statusView, downloadManager)).setNegativeButton(Layouts.cancelButton, null).create(this.callback);
        this.dialog.setDialogSize(this.dialog);
        this.dialog.show();
    }

    /**
     * Delete confirmation resolves its strings up front; the confirm button hands the game and
     * status view to DeleteClickListener.
     */
    public final void showDeleteConfirm(final MyGameInfo gameInfo, final TextView statusView) {
        this.dialog = new DialogBuilder(this.context).setTitle(this.context.getResources().getString(Layouts.deleteTitle)).setMessage(this.context.getResources().getString(Layouts.deleteMessage)).setPositiveButton(context.getResources().getString(Layouts.deleteButton), new DeleteClickListener(this, gameInfo, statusView)).setNegativeButton(context.getResources().getString(Layouts.closeButton), null).create();
        this.dialog.setDialogSize(this.dialog);
        this.dialog.show();
    }

    /**
     * The message is the game name followed by removeSuffix; confirming runs
     * UninstallConfirmListener with the game and status view.
     */
    public final void showUninstallConfirm(final MyGameInfo gameInfo, final TextView statusView) {
        this.dialog = new DialogBuilder(this.context).setTitle(Layouts.dialogTitle).setMessage(gameInfo.getName() + this.context.getText(Layouts.removeSuffix)).setPositiveButton(Layouts.uninstallConfirmButton, new UninstallConfirmListener(this, gameInfo, statusView)).setNegativeButton(Layouts.cancelButton, new DialogDismissListener(this)).create();
        this.dialog.setDialogSize(this.dialog);
        this.dialog.show();
    }

    /**
     * Same message as showUninstallConfirm, but confirming runs MyGameClickListener and no status
     * view is involved.
     */
    public final void showRemoveConfirm(final MyGameInfo gameInfo) {
        this.dialog = new DialogBuilder(this.context).setTitle(Layouts.dialogTitle).setMessage(gameInfo.getName() + this.context.getText(Layouts.removeSuffix)).setPositiveButton(Layouts.removeButton, new MyGameClickListener(this, gameInfo)).setNegativeButton(Layouts.cancelButton, new DialogDismissListener(this)).create();
        this.dialog.setDialogSize(this.dialog);
        this.dialog.show();
    }

    /** Fetches the APK with {@link ApkFetcher}; progress and result go to a {@link TextViewProgressListener}. */
    public final void fetchAndInstall(String url, String apkPath, String fileName, String packageName, String title, TextView textView) {
        // A new ApkFetcher is made per call; the listener keeps a reference to it along with the
        // package name, file name and title it reports against.
        ApkFetcher apkFetcher = new ApkFetcher();
        apkFetcher.fetchApk(this.context, url, apkPath, fileName, packageName, new TextViewProgressListener(this, textView, apkFetcher, packageName, fileName, title));
    }

    /** Unpacks and installs the package, as fetchAndInstall does. */
    public final void upload(String url, String apkPath, String fileName, String packageName, String title, TextView textView) {
        fetchAndInstall(url, apkPath, fileName, packageName, title, textView);
    }

    /** Starts or stops the download, as startDownload does. */
    public final void download(MyGameInfo gameInfo) {
        startDownload(gameInfo);
    }

    /** Stops the download of {@code gameInfo} if it is running, otherwise starts it. */
    public final void startDownload(MyGameInfo gameInfo) {
        // Acts as a toggle keyed by game id: a running download is stopped and the method returns
        // without queueing another.
        String gameId = gameInfo.getGameId();
        if (this.downloader.isRunning(gameId)) {
            this.downloader.stop(gameId);
            return;
        }
        // A game in state 4 is reset to state 0 before its download is queued again.
        if (gameInfo.getState() == 4) {
            gameInfo.setState(0);
        }
        // The download record carries the game's name as extra data and the MyGameInfo itself as
        // its attached object.
        FileDownInfo fileDownInfo = new FileDownInfo(gameInfo.getGameId(), gameInfo.getDownUrl(), gameInfo.getLocalDir(), gameInfo.getLocalFilename());
        fileDownInfo.setExtraData(gameInfo.getName());
        fileDownInfo.setObject(gameInfo);
        if (gameInfo.getDownToken() != AppConfig2.gridSpanCount) {
            fileDownInfo.setDownUrl(gameInfo.getDownUrl());
        }
        // The game's download token is passed alongside the record.
        this.downloader.download(fileDownInfo, gameInfo.getDownToken());
    }

    /** Deletes the downloaded file of {@code myGameInfo} and, for zip downloads, the path from {@link MyGameActivity#getApkPath}. */
    public static void deleteLocalFiles(MyGameInfo myGameInfo) {
        // A null game is a no-op.
        if (myGameInfo == null) {
            return;
        }
        try {
            // The extension check ignores case, so "Game.ZIP" also removes the path from
            // MyGameActivity.getApkPath before the archive itself.
            if (myGameInfo.getLocalFilename().toLowerCase().endsWith(".zip")) {
                File parent = new File(MyGameActivity.getApkPath(myGameInfo));
                if (parent.exists()) {
                    parent.delete();
                }
            }
            // Unlike installDownloadedGame, this builds the path with File(parent, child), so the
            // directory needs no trailing separator.
            File temp = new File(myGameInfo.getLocalDir(), myGameInfo.getLocalFilename());
            if (temp.exists()) {
                temp.delete();
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so callers return normally even when deletion
            // fails.
            e.printStackTrace();
        }
    }
}
