package com.galdevik.statistics.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class TopAppHelper {
	/**
	 * Returns "noname" when the top package can't be read; on Lollipop and later only the first
	 * running process's first package is reported.
	 */
	public static String getTopPackageName(final Context context){
		String tpn = "noname";
		final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		   
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			try {
				tpn = am.getRunningTasks(1).get(0).topActivity.getPackageName();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}else{
			try {
				ActivityManager.RunningAppProcessInfo proc = am.getRunningAppProcesses().get(0);
			    tpn = proc.pkgList[0];
			}catch(Exception e){}catch(Throwable e){};
		}
	    return tpn;  
	}
}
