/*
 * A Service base that supports starting only: onBind returns null, so binding clients get no
 * interface.
 */
package com.galdevik.tvmarket.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 服务基类
 */
public class BaseService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
