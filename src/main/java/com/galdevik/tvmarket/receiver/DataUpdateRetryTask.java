/*
 * Runs one data-update attempt through DataUpdateService with the application context, and kills
 * the process when that call returns false.
 */
package com.galdevik.tvmarket.receiver;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.model.dataupdate.DataUpdateService;

final class DataUpdateRetryTask implements Runnable
{
	final BReceiver receiver;

	DataUpdateRetryTask(BReceiver receiver)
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
