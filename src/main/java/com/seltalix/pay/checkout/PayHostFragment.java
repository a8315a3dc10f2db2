/*
 * Pay host fragment that wires its layout through an AndroidAnnotations view notifier, in the same
 * order as DefaultLoginPayFragment. onCreate registers with a private notifier, onCreateView keeps
 * the root view, and onViewCreated triggers onViewChanged. There the six views are looked up into
 * fields inherited from PayMethodFragment, and click listeners are attached. initArguments runs
 * last, after those fields are set.
 */
package com.seltalix.pay.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayHostFragment extends PayMethodFragment implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	private View rootView;

	@Override
	public final View findViewById(int id) {
		if (rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		thirdView = (TextView) hasViews.findViewById(ViewIds.loginText);
		unicomLayout = (LinearLayout) hasViews.findViewById(ViewIds.unicomLayout);
		seltalixLayout = (LinearLayout) hasViews.findViewById(ViewIds.seltalixLayout);
		tvLayout = (LinearLayout) hasViews.findViewById(ViewIds.tvLayout);
		firstView = (TextView) hasViews.findViewById(ViewIds.firstFocusText);
		secondView = (TextView) hasViews.findViewById(ViewIds.secondFocusText);
		// Each listener is set only when its view exists in the inflated layout; the three layouts
		// receive no listener here.
		if (thirdView != null) {
			thirdView.setOnClickListener(new com.seltalix.pay.checkout.LoginClickListener(this));
		}
		if (secondView != null) {
			secondView.setOnClickListener(new com.seltalix.pay.checkout.SecondFocusClickListener(this));
		}
		if (firstView != null) {
			firstView.setOnClickListener(new com.seltalix.pay.checkout.FocusFirstClickListener(this));
		}
		initArguments();
	}

	@Override
	public final void onCreate(Bundle bundle) {
		// Swapping in viewNotifier during super.onCreate makes registerOnViewChangedListener
		// attach this fragment, and restoring the previous notifier leaves other fragments
		// unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, viewGroup, savedInstanceState);
		if (rootView == null) {
			// Falls back to inflating payHostLayout when the superclass supplies no view.
			rootView = inflater.inflate(LayoutIds.payHostLayout, viewGroup, false);
		}
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		// Cleared so findViewById returns null once the view is destroyed.
		rootView = null;
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		viewNotifier.notifyViewChanged(this);
	}
}
