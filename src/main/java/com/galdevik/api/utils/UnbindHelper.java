/*
 * PreferencesHelper subclass that clears the stored bank card number, short number and bound user,
 * one by one.
 */
package com.galdevik.api.utils;

import android.content.Context;

/**
 * Forgets the bank card bound on this device (its number, short number and user).
 */
public class UnbindHelper extends PreferencesHelper {

    public UnbindHelper(Context c) {
        super(c);
    }

    public void clearCardNo() {
        removeBankCardNum();
    }

    public void clearShortCardNo() {
        removeShortCardNum();
    }

    public void clearUserId() {
        removeBindBankUser();
    }
}
