/*
 * Passes context, user id and login answer unchanged to LoginSessionHelper.updateSession; no
 * checks of its own.
 */
package com.seltalix.login.account;

import android.content.Context;

import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.session.LoginSessionHelper;

/**
 * Writes a login answer into the stored account of the user.
 */
public final class AccountUpdater {

    public static void update(Context context, int userId, LoginResp resp) {
        LoginSessionHelper.updateSession(context, userId, resp);
    }
}
