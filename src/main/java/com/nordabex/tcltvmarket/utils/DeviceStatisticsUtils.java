/*
 * Gathers values used for device statistics: the stored user id, device code, id, channel and type
 * from the application's device info, a package's cpId from the local GameInfo store, and the
 * server clock over HTTP.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.TimeInfo;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.task.TaskResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DeviceStatisticsUtils {

	
	public static int getUserId(Context context){
		SharedPreferences loginBySharePreferences = context.getSharedPreferences("account",Context.MODE_PRIVATE);
		// Returns 0 when no user id has been saved under "account".
		return loginBySharePreferences.getInt("LOGIN_USER_ID", 0);
	}

	public static String getDeviceCode(){
		return DeviceInfoUtil.getDeviceCode(BaseApplication.context.getContentResolver());
	}
	
	public static String getChannelId(){
			// Returns null while the application's deviceInfo is not set. getDeviceType below
			// returns 0 in the same case.
			return BaseApplication.deviceInfo==null?null:BaseApplication.deviceInfo.getChannelId();
	}
	public static int getDeviceType(){
		return BaseApplication.deviceInfo==null?0:BaseApplication.deviceInfo.getType();
	}
	
	public static String getCpId(String packageName){
		List<GameInfo> list = PersistentSynUtils.queryModel(GameInfo.class, 
				new String[]{"packageName"}, new String[]{packageName});
		// Only the first matching GameInfo row is used. The method returns null when the package
		// has no row.
		return list.size()>0?list.get(0).getCpId():null;
	}

	public static long getTime(){
		return System.currentTimeMillis();
	}
	
	public static String getDeviceId(){
		return DeviceInfoUtil.getDeviceId(BaseApplication.context);
	}
	
	 /**
	  * 将long类型的数据转换成Date并格式化显示
	  * @param time
	  */
	public static String getDateToString(long time) { 
	Date d = new Date(time); 
	// The date is formatted in the default time zone as year, month and day with Chinese unit
	// characters.
	SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日"); 
	 return sf.format(d); 
	 } 
	
	/**
	 * 获取服务器时间,请注意不能在主线程中调用
	 */
	public static long getServerTime() {
		// Three alternative addresses for the same time endpoint are passed to HttpApi.getObject,
		// and the response is parsed as TimeInfo.
		TaskResult tr = HttpApi.getObject("http://interface.primary.example:25001/appinterface/time.do", 
				"http://interface.backup.example:25001/appinterface/time.do", "http://203.0.113.10:25001/appinterface/time.do", 
				TimeInfo.class, new HttpReqParams().toJsonParam());
		// A non-zero code or missing data gives 0, so callers must treat 0 as a failed lookup
		// rather than a real time.
		if(tr.getCode()==0&&tr.getData()!=null) {
			Log.e("getserver time ", getDateToString(((TimeInfo)tr.getData()).getTime()));
			return ((TimeInfo)tr.getData()).getTime();
		}
		return 0;
	}

}
