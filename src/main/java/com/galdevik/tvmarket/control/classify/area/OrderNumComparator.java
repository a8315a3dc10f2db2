/*
 * Orders GameTypeInfo objects by orderNum from highest to lowest, because it compares the second
 * argument's value with the first's: 5 sorts before 2. Both arguments are cast, so every element
 * must be a GameTypeInfo.
 */
package com.galdevik.tvmarket.control.classify.area;

import com.galdevik.tvmarket.entity.dao.GameTypeInfo;

import java.util.Comparator;

final class OrderNumComparator implements Comparator {
	final GameAreaActivity activity;

	OrderNumComparator(GameAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int compare(Object first, Object second) {
		GameTypeInfo firstInfo = (GameTypeInfo) first;
		GameTypeInfo secondInfo = (GameTypeInfo) second;
		return secondInfo.getOrderNum().compareTo(
				firstInfo.getOrderNum());
	}

}
