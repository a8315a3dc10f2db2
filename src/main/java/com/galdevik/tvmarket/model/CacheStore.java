/*
 * Routes model requests and their answers, and keeps the small shared state the screens read.
 * submit and its aliases wrap a RequestConfig in a TaskStarter. execute runs the task for the
 * config's request code on a cached thread pool. deliver, notifyProgress and notifyCacheResult
 * post the outcome back to the config's callback on the main handler. The interface-update helpers
 * map request codes to interface names and read stored update times through DaoManager.
 * lastUpdateTime and updateTags are process-wide volatile fields shared by every caller. The user
 * is kept as JSON in PrefStore and mirrored in BaseApplication.currentUser.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.CurrentTimeAdInfo;
import com.galdevik.tvmarket.entity.InterfaceInfo;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.dao.LocalUpdateInfo;
import com.galdevik.tvmarket.entity.dao.UpdateInterfaceInfo;
import com.galdevik.tvmarket.model.network.DownloadController;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;

/**
 * Starts the model requests and hands their results to the callbacks; keeps the device and user
 * info, the interface update bookkeeping and the small caches the screens read.
 */
public final class CacheStore {

    public static final AppLogger logger = AppLogger.getLogger(CacheStore.class);

    /** The same logger, under the name some callers use. */
    public static final AppLogger log = logger;

    /**
     * Created eagerly and never replaced. getInstance() and getConfig() both return it, and its
     * instance methods read preferences or system settings on every call rather than caching them.
     */
    private static final CacheStore instance = new CacheStore();

    /** Interface names the update table tracks. */
    private static final String[] SUPPORTED = {"typelist", "glist", "gdetail", "topiclist", "topicinfo",
            "newrecommend", "topdown", "pinyinlist", "adsbymodel", "activitylist", "goodslist", "newgamegift",
            "usergifts", "notice", "videolist", "queryversion", "usertask"};

    /** Interface name for each request code that is answered from the local tables. */
    private static String interfaceName(int reqCode) {
        // Codes without a case, such as 1, 9 or 17, return null, so findInterfaceInfo treats those
        // requests as not tracked in the update table. For example, code 7 gives "topiclist".
        // Every name returned here is also listed in SUPPORTED.
        switch (reqCode) {
            case 2: return "typelist";
            case 3: return "glist";
            case 4: return "gdetail";
            case 5: return "newrecommend";
            case 6: return "topdown";
            case 7: return "topiclist";
            case 8: return "topicinfo";
            case 10: return "pinyinlist";
            case 11: return "adsbymodel";
            case 13: return "activitylist";
            case 14: return "goodslist";
            case 15: return "newgamegift";
            case 16: return "usergifts";
            case 18: return "notice";
            case 19: return "videolist";
            case 27: return "queryversion";
            case 31: return "usertask";
            default: return null;
        }
    }

    /** The threads the model tasks run on; a task may wait for a callback of another. */
    private static final java.util.concurrent.ExecutorService TASKS = java.util.concurrent.Executors.newCachedThreadPool();

