/*
 * Concrete order-payment screen built on BasePayFragment. It follows the same notifier sequence as
 * the phone-binding screen. onCreate registers the fragment, and onCreateView inflates the
 * orderPayFragment layout when the parent returns no view. onViewCreated triggers onViewChanged,
 * which binds the base widget fields, wires the pay button and then calls readArguments.
 */
package com.seltalix.pay.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderPayFragment extends BasePayFragment implements HasViews, OnViewChangedListener {

	private View rootView;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Returns a fragment with no arguments. A Bundle must be set before its view is created,
	 * because readArguments reads from getArguments.
	 */
	public static OrderPayFragment getInstance() {
		return new OrderPayFragment();
	}

	@Override
	public final View findViewById(int id) {
		// Null before onCreateView and after onDestroyView.
		if (rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public final void onViewChanged(HasViews finder) {
		payTypeView = ((TextView) finder.findViewById(ViewIds.price));
		hintView = ((TextView) finder.findViewById(ViewIds.gameName));
		amountView = ((TextView) finder.findViewById(ViewIds.waresName));
		// The pay button fills the base sendCodeButton field, so the hover listener from
		// readArguments lands on it.
		sendCodeButton = ((Button) finder.findViewById(ViewIds.payButton));
		logoView = ((ImageView) finder.findViewById(ViewIds.logo));
		titleView = ((TextView) finder.findViewById(ViewIds.bindPhoneHint));
		if (sendCodeButton != null) {
			sendCodeButton.setOnClickListener(new ActionClickListener(this));
		}
		// Runs after all the assignments because readArguments writes into these views.
		readArguments();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(LayoutIds.orderPayFragment, container, false);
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
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}
}
