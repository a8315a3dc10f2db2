/*
 * Extends the base hooks with find-password outcomes: error, coded failure, success, and
 * rejections of the user or email.
 */
package com.galdevik.lib_atet_account_system.http.callbacks;

public interface FindPwdCallback extends BaseCallback{
    void findError();
    void findFailed(int code);
    void findSuccessed();
    void userInputInvailed();
    void emailIsNotMatch();
    void emailInputInvailed();
    void userIsNotExist();
}
