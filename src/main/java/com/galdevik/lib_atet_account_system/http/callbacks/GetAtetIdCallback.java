/*
 * Extends the base hooks with three outcomes: error, failure carrying an int code, or success
 * delivering an AtetIdInfo.
 */
package com.galdevik.lib_atet_account_system.http.callbacks;

import com.galdevik.lib_atet_account_system.model.AtetIdInfo;

public interface GetAtetIdCallback extends BaseCallback{
    void getAtetIdError();
    void getAtetIdFailed(int code);
    void getAtetIdSuccessed(AtetIdInfo atetIdInfo);
}
