package com.galdevik.tvmarket;

/**
 * String resources that the code reads by name; each points at the string in the resource table.
 */
public final class StringIds {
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
    public static final int mod_hot = R.string.classify_mod_hot;
    public static final int mod_special = R.string.classify_mod_special;
    public static final int topic_list_title = R.string.classify_topic_list_title;
    public static final int third_launch = R.string.classify_third_launch;
}
