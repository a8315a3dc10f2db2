/*
 * Adds view lookup to QrCodeStatusFragment. The layout comes from the superclass or, failing that,
 * is inflated from qrCodeStatus, and once the view exists statusImage is bound and initReceiver
 * runs.
 */
package com.seltalix.pay.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * QrCodeStatusFragment 的视图注入子类
 */
public final class ImageFragment extends QrCodeStatusFragment implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

	private View rootView;

	/**
	 * Lookups go through rootView, so they return null before onCreateView and after
	 * onDestroyView.
	 */
	@Override
	public final View findViewById(int id) {
		View view = rootView;
		return view == null ? null : view.findViewById(id);
	}

	@Override
	public final void onViewChanged(HasViews finder) {
		statusImage = (ImageView) finder.findViewById(ViewIds.statusImage);
		initReceiver();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The fragment's own notifier is swapped in only while the superclass onCreate runs, so
		// the listener registration lands on viewsHelper. The previous notifier is restored
		// afterwards.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewsHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(LayoutIds.qrCodeStatus, container, false);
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
		// Notifying after the superclass onViewCreated triggers onViewChanged, so statusImage is
		// bound before initReceiver is called.
		viewsHelper.notifyViewChanged(this);
	}
}
