/*
 * Shows the update dialog, downloads the new package and installs it, keeping the dialog's views
 * and slide state in package-private fields that helper classes built around this panel read and
 * change. Most steps run as messages on handler: showVersionDialog posts 0 and, with retry on, 2;
 * the confirm button posts 2; installApk posts 9 or 7 only when the direct install throws. View
 * fields stay null until showVersionDialog runs, so it must come before anything that touches
 * them, resetProgressTextSlide included.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.HiddenPackageInstaller;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.entity.NewVersionInfoResp;
import com.galdevik.tvmarket.model.UpdateDownloader;
import com.galdevik.tvmarket.util.ViewUtils;

import java.io.File;

public final class UpdatePanel {

    RelativeLayout buttonLayout;
    RelativeLayout contentLayout;
    TextView statusView;
    TextView messageView;
    TextView titleView;
    TextView progressText;
    FrameLayout frameContainer;
    ProgressBar progressBar;
    ImageView iconView;
    AnimationDrawable spinner;
    Button confirmButton;
    private int pendingState;
    int slideIndex;
    int slideDirection;
    int slideStep;
    float slideUnit;
    float slideTarget;
    private boolean showRetry;
    long startTime;
    String downloadPath;

    Handler handler;

    NewVersionInfoResp versionInfo;
    Context context;

    public UpdatePanel(Context context) {
        pendingState = -1;
        slideIndex = 0;
        slideDirection = 0;
        slideStep = 0;
        slideUnit = 0.0F;
        slideTarget = 0.0F;
        showRetry = false;
        // Taken on the uptime clock, which does not count deep sleep.
        startTime = SystemClock.uptimeMillis();
        handler = new DownloadHandler(this);
        this.context = context;
    }

    static void startDownload(UpdatePanel panel, NewVersionInfoResp versionInfo) {
        // The callback is built around this panel, and the downloader is created and started with
        // the panel's context.
        DownloadCallback listener = new DownloadCallback(panel);
        UpdateDownloader.create(panel.context, listener, versionInfo, false).start(panel.context);
    }

    // Puts the progress text back to its start offset and moves it to the target offset.
    static void resetProgressTextSlide(UpdatePanel panel) {
        ViewCompat.setTranslationX(panel.progressText, panel.slideUnit * panel.slideDirection);
        // Cancelling after placing the view stops an earlier slide from moving it off the start
        // offset. Example: slideUnit 20, slideDirection -1 and slideIndex 3 give a start at -20
        // and a target of 60.
        ViewCompat.animate(panel.progressText).cancel();
        panel.slideTarget = panel.slideUnit * panel.slideIndex;
        // With zero duration the view reaches slideTarget at once, and SlideEndListener runs when
        // this animation ends.
        ViewCompat.animate(panel.progressText).translationX(panel.slideTarget).setDuration(0L)
                .setListener(new SlideEndListener(panel)).start();
    }

    public final UpdatePanel setShowRetry(boolean showRetry) {
        this.showRetry = showRetry;
        return this;
    }

    public final FullScreenDialog2 showVersionDialog(NewVersionInfoResp versionInfo) {
        this.versionInfo = versionInfo;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FullScreenDialog2 dialog = new FullScreenDialog2(context);
        View content = inflater.inflate(ResourceIds.updateLayout,
                null);
        buttonLayout = (RelativeLayout) content
                .findViewById(ViewIds.buttonLayout);
        contentLayout = (RelativeLayout) content
                .findViewById(ViewIds.contentLayout);
        statusView = (TextView) content.findViewById(ViewIds.statusView);
        messageView = (TextView) content.findViewById(ViewIds.messageView);
        // Lets long text in messageView scroll inside the view.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        titleView = (TextView) content.findViewById(ViewIds.titleView);
        progressText = (TextView) content
                .findViewById(ViewIds.progressText);
        frameContainer = (FrameLayout) content
                .findViewById(ViewIds.frameContainer);
        progressBar = (ProgressBar) content
                .findViewById(ViewIds.progressBar);
        iconView = (ImageView) content
                .findViewById(ViewIds.iconView);
        // The layout must give iconView an AnimationDrawable, or this cast throws
        // ClassCastException.
        spinner = (AnimationDrawable) iconView.getDrawable();
        confirmButton = (Button) content
                .findViewById(ViewIds.confirmButton);
        // Focus starts on the confirm button, so the first select key press acts on it.
        confirmButton.requestFocus();
        confirmButton.setOnClickListener(new UpdateClickListener(this));
        // Messages are queued for the handler's thread, not handled inline; every view field above
        // is assigned before posting, so handlers that read them find them set.
        handler.sendEmptyMessage(0);
        if (showRetry)
            handler.sendEmptyMessage(2);
        ViewUtils.prepare(content);
        dialog.setContentView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    /**
     * Tries a direct install first and falls back to the system package viewer only if that call
     * throws.
     */
    public final void installApk(Context context, String filePath,
                                 String packageName) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                // chmod 644 makes the file readable by other processes such as the installer; a
                // failure is only printed and installing goes on.
                Runtime.getRuntime().exec(
                        (new StringBuilder()).append("chmod 644 ").append(filePath)
                                .toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Uri fileUri = Uri.fromFile(new File(filePath));
        int installFlags = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages removed with their data kept, so those
            // are installed as a replacement too; any lookup failure leaves the flags at 0.
            if (packageManager.getPackageInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES) != null) {
                installFlags = PackageManager.INSTALL_REPLACE_EXISTING;
            }
        } catch (PackageManager.NameNotFoundException namenotfoundex) {
            // not installed yet, install as a new package
        } catch (Exception ex) {
        }

        // The observer gets this panel, the context and the file URI before the install starts, so
        // all are set by the time it is called back.
        InstallObserver observer = new InstallObserver(this);
        observer.setContext(context);
        observer.setUri(fileUri);
        try {
            HiddenPackageInstaller.installPackage(packageManager, fileUri, observer, installFlags, packageName);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, needed to start an activity when context
                // is not an Activity.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(0x10000000);
                intent.setDataAndType(fileUri,
                        "application/vnd.android.package-archive");
                context.startActivity(intent);
                // Posted only after the viewer activity starts; message 7 below is posted if even
                // starting it throws.
                handler.sendEmptyMessage(9);
            } catch (Exception ex2) {
                ex2.printStackTrace();
                handler.sendEmptyMessage(7);
            }
        }
    }
}
