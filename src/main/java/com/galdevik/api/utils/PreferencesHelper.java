/*
 * Keeps payment-related values in the private "config" preferences file. It holds a phone number
 * and bound user id for one pay channel, a full and a short bank card number, a bound bank user,
 * and generic string entries by key. Every setter starts a fresh editor and commits synchronously.
 * Reads return null for missing strings and 0 for missing user ids.
 */
package com.galdevik.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {
    private static final String KEY_PHONE_NUM = "Unicom_PHONE";
    private static final String KEY_BIND_UNICOM_USER = "Unicom_USER";
    private static final String KEY_BANK_CARD_NUM = "BRILAVIA_BANK_CARD";
    private static final String KEY_BIND_BANK_USER = "BRILAVIA_BANK_USER";
    private static final String KEY_SHORT_CARD_NUM = "BRILAVIA_SHORT_CARD";
    Context context;
    /**
     * Created in the constructor and replaced by each setter; the remove methods commit through
     * whichever editor is current at the time.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sp;
    /**
     * The preferences file name, read once by the constructor.
     */
    private String name = "config";

    public PreferencesHelper(Context c) {
        this.context = c;
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Here the parameter name is the preference key and shadows the name field, which holds the
     * file name.
     */
    public void setValue(String name, String value) {
        editor = sp.edit();
        editor.putString(name, value);
        editor.commit();
    }

    public String getValue(String name) {
        String retString = null;
        retString = sp.getString(name, null);
        return retString;
    }

    /**
     * Removes the key and commits at once; removing a key that is absent leaves the file as it
     * was.
     */
    public void remove(String name) {
        editor.remove(name).commit();
    }

    public void setUnicomPhone(String phoneNum) {
        editor = sp.edit();
        editor.putString(KEY_PHONE_NUM, phoneNum);
        editor.commit();
    }

    public String getUnicomPhone() {
        String retString = null;
        retString = sp.getString(KEY_PHONE_NUM, null);
        return retString;
    }

    public void removeUnicomPhone() {
        editor.remove(KEY_PHONE_NUM).commit();
    }

    public void setBindUnicomUser(int userId) {
        editor = sp.edit();
        editor.putInt(KEY_BIND_UNICOM_USER, userId);
        editor.commit();
    }

    public int getBindUnicomUser() {
        // A missing entry gives 0, so 0 cannot be told apart from an unbound user.
        return sp.getInt(KEY_BIND_UNICOM_USER, 0);
    }

    public void removeBindUicomUser() {
        editor.remove(KEY_BIND_UNICOM_USER).commit();
    }

    public void setBankCardNum(String bankCardNum) {
        editor = sp.edit();
        editor.putString(KEY_BANK_CARD_NUM, bankCardNum);
        editor.commit();
    }

    public String getBankCardNum() {
        String retString = null;
        retString = sp.getString(KEY_BANK_CARD_NUM, null);
        return retString;
    }

    public void removeBankCardNum() {
        editor.remove(KEY_BANK_CARD_NUM).commit();
    }

    public void setBindBankUser(int userId) {
        editor = sp.edit();
        editor.putInt(KEY_BIND_BANK_USER, userId);
        editor.commit();
    }

    public int getBindBankUser() {
        // As with the other bound user, 0 means nothing is stored.
        return sp.getInt(KEY_BIND_BANK_USER, 0);
    }

    public void removeBindBankUser() {
        editor.remove(KEY_BIND_BANK_USER).commit();
    }

    /**
     * The parameter is named bankCardNum, but the value is stored under the short card key.
     */
    public void setShortCardNum(String bankCardNum) {
        editor = sp.edit();
        editor.putString(KEY_SHORT_CARD_NUM, bankCardNum);
        editor.commit();
    }

    public String getShortCardNum() {
        String retString = null;
        retString = sp.getString(KEY_SHORT_CARD_NUM, null);
        return retString;
    }

    public void removeShortCardNum() {
        editor.remove(KEY_SHORT_CARD_NUM).commit();
    }
}
