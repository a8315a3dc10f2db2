/*
 * Builds centred toasts from an inflated custom layout instead of the platform default look. Both
 * shorter overloads funnel into the three-argument makeText, which inflates the layout, scales it,
 * sets the text and returns a Toast that the caller still has to show.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.util.ViewUtils;

public final class CustomToast extends Toast {

	/**
	 * Resolves resId to text through the context's resources, so a bad id fails before any view is
	 * inflated.
	 */
	public static Toast makeText(Context context, int resId,
			int duration) {
		return makeText(context, context.getResources().getText(
				resId), duration);
	}

	public static Toast makeText(Context context,
			CharSequence text) {
		return makeText(context, text, Toast.LENGTH_SHORT);
	}

	public static Toast makeText(Context context,
			CharSequence text, int duration) {
		Toast toast = new Toast(context);
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(ResourceIds.customToast, null);
		ViewUtils.applyScale(view);
		((TextView)view.findViewById(ViewIds.toastText)).setText(text);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		return toast;
	}

	protected CustomToast() {
		super(null);
	}

}
