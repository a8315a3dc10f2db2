/*
 * Orders reward list entries by ascending sequence using subtraction. For example, sequences 2 and
 * 5 give -3, so the entry with sequence 2 sorts first.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.entity.RewardInfoResp;

import java.util.Comparator;

final class RewardSequenceComparator implements Comparator {
    final RewardInfoCallback owner;

    RewardSequenceComparator(RewardInfoCallback owner) {
        this.owner = owner;
    }

	@Override
	public final int compare(Object lhs, Object rhs) {
		RewardInfoResp.RewardList lhs2 = (RewardInfoResp.RewardList) lhs;
		RewardInfoResp.RewardList rhs2 = (RewardInfoResp.RewardList) rhs;
		return lhs2.getSequence() - rhs2.getSequence();
	}
	
}
