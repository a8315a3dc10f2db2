/*
 * Collects int constants that callers pass where a resource reference is expected. Despite the
 * class name, the first fifteen are bare literals and the rest point at R.color and R.drawable
 * entries, not dimensions.
 */
package com.galdevik.tvmarket;

public final class Dimensions {
    public static final int dimension12 = 2131165290;
    public static final int dimension03 = 2131165291;
    public static final int dimension09 = 2131165294;
    public static final int dimension13 = 2131165295;
    public static final int dimension08 = 2131165297;
    public static final int dimension10 = 2131165333;
    public static final int dimension02 = 2131165334;
    public static final int dimension01 = 2131165296;
    public static final int dimension04 = 2131165328;
    public static final int dimension05 = 2131165318;
    public static final int dimension07 = 2131165337;
    public static final int dimension14 = 2131165249;
    public static final int dimension15 = 2131165252;
    public static final int dimension11 = 2131165306;
    public static final int dimension06 = 2131165320;
    /**
     * From here on, each value is read from the generated R class, so it follows whatever that
     * class assigns; the literals above stay fixed.
     */
    public static final int focusedTextColor = R.color.focusedTextColor;
    public static final int headerTextColor = R.color.headerTextColor;
    public static final int notice_text = R.color.notice_text;
    public static final int tab_text_checked = R.color.tab_text_checked;
    public static final int tab_text_normal = R.color.tab_text_normal;
    public static final int unfocusedTextColor = R.color.unfocusedTextColor;
    public static final int item_normal = R.drawable.mygame_item_normal;
    public static final int textColorSelector = R.color.mygame_video_title;
    public static final int key_text_enabled = R.color.account_key_text_enabled;
    public static final int key_text_disabled = R.color.account_key_text_disabled;
    /**
     * confirmButtonNormal, confirmBackground and submitBackground all hold the same
     * R.color.submit_button_normal value, so they compare equal and resolve to one color.
     */
    public static final int confirmButtonNormal = R.color.submit_button_normal;
    public static final int confirmBackground = R.color.submit_button_normal;
    public static final int submitBackground = R.color.submit_button_normal;
    /**
     * Same value as item_normal, since both name R.drawable.mygame_item_normal.
     */
    public static final int item_unfocused = R.drawable.mygame_item_normal;
    public static final int focusBorder = R.color.promoscreens_received_normal;
    public static final int unfocusedColor = R.color.promoscreens_unfocused;
    public static final int action_button_inactive = R.color.promo_action_button_inactive;
}
