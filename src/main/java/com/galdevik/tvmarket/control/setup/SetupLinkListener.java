/*
 * Relays Bluetooth service and device events to the setup activity, refreshing its link state and
 * keeping the device search running. Each search or device callback reads the activity's shared
 * fields and does nothing further once the activity is marked destroyed.
 */
package com.galdevik.tvmarket.control.setup;

import android.bluetooth.BluetoothDevice;
import android.view.View;


/**
 * 蓝牙监听器
 */
final class SetupLinkListener implements BluetoothServiceListener
{
	SetupLinkListener(final SetupHandlelinkDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceConnected()
	{
		activity.logger.debug("[onServiceConnected] ");
		activity.updateLinkState();
		// Search only restarts while the searching view is shown; the link state is refreshed even
		// after destroy.
		if (!activity.destroyed && activity.searchingView.getVisibility() == View.VISIBLE)
			activity.linkSearcher.startSearch();
	}

	@Override
	public void onServiceDisconnected()
	{
		SetupHandlelinkDetailActivity.handleServiceDisconnected(activity);
	}

	@Override
	public void onSearchFinished()
	{
		// Restarting on every finished search keeps scanning continuously until the activity is
		// destroyed.
		if (activity.destroyed)
			return;
		activity.linkSearcher.startSearch();
	}

	@Override
	public void onDeviceConnected(final BluetoothDevice device)
	{
		// The device class is logged before the destroyed check, so it is logged even after
		// destroy.
		activity.logger.debug("device:" + device.getBluetoothClass().getDeviceClass());
		if (activity.destroyed)
			return;
		activity.updateLinkState();
		activity.linkSearcher.startSearch();
	}

	@Override
	public void onDeviceDisconnected(final BluetoothDevice device)
	{
		activity.logger.debug("device:" + device.getBluetoothClass().getDeviceClass());
		if (activity.destroyed)
			return;
		activity.updateLinkState();
	}

	final SetupHandlelinkDetailActivity activity;
}
