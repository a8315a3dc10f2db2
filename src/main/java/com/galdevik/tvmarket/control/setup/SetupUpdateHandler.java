/*
 * Drives the update screen of SetupUpdateActivity as a state machine keyed by message.what, so UI
 * changes run on the handler's looper thread. Message 0 shows the version info and measures the
 * bar, and 1 reports that no newer version exists. Message 2 starts the download, 5 shows
 * progress, 4 reports a failed download and 3 a finished one. Message 8 prepares the install, and
 * 6 or 7 report its outcome from SetupUpdateInstallObserver. The handler shares the activity's
 * progress, apkPath and view fields with the download and install code.
 */
package com.galdevik.tvmarket.control.setup;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.view.CustomToast;
import com.analytics.agent.StatisticsAgent;

final class SetupUpdateHandler extends Handler {

    final SetupUpdateActivity setupActivity;

    SetupUpdateHandler(SetupUpdateActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        SetupUpdateActivity activity;
        int progress;
        switch(message.what) {
        case 0:
            StringBuilder builder = new StringBuilder();
            builder = builder.append(this.setupActivity.getString(Layouts.versionLabel));
            builder = builder.append(this.setupActivity.versionInfo.getVersionName());
            this.setupActivity.versionText.setText(builder.toString());
            this.setupActivity.remarkText.setText(this.setupActivity.versionInfo.getRemark());
            // getWidth() is 0 until the bar has been laid out, so the width is read when this
            // message is handled. percentWidth is the width of one percent; for example, a
            // 600-pixel bar gives 6.0.
            this.setupActivity.progressWidth = this.setupActivity.progressBar.getWidth();
            SetupUpdateActivity updateActivity = this.setupActivity;
            float width = (float)updateActivity.progressWidth;
            updateActivity.percentWidth = width / 100.0F;
            break;
        case 1:
            StringBuilder versionBuilder = new StringBuilder();
            String prefix = "";
            versionBuilder = versionBuilder.append(prefix);
            String text = this.setupActivity.getString(Layouts.versionLabel);
            versionBuilder = versionBuilder.append(text);
            activity = this.setupActivity;
            text = versionBuilder.toString();
            activity.versionText.setText(text);
            this.setupActivity.remarkText.setText("\u8be5\u7248\u672c\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c");
            activity = this.setupActivity;
            text = "\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c";
            CustomToast.makeText(activity, text, 0).show();
            // Removing the listener and hiding the upgrade button: with no newer version there is
            // nothing to install.
            this.setupActivity.checkButton.setOnClickListener(null);
            this.setupActivity.checkButton.setVisibility(4);
            break;
        case 2:
            // 4 is View.INVISIBLE, so the update button keeps its layout space while the progress
            // layout (0, View.VISIBLE) takes its place.
            this.setupActivity.updateButton.setVisibility(4);
            this.setupActivity.progressLayout.setVisibility(0);
            SetupUpdateActivity.startDownload(this.setupActivity, setupActivity.versionInfo);
            break;
        case 3:
            // The bar is forced to 100, but the label shows progress, which may be lower.
            this.setupActivity.progressBar.setProgress(100);
            activity = this.setupActivity;
            StringBuilder percentBuilder = new StringBuilder();
            progress = this.setupActivity.progress;
            StringBuilder percentResult = percentBuilder.append(progress).append("%");
            String percent = percentResult.toString();
            activity.percentText.setText(percent);
            activity = this.setupActivity;
            String toastText = "下载成功，准备安装";
            CustomToast.makeText(activity, toastText, 0).show();
            // With a known APK path, the handler sends message 8 to itself to start the install.
            // Otherwise the screen returns to its pre-download state, with progress reset to 0 and
            // the update button shown again.
            if(this.setupActivity.apkPath != null) {
                this.setupActivity.updateHandler.sendEmptyMessage(8);
            } else {
                activity = this.setupActivity;
                toastText = "没有找到安装路径";
                CustomToast.makeText(activity, toastText, 0).show();
                this.setupActivity.progress = 0;
                this.setupActivity.updateButton.setVisibility(0);
                this.setupActivity.progressLayout.setVisibility(4);
            }
            break;
        case 4:
            activity = this.setupActivity;
            text = "下载失败";
            CustomToast.makeText(activity, text, 0).show();
            // Resetting progress to 0 lets the next attempt start its bar and label from zero.
            this.setupActivity.progress = 0;
            this.setupActivity.updateButton.setVisibility(0);
            this.setupActivity.progressLayout.setVisibility(4);
            break;
        case 5:
            this.setupActivity.progressBar.setProgress(this.setupActivity.progress);
            activity = this.setupActivity;
            StringBuilder progressBuilder = new StringBuilder();
            progress = this.setupActivity.progress;
            StringBuilder progressResult = progressBuilder.append(progress).append("%");
            CharSequence progressText = progressResult.toString();
            activity.percentText.setText(progressText);
            // Example: with progress 42, the bar is set to 42 and the label to "42%" before the
            // activity's own refresh runs.
            SetupUpdateActivity.refreshProgressDisplay(this.setupActivity);
            break;
        case 6:
            activity = this.setupActivity;
            text = "升级成功";
            CustomToast.makeText(activity, text, 0).show();
            // Both install outcomes stop the loading animation and restore the idle layout; only
            // success logs the completion event.
            this.setupActivity.loadingAnimation.stop();
            this.setupActivity.upgradingLayout.setVisibility(4);
            this.setupActivity.updateButton.setVisibility(0);
            this.setupActivity.progressLayout.setVisibility(4);
            StatisticsAgent.onEvent(this.setupActivity, "5setup_update_completed");
            break;
        case 7:
            activity = this.setupActivity;
            text = "升级失败";
            CustomToast.makeText(activity, text, 0).show();
            this.setupActivity.loadingAnimation.stop();
            this.setupActivity.upgradingLayout.setVisibility(4);
            this.setupActivity.updateButton.setVisibility(0);
            this.setupActivity.progressLayout.setVisibility(4);
            break;
        case 8:
            // Progress is cleared and the cancel button and percent label are hidden, because the
            // screen now shows an installing state instead of download progress.
            this.setupActivity.progress = 0;
            this.setupActivity.statusText.setText("正在升级，请稍等...");
            this.setupActivity.cancelButton.setVisibility(4);
            this.setupActivity.percentText.setVisibility(4);
            this.setupActivity.upgradingLayout.setVisibility(0);
            this.setupActivity.loadingAnimation.start();
            // The install runs one second later through SetupUpdateInstallRunnable, after the
            // upgrading layout and animation have started. This case then falls into default,
            // which only breaks.
            this.setupActivity.updateHandler.postDelayed(new SetupUpdateInstallRunnable(this), 1000L);
        default:
            break;
        }

    }
}
