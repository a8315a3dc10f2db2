package com.galdevik.tvmarket;

/** Generated resource identifiers, each field named after its own value. */
public final class ExtraResIds {
    /**
     * Both values share the high bytes 0x7f0d and differ only in the low byte. Callers inline them
     * like any other constant.
     */
    public static final int extra_7f0d0005 = 0x7f0d0005;
    public static final int extra_7f0d0004 = 0x7f0d0004;
    public static final int checkInTitles = R.array.task_day_labels;
    public static final int loginTitles = R.array.task_day_labels;
}
