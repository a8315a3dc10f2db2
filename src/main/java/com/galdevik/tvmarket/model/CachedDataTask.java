/*
 * Drives a load-from-cache-or-network flow for one request, with subclasses supplying the typed
 * hooks loadCache, hasData, convert, deliver and fetchRemote. start first asks for conditions,
 * unless they are loaded or the request code is 39. dispatch then picks a path by retry count:
 * check interface update times, use the locally recorded update time, or read the cache first.
 * setRequest must be called before start, and start itself always returns null.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.InterfaceInfo;
import com.galdevik.tvmarket.entity.UpdateInterfaceReq;
import com.galdevik.tvmarket.entity.dao.LocalUpdateInfo;

import java.util.List;

public abstract class CachedDataTask<T, Q> extends ModelTaskBase2<T> {

    /**
     * Set by setRequest and cleared at the end of dispatch. While it is set, notifyCompletion
     * reports cache hits or misses for it.
     */
    private RequestConfig request;
    /**
     * 条件已加载或请求码为 39 时直接分发，否则先请求条件，由回调继续分发
     *
     * @return 总是 null，结果通过回调分发
     */
    @Override
    public final TaskResult<T> start() {
        if (!CacheStore2.isConditionLoaded() && request.getReqCode() != 39) {
            AppLog.requestConditions(BaseApplication.getContext(), request, new ConditionOpenCallback(this));
        } else {
            dispatch();
        }

        return null;
    }

    /** The conditions are in: the task goes on with its flow. */
    static void openLock(CachedDataTask task) {
        task.dispatch();
    }

    void dispatch() {
        // Retry count 2 checks interface update times first and reads the cache only when no
        // interface info matches. Count 3 stamps the locally saved update time onto the interface
        // info and goes straight to the network. Any other count reads the cache first.
        if (request.getRetryCount() == 2) {
            // 先检查接口更新时间，没有接口信息时读取本地缓存
            if (!requestUpdate()) {
                loadAndDeliver();
            }

        } else if (request.getRetryCount() == 3) {
            // 使用本地记录的更新时间后从网络获取
            RequestConfig request1 = request;
            // 查询出来接口并且把updateTime改成本地的最新值
            InterfaceInfo interfaceInfo = CacheStore.findInterfaceInfo(request1);
            if (interfaceInfo != null) {
                // The local record, when present, replaces the interface's update time before it
                // is attached to the request for the remote fetch.
                LocalUpdateInfo localUpdateInfo = DaoManager.findLocalUpdateInfo(BaseApplication.getContext(), interfaceInfo.getUniqueId());
                if (localUpdateInfo != null) {
                    interfaceInfo.setUpdateTime(localUpdateInfo.getUpdateInterfaceInfo().getUpdateTime());
                }
                request1.setInterfaceInfo(interfaceInfo);
            }
            fetchRemote();
        } else {
            loadAndDeliver();
        }

        // Once request is null, a notifyCompletion made after dispatch returns, such as from an
        // asynchronous callback, sends nothing.
        request = null;
    }

    /**
     * 加载缓存并分发
     */
    private void loadAndDeliver() {
        T cachedInfo = loadCache();
        boolean hasData = hasData(cachedInfo);
        notifyCompletion(hasData);
        // On a miss the update check runs next, and the network is used directly only when no
        // interface info matches the request.
        if (hasData) {
            Q converted = convert(cachedInfo);
            deliver(null, converted);
        } else {
            // 查看更新时间再决定是上网还是获取本地
            if (!requestUpdate()) {
                fetchRemote();
            }
        }
    }

    /**
     * 通知是否已经缓存到本地
     */
    final void notifyCompletion(boolean result) {
        if (request != null) {
            CacheStore.notifyCacheResult(null, request, result);
        }
    }

    /**
     * 检测接口的更新时间
     *
     * @return 找到接口信息时返回 true
     */
    private boolean requestUpdate() {
        RequestConfig request1 = request;
        // 查询出来接口所有标识
        InterfaceInfo interfaceInfo = CacheStore.findInterfaceInfo(request1);
        if (interfaceInfo != null) {
            // 找到接口，询问更新时间
            request1.setInterfaceInfo(interfaceInfo);
            // The last interface-update check time is kept in preferences under UpdateInterface,
            // with 0 used when none is stored.
            Long lastTime = (Long) PrefStore.get(BaseApplication.getContext(),
                    "UpdateInterface", 0L);
            UpdateInterfaceReq updateInterfaceReq = new UpdateInterfaceReq();
            updateInterfaceReq.setLastTime(lastTime);
            RequestCallback<List<LocalUpdateInfo>> callback = new LocalUpdateCallback(this);
            // When a remote check isn't allowed, the locally stored update records are fed
            // synchronously to the same callback as a result with code 0. The rest of the flow is
            // therefore the same on both branches.
            if (CacheStore.canCheckRemote()) {
                AppLog.requestInterfaceUpdate(BaseApplication.getContext(), request1, updateInterfaceReq, callback);
            } else {
                TaskResult<List<LocalUpdateInfo>> result = new TaskResult<>();
                result.setData(DaoManager.loadLocalUpdateInfos(BaseApplication.getContext()));
                result.setCode(0);
                BaseApplication.getContext();
                callback.onResult(request1, result);
            }
            // true tells callers that the callback now carries the flow on, so they must not read
            // the cache or fetch themselves.
            return  true;
        } else {
            return false;
        }
    }

    /**
     * 创建内部回调，并适配数据分发
     */
    final RequestCallback<T> createCallback() {
        return new ResultDispatcher(this);
    }


    @Override
    public final void onSuccess(T result) {
        // 永远是空的
    }

    /**
     * 对数据适配并分发的方法
     */
    public abstract void deliver(TaskResult<Q> wrapper, Q adModelInfo);

    /**
     * 数据适配，模型转换
     *
     * @param cached
     *            服务器到数据模型
     * @return 业务数据
     */
    public abstract Q convert(T cached);

    /**
     * 判断缓存中是否已经由数据了
     */
    public abstract boolean hasData(T cachedInfo);

    /**
     * 从缓存中取回数据
     */
    public abstract T loadCache();

    /**
     * 从网络获取数据
     */
    public abstract void fetchRemote();

    public final void setRequest(RequestConfig request) {
        this.request = request;
    }
}
