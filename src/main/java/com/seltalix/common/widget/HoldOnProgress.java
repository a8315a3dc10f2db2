/*
 * Progress dialog showing one message, resolved from a string resource id in the constructor. A
 * touch outside never closes it, and the back key closes it only when cancelable is true. When the
 * dialog stops, it cancels network requests carrying its tag, so pending work tied to the dialog
 * ends with it.
 */
package com.seltalix.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.seltalix.common.network.RequestManager;
import com.seltalix.login.LayoutIds;
import com.seltalix.login.LayoutIds2;
import com.seltalix.login.ViewIds;

public class HoldOnProgress extends Dialog{
	
	private Context context;
	private String mess;
	private String tag;
	private TextView tv_message;
	
	public HoldOnProgress(Context context,int message,String tag,Boolean cancelable) {
		super(context,LayoutIds2.layoutSecond);
		this.context = context;
		this.tag = tag;
		setCanceledOnTouchOutside(false);
		setCancelable(cancelable);
		mess = context.getString(message);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutId25);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		tv_message = (TextView) findViewById(ViewIds.viewId2131362120);
		tv_message.setText(mess);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Skipped when no tag was given or the request queue is null.
		if(RequestManager.getInstance(context).getRequestQueue() != null && tag != null){
			RequestManager.getInstance(context).cancelAll2(tag);
		}
	}

	

}
