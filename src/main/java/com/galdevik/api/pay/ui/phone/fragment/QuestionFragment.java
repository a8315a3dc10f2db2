/*
 * Builds a white scroll view holding one padded text view, or returns null when there is no
 * container to attach it to.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdevik.api.pay.ui.common.fragment.TabBaseFragment;

public class QuestionFragment extends TabBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ScrollView scrollView;
		// With a null container no view is built and null is returned.
		if (container == null) {
			scrollView = null;
		} else {
			scrollView = new ScrollView(getActivity());
			TextView textView = new TextView(getActivity());
			// Converts 4 dp to whole pixels for the current screen density, for example 4 dp at
			// density 2.0 gives 8 px.
			int padding = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 4, getActivity()
							.getResources().getDisplayMetrics());
			textView.setPadding(padding, padding, padding, padding);
			textView.setText("suggestion");

			scrollView.addView(textView);
			scrollView.setBackgroundColor(Color.WHITE);
		}
		return scrollView;
	}

}
