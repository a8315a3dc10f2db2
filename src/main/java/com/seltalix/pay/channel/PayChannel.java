/*
 * Maps each payment channel constant to a fixed four-digit channel code string, read back through
 * getChannelCode.
 */
package com.seltalix.pay.channel;

/** 支付渠道，作为支付渠道的依据 */
public enum PayChannel {

    SELTALIX("1006"),
    UNICOM("1002"),
    WECHAT_TV("1005"),
    RECHARGE("9999"),
    NONE("0000"),

    BANKCARD("1001"),
    ALIPAY_MOBILE("1003"),
    ALIPAY_TV("1004"),
    ATET_TV("1007"),

    SCANPAY("1008");

    /**
     * Set once in the constructor, and no two constants share a code.
     */
    private final String channelCode;

    PayChannel(final String channelCode) {
        this.channelCode = channelCode;
    }

    public final String getChannelCode() {
        return channelCode;
    }
}
