/*
 * Extends the base hooks with login outcomes: error, success, coded failure, unknown user, and an
 * invalid name, password or parameter.
 */
package com.galdevik.lib_atet_account_system.http.callbacks;

public interface LoginCallback extends BaseCallback {
    void loginError();
    void loginSuccessed();
    void loginFailed(int code);
    void userIsNotExist();
    void invailedLoginNameParam();
    void InvailedUserPwd();
    void invailedPwdParam();
}
