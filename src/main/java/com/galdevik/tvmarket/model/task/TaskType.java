/*
 * Each kind carries the logo string the server uses for it, returned by getLogo and fixed per
 * constant. Constant names and logos do not always agree: TASK_TYPE_CHECKIN_DAILY has "LOGIN", and
 * TASK_TYPE_MARKET_LOGIN has "SIGN". Lookups by logo must use the string, not the constant name.
 */
package com.galdevik.tvmarket.model.task;

/**
 * The kinds of user tasks the server offers, with the logo it names each by.
 */
public enum TaskType {
    TASK_TYPE_CHECKIN_DAILY("LOGIN"),
    TASK_TYPE_MARKET_LOGIN("SIGN"),
    TASK_TYPE_MARKET_ONLINE("ONLINE"),
    TASK_TYPE_FIRST_REGEDISTER("REGISTER"),
    TASK_TYPE_WECHAT_FIRST_LOGIN("WECHATLOGIN"),
    TASK_TYPE_FIRST_RECHARGE("RECHARGE"),
    TASK_TYPE_RECHARGE_SUM("RECHARGE_SUM"),
    TASK_TYPE_EXCHANGE_GOODS("EXCHANGE"),
    TASK_TYPE_GAME_DOWNLOAD("GAMEDOWN"),
    TASK_TYPE_GAME_SCORE("GAMESCORE"),
    TASK_TYPE_GAME_ONLINE("GAMEONLINE"),
    TASK_TYPE_GAME_LOGIN("GAMELOGIN"),
    TASK_TYPE_GAME_SEARCH("SEARCH"),
    TASK_TYPE_WATCH_VIDEO("WATCHVIDEO");

    private final String logo;

    TaskType(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }
}
