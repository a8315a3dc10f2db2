/*
 * Collects int identifiers for drawable images as static final fields, so other code can reach
 * them through DrawableIds. It holds no state and has no logic of its own. The first group sets
 * fixed integer literals, each field named after its own value. The second group copies entries
 * from R.drawable for button backgrounds and payment-screen images.
 */
package com.seltalix.login;

/**
 * Being final, the class cannot be subclassed, and every member is static.
 */
public final class DrawableIds {
    public DrawableIds() {
        super();
    }

    /**
     * Each literal field is a compile-time constant, so javac copies its value into any class that
     * reads it; after a value changes here, those classes must be recompiled to see it.
     */
    final public static int drawableId2130837581 = 2130837581;
    final public static int drawableId2130837647 = 2130837647;
    final public static int drawableId2130837582 = 2130837582;
    final public static int drawableId2130837692 = 2130837692;
    final public static int drawableId2130837576 = 2130837576;
    final public static int drawableId2130837652 = 2130837652;
    final public static int drawableId2130837676 = 2130837676;
    final public static int drawableId2130837680 = 2130837680;
    final public static int drawableId2130837679 = 2130837679;
    final public static int drawableId2130837565 = 2130837565;
    final public static int drawableId2130837677 = 2130837677;
    final public static int drawableId2130837681 = 2130837681;
    final public static int drawableId2130837567 = 2130837567;
    final public static int drawableId2130837640 = 2130837640;
    final public static int drawableId2130837639 = 2130837639;
    final public static int drawableId2130837650 = 2130837650;
    final public static int drawableId2130837648 = 2130837648;
    final public static int drawableId2130837684 = 2130837684;
    final public static int drawableId2130837574 = 2130837574;
    final public static int drawableId2130837588 = 2130837588;
    final public static int drawableId2130837570 = 2130837570;
    final public static int drawableId2130837643 = 2130837643;
    final public static int drawableId2130837678 = 2130837678;
    final public static int drawableId2130837649 = 2130837649;
    final public static int drawableId2130837651 = 2130837651;

    /* 按钮背景 */
    public static final int primaryButtonBackground = R.drawable.seltalix_button_primary;
    /**
     * Unlike the literal fields, these take their values from R.drawable, so they follow whatever
     * the resource build assigns.
     */
    public static final int secondaryButtonBackground = R.drawable.seltalix_button_secondary;

    /* 支付界面 */
    final public static int alipay_button_bg = R.drawable.seltalix_pay_alipay_button;
    final public static int atet_pay_button_bg = R.drawable.seltalix_pay_account_button;
    final public static int union_button_bg = R.drawable.seltalix_pay_union_button;
    final public static int cardChecked = R.drawable.seltalix_pay_card_checked;
    final public static int cardUnchecked = R.drawable.seltalix_pay_card_unchecked;
    final public static int homeAsUpIndicator = R.drawable.seltalix_pay_home_up;
    /**
     * One image per QR status (idle, scanned, done); choosing among them is up to the code that
     * reads these fields.
     */
    final public static int qrStatusDone = R.drawable.seltalix_pay_qr_done;
    final public static int qrStatusIdle = R.drawable.seltalix_pay_qr_idle;
    final public static int qrStatusScanned = R.drawable.seltalix_pay_qr_scanned;
}
