/*
 * Extends the base hooks with registration outcomes: success, error, coded failure, one rejection
 * for each invalid input field, an existing user, and two passwords that differ.
 */
package com.galdevik.lib_atet_account_system.http.callbacks;

public interface RegisterCallback extends BaseCallback{
    void regSuccessed();
    void regError();
    void regFailed(int code);
    void chineseInputInvailed();
    void emailInputInvailed();
    void phoneInputInvailed();
    void nickNameInputInvailed();
    void userInputInvailed();
    void pwdInputInvailed();
    void qqInputInvailed();
    void userIsExist();
    void twoPwdIsNotSame();
}
