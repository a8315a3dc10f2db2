package com.galdevik.tvmarket.app;

public final class ServerAddresses {
    public static boolean isReleaseMode = true;
    public static String interfaceBaseUrl = "http://interface.tvstore.example:25001";
    public static String interfaceHost = "interface.tvstore-cn.example";
    public static String interfaceBackupUrl = "http://interface.tvstore-cn.example:25001";

    public static String updateBaseUrl = "http://update.gamehub.example:25001";
    public static String updateHost = "update.gamehub.example";

    public static String idBaseUrl = "http://id.gamehub.example:25001";
    public static String idHost = "id.gamehub.example";

    public static String userBaseUrl = "http://user.accounts.example:80";
    public static String userHost = "user.accounts.example";

    public static String fallbackBaseUrl = "http://203.0.113.10:80";
    public static String fallbackHostUrl = "http://203.0.113.10";
    public static String secondaryBaseUrl = "http://203.0.113.10";
    public static String statsBaseUrl = "http://203.0.113.20:25002";
    public static String gameBaseUrl = "http://203.0.113.20:25001";
}
