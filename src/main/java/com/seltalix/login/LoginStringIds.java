package com.seltalix.login;

/**
 * Hold fixed integer resource ids.
 */
public final class LoginStringIds {

    public static final int stringId1 = 2131034112;
    public static final int stringId2 = 2131034113;

}
