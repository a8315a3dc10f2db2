package com.galdevik.tvmarket.model.dataupdate;

import android.content.Context;
import android.os.ConditionVariable;

import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.AppLog;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.DaoManager;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.model.TaskStarter;
import com.galdevik.tvmarket.entity.NewVersionInfoResp;
import com.galdevik.tvmarket.entity.UpdateInterfaceReq;
import com.galdevik.tvmarket.entity.dao.LocalUpdateInfo;
import com.galdevik.tvmarket.entity.dao.UpdateInterfaceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of one data update, run one after another on the update thread: the server clock and
 * device id, then the interfaces the server changed since the last update, each fetched again
 * from the server. A step ends when its callback reports it finished.
 */
final class DataUpdateInstance {

    /** Longest wait for one step. */
    private static final long STEP_TIMEOUT_MS = 60 * 1000L;

    final Context context;
    /** The update pass this runs for, which holds the context; the steps' callbacks reach it by both names. */
    final UpdateTask service;
    final UpdateTask app;
    private final ConditionVariable stepDone = new ConditionVariable();
    /** Whether the last step failed or timed out. */
    private volatile boolean stepFailed;

    DataUpdateInstance(UpdateTask task) {
        this.service = task;
        this.app = task;
        this.context = task.context;
    }

    /** A step's callback reports that the step is over, with no failure to report. */
    static void onTaskFinished(DataUpdateInstance instance) {
        instance.stepDone.open();
    }

    /** A step's callback reports that the step is over with its result code; any code but 0 fails the step. */
    static void onTaskFinished(DataUpdateInstance instance, int code) {
        instance.stepFailed = code != 0;
        onTaskFinished(instance);
    }

    static void onUpdateDone(DataUpdateInstance instance) {
        onTaskFinished(instance);
    }

    static void onUpdateDone(DataUpdateInstance instance, int code) {
        onTaskFinished(instance, code);
    }

    private void step(TaskStarter starter) {
        stepFailed = false;
        stepDone.close();
        starter.refresh(context);
        if (!stepDone.block(STEP_TIMEOUT_MS)) {
            UpdateTask.logger.warn("update step timed out");
            stepFailed = true;
        }
    }

    void runUpdate(boolean all) {
        FileLogger.log("DataUpdateInstance", "update start");
        step(ApiRequests.requestServerTime(context, new LongResultCallback(this), false));
        step(ApiRequests.requestString(context, new ServerRequestIdCallback(this), false));

        List<LocalUpdateInfo> updates = new ArrayList<LocalUpdateInfo>();
        stepDone.close();
        UpdateInterfaceReq req = new UpdateInterfaceReq();
        req.setLastTime(0L);
        AppLog.requestInterfaceUpdate(context, RequestConfig.create(0, new LocalUpdateCallback(this, updates), null),
                req, null);
        stepDone.block(STEP_TIMEOUT_MS);

        for (LocalUpdateInfo local : updates) {
            UpdateInterfaceInfo remote = local.getUpdateInterfaceInfo();
            long remoteTime = remote == null || remote.getUpdateTime() == null ? 0L : remote.getUpdateTime();
            long localTime = local.getLocalUpdateTime() == null ? 0L : local.getLocalUpdateTime();
            if (!all && remoteTime <= localTime) {
                continue;
            }
            if (update(local.getLocalName(), local.getLocalSubId())) {
                local.setLocalUpdateTime(remoteTime);
                local.setLocalState(1);
                DaoManager.getDaoSession(context).getLocalUpdateInfoDao().update(local);
            }
        }
        FileLogger.log("DataUpdateInstance", "update end");
    }

    /** Fetches one interface again; false when this update has no step for it, or its step failed or timed out. */
    private boolean update(String name, String subId) {
        if ("typelist".equals(name)) {
            step(ApiRequests.requestGameTypeList(context, new GameTypeCallback(this), false));
        } else if ("glist".equals(name)) {
            step(ApiRequests.requestGameTypeList(context, new GameTypeDetailCallback(this, subId), false));
        } else if ("topiclist".equals(name)) {
            step(ApiRequests.requestTopicList(context, new GameTopicCallback(this), false));
        } else if ("topicinfo".equals(name)) {
            step(ApiRequests.requestTopicList(context, new GameTopicDetailCallback(this, subId), false));
        } else if ("newrecommend".equals(name)) {
            step(ApiRequests.requestGameList(context, new NewGameRecommendCallback(this), false));
        } else if ("topdown".equals(name)) {
            step(ApiRequests.requestGameListByType(context, parse(subId), new GameRankCallback(this), false));
        } else if ("pinyinlist".equals(name)) {
            step(ApiRequests.requestGameSearchPinyin(context, new PinyinSearchCallback(this), false));
        } else if ("adsbymodel".equals(name) && "A0A8A2000".equals(subId)) {
            step(CacheStore.submit(RequestConfig.create(11, new StartupAdCallback(this), subId, false)));
            CacheStore.fetchAdStatus(context, subId);
        } else if ("adsbymodel".equals(name) && "A0A8A3000".equals(subId)) {
            step(CacheStore.submit(RequestConfig.create(11, new RunningGameAdCallback(this), subId, false)));
            CacheStore.fetchAdStatus(context, subId);
        } else if ("adsbymodel".equals(name)) {
            step(ApiRequests.requestAdList(context, new GameCenterAdCallback(this), false));
        } else if ("notice".equals(name)) {
            step(ApiRequests.requestNoticeList(context, parse(subId), new NoticeCallback(this), false));
        } else if ("videolist".equals(name)) {
            step(ApiRequests.requestVideoList(context, new VideoTeachCallback(this), false));
        } else if ("activitylist".equals(name)) {
            step(ApiRequests.requestActList(context, 0, new ActListCallback(this), false));
        } else if ("goodslist".equals(name)) {
            step(ApiRequests.requestGoodsList(context, 0, new GoodsCallback(this), false));
        } else if ("newgamegift".equals(name)) {
            step(ApiRequests.requestGameGifts(context, new GameGiftCallback(this), false));
        } else if ("queryversion".equals(name)) {
            step(ApiRequests.requestVersionInfo(context, new UpgradeCheckCallback(this), false));
        } else {
            return false;
        }
        return !stepFailed;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** A forced upgrade: the new market is downloaded, then installed. */
    static void forceUpgrade(DataUpdateInstance instance, NewVersionInfoResp versionInfo) {
        ApiRequests.requestFileDownload(instance.context, new FileDownloadCallback(instance), versionInfo, false)
                .execute(instance.context);
    }

    /** Installs the downloaded APK; false when it cannot be. */
    boolean installApk(Context context, String apkPath, String packageName) {
        PackageInstallObserver observer = new PackageInstallObserver(this);
        observer.setApkPath(apkPath);
        try {
            // installPackage is a hidden system API, reached by reflection; without it the APK
            // stays for the user to install.
            android.content.pm.PackageManager pm = context.getPackageManager();
            pm.getClass().getMethod("installPackage", android.net.Uri.class,
                    android.content.pm.IPackageInstallObserver.class, int.class, String.class)
                    .invoke(pm, android.net.Uri.fromFile(new java.io.File(apkPath)), observer, 2, packageName);
            return true;
        } catch (Exception e) {
            UpdateTask.logger.warn("cannot install " + apkPath + ": " + e);
            return false;
        }
    }
}
