/*
 * Static, stateless helpers that the payment screens use to fill labels and images from order
 * data, size a ListView to its rows, and check or extract a PayOrder. No state is shared, so calls
 * can come in any order; each view argument is dereferenced without a null check.
 */
package com.seltalix.pay.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.seltalix.PayOrder;
import com.seltalix.common.util.AppHelper;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;

/**
 * 支付界面工具类
 */
public final class PayViewUtils {


	/**
	 * 显示订单金额
	 * 
	 * @param context
	 * @param price
	 * @param priceText
	 */
	public static void setPriceText(Context context, int price,
			TextView priceText) {
		// The resource string is a format pattern with one placeholder, filled with the price as
		// formatted by StringUtils.formatPrice.
		String format = StringUtils.getResourceString(context,
				ViewIds2.viewId35);
		priceText.setText(String.format(format, StringUtils.formatPrice(price)));
	}

	public static void setFormattedPriceText(Context context, String key,
			int price, TextView priceText) {
		// This pattern takes two arguments in order: the key first, then the formatted price.
		String format = StringUtils.getResourceString(context,
				ViewIds2.viewId90);
		priceText.setText(String.format(format, key, StringUtils.formatPrice(price)));
	}

	/**
	 * 设置图片
	 * 
	 * @param assetName
	 * @param iconImage
	 */
	public static void setImageFromAsset(Context context, String assetName,
			ImageView iconImage) {
		// An empty or null asset name, or no drawable found for it, leaves the current image in
		// place.
		if (!TextUtils.isEmpty(assetName)) {
			Drawable drawable = AppHelper.getAppIcon(context, assetName);
			if (drawable != null) {
				iconImage.setImageDrawable(drawable);
			}
		}
	}

	/**
	 * 适应高度
	 * 
	 * @param listView
	 */
	public static void fitListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			// Each row is created fresh and measured with no size limit, so its natural height is
			// summed; e.g. three 40px rows with a 2px divider give 120 + 2*2 = 124.
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, listView);
				listItem.measure(View.MeasureSpec.UNSPECIFIED,
						View.MeasureSpec.UNSPECIFIED);
				totalHeight += listItem.getMeasuredHeight();
			}
			// The list must already have layout params, since their height is overwritten
			// directly.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (adapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}

	public static void setOptionalText(String optional, TextView deviceIdText) {
		// An empty or null value shows the string resource viewId124; otherwise "abc" is shown as
		// "(abc)".
		if (TextUtils.isEmpty(optional)) {
			deviceIdText.setText(ViewIds2.viewId124);
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append("(").append(optional).append(")");
			deviceIdText.setText(builder.toString());
		}
	}

	/**
	 * 判断订单是否完整
	 * 
	 * @param order
	 * @return
	 */
	public static boolean isOrderComplete(PayOrder order) {
		if (order != null) {
			// Every string field must be non-empty and price and quantity must be non-null and
			// non-zero; a null order or any missing field yields false.
			if (!TextUtils.isEmpty(order.getAppId())
					&& !TextUtils.isEmpty(order.getAtetId())
					&& !TextUtils.isEmpty(order.getAppKey())
					&& !TextUtils.isEmpty(order.getChannelId())
					&& !TextUtils.isEmpty(order.getDeviceId())
					&& !TextUtils.isEmpty(order.getDeviceCode())
					&& order.getPrice() != null && order.getPrice() != 0
					&& !TextUtils.isEmpty(order.getProductId())
					&& order.getQuantity() != null && order.getQuantity() != 0
					&& !TextUtils.isEmpty(order.getWaresId())
					&& !TextUtils.isEmpty(order.getWaresName())) {
				return true;
			}
		}
		return false;
	}

	public static PayOrder getPayOrder(Bundle extras) {
		PayOrder o = null;
		// A missing key yields null, and an exception from a null bundle or a value of another
		// type is caught and also yields null.
		try {
			o = (PayOrder) extras.get("object_pay");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}
}
