/*
 * Orders games by run count, highest first.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import com.galdevik.tvmarket.model.entity.MyGameInfo;

import java.util.Comparator;

final class RunCountComparator implements Comparator {
    RunCountComparator(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object first, Object second) {
        MyGameInfo firstInfo = (MyGameInfo)first;
        MyGameInfo secondInfo = (MyGameInfo)second;
        // Second minus first gives descending order, e.g. counts 5 and 9 give 9-5 = 4, so the game
        // run 9 times sorts first.
        long diff = secondInfo.getRunCounts() - firstInfo.getRunCounts();
        // The difference is clamped to the int range, so a very large gap keeps its sign instead
        // of wrapping on the cast.
        return diff > 2147483647L?Integer.MAX_VALUE:(diff < -2147483648L?Integer.MIN_VALUE:(int)diff);
    }

    final MyGameActivity activity;
}
