/*
 * Names the strings of the download, promotion, classify, account, details and search screens,
 * grouped by screen.
 */
package com.galdevik.tvmarket;

/**
 * String resources that the code reads by name; each points at the string in the resource table.
 */
public final class StringIds {
    /**
     * Download messages: finished and error.
     */
    public static final int downloadFinished = R.string.data_download_finished;
    public static final int errMsg = R.string.data_download_error;
    /**
     * Promotion gift labels and states; giftReceived here points at a different resource from
     * Strings.giftReceived.
     */
    public static final int amountLabel = R.string.promo_label_exchanged;
    public static final int appliedLabel = R.string.promo_gift_applied;
    public static final int giftReceived = R.string.promo_gift_received;
    public static final int nameLabel = R.string.promo_label_gift_name;
    public static final int numberLabel = R.string.promo_label_gift_number;
    public static final int remarkLabel = R.string.promo_label_gift_remark;
    public static final int seckillNotice = R.string.promo_seckill_notice;
    public static final int surplusLabel = R.string.promo_label_surplus;
    public static final int timeLabel = R.string.promo_label_gift_time;
    public static final int unavailableLabel = R.string.promo_gift_unavailable;
    /**
     * Classify page texts: the hot and special module titles, the topic list title, and the open
     * button that DownloadItemHolder puts on its launch dialog.
     */
    public static final int mod_hot = R.string.classify_mod_hot;
    public static final int mod_special = R.string.classify_mod_special;
    public static final int topic_list_title = R.string.classify_topic_list_title;
    public static final int third_launch = R.string.classify_third_launch;
    /**
     * Account screen: the captcha button, switching and adding users, and the empty and invalid
     * messages for phone and captcha input.
     */
    public static final int getCaptcha = R.string.account_get_captcha;
    public static final int app_mine_tip4 = R.string.account_switch_tip;
    public static final int app_mine_add_user_text = R.string.account_add_user;
    public static final int phoneEmpty = R.string.account_phone_empty;
    public static final int phoneInvalid = R.string.account_phone_invalid;
    public static final int captchaEmpty = R.string.account_captcha_empty;
    public static final int captchaInvalid = R.string.account_captcha_invalid;
    /**
     * Details page operation label.
     */
    public static final int handleTypeLabel = R.string.details_operation;
    public static final int limitByTime = R.string.keyboard_mouse;
    public static final int limitByCount = R.string.gamepad;
    public static final int limitByIntegral = R.string.body_feeling;
    /**
     * Search page titles for recommendations and results.
     */
    public static final int recommendTitle = R.string.search_recommend_title;
    public static final int searchResultTitle = R.string.search_result_title;
}
