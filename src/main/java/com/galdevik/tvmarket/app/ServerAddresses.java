/*
 * Mutable statics with the service base URLs and host names, which other code reads directly. The
 * static block rewrites only the URL fields from the market.server setting. The host-name fields
 * and isReleaseMode keep their declared values.
 */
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

    /*
     * The setting "market.server" (scheme, host and port, e.g. http://127.0.0.1:8080) replaces the
     * scheme, host and port of every base URL, so runs and tests reach a server of their choice.
     */
    static {
        String server = System.getProperty("market.server");
        // An empty setting counts as unset, so the declared URLs stay.
        if (server != null && server.length() > 0) {
            interfaceBaseUrl = rebase(interfaceBaseUrl, server);
            interfaceBackupUrl = rebase(interfaceBackupUrl, server);
            updateBaseUrl = rebase(updateBaseUrl, server);
            idBaseUrl = rebase(idBaseUrl, server);
            userBaseUrl = rebase(userBaseUrl, server);
            fallbackBaseUrl = rebase(fallbackBaseUrl, server);
            fallbackHostUrl = rebase(fallbackHostUrl, server);
            secondaryBaseUrl = rebase(secondaryBaseUrl, server);
            statsBaseUrl = rebase(statsBaseUrl, server);
            gameBaseUrl = rebase(gameBaseUrl, server);
        }
    }

    /**
     * Keeps only what follows the authority: it finds "://", then the next '/', and appends that
     * path to the server. None of the declared URLs has such a path, so each one becomes exactly
     * the server. A URL lacking "://" keeps nothing either.
     */
    private static String rebase(String url, String server) {
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        String rest = path < 0 ? "" : url.substring(path);
        // Only one trailing '/' is dropped, so a server ending in '/' plus a kept "/api" gives a
        // single slash before "api".
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }
}
