/*
 * Handles the server-id response. With code 0 it may first log in with the saved phone number and
 * password, then requests app config (code 35) with the device id, blocking on a ConditionVariable
 * until each callback opens it. If the config is then initialised, it saves server, channel and
 * capability values, reloads user info and sets the result to the device id; otherwise the error
 * is -1. A non-zero code becomes the error code.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.os.ConditionVariable;
import android.text.TextUtils;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.tvmarket.entity.AppConfig;
import com.galdevik.tvmarket.entity.ServerIdInfo;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.model.TaskResult;

final class ServerInitTask extends ApiRequestTask {
    /**
     * Shared with LoginResultCallback and finishInit. It is closed before each request starts, so
     * block() waits for that request's callback and an early open is not lost.
     */
    ConditionVariable gate = new ConditionVariable();

    /** Opens the gate the init waits on once the app config is in. */
    final void finishInit() {
        gate.open();
    }
	final Context context;
	
    ServerInitTask(Context context, RequestConfig request, Context context2) {
        super(context, request);
        this.context = context2;
    }
    
    @Override
    public final void onSuccess(Object response) {
        ServerIdInfo serverIdInfo = (ServerIdInfo) response;
        AppLog.logger.info(serverIdInfo.toString());
        int code = serverIdInfo.getCode();
        if (code == 0) { 
            
            UserLoginRegisterReq request = null;
            String phoneNum = CacheStore.getSavedPhoneNum(context);
            String password = CacheStore.getSavedPassword(context);
            // Login runs only when both the saved phone number and the password are non-empty;
            // otherwise it goes straight to the config request.
            if (!(phoneNum == null || TextUtils.isEmpty(phoneNum)
                    || password == null || TextUtils.isEmpty(password))) {
                gate.close();
                AppLog.logger.info("");
                request = new UserLoginRegisterReq();
                request.setPhoneNum(phoneNum);
                request.setPassword(password);
                LoginResultCallback callback =  new LoginResultCallback(this, request);
                ApiRequests.requestLogin(context, callback, request, false).start(context);
                // Wait until the login callback opens the gate.
                gate.block();
                if (request.getPhoneNum() == null) {
                }
            }
            
            Context context2 = context;
            String serverId = serverIdInfo.getDeviceId();
            // The login callback left the gate open, so without this close block() below would
            // return at once.
            gate.close();
            AppLog.logger.info("");
            CacheStore.createTask(RequestConfig.create(35, new AppConfigCallback(this), serverId, false))
                    .start(context2);
            gate.block();
            
            // Read only after the config wait, so it reflects whatever the config request did.
            if (AppConfig.isInitAppConfig()) {
                PrefStore.putValue(context, "ServerId", serverIdInfo.getDeviceId());
                PrefStore.putValue(context, "ChannelId", serverIdInfo.getChannelId());
                PrefStore.putValue(context, "DeviceCapability", serverIdInfo.getCapability());
                CacheStore.loadUserInfo(context);
                String atetId = CacheStore.getUserInfo().getAtetId();
                // Registers the device with statistics when the stored atetId is "1" or empty.
                if ("1".equals(atetId) || TextUtils.isEmpty(atetId)) {
                    StatisticsAgent.registerDevice(context);
                }
                CacheStore.loadUserInfo(context);
                result.setCode(0);
                ((TaskResult) result).setData((Object) serverIdInfo.getDeviceId());
            } 
            else {
                setErrorCode(-1);
            }
        } 
        else {
            setErrorCode(code);
        }
    }
}
