/*
 * Drives the update download dialog of a VersionManager from messages posted to this handler,
 * reading and changing that manager's fields directly. Code 15 sets the progress bar's maximum to
 * fileSize. Code 12 then moves the bar and the percentage text. Code 13 closes the dialog and
 * installs the downloaded file, while codes 14 and 16 close it early. Code 11 closes any open
 * dialog and compares versions unless the manager is cancelled.
 */
package com.nordabex.tcltvmarket.utils.version;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nordabex.tcltvmarket.utils.DebugTool;

import java.io.File;

class UpdateHandler extends Handler {
    UpdateHandler(VersionManager versionManager) {
        this.versionManager = versionManager;
    }

    final VersionManager versionManager;

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 12:// HANDLER_DOWNLOAD_PROGRESS
            int downSize = msg.arg1;
            // The long multiply avoids int overflow on large files; 1,500,000 of 3,000,000 bytes
            // gives 150,000,000 / 3,000,000 = 50%.
            versionManager.progressTv.setText(((downSize * 100L) / versionManager.fileSize) + "%");
            // Raw byte count, scaled against the maximum that code 15 set.
            versionManager.downloadBar.setProgress(downSize);
            DebugTool.debug("VersionManager", "HANDLER_DOWNLOAD_PROGRESS");
            break;
        case 13:// HANDLER_DOWNLOAD_FINISH
            versionManager.updateDialog.dismiss();
            DebugTool.debug("VersionManager", "HANDLER_DOWNLOAD_FINISH");
            versionManager.installApk(versionManager.context, versionManager.pkgName,
                    new File(versionManager.localDir, VersionManager.localFileName).getAbsolutePath());
            break;
        case 14:// HANDLER_DOWNLOAD_ERROR
            DebugTool.debug("VersionManager", "HANDLER_DOWNLOAD_ERROR");
            String errorMessage = (String) msg.obj;
            if (errorMessage == null || errorMessage.length() <= 0) {
                // An empty or missing message falls back to a string resource.
                errorMessage = versionManager.context.getString(2131231273);
            }
            Toast.makeText(versionManager.context, errorMessage, Toast.LENGTH_SHORT).show();
            if (versionManager.updateDialog != null && versionManager.updateDialog.isShowing()) {
                versionManager.updateDialog.dismiss();
            }
            break;
        case 15:// HANDLER_DOWNLOAD_SIZE
            // fileSize must already hold the total before this message is handled.
            versionManager.downloadBar.setMax(versionManager.fileSize);
            DebugTool.debug("VersionManager", " HANDLER_DOWNLOAD_SIZE");
            break;
        case 16:// HANDLER_DOWNLOAD_STOP
            DebugTool.debug("VersionManager", "HANDLER_DOWNLOAD_STOP");
            if (versionManager.updateDialog.isShowing()) {
                versionManager.updateDialog.dismiss();
                DebugTool.debug("VersionManager", "updateDialog.dismiss()");
            }
            break;
        case 11:
            if (versionManager.updateDialog != null && versionManager.updateDialog.isShowing()) {
                versionManager.updateDialog.dismiss();
                DebugTool.debug("VersionManager", "updateDialog != null && updateDialog.isShowing()");
            }
            // A cancelled check closes the dialog but skips the comparison.
            if (!versionManager.isCancel) {
                versionManager.compareVersion();
            }
            break;
        default:
            break;
        }
    }

}
