/*
 * Clears the pressed state that ItemClickListener set on the card's thumbnail before posting this
 * task.
 */
package com.galdevik.tvmarket.control.mygame.view;

final class PressResetTask implements Runnable {
	final ItemClickListener owner;
	
	PressResetTask(ItemClickListener itemClickListener) {
		owner = itemClickListener;
	}
	
	@Override
	public final void run() {
		owner.itemView.thumbImage.setPressed(false);
	}
}
