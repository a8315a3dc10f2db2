package com.seltalix.login;

/**
 * Hold fixed integer resource ids.
 */
public final class LoginStringIds {

    public static final int stringId1 = 2131034112;
    public static final int stringId2 = 2131034113;
    // the pay SDK's crypto library and its fallback (raw resources)
    public static final int cryptoLibrary = stringId1;
    public static final int cryptoLibraryFallback = stringId2;

}
