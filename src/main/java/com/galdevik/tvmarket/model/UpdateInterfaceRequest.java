/*
 * Processes the server's list of interface update times. Entries whose name CacheStore.isSupported
 * rejects are skipped. For seven named interfaces that carry a types list, each allowed sub-key
 * becomes its own record with uniqueId name plus key; every other entry is stored under its name.
 * All records go to insertUpdateInfos, and each uniqueId without a local row gets a new
 * LocalUpdateInfo with time 0 and state 0. The result is the whole local table read back from
 * DaoManager, and code 6 returns that table as success too.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.os.SystemClock;

import com.galdevik.tvmarket.entity.UpdateInterfaceInner;
import com.galdevik.tvmarket.entity.UpdateInterfaceResp;
import com.galdevik.tvmarket.entity.dao.LocalUpdateInfo;
import com.galdevik.tvmarket.entity.dao.UpdateInterfaceInfo;

import java.util.ArrayList;
import java.util.List;

final class UpdateInterfaceRequest extends ApiRequestTask {
    final Context appContext;

    UpdateInterfaceRequest(Context context, RequestConfig config,
                           RequestCallback callback, Context appContext) {
        super(context, config, callback);
        this.appContext = appContext;
    }

    @Override
    public final void onSuccess(Object t) {
        UpdateInterfaceResp resp = (UpdateInterfaceResp) t;
        AppLog.logger.log(resp.toString());
        int code = resp.getCode();
        if (code == 0) {
            List<UpdateInterfaceInfo> update = resp.getData();
            List<LocalUpdateInfo> localUpdate = new ArrayList<>();
            if (update != null && update.size() > 0) {
                List<UpdateInterfaceInfo> removeUpdate = new ArrayList<>();
                for(UpdateInterfaceInfo info : update){
                    String name = info.getName();
                    // An unsupported name produces neither an update record nor a local row.
                    if(!CacheStore.isSupported(name)) continue ;
                    // The per-key split applies only when types is non-null; one of these names
                    // with null types falls to the else branch and is stored under its bare name.
                    if(info.getTypes() != null
                            && (name.equals("glist") || name.equals("topicinfo")
                            || name.equals("adsbymodel") || name.equals("videolist")
                            || name.equals("queryversion") || name.equals("notice")
                            || name.equals("topdown")
                    )){
                        List<UpdateInterfaceInner> list = info.getTypes();
                        // glist and topicinfo have no filter branch below, so every one of their
                        // sub-keys is kept.
                        for(UpdateInterfaceInner inner : list){
                            // only the listed sub-keys are tracked for these interfaces
                            if(name.equals("adsbymodel")){
                                if(!inner.getKey().equals("A0A8A1000") &&
                                        !inner.getKey().equals("A0A8A2000") &&
                                        !inner.getKey().equals("A0A8A3000")) continue;
                            }else if(name.equals("topdown")){
                                if(!inner.getKey().equals("1") &&
                                        !inner.getKey().equals("0") &&
                                        !inner.getKey().equals("2")) continue;
                            }else if(name.equals("videolist")){
                                if(!inner.getKey().equals("005")) continue ;
                            }else if(name.equals("queryversion")){
                                if(!inner.getKey().equals("10002")) continue ;
                            }else if(name.equals("notice")){
                                if(!inner.getKey().equals("1") &&
                                        !inner.getKey().equals("2")) continue ;
                            }
                            // Name and key are joined with no separator, so notice with key 2
                            // gives "notice2".
                            String uniqueId = name + inner.getKey();
                            // A fresh record is built for each sub-key, so it carries the
                            // sub-key's own time rather than the parent entry's fields.
                            UpdateInterfaceInfo remove = new UpdateInterfaceInfo();
                            remove.setUniqueId(uniqueId);
                            remove.setName(name);
                            remove.setSubId(inner.getKey());
                            remove.setUpdateTime(inner.getTime());
                            removeUpdate.add(remove);
                            // A local row is created only when none exists for this uniqueId; an
                            // existing row keeps its time and state, and a new one starts at 0L
                            // and 0.
                            if(!DaoManager.hasLocalUpdate(appContext, uniqueId)){
                                LocalUpdateInfo localUpdateInfo = new LocalUpdateInfo();
                                localUpdateInfo.setLocalUniqueId(uniqueId);
                                localUpdateInfo.setLocalName(name);
                                String subId = remove.getSubId();
                                // A null sub id is stored as an empty string.
                                if(subId == null) subId = "";
                                localUpdateInfo.setLocalSubId(subId);
                                localUpdateInfo.setLocalUpdateTime(0L);
                                localUpdateInfo.setLocalState(0);
                                localUpdate.add(localUpdateInfo);
                            }
                        }
                    }else{
                        // The server entry itself becomes the record, keyed by its name.
                        info.setUniqueId(name);
                        removeUpdate.add(info);
                        if(!DaoManager.hasLocalUpdate(appContext, name)){
                            LocalUpdateInfo localUpdateInfo = new LocalUpdateInfo();
                            localUpdateInfo.setLocalUniqueId(name);
                            localUpdateInfo.setLocalName(name);
                            String subId = info.getSubId();
                            if(subId == null) subId = "";
                            localUpdateInfo.setLocalSubId(subId);
                            localUpdateInfo.setLocalUpdateTime(0L);
                            localUpdateInfo.setLocalState(0);
                            localUpdate.add(localUpdateInfo);
                        }
                    }
                }
                if(removeUpdate.size() > 0){
                    // Update records are inserted before the new local rows.
                    DaoManager.insertUpdateInfos(appContext, removeUpdate);
                }
                if(localUpdate.size() > 0){
                    DaoManager.insertLocalUpdateInfos(appContext, localUpdate);
                }
                // The server's lastTime is saved under "UpdateInterface" only when the response
                // had entries.
                PrefStore.put(appContext, "UpdateInterface", resp.getLastTime());
                localUpdate.clear();
            }
            // The result holds all local rows from DaoManager, not only the ones created in this
            // call.
            List<LocalUpdateInfo> list = DaoManager.queryLocalUpdateInfos(appContext);
            result.setData(list);
            result.setCode(0);
            // elapsedRealtime counts from boot and does not jump with wall-clock changes; it is
            // recorded only on code 0, not on code 6.
            CacheStore.setLastUpdateTime(SystemClock.elapsedRealtime());
        }else if(code == 6){
            List<LocalUpdateInfo> list = DaoManager.queryLocalUpdateInfos(appContext);
            result.setData(list);
            result.setCode(0);
        }else{
            setErrorCode(code);
        }
    }
}
