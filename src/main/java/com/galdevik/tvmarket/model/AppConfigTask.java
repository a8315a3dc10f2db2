/*
 * Handles a decoded app-config response. On code 0 it saves the module codes and the startup
 * statistics flag through AppConfig, then fills the inherited result with the response and code 0.
 * Any other code goes to setErrorCode instead.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.AppConfig;
import com.galdevik.tvmarket.entity.AppConfigResp;

final class AppConfigTask extends ApiRequestTask {

     AppConfigTask(Context context, RequestConfig config, RequestCallback callback) {
        super(context, config, callback);
    }

    @Override
    public void onSuccess(Object response) {
    	AppConfigResp resp = (AppConfigResp) response;

        AppLog.logger.info(resp.toString());
        int retCode = resp.getCode();
        if(retCode == 0){
        	if(resp.getModules()!=null &&!resp.getModules().isEmpty()){
        		StringBuilder strBuilder = new StringBuilder();
        		for(String code : resp.getModules()){
        			// Every code gets a trailing comma, so modules "a" and "b" are saved as
        			// "a,b,". A null or empty module list leaves the saved value untouched.
        			strBuilder.append(code+",");
        		}
        		AppConfig.saveAppModule(strBuilder.toString());
        	}
        	
        	// A StartUp value of 1 saves true, and any other value saves false.
        	AppConfig.saveStatisticsOnBootFlag(resp.getStartUp()==1?true:false);
        	
        	result.setData(resp);
        	result.setCode(0);
        }else{
        	setErrorCode(retCode);
        }
    }
}
