/*
 * Login pay fragment that binds its views through an AndroidAnnotations view notifier. onCreate
 * installs its own notifier while the superclass initializes, and onCreateView keeps the root
 * view. onViewCreated then fires onViewChanged, which attaches the alt-login and confirm click
 * listeners and finally runs initArguments.
 */
package com.seltalix.pay.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DefaultLoginPayFragment extends LoginPayFragment implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	private View rootView;

	@Override
	public final View findViewById(int id) {
		// Returns null between onDestroyView and the next onCreateView, so lookups made then find
		// nothing.
		if (rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		View altLoginView = hasViews.findViewById(ViewIds.altLoginButton);
		if (altLoginView != null) {
			altLoginView.setOnClickListener(new com.seltalix.pay.checkout.AltLoginClickListener(this));
		}
		View confirmView = hasViews.findViewById(ViewIds.confirmButton);
		if (confirmView != null) {
			confirmView.setOnClickListener(new com.seltalix.pay.checkout.ConfirmClickListener(this));
		}
		initArguments();
	}

	@Override
	public final void onCreate(Bundle bundle) {
		// The previous notifier is restored after super.onCreate, so this listener registers only
		// on this fragment's own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, viewGroup, savedInstanceState);
		if (rootView == null) {
			// Falls back to inflating loginPayLayout when the superclass supplies no view.
			rootView = inflater.inflate(LayoutIds.loginPayLayout, viewGroup, false);
		}
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		// Cleared so findViewById stops reaching into a destroyed view hierarchy.
		rootView = null;
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		viewNotifier.notifyViewChanged(this);
	}
}
