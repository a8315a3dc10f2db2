/*
 * Exposes the two activity transition animation resource ids as constants.
 */
package com.seltalix.login;

/**
 * 支付界面切换动画。
 */
public final class AnimIds {
	public static final int seltalix_ac_in = R.anim.seltalix_ac_in;
	public static final int seltalix_ac_out = R.anim.seltalix_ac_out;
}
