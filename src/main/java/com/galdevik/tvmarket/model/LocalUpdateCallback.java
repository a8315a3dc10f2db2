/*
 * Continues a cached task after the interface update-time check. On a failed request, or when no
 * update time is found for the interface, retry count 1 goes straight to the network. Any other
 * count reads the cache first and fetches remotely only on a miss. A found update time is written
 * onto the interface info before the remote fetch.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.entity.dao.LocalUpdateInfo;

import java.util.List;

/**
 * 接口更新时间请求的回调
 */
final class LocalUpdateCallback implements RequestCallback<List<LocalUpdateInfo>> {

    final CachedDataTask task;

    LocalUpdateCallback(CachedDataTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(RequestConfig config,
                                 TaskResult<List<LocalUpdateInfo>> result) {
        if (result.getCode() != 0) {
            // 请求失败
            if (config.getRetryCount() == 1) {
                // 直接从网络获取
                config.setInterfaceInfo(null);
                task.fetchRemote();
            } else {
                // 先读取缓存，没有缓存再从网络获取
                config.setInterfaceInfo(null);
                Object listFromCache1 = task.loadCache();
                boolean hasCache1 = task.hasData(listFromCache1);
                task.notifyCompletion(hasCache1);
                if (hasCache1) {
                    Object converted = task.convert(listFromCache1);
                    task.deliver(null, converted);
                } else {
                    task.fetchRemote();
                }
            }
        } else {
            // 请求成功
            // 检测数据是否过期
            long updateTime = CacheStore.findUpdateTime(result.getData(),
                    config.getInterfaceInfo().getUniqueId());
            // Only a positive update time counts as found, so 0 takes the same fallback as a
            // failed request.
            if (updateTime <= 0) {
                // 没有查到更新时间
                if (config.getRetryCount() == 1) {
                    // 直接从网络获取
                    config.setInterfaceInfo(null);
                    task.fetchRemote();
                } else {
                    config.setInterfaceInfo(null);
                    Object listFromCache1 = task.loadCache();
                    boolean hasCache1 = task.hasData(listFromCache1);
                    task.notifyCompletion(hasCache1);
                    if (hasCache1) {
                        Object converted = task.convert(listFromCache1);
                        task.deliver(null, converted);
                    } else {
                        task.fetchRemote();
                    }
                }
            } else {
                // 记录更新时间后再从网络去获取
                config.getInterfaceInfo().setUpdateTime(updateTime);
                task.fetchRemote();
            }
        }
    }
}
