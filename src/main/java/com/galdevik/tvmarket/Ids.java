/*
 * Groups int constants for resource lookups: twelve fixed literals named by number, then R.dimen
 * references for text sizes, classify spacing and recommend item margins. Despite the class name,
 * the R-backed fields are dimension references, not view ids.
 */
package com.galdevik.tvmarket;

public final class Ids {
    public static final int id07 = 2131230914;
    public static final int id09 = 2131230858;
    public static final int id05 = 2131230860;
    public static final int id04 = 2131230833;
    public static final int id10 = 2131230916;
    public static final int id11 = 2131230859;
    public static final int id08 = 2131230915;
    public static final int id02 = 2131230917;
    public static final int id03 = 2131230831;
    public static final int id01 = 2131230832;
    public static final int id06 = 2131230861;
    public static final int id12 = 2131230834;
    /**
     * Each value from here down is an R.dimen entry, so it fits a call that resolves a dimension.
     */
    public static final int messageTextSize = R.dimen.messageTextSize;
    public static final int notice_text_size = R.dimen.notice_text_size;
    public static final int tab_text_size_checked = R.dimen.tab_text_size_checked;
    public static final int tab_text_size_normal = R.dimen.tab_text_size_normal;
    /**
     * The four spacing_ fields map one-to-one onto the classify_spacing_ dimensions, in left, top,
     * right, bottom order.
     */
    public static final int spacing_left = R.dimen.classify_spacing_left;
    public static final int spacing_top = R.dimen.classify_spacing_top;
    public static final int spacing_right = R.dimen.classify_spacing_right;
    public static final int spacing_bottom = R.dimen.classify_spacing_bottom;
    public static final int itemTopMargin = R.dimen.recommend_item_top_margin;
    public static final int firstItemLeftMargin = R.dimen.recommend_first_item_left_margin;
    public static final int firstItemRightMargin = R.dimen.recommend_first_item_right_margin;
    public static final int itemRightMargin = R.dimen.recommend_item_right_margin;
}
