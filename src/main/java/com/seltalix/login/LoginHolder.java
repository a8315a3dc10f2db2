/*
 * Declares an empty final class with no fields or methods.
 */
package com.seltalix.login;

public final class LoginHolder {

}
