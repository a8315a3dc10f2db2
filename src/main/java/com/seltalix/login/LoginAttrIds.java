package com.seltalix.login;

/**
 * Hold fixed integer attribute ids.
 */
public final class LoginAttrIds {

    public static final int attrId1 = 2130968587;
    public static final int attrId2 = 2130968588;

}
