package com.nordabex.tcltvmarket.utils.version;

import com.google.gson.Gson;
import com.nordabex.tcltvmarket.utils.DebugTool;

class LatestVersionRunnable implements Runnable {
    LatestVersionRunnable(VersionManager versionManager) {
        this.versionManager = versionManager;
    }

    final VersionManager versionManager;

    public void run() {
        try {
            RespGetVersionInfo versionInfo = null;
            String versionInfoString = null;
            DebugTool.debug("getLatestVersion()----------------");
            if (this.versionManager.currentVerInfo == null)
                this.versionManager.currentVerInfo = this.versionManager.getCurrentVersionInfo(this.versionManager.pkgName);
            if (this.versionManager.currentVerInfo == null) {
                this.versionManager.handler.sendEmptyMessage(11);
                return;
            }
            VersionManager.localFileName = (this.versionManager.currentVerInfo.packageName + ".apk");
            if (this.versionManager.latestVerInfo == null) {
                if (this.versionManager.isSilent()) {
                    versionInfoString = this.versionManager.helper.getValue("verionInfoCache" + this.versionManager.softwareId);
                    DebugTool.debug("VersionManager", "versionInfo  from cache=" + versionInfoString);
                }
                if ((versionInfoString != null) && (!"".equals(versionInfoString))) {
                    DebugTool.info("VersionManager", "[getLatestVersion] get latest version info from cache");
                    versionInfo = (RespGetVersionInfo) new Gson().fromJson(versionInfoString, RespGetVersionInfo.class);
                }
                if (versionInfo == null) {
                    if (this.versionManager.httpGetVersionInfo(this.versionManager.context))
                        this.versionManager.saveNowTimeToLastCheckTime(this.versionManager.context);
                    else
                        this.versionManager.helper.setValue("verionInfoCache" + this.versionManager.softwareId, "");
                } else {
                    this.versionManager.latestVerInfo = versionInfo;
                }
            }
            if (this.versionManager.latestVerInfo != null)
                DebugTool.info("VersionManager", "[getLatestVersion] latestVerInfo:" + this.versionManager.latestVerInfo.toString());
            else
                DebugTool.info("VersionManager", "[getLatestVersion] error to get latestVerInfo from server");
            this.versionManager.handler.sendEmptyMessage(11);
            return;
        } catch (Exception e) {
        }
    }
}
