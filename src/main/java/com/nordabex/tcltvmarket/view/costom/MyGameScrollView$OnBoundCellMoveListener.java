package com.nordabex.tcltvmarket.view.costom;

/**
 * Lets a host take D-pad moves that would leave the grid's outer cells.
 */
public interface MyGameScrollView$OnBoundCellMoveListener{
	/** for last column cell move right, Returns *true* if the event is consumed */
	public boolean onLastColumnCellRightMove();
	/** for first column cell move left, Returns *true* if the event is consumed */
	public boolean onFirstColumnCellLeftMove();
	/** for first row cell move top, Returns *true* if the event is consumed */
	public boolean onFirstRowCellUpMove();
}
