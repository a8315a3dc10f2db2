package com.seltalix.login.auth;

import android.os.Bundle;

import com.seltalix.PayConfig;

/**
 * Bundle Reader for Login Request Data
 */
public final class LoginBundleReader {

    /**
     * Read Login Object From BundleData
     *
     * @param bundle The Bundle
     * @return LoginObject
     */
    public static PayConfig fromBundle(final Bundle bundle) {
        // Stays null when the bundle holds no such entry or the cast fails; callers must handle a
        // null result.
        PayConfig loginObject = null;
        try {
            // Login From BundleData
            loginObject = (PayConfig) bundle.get("seltalix_object_login");
        } catch (Exception e) {
            // Any exception, including a null bundle or a wrong type under the key, is swallowed
            // here.
            e.printStackTrace();
        }
        return loginObject;
    }
}
