package com.nordabex.tcltvmarket.shop.view.costom;

/**
 * Scroll-position notifications about reaching or leaving either end of the row.
 */
public interface ImageShowView$CallBrack {

	void RightToReachFinal(int position);

	void currentLocation(int position, int maxScrollX, int left,
			int startMargin);

	void leftNoToReachFinal(int position);

	void leftToReachFinal(int position);

	void rightNoToReachFinal(int position);

}
