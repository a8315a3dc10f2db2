/*
 * Starts a version-info request for an activity. It also holds the state that UpdateHandler reads
 * and writes: the activity, the version info used to build the update dialog, and the dialog
 * itself. checkUpdate hands a VersionCheckCallback bound to this checker to the request.
 */
package com.galdevik.tvmarket.util;

import android.app.Activity;
import android.os.Handler;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.entity.NewVersionInfoResp;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.view.FullScreenDialog2;

public class UpdateChecker {
    Activity activity;
    NewVersionInfoResp versionInfo;
    FullScreenDialog2 dialog;
    AppLogger logger = AppLogger.getLogger(UpdateChecker.class);
    /**
     * Created in a field initializer with no Looper argument, so it is bound to the looper of the
     * thread that constructs this checker.
     */
    Handler handler = new UpdateHandler(this);

    public UpdateChecker(Activity activity) {
        super();
        this.activity = activity;
    }

    public final void checkUpdate() {
        VersionCheckCallback callback = new VersionCheckCallback(this);
        ApiRequests.requestVersionInfo(this.activity, callback, false).execute(this.activity);
    }
}
