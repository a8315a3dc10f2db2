/*
 * Names the promotion gift colours (normal text, received text and normal state), the classify
 * placeholder and the confirm button background.
 */
package com.galdevik.tvmarket;

/**
 * Colour resources that the code reads by name; each points at the colour in the resource table.
 */
public final class ColorIds {
    public static final int giftTextNormal = R.color.promo_gift_button_normal;
    public static final int giftTextReceived = R.color.promo_gift_button_received;
    public static final int stateNormal = R.color.promo_gift_state_normal;
    public static final int placeholder = R.color.classify_placeholder;
    public static final int confirmBackground = R.color.submit_button_normal;
}
