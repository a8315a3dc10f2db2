/*
 * Cached-data task for the app update check. The cache is JSON under the "NewVersionInfo"
 * preference. loadCache parses it and throws it away, along with its downloaded installer, once
 * the installed version has caught up. fetchRemote queues the version request. convert compares
 * the remote version code with the installed one to set the new-version and forced-update flags.
 * deliver saves the outcome under the request's config.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.galdevik.tvmarket.entity.NewVersionInfoResp;
import com.galdevik.tvmarket.util.PackageHelper;

import java.io.File;

/**
 * 程序检查更新回调操作
 */
final class VersionInfoCacheCallback extends CachedDataTask {

    final Context context;
    final RequestConfig callback;
    VersionInfoCacheCallback(Context context, RequestConfig config) {
        super();
        this.context = context;
        this.callback = config;
    }

    /**
     * Returns -1 if the package lookup throws. Against -1, any remote version of 0 or more counts
     * as newer in convert.
     */
    private int getCurrentVersionCode() {
        int code = -1;
        try{
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    @Override
    public final boolean hasData(Object cacheData) {
        NewVersionInfoResp cache = (NewVersionInfoResp) cacheData;
        CacheStore.logger.log("cacheData:" + cache);
        // Only a null entity counts as no cached data. A stale entry is nulled in loadCache.
        return cache != null;
    }


    @Override
    public final Object loadCache() {
        CacheStore.logger.log("get cache info");

        int curVersion;
        NewVersionInfoResp entity = null;
        // A missing preference yields the default empty string, and the parse is skipped.
        String json = (String) PrefStore.get(context, "NewVersionInfo", "");
        if (!TextUtils.isEmpty(json)) {
            entity = GsonUtil.fromJson(json, NewVersionInfoResp.class);
            PackageInfo appInfo = PackageHelper.getPackageInfo(context,context.getPackageName());
            // If the package info cannot be read, the parsed entity is returned without the
            // staleness check.
            if(appInfo != null){
                curVersion = appInfo.versionCode;
                if(entity != null){
                    // A cached version at or below the installed one is stale. For example,
                    // installed 12 and cached 12 clears the preference and deletes package_12.apk.
                    // The stale entity is discarded, so hasData sees null.
                    if(curVersion >= entity.getVersionCode()){
                        // 当前版本已不低于缓存的新版本，清除缓存及已下载的安装包
                        PrefStore.put(context, "NewVersionInfo", "");
                        String fileName = context.getPackageName() + "_" + entity.getVersionCode() + ".apk";
                        File destDir = context.getFilesDir();
                        File destFile = new File(destDir, fileName);
                        if (destFile.exists()) {
                            // The delete result is not checked. The cached entity is dropped
                            // whether or not the file was removed.
                            destFile.delete();
                        }
                        entity = null;
                    }
                }
            }
        }

       return entity;
    }

    @Override
    public final void fetchRemote() {
        AppLog.enqueueVersionInfo(context, callback, createCallback());
    }

    @Override
    public final Object convert(Object remoteData) {

        NewVersionInfoResp entity = (NewVersionInfoResp) remoteData;
        int remoteVersion = entity.getVersionCode();
        // A negative remote version code leaves both flags at their current values.
        if(remoteVersion >= 0){
            int curVersion = getCurrentVersionCode();
            // For example, with installed 12, remote 15 and minVersion 13, both flags are set.
            // With minVersion 12 only newVersionExist is set, since 12 < 12 is false.
            if(curVersion < remoteVersion){
                entity.setNewVersionExist(true);
                if(curVersion < entity.getMinVersion()){
                    entity.setForce(true);
                }
            }
        }
        return entity;
    }

    @Override
    public final void deliver(TaskResult result, Object dataToCache) {
        NewVersionInfoResp entity = (NewVersionInfoResp) dataToCache;
        if (result == null) {
            // A null result means success, so the converted entity becomes the returned data.
            result = TaskResult.success(context, entity);
        }
        CacheStore.save(context, callback, result);
    }

}
