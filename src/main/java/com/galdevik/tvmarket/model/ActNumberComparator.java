/*
 * Orders ActInfo entries by their number, largest first; SortedListCacheTask passes one to
 * Collections.sort when it converts a cached list.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.entity.dao.ActInfo;

import java.util.Comparator;

/**
 * 比较活动编号, 降序
 *
 */
final class ActNumberComparator implements Comparator<ActInfo> {
    final SortedListCacheTask task;

    ActNumberComparator(SortedListCacheTask sortedListCacheTask) {
        this.task = sortedListCacheTask;
    }

    @Override
    public int compare(ActInfo actInfo, ActInfo actInfo2) {
        // Numbers 7 and 3 give 4, so the entry numbered 7 sorts first; equal numbers give 0.
        long l = actInfo.getNumber().intValue() - actInfo2.getNumber().intValue();
        if (l < 0) {
            return 1;
        }
        return l > 0 ? -1 : 0;
    }
}
