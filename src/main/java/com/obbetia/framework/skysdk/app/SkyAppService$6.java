/*
 * Installs an APK with a shell pm install command, then reports the outcome to the owning
 * service's install listener. Before the command runs, it takes the list of installed apps from
 * the service. Once the command finishes, it reads the APK's info and passes it to the service's
 * isAppInstalled together with that earlier list. Outcomes: finished with the package name,
 * failure -2 when the info is missing or the check fails, or failure with the command's -1.
 */
package com.obbetia.framework.skysdk.app;

import com.obbetia.framework.skysdk.android.SkySystemUtil;
import com.obbetia.framework.skysdk.android.SkySystemUtil$LINUX_CMD;
import com.obbetia.framework.skysdk.logger.Logger;

import java.util.List;

class SkyAppService$6 implements Runnable {
    final SkyAppService appService;
    private final String apkPath;

    SkyAppService$6(SkyAppService service, String apkPath) {
        this.appService = service;
        this.apkPath = apkPath;
    }

    @Override
    public void run() {
        // installed apps before the install, used to verify that it took effect
        List<SkyAppInfo> localAllApps = this.appService.getLocalAllApps();
        // The -r flag tells pm to replace an existing install of the same package.
        int success = SkySystemUtil.execCmd(SkySystemUtil$LINUX_CMD.LINUX_CMD_PM_INSTALL, " -r " + this.apkPath);
        // Only -1 counts as a command failure. Any other value still has to pass the info read and
        // the installed check.
        if(success != -1) {
            SkyAppInfo apkInfo = this.appService.getAPKInfo(this.apkPath);
            if(apkInfo == null) {
                Logger.i("getApkInfo=null");
                // The listener is read from the service field at each report and may be null, in
                // which case the outcome is dropped.
                if(this.appService.appInstallListener != null) {
                    this.appService.appInstallListener.OnInstallFailed(this.apkPath, -2);
                }
            } else if(this.appService.isAppInstalled(localAllApps, apkInfo)) {
                if(this.appService.appInstallListener != null) {
                    this.appService.appInstallListener.OnInstallFinished(this.apkPath, apkInfo.pname);
                }
            } else {
                Logger.i("App not Installed");
                if(this.appService.appInstallListener != null) {
                    this.appService.appInstallListener.OnInstallFailed(this.apkPath, -2);
                }
            }
        } else {
            Logger.i("Installed failed sucess=" + success);
            if(this.appService.appInstallListener != null) {
                // Here success is always -1, so the listener receives -1 rather than -2.
                this.appService.appInstallListener.OnInstallFailed(this.apkPath, success);
            }
        }

    }
}
