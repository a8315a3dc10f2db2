/*
 * Payment-options screen whose views are bound through an AndroidAnnotations notifier. onCreate
 * installs this fragment's own notifier only while the base onCreate runs, so this fragment is
 * registered as that notifier's listener. After the base onViewCreated, the notifier calls
 * onViewChanged. That method looks up each view from rootView, stores it in fields of
 * CheckoutFragment, attaches click listeners and finally calls initArguments. rootView is held
 * from onCreateView until onDestroyView, and findViewById returns null outside that span.
 */
package com.seltalix.pay.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayOptionsFragment2 extends CheckoutFragment implements HasViews, OnViewChangedListener {
	private View rootView;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	@Override
	public final View findViewById(int id) {
		// Null before onCreateView or after onDestroyView; a view id missing from the layout also
		// gives null.
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public final void onViewChanged(HasViews finder) {
		seltaLixButton = (Button) finder.findViewById(ViewIds.viewId2131362262);
		balanceLayout = (LinearLayout) finder
				.findViewById(ViewIds.viewId2131362263);
		titleText = (TextView) finder.findViewById(ViewIds.viewId2131362259);
		bankLayout = (LinearLayout) finder.findViewById(ViewIds.viewId2131362267);
		balanceText = (TextView) finder.findViewById(ViewIds.viewId2131362261);
		amountText = (TextView) finder.findViewById(ViewIds.viewId2131362260);
		optionsPanel = (LinearLayout) finder.findViewById(ViewIds.viewId2131362266);
		unionButton = (Button) finder.findViewById(ViewIds.viewId2131362265);
		extraLayout = (LinearLayout) finder.findViewById(ViewIds.viewId2131362268);
		alipayButton = (Button) finder.findViewById(ViewIds.viewId2131362264);
		cardLayout = (LinearLayout) finder.findViewById(ViewIds.viewId2131362269);
		// Only views that were found get a listener, each built with this fragment; a missing view
		// is skipped without error.
		if (cardLayout != null) {
			cardLayout.setOnClickListener(new AlipayOptionListener(this));
		}
		if (bankLayout != null) {
			bankLayout.setOnClickListener(new UnionPayOptionListener(this));
		}
		if (alipayButton != null) {
			alipayButton.setOnClickListener(new ShowPayFragmentListener(this));
		}
		if (extraLayout != null) {
			extraLayout.setOnClickListener(new CloseClickListener(this));
		}
		if (unionButton != null) {
			unionButton.setOnClickListener(new RechargeOptionListener(this));
		}
		if (seltaLixButton != null) {
			seltaLixButton.setOnClickListener(new FocusSecondClickListener(this));
		}
		// Runs last, after every view field has been assigned.
		this.initArguments();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier
				.replaceNotifier(this.viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// The base class may supply a view; only when it returns null is layoutId19 inflated, with
		// attachToRoot false because the fragment manager adds it to the container.
		if (rootView == null) {
			rootView = inflater.inflate(LayoutIds.layoutId19, container,
					false);
		}
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		rootView = null;
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Triggers onViewChanged now that rootView is set, so findViewById can resolve the views.
		this.viewHelper.notifyViewChanged(this);
	}
}
