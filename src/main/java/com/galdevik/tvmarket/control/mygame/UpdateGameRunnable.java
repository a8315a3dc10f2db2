/*
 * Runs the game update through the static ImplUtils.updateGames on whichever thread executes it.
 */
package com.galdevik.tvmarket.control.mygame;

import com.galdevik.tvmarket.control.mygame.utils.ImplUtils;

/**
 * 执行线程
 * 
 */
final class UpdateGameRunnable implements Runnable {
	final UpdateGameService service;
	UpdateGameRunnable(UpdateGameService service){
		this.service = service;
	}
	@Override
	public final void run() {
		ImplUtils.updateGames();
	}

}