    /**
     * Holds a SystemClock.elapsedRealtime stamp. The value 0 means the update table was never
     * checked, which makes canCheckRemote return true.
     */
    private static volatile long lastUpdateTime;
    /**
     * Null until save(List) stores a list, and set back to null by onUserChanged. The getters
     * return this same list object, so callers share it.
     */
    private static volatile List<String> updateTags;

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return instance;
    }

    /** The device and channel config: the same single instance. */
    public static CacheStore getConfig() {
        return instance;
    }

    // ---------------------------------------------------------------- requests

    /** Wraps a request config; the caller starts it through the returned starter. */
    public static TaskStarter submit(RequestConfig config) {
        return new TaskStarter(config);
    }

    /** Wraps a request config, as submit does. */
    public static TaskStarter createTask(RequestConfig config) {
        return submit(config);
    }

    /* The screens' other names for submit. */
    public static TaskStarter getInstance(RequestConfig config) {
        return submit(config);
    }

    public static TaskStarter request(RequestConfig config) {
        return submit(config);
    }

    public static TaskStarter obtain(RequestConfig config) {
        return submit(config);
    }

    public static TaskStarter wrap(RequestConfig config) {
        return submit(config);
    }

    public static TaskStarter load(RequestConfig config) {
        return submit(config);
    }

    /** Runs the task that answers the request code of the config, off the calling thread. */
    public static void execute(Context context, final RequestConfig config) {
        // The application context is taken before the hand-off, so the queued task does not keep
        // the caller's context, which may be an Activity.
        final Context app = context.getApplicationContext();
        // The pool grows without bound, so a task that blocks waiting for another task's callback
        // does not stop that other task from getting a thread.
        TASKS.execute(new Runnable() {
            @Override
            public void run() {
                runTask(app, config);
            }
        });
    }

    private static void runTask(Context app, RequestConfig config) {
        // Request code 201 never goes through createTask. A ModelRequest with a CacheRefresher is
        // completed directly on this pool thread.
        if (config.getReqCode() == 201) {
            new ModelRequest(config, new CacheRefresher(), null).onComplete(app);
            return;
        }
        // createTask returns null for any code it has no case for, for example 12, 22 or 105.
        ModelTaskBase2 task = createTask(app, config);
        if (task == null) {
            logger.error("no task for request " + config);
            // An unknown code is still answered, with error code -1, so the caller's callback is
            // not left waiting.
            deliver(app, config, TaskResult.error(-1, "unsupported request " + config.getReqCode()));
            return;
        }
        if (task instanceof CachedDataTask) {
            ((CachedDataTask) task).setRequest(config);
        }
        // The cached-data tasks have already been given the config in the branch above; start is
        // called only after that.
        task.start();
    }

    /** The task for one request code. */
    static ModelTaskBase2 createTask(Context context, RequestConfig config) {
        // Some codes need a particular data type. Codes 6, 13 and 14 need an Integer, codes 11, 21
        // and 23 a String, and code 20 a RateGameReq; any other type makes the cast throw on the
        // pool thread. Code 18 goes through String.valueOf, so null data becomes "null".
        Object data = config.getData();
        switch (config.getReqCode()) {
            case 1:
                return new StringCacheTask(context, config);
            case 2:
                return new ContextListCacheLoader(context, config);
            case 3:
                return new GameTypeRequest(context, config);
            case 4:
                return new ListCacheTask2(context, config);
            case 5:
                return new CachedListRequest(context, "newrecommend", config);
            case 6:
                return new CategoryCacheCallback(context, (Integer) data, config);
            case 7:
                return new TopicListLoader(context, config);
            case 8:
                return new GameTopicCacheLoader(config, context);
            case 9:
                return new ThirdGameLoader(context, config);
            case 10:
                return new GameSearchCacheTask(context, config);
            case 11:
                return new AdModelCacheLoader(context, (String) data, config);
            case 13:
                return new SortedListCacheTask((Integer) data, context, config);
            case 14:
                return new SortedListLoader((Integer) data, context, config);
            case 15:
                return new CacheInfoLoader(context, config);
            case 16:
                return new UserGameGiftCacheTask(context, config);
            case 17:
                return new RemoteStringTask(context, config);
            case 18:
                return new CacheListCallback(context, String.valueOf(data), config);
            case 19:
                return new ListCacheLoader(config, context);
            case 20:
                return new RateGameTask(context, (com.galdevik.tvmarket.entity.RateGameReq) data, config);
            case 21:
                return new StringKeyListCacheTask(context, (String) data, config);
            case 23:
                return new CachedListTask(context, (String) data, config);
            case 24:
                return new TopListCacheTask(context, config);
            case 26:
                return new UserTaskHandler(config, context);
            case 27:
                return new VersionInfoCacheCallback(context, config);
            case 28:
                return new UserGoodsOrderManager(context, config);
            case 29:
                return new GoodsExchangeCacheCallback(context, config);
            case 31:
                return new TaskCacheLoader(config, context);
            case 32:
                return new RewardInfoTask(context, config);
            case 33:
                return new RewardCacheCallback(context, config);
            case 35:
                return new AppConfigRequest(context, config);
            case 36:
                return new LocalUpdateCacheCallback(context, config);
            case 37:
                return new DownStarRequest(context, config);
            case 38:
                return new GoodsLeftCountLoader(context, config);
            case 39:
                return new LongCacheLoader(context, config);
            // All nine account codes share AccountRequestTask, which receives the config and with
            // it the actual request code.
            case 102:
            case 103:
            case 104:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
                return new AccountRequestTask(context, config);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- results

    /** Hands a result to the config's callback on the main thread. */
    public static void deliver(Context context, RequestConfig config, TaskResult result) {
        // When there is no callback, nothing is posted and the result is dropped.
        if (config == null || config.getCallback() == null) {
            return;
        }
        post(new ResultDeliveryRunnable(config, result));
    }

    /** Hands a result to the config's callback, as deliver does. */
    public static void save(Context context, RequestConfig config, TaskResult result) {
        deliver(context, config, result);
    }

    public static void store(Context context, RequestConfig config, TaskResult result) {
        deliver(context, config, result);
    }

    public static void storeResult(Context context, RequestConfig config, TaskResult result) {
        deliver(context, config, result);
    }

    public static void saveResult(Context context, RequestConfig config, TaskResult result) {
        deliver(context, config, result);
    }

    public static void deliverResult(Context context, RequestConfig config, TaskResult result) {
        deliver(context, config, result);
    }

    public static void dispatchResult(Context context, RequestConfig config, TaskResult result) {
        deliver(context, config, result);
    }

    public static void cacheResult(Context context, RequestConfig config, TaskResult result) {
        deliver(context, config, result);
    }

    /** Tells the config's callback how far a download has come. */
    public static void notifyProgress(Context context, RequestConfig config, long total, long downloaded) {
        if (config == null || config.getCallback() == null) {
            return;
        }
        // The argument order differs here: this method takes total before downloaded, but
        // CacheUpdateTask is given downloaded first.
        post(new CacheUpdateTask(config, downloaded, total));
    }

    /** Tells the config's callback how far a download has come, as notifyProgress does. */
    public static void saveProgress(Context context, RequestConfig config, long total, long downloaded) {
        notifyProgress(context, config, total, downloaded);
    }

    /** Tells the config's callback whether the answer came from the local cache. */
    public static void notifyCacheResult(Context context, RequestConfig config, boolean fromCache) {
        if (config == null || config.getCallback() == null) {
            return;
        }
        post(new DeferredCallbackRunner(config, fromCache));
    }

    private static void post(Runnable runnable) {
        // When no main handler exists, the callback runs on the calling thread. For tasks started
        // by execute, that is a pool thread.
        if (BaseApplication.getMainHandler() != null) {
            BaseApplication.getMainHandler().post(runnable);
        } else {
            runnable.run();
        }
    }

    // ---------------------------------------------------------------- interface updates

    public static boolean isSupported(String name) {
        // Linear scan. A null name returns false, because String.equals(null) is false.
        for (String s : SUPPORTED) {
            if (s.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** The interface the request is answered from, with its unique id, or null. */
    public static InterfaceInfo findInterfaceInfo(RequestConfig config) {
        String name = interfaceName(config.getReqCode());
        if (name == null) {
            return null;
        }
        Object data = config.getData();
        // The sub id comes from the data: the type id for a GameTypeInfo, the topic id for a
        // GameTopicInfo, String.valueOf for anything else, and "" for null. For example, code 13
        // with Integer 1 gives subId "1" and uniqueId "activitylist1".
        String subId = data == null ? "" : String.valueOf(data instanceof com.galdevik.tvmarket.entity.dao.GameTypeInfo
                ? ((com.galdevik.tvmarket.entity.dao.GameTypeInfo) data).getTypeId()
                : data instanceof com.galdevik.tvmarket.entity.dao.GameTopicInfo
                ? ((com.galdevik.tvmarket.entity.dao.GameTopicInfo) data).getTopicId() : data);
        InterfaceInfo info = new InterfaceInfo();
        info.setName(name);
        info.setSubId(subId);
        info.setUniqueId(name + subId);
        UpdateInterfaceInfo stored = DaoManager.findUpdateInterfaceInfo(BaseApplication.getContext(), info.getUniqueId());
        // When there is no row for the name plus sub id, the method falls back to the row keyed by
        // the bare name. The uniqueId is then switched to that name, so later lookups and resets
        // use the row that actually exists.
        if (stored == null && !subId.isEmpty()) {
            stored = DaoManager.findUpdateInterfaceInfo(BaseApplication.getContext(), name);
            if (stored != null) {
                info.setUniqueId(name);
            }
        }
        if (stored == null) {
            return null;
        }
        // A stored row with a null update time is reported as 0.
        info.setUpdateTime(stored.getUpdateTime() == null ? 0L : stored.getUpdateTime());
        return info;
    }

    /** The server's update time for the unique id, or 0 when it has none. */
    public static long findUpdateTime(List<LocalUpdateInfo> infos, String uniqueId) {
        // Returns the server's time only when it is newer than the local time, or when there is no
        // local time. Otherwise it returns 0, meaning the local copy is current. Example: local
        // 100 and remote 150 give 150; local 150 and remote 150 give 0.
        if (infos != null) {
            for (LocalUpdateInfo info : infos) {
                if (uniqueId.equals(info.getLocalUniqueId())) {
                    Long local = info.getLocalUpdateTime();
                    UpdateInterfaceInfo remote = info.getUpdateInterfaceInfo();
                    if (remote != null && remote.getUpdateTime() != null
                            && (local == null || remote.getUpdateTime() > local)) {
                        return remote.getUpdateTime();
                    }
                    // Only the first entry with a matching id is considered; later duplicates are
                    // never read.
                    return 0;
                }
            }
        }
        return 0;
    }

    /** The update table is asked again only after the cache period has passed. */
    public static boolean canCheckRemote() {
        // The stored stamp must come from elapsedRealtime, because the difference is taken against
        // that clock. The period must be strictly exceeded: a difference equal to
        // CACHE_DURATION_MS still returns false.
        return lastUpdateTime == 0
                || android.os.SystemClock.elapsedRealtime() - lastUpdateTime > CacheConfig.CACHE_DURATION_MS;
    }

    public static void setLastUpdateTime(long time) {
        lastUpdateTime = time;
    }

    /** The home's and the promotion tab's names for getUpdateTags. */
    public static List<String> getStringList() {
        return getUpdateTags();
    }

    public static List<String> getCachedGoodsIds() {
        return getUpdateTags();
    }

    /** The names of the interfaces with news since the user last looked. */
    public static List<String> getUpdateTags() {
        // May be null: before any save(List) call, and after onUserChanged.
        return updateTags;
    }

    /** The names of the user's task interfaces with news: the update tags. */
    public static List<String> userTaskNames() {
        return getUpdateTags();
    }

    public static void save(List<String> tags) {
        updateTags = tags;
    }

    // ---------------------------------------------------------------- user

    public static UserInfo getUserInfo() {
        // When nobody is logged in and no user is saved, each call builds a fresh UserInfo that
        // carries only the AtetId. currentUser stays null, so the preferences are read again on
        // every call.
        if (BaseApplication.currentUser == null) {
            return loadUserInfo(BaseApplication.getContext());
        }
        return BaseApplication.currentUser;
    }

    /**
     * Reads the saved user into BaseApplication.currentUser; with no saved user nobody is logged
     * in, and the user given back holds only the device's AtetId.
     */
    public static UserInfo loadUserInfo(Context context) {
        // PrefStore returns an Object. The value stored under "UserInfo" must be a String, or this
        // cast throws.
        String json = (String) PrefStore.get(context, "UserInfo", "");
        UserInfo user = TextUtils.isEmpty(json) ? new UserInfo() : GsonUtil.fromJson(json, UserInfo.class);
        // A saved user without an AtetId gets it from the separate "AtetId" preference.
        if (TextUtils.isEmpty(user.getAtetId())) {
            user.setAtetId((String) PrefStore.get(context, "AtetId", ""));
        }
        // Only a user read from saved JSON becomes current. A blank user built from the AtetId
        // alone never does.
        if (!TextUtils.isEmpty(json)) {
            BaseApplication.currentUser = user;
        }
        return user;
    }

    /** Makes the user current and saves it. */
    public static void saveUser(UserInfo user) {
        // A null user clears the current user but leaves the saved JSON in place, so the next
        // getUserInfo call loads it again.
        BaseApplication.currentUser = user;
        if (user != null) {
            PrefStore.put(BaseApplication.getContext(), "UserInfo", GsonUtil.toJson(user));
        }
    }

    /** Updates the user's balance, points and coupons and saves it. */
    public static void saveUser(UserInfo user, int balance, int integral, int coupon) {
        if (user == null) {
            return;
        }
        // The three values are set on the caller's object and then saved through saveUser, which
        // also makes that object current.
        user.setBalance(balance);
        user.setIntegral(integral);
        user.setCoupon(coupon);
        saveUser(user);
    }

    /** Makes the user current and saves it, as saveUser does. */
    public static void saveUserInfo(UserInfo user) {
        saveUser(user);
    }

    public static void save(UserInfo user) {
        saveUser(user);
    }

    /** Updates the user's balance, points and coupons and saves it, as saveUser does. */
    public static void updateUserAssets(UserInfo user, int balance, int integral, int coupon) {
        saveUser(user, balance, integral, coupon);
    }

    /** Another user signed in: what was kept for the previous one is dropped. */
    public static void onUserChanged(UserInfo previous) {
        // Dropping the tags means the new user's screens see no tags until save(List) is called
        // again.
        updateTags = null;
    }

    public static String getSavedPhoneNum(Context context) {
        return (String) PrefStore.get(context, "PhoneNum", "");
    }

    public static String getSavedPassword(Context context) {
        return (String) PrefStore.get(context, "Password", "");
    }

    // ---------------------------------------------------------------- device

    public String getServerId() {
        return (String) PrefStore.get(BaseApplication.getContext(), "ServerId", "");
    }

    public String getChannelId() {
        return (String) PrefStore.get(BaseApplication.getContext(), "ChannelId", "");
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceUniqueId() {
        // Settings.Secure can return null for ANDROID_ID; callers get "" in that case.
        String id = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Reads the device ids again after they were stored. */
    public static void refresh(Context context) {
        // Reads the saved user JSON and the AtetId into BaseApplication.currentUser again.
        loadUserInfo(context);
    }

    /**
     * Checks the signature the server puts after a response body: the hex MD5 digest of the body.
     */
    public static boolean verifySignature(String data, String signature) {
        if (data == null || signature == null) {
            return false;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The body is hashed as UTF-8 bytes, so the server must hash the same encoding for the
            // two sides to match.
            byte[] digest = md5.digest(data.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, so the 16-byte digest gives a
                // 32-character string.
                hex.append(String.format("%02x", b & 0xff));
            }
            // The comparison ignores case and trims the signature, but not the data. Any
            // exception, including an unknown algorithm, counts as a mismatch.
            return hex.toString().equalsIgnoreCase(signature.trim());
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- ads and files

    /** The stored ad of a model that is on now, with its local file. */
    public static CurrentTimeAdInfo getCurrentAdInfo(Context context, String modelId) {
        List<com.galdevik.tvmarket.entity.dao.AdInfo> ads = DaoManager.loadCurrentAds(context, modelId);
        // Ads come in the order DaoManager returns them. The first one whose downloaded file still
        // exists wins, and null means no current ad has a file yet.
        for (com.galdevik.tvmarket.entity.dao.AdInfo ad : ads) {
            boolean video = !TextUtils.isEmpty(ad.getVideoUrl());
            // A video URL takes precedence over the image URL. Its file is looked up under the
            // same "AdCache_" key that saveAdCache writes.
            String url = video ? ad.getVideoUrl() : ad.getUrl();
            String path = (String) PrefStore.get(context, "AdCache_" + url, "");
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                CurrentTimeAdInfo info = new CurrentTimeAdInfo();
                info.setAdType(video ? 2 : 1);
                info.setPath(path);
                return info;
            }
        }
        return null;
    }

    public static String localUrlPath(Context context, String url) {
        // The file name is the URL's hashCode in unsigned hex. For example, a hashCode of -1 gives
        // "ad_ffffffff". Two URLs with the same hashCode share one path.
        return new File(context.getFilesDir(), "ad_" + Integer.toHexString(String.valueOf(url).hashCode())).getAbsolutePath();
    }

    public static String localVideoPath(Context context, String url) {
        return new File(context.getFilesDir(), "ad_video_" + Integer.toHexString(String.valueOf(url).hashCode())).getAbsolutePath();
    }

    /**
     * Keeps the file of a model's first ad (the startup ad, the running-game ad) for the screens:
     * AdListCallback takes the model's stored ads.
     */
    public static void fetchAdStatus(Context context, String modelId) {
        // Request code 11 reaches createTask's AdModelCacheLoader case, which casts the data to
        // String, so the model id must be passed as the data.
        submit(RequestConfig.create(11, new AdListCallback(context, modelId), modelId, false)).load(context);
    }

    /** Downloads an ad's file to its local path and records it there once it is downloaded. */
    public static void saveAdCache(final Context context, final String url, final String localPath) {
        new DownloadController().start(url, localPath, new com.galdevik.tvmarket.model.network.RequestListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                // The path is recorded only on success. A failed download leaves no "AdCache_"
                // entry, so getCurrentAdInfo skips that ad.
                saveCache(context, "AdCache_" + url, localPath);
            }
        });
    }

    public static void saveCache(Context context, String name, String value) {
        PrefStore.put(context, name, value);
    }

    /** Forgets the cached answer of a request. */
    public static void clearCache(Context context, RequestConfig config) {
        InterfaceInfo info = findInterfaceInfo(config);
        if (info != null) {
            // The local time is set to 0, so findUpdateTime reports any positive server time as
            // newer and the request is loaded again.
            DaoManager.resetLocalUpdate(context, info.getUniqueId());
        }
    }

    /** The file download a request asks for: its URL, local path and listener. */
    public static DownloadTaskRequest createDownloadRequest(Context context, RequestConfig config) {
        DownloadTaskRequest request = new DownloadTaskRequest();
        Object data = config.getData();
        // A DownloadFileReq supplies its own path. A NewVersionInfoResp is saved as
        // "update_<versionCode>.apk", for example "update_12.apk". Any other data gives a request
        // with no URL, path or listener.
        if (data instanceof com.galdevik.tvmarket.entity.DownloadFileReq) {
            com.galdevik.tvmarket.entity.DownloadFileReq req = (com.galdevik.tvmarket.entity.DownloadFileReq) data;
            request.setFileUrl(req.getUrl());
            request.setLocalFilePath(req.getLocalPath());
            request.setListener(new DownloadFileCallback(config, context));
        } else if (data instanceof com.galdevik.tvmarket.entity.NewVersionInfoResp) {
            com.galdevik.tvmarket.entity.NewVersionInfoResp resp = (com.galdevik.tvmarket.entity.NewVersionInfoResp) data;
            // getExternalFilesDir can return null when external storage is unavailable, and the
            // app's internal files directory is used then.
            String path = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null)
                    : context.getFilesDir(), "update_" + resp.getVersionCode() + ".apk").getAbsolutePath();
            request.setFileUrl(resp.getUrl());
            request.setLocalFilePath(path);
            request.setListener(new FileDownloadCallback(path, context, config));
        }
        return request;
    }
}
