/*
 * Builds one row per message, whatever the message holds, on the thread of the Looper it was
 * created on, writing into the package-private fields of the owning RewardExchangeView. A row
 * holds a text with time, province, masked number and suffix, plus a one-line prize name.
 */
package com.galdevik.tvmarket.control.promotion.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.util.TimeUtils;
import com.galdevik.tvmarket.util.ViewUtils;

final class ExchangeHandler extends Handler {
	
	final RewardExchangeView owner;

	ExchangeHandler(RewardExchangeView view) {
		owner = view;
	}

	@Override
	public final void handleMessage(Message msg) {

		owner.rowLayout = new LinearLayout(owner.getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = (int) ViewUtils.scaleSize(owner.marginBottomDp);

		owner.textView1 = new TextView(owner.getContext());
		owner.textView2 = new TextView(owner.getContext());
		
		owner.prizeName = owner.pickPrize();
		/* 随机生成补零的四位号码尾数 */
		String tailDigits = ("" + ((int) (Math.random() * 10000.0) + 10000)).substring(1);
		owner.maskedPhone = owner.phonePrefixes[(int) (Math.random() * owner.phonePrefixes.length)] + "****" + tailDigits;
		owner.province = owner.provinces[(int) (Math.random() * owner.provinces.length)];
		owner.textView1.setText(owner.countdown > 0 ? TimeUtils.getTimeText(owner.countdown) + "   "
						+ owner.province
						+ "玩家  "
						+ owner.maskedPhone
						+ owner.suffix
						: TimeUtils.getCurrentTimeText() + "   "
								+ owner.province
								+ "玩家  "
								+ owner.maskedPhone
								+ owner.suffix);
		owner.textView1.setTextColor(owner.textColor);
		owner.textView1.setTextSize(ViewUtils.scaleSize(owner.textSize));
		owner.textView2.setTextSize(ViewUtils.scaleSize(owner.textSize));

		owner.textView2.setText(owner.prizeName);
		owner.textView2.setSingleLine();
		owner.textView2.setEllipsize(TextUtils.TruncateAt.END);
		owner.textView2.setTextColor(owner.textColor);

		// The check calls pickPrize again, a draw independent of prizeName; if any condition
		// fails, the row is still added below, but empty.
		if (owner.countdown != 0 && owner.rowLayout != null && owner.pickPrize() != null
				&& NetworkUtils.isNetworkAvailable(owner.getContext())) {
			owner.rowLayout.addView(owner.textView1, params);
			owner.rowLayout.addView(owner.textView2, params);
		}

		owner.childCount = owner.getChildCount();
		// With maxChildren 11, a message arriving when 11 rows exist clears them all, so the new
		// row becomes the only one.
		if (owner.childCount >= owner.maxChildren) {
			owner.removeAllViews();
		}
		owner.addView(owner.rowLayout);
	}

}
