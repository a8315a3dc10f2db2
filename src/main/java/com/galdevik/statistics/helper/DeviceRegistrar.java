package com.galdevik.statistics.helper;

import android.content.Context;

import com.galdevik.statistics.model.DeviceInfo;
import com.galdevik.tvmarket.app.ApiUrls;
import com.galdevik.tvmarket.control.mygame.loader.LoadResult;
import com.galdevik.tvmarket.control.mygame.update.HttpReqParams;
import com.galdevik.tvmarket.control.mygame.update.UpdateHttpClient;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.PrefStore;

public final class DeviceRegistrar {
	public static void registerDevice(Context context, String channelId,
			String deviceCode, String productId, int type) {
		// Product id "000" skips registration entirely, and a null productId throws here.
		if (!productId.equals("000")) {
			HttpReqParams httpReqParams = new HttpReqParams();
			httpReqParams.setChannelId(channelId);
			httpReqParams.setDeviceCode(deviceCode);
			httpReqParams.setProductId(productId);
			httpReqParams.setType(type);
			LoadResult result = UpdateHttpClient.requestData(
					ApiUrls.deviceIdUrl, ApiUrls.deviceIdUrl,
					ApiUrls.deviceIdUrl, DeviceInfo.class,
					httpReqParams.toJsonParam());
			result.getErrorCode();
			// Both -1 and any other nonzero code return without saving, so stored ids stay
			// unchanged.
			if (result.getErrorCode() == -1) {
				return;
			} else {
				if (result.getErrorCode() != 0) {
					return;
				}
			}

			// The result data is assumed to be a DeviceInfo whenever the code is 0.
			DeviceInfo info = (DeviceInfo) result.getData();

			PrefStore.saveString(context, "ServerId", info.getDeviceId());
			PrefStore.saveString(context, "ChannelId", info.getChannelId());
			PrefStore.saveString(context, "DeviceCapability",
					info.getCapability());
			// The cache is refreshed only after all three preferences have been saved.
			CacheStore.refresh(context);

		}
	}
}
