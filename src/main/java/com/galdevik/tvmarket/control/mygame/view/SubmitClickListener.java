/*
 * Submit-button listener that passes the panel's current score bar value to rateGame and then
 * records a named analytics event for the submission.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
	
	final GameDetailPanel host;
	
	
	SubmitClickListener(GameDetailPanel paramGameDetailPanel) {
		this.host = paramGameDetailPanel;
	
	}
	public final void onClick(View paramView) {

		
		host.rateGame(host.scoreBar.getScore());
		com.analytics.agent.StatisticsAgent.recordEvent(host.getContext(),
			"1gamedetail_submit");
	
	}
}
