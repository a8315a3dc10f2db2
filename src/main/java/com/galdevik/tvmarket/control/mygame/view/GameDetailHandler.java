/*
 * Handler that applies results to a GameDetailPanel's views. Message 0 switches the rating area to
 * its already-rated state. Message 1 binds the recommended games to the panel's focus views, or
 * shows an empty placeholder. Message 2 ends a rating submission and shows a toast with the
 * outcome. Other message codes are ignored.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.view.CustomToast;

import java.util.Iterator;

final class GameDetailHandler extends Handler {
     final GameDetailPanel host;

     GameDetailHandler(GameDetailPanel paramGameDetailPanel) {
    	 this.host = paramGameDetailPanel;
	}

    public final void handleMessage(Message msg) {
    	switch (msg.what) {
	      default:
	    	  return;
	      // After a rating, focus moves to the mark tab, the score input controls are hidden and
	      // the rated text is shown.
	      case 0:
	    	this.host.markTab.requestFocus();
	        this.host.markTab.setNextFocusDownId(ViewIds.mark_down_target);
	        this.host.submitButton.setVisibility(View.INVISIBLE);
	        this.host.markText.setVisibility(View.INVISIBLE);
	        this.host.scoreBar.setVisibility(View.INVISIBLE);
	        TextView textView = (TextView)this.host. markView.findViewById(ViewIds.rated_text);
	        textView.setVisibility(View.VISIBLE);
	        return;
	      case 1:
	    	  // A null and an empty games list take the same empty path below.
	    	  if (host.games != null && !host.games.isEmpty()) {
	    		  host.moreView.findViewById(ViewIds.more_empty_view).setVisibility(View.INVISIBLE);
	    		  // Games are bound by position, so focusViews must hold at least as many views as
	    		  // there are games.
	    		  for (int j = 0; j < host.games.size(); j++) {
	    			  GameItemClickListener clickListener = new GameItemClickListener(host,j);
	    			  (host.focusViews.get(j)).setOnClickListener(clickListener);
	    			  (host.focusViews.get(j)).setOnTouchListener(clickListener);
	    			  (host.focusViews.get(j)).setOnHoverListener(host.hoverListener);
	    			  // 绑定应用数据
	    			  GameDetailPanel.showRecommendItem(host, host.focusViews.get(j), host.games.get(j));
	    		  }
	    		  return;
	    	  }
	    	  // With no games, every focus view is hidden and the empty placeholder in moreView is
	    	  // shown.
	    	  Iterator<View>  iter = host.focusViews.iterator();
	    	  while (iter.hasNext()) {
	    		  View view = iter.next();
	    		  view.setVisibility(View.INVISIBLE);
	    	  }
	    	  host.moreView.findViewById(ViewIds.more_empty_view).setVisibility(View.VISIBLE);
	    	  return;
	      case 2:
	    	  // The submit button is re-enabled and its label restored whatever the result.
	    	  host.submitButton.setClickable(true);
	    	  host.submitButton.setText("提交");
	    	  // An arg1 of 1 means success, and any other value shows the failure toast.
	    	  if (msg.arg1 == 1) {
	    		  CustomToast.makeText(this.host.context, Layouts.rate_submit_success, Toast.LENGTH_LONG).show();
	    		  return;
	    	  }
	    	  CustomToast.makeText(this.host.context, Layouts.rate_submit_failed, Toast.LENGTH_LONG).show();
       }
    }
}
