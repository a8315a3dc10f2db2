/*
 * A Task that keeps seven days of check-in in the low bits of an int, bit 0 for day 1, together
 * with a list of points per day. checkIn marks the first unmarked day and sets the task finished.
 * getFlag, isDayHighlighted and getDayLabel only pass through to isSignedDay and getAmount.
 */
package com.galdevik.tvmarket.model.task;

import java.util.List;

/**
 * The seven-day check-in: a bit per day already checked in and the points each day gives.
 */
public class CheckInTask extends Task {
    private static final long serialVersionUID = 1L;

    private int checkedBitmask;
    private List<Integer> integralList;

    public void setCheckedBitmask(int checkedBitmask) {
        this.checkedBitmask = checkedBitmask;
    }

    public int getCheckedBitmask() {
        return checkedBitmask;
    }

    public void setIntegralList(List<Integer> integralList) {
        this.integralList = integralList;
    }

    /** The days checked in, as setCheckedBitmask sets them. */
    public void setFinishedMask(int checkedBitmask) {
        setCheckedBitmask(checkedBitmask);
    }

    /** The points of each day, as setIntegralList sets them. */
    public void setIntegrals(List<Integer> integralList) {
        setIntegralList(integralList);
    }

    /** Marks day 1 to 7 checked in. */
    public void setSignedDay(int day) {
        // Day 3 sets bit 2, so an empty mask becomes 4. The day is not range-checked: day 0 gives
        // 1 << -1, which Java takes as a shift by 31.
        checkedBitmask |= 1 << (day - 1);
    }

    /** Checks in today: the first day not yet checked in, which finishes the task. */
    public void checkIn(android.content.Context context) {
        // With days 1 and 2 marked (mask 3), this marks day 3 and the mask becomes 7. With all
        // seven marked, the mask stays as it is but the state is still set to finished.
        for (int day = 1; day < 8; day++) {
            if (!isSignedDay(day)) {
                setSignedDay(day);
                break;
            }
        }
        setState(TaskState.TASK_STATE_FINISH);
    }

    /** Whether day 1 to 7 is checked in. */
    public boolean isSignedDay(int day) {
        return (checkedBitmask & (1 << (day - 1))) != 0;
    }

    public boolean getFlag(int day) {
        return isSignedDay(day);
    }

    public boolean isDayHighlighted(int day) {
        return isSignedDay(day);
    }

    /** The points day 1 to 7 gives. */
    public int getAmount(int day) {
        // Gives 0 for a null list, or for a day outside 1 to the list's size, such as day 7 with
        // five entries.
        return integralList == null || day < 1 || day > integralList.size() ? 0 : integralList.get(day - 1);
    }

    public int getDayLabel(int day) {
        return getAmount(day);
    }
}
