/*
 * Both names point at the same task day labels array, so the check-in and login screens read
 * identical labels.
 */
package com.galdevik.tvmarket;

/**
 * String arrays that the code reads by name; each points at the array in the resource table.
 */
public final class StringArrays {
    public static final int checkin_daily_labels = R.array.task_day_labels;
    public static final int market_login_labels = R.array.task_day_labels;

    private StringArrays() {
    }
}
