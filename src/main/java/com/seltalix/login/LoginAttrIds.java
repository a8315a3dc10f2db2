/*
 * Holds resource ids: two attribute ids plus the enter and exit animations.
 */
package com.seltalix.login;

public final class LoginAttrIds {

    public static final int attrId1 = 2130968587;
    public static final int attrId2 = 2130968588;

    /* 支付界面切换动画 */
    public static final int enterAnim = R.anim.seltalix_ac_in;
    public static final int exitAnim = R.anim.seltalix_ac_out;
}
