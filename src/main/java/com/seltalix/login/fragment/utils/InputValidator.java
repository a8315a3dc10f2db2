/*
 * Checks login form input before a request is sent, showing a toast for the first problem found
 * and returning whether the input passed. checkAccountAndCode runs checkAccount first, so an
 * account error is reported on its own and the code is never inspected in that case.
 */
package com.seltalix.login.fragment.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;

public final class InputValidator {

    /**
     * A blank account is checked before the phone-number format, so an empty entry gets the blank
     * message rather than the invalid-number one.
     */
    public static boolean checkAccount(Activity activity, String account) {
        boolean ok = false;
        if (StringUtils.anyBlank(account)) {
            ToastUtils.show(activity, ViewIds2.viewId29);
        } else if (!StringUtils.isValidPhoneNumber(account)) {
            ToastUtils.show(activity, ViewIds2.viewId84);
        } else {
            ok = true;
        }
        return ok;
    }

    public static boolean checkAccountAndCode(Activity activity, String account, String code) {
        boolean ok = false;
        boolean accountOk = checkAccount(activity, account);
        if (accountOk) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(activity, ViewIds2.viewId75);
            } else if (code.length() != 6) {
                ToastUtils.show(activity, ViewIds2.viewId101);
            } else {
                ok = true;
            }
        } else {
            ok = accountOk;
        }
        return ok;
    }

}
