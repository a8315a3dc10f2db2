/*
 * Asks DataUpdateService to start a data update with the application context; when the call
 * returns false, it kills the process instead.
 */
package com.galdevik.tvmarket.receiver;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.model.dataupdate.DataUpdateService;

final class DataUpdateTask implements Runnable
{
	final BReceiver receiver;

	DataUpdateTask(BReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public final void run()
	{
        if (!DataUpdateService.startDataUpdate(BaseApplication.getContext())) {
        	DataUpdateService.killProcess();
        }
	}
}
