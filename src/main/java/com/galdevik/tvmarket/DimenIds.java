/*
 * Names the four classify gap sizes, first to fourth, each pointing at the resource of the same
 * name.
 */
package com.galdevik.tvmarket;

/**
 * Dimension resources that the code reads by name; each points at the dimension in the resource table.
 */
public final class DimenIds {
    public static final int classify_gap_first = R.dimen.classify_gap_first;
    public static final int classify_gap_second = R.dimen.classify_gap_second;
    public static final int classify_gap_third = R.dimen.classify_gap_third;
    public static final int classify_gap_fourth = R.dimen.classify_gap_fourth;
}
