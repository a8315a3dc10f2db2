/*
 * Drives the LoadingView's states from message codes. 9000 starts a load, 9001 ends it and shows
 * the attached content, and 9002, 9003 and 9008 show variants of the error panel. 9004 and 9007
 * start the frame animation, and 9999 ticks the displayed percentage. Most states set the
 * visibility of rootLayout, leftLayout and rightLayout, plus the attached content view when one
 * exists.
 */
package com.galdevik.tvmarket.view;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galdevik.tvmarket.Ids;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.util.AppUtils;
import com.galdevik.tvmarket.util.ViewUtils;

/**
 * 加载信息的消息处理
 * 
 *
 */
final class LoadingViewHandler extends Handler {

	final LoadingView loadingView;

	LoadingViewHandler(LoadingView ownerView) {
		loadingView = ownerView;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		// Start of loading: content is hidden, the left side shown, and progress reset to 0 so the
		// 9999 ticks count up again from the beginning.
		case 9000:
			if (loadingView.attachedView != null) {
				loadingView.attachedView.setVisibility(View.INVISIBLE);
			}
			loadingView.rootLayout.setVisibility(View.VISIBLE);
			loadingView.leftLayout.setVisibility(View.VISIBLE);
			loadingView.rightLayout.setVisibility(View.INVISIBLE);
			loadingView.progress = 0;
			loadingView.resetAnimation();
			break;

		// Successful finish: the animation stops and the attached content replaces the loading
		// overlay, while progress is left as it was.
		case 9001:
			loadingView.stopFrameAnimation();
			if (loadingView.attachedView != null) {
				loadingView.attachedView.setVisibility(View.VISIBLE);
			}
			loadingView.rootLayout.setVisibility(View.INVISIBLE);
			loadingView.leftLayout.setVisibility(View.VISIBLE);
			loadingView.rightLayout.setVisibility(View.INVISIBLE);
			break;

		// Failure with an optional tip: the error hint is hidden and the tip text is shown
		// instead.
		case 9002:
			loadingView.stopFrameAnimation();
			loadingView.progress = 0;
			if (loadingView.attachedView != null) {
				loadingView.attachedView.setVisibility(View.INVISIBLE);
			}
			loadingView.rootLayout.setVisibility(View.VISIBLE);
			loadingView.leftLayout.setVisibility(View.INVISIBLE);
			loadingView.rightLayout.setVisibility(View.VISIBLE);
			loadingView.rightLayout
					.findViewById(ViewIds.errorHintText)
					.setVisibility(View.GONE);

			// msg.obj must be a String here; the tip text is replaced only when it equals one of
			// the two known tip strings, otherwise the tip keeps whatever text it already had.
			if (msg.obj != null) {
				// 有信息反馈，显示信息反馈
				TextView tipView = (TextView) loadingView.rightLayout
						.findViewById(ViewIds.tipText);
				tipView.setVisibility(View.VISIBLE);
				if (((String) msg.obj).equals(AppUtils
						.getString(Layouts.failureTip))) {
					tipView.setText(AppUtils
							.getString(Layouts.failureTip));
				} else if (((String) msg.obj).equals(AppUtils
						.getString(Layouts.otherFailureTip))) {
					tipView.setText(AppUtils
							.getString(Layouts.otherFailureTip));
				}
			} else {
				// 无信息反馈，显示默认提示
				loadingView.rightLayout.findViewById(ViewIds.tipText)
						.setVisibility(View.VISIBLE);
			}
			break;

		// Failure that shows the error hint with its current text and hides the tip.
		case 9003:
			loadingView.stopFrameAnimation();
			loadingView.progress = 0;
			if (loadingView.attachedView != null) {
				loadingView.attachedView.setVisibility(View.INVISIBLE);
			}
			loadingView.rootLayout.setVisibility(View.VISIBLE);
			loadingView.leftLayout.setVisibility(View.INVISIBLE);
			loadingView.rightLayout.setVisibility(View.VISIBLE);
			loadingView.rightLayout
					.findViewById(ViewIds.errorHintText)
					.setVisibility(View.VISIBLE);
			loadingView.rightLayout.findViewById(ViewIds.tipText)
					.setVisibility(View.GONE);
			break;

		// Like 9003, but the hint text is first set to Layouts.errorHint before it is shown.
		case 9008:
			loadingView.stopFrameAnimation();
			loadingView.progress = 0;
			if (loadingView.attachedView != null) {
				loadingView.attachedView.setVisibility(View.INVISIBLE);
			}
			loadingView.rootLayout.setVisibility(View.VISIBLE);
			loadingView.leftLayout.setVisibility(View.INVISIBLE);
			loadingView.rightLayout.setVisibility(View.VISIBLE);
			TextView noInitView = (TextView) loadingView.rightLayout
					.findViewById(ViewIds.errorHintText);
			noInitView.setText(Layouts.errorHint);
			noInitView.setVisibility(View.VISIBLE);
			loadingView.rightLayout.findViewById(ViewIds.tipText)
					.setVisibility(View.GONE);
			break;

		// Shows the waiting text at a scaled size and starts the drawable animation; animImage's
		// drawable must be an AnimationDrawable or the cast throws.
		case 9004:
			loadingView.messageText.setText(Layouts.waitingText);
			loadingView.messageText.setTextSize((int) ViewUtils
				.scale(BaseApplication.getContext().getResources()
						.getDimensionPixelSize(Ids.messageTextSize)));
			loadingView.leftLayout.setVisibility(View.VISIBLE);
			loadingView.rightLayout.setVisibility(View.INVISIBLE);
			loadingView.frameAnimation = (AnimationDrawable) loadingView.animImage
					.getDrawable();
			loadingView.frameAnimation.start();
			break;

		// Same as 9004 except it keeps the current message text and only turns it red.
		case 9007:
			loadingView.messageText.setTextColor(Color.RED);
			loadingView.leftLayout.setVisibility(View.VISIBLE);
			loadingView.rightLayout.setVisibility(View.INVISIBLE);
			loadingView.frameAnimation = (AnimationDrawable) loadingView.animImage
					.getDrawable();
			loadingView.frameAnimation.start();
			break;

		// Progress is capped at 99 so the text never claims completion; e.g. after 150 ticks it
		// still reads "99%  加载中...".
		case 9999:
			loadingView.progress++;
			if (loadingView.progress > 99)
				loadingView.progress = 99;
			loadingView.messageText.setText(loadingView.progress
					+ "%  加载中...");
			break;

		default:
			break;
		}
	}

}
