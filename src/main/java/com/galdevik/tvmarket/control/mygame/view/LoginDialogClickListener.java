/*
 * Opens MineAccountManagerActivity from the panel's context for any dialog button, since which is
 * ignored.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.galdevik.tvmarket.control.mine.MineAccountManagerActivity;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final GameDetailPanel container;

	LoginDialogClickListener(GameDetailPanel gameDetailPanel) {
		container = gameDetailPanel;
	}
	
	@Override
    public final void onClick(final DialogInterface dialog, final int which) {
        Intent intent = new Intent(container.getContext(),MineAccountManagerActivity.class);
        container.getContext().startActivity(intent);
    }
}
