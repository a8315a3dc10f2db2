/*
 * Adds nothing to PayConfig; it only gives the same key map its own type.
 */
package com.seltalix;

/**
 * 登录参数(见PayConfig), 以"seltalix_object_login"传给登录界面。
 */
public class LoginInfo extends PayConfig {

	private static final long serialVersionUID = 1L;
}
