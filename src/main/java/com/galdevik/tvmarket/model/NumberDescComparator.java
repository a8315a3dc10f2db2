/*
 * Orders GoodsInfo items by number, largest first.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.entity.dao.GoodsInfo;

import java.util.Comparator;

final class NumberDescComparator implements Comparator{

	final SortedListLoader owner;

	NumberDescComparator(SortedListLoader owner) {
		this.owner = owner;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		GoodsInfo g1 = (GoodsInfo)lhs;
		GoodsInfo g2 = (GoodsInfo)rhs;

		// Only the sign of the difference counts, e.g. numbers 5 and 9 give -4, so 5 sorts after
		// 9.
		long num = g1.getNumber() -g2.getNumber();
		return num < 0 ? 1 : (num > 0 ? -1 : 0);
	}


}
