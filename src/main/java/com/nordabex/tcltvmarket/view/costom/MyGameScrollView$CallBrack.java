package com.nordabex.tcltvmarket.view.costom;

public interface MyGameScrollView$CallBrack{
	/**
	 * Callbacks that report edge reach, count and position.
	 */
	public void leftToReachFinal(int count);
	public void RightToReachFinal(int count);
	public void leftNoToReachFinal(int count);
	public void rightNoToReachFinal(int count);
	public void currentLocation(int x,int y, int right, int bottom);
}
