/*
 * Extends the base hooks with three outcomes: error, failure carrying an int code, or success
 * delivering a DeviceRespInfo.
 */
package com.galdevik.lib_atet_account_system.http.callbacks;

import com.galdevik.lib_atet_account_system.model.DeviceRespInfo;

public interface GetDeviceInfoCallback extends BaseCallback{
    void getInfoError();
    void getInfoFailed(int code);
    void getInfoSuccessed(DeviceRespInfo deviceRespInfo);
}
