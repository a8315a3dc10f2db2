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

	public static Toast makeText(Context paramContext, int paramInt1,
			int paramInt2) {
		return makeText(paramContext, paramContext.getResources().getText(
				paramInt1), paramInt2);
	}

	public static Toast makeText(Context paramContext,
			CharSequence paramCharSequence) {
		// Duration 0 is the same value as Toast.LENGTH_SHORT.
		return makeText(paramContext, paramCharSequence, 0);
	}

	public static Toast makeText(Context paramContext,
			CharSequence paramCharSequence, int paramInt) {
		Toast localToast = new Toast(paramContext);
		View view = ((LayoutInflater) paramContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(ResourceIds.customToast, null);
		// Scaling is applied before the text is set and before the view is attached.
		ViewUtils.applyScale(view);
		((TextView)view.findViewById(ViewIds.toastText)).setText(paramCharSequence);
		localToast.setView(view);
		// Always centred with no offset, whatever gravity the caller wants.
		localToast.setGravity(Gravity.CENTER, 0, 0);
		localToast.setDuration(paramInt);
		return localToast;
	}

	/**
	 * Instances are made only through the static makeText methods.
	 */
	protected CustomToast() {
		super(null);
	}

}
