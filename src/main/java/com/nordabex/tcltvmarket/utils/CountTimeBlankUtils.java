/*
 * Throttles per-product actions. A named SharedPreferences file stores the last time each
 * productId was let through, and stale or invalid entries are pruned later. isArrivalTime both
 * checks and records, so each call that returns true restarts that product's waiting period.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 工具方法类
 * */
public class CountTimeBlankUtils {
    
    private CountTimeBlankUtils(){}
    
  
   

    /**
     * 记录当前时间到相应 productId的 SharedPreferences 中,
     * 判断是否间隔 tiemBlank 时间已到
     * @param productId:产品Id
     * @param tiemBlank:间隔时间
     */
    public static boolean isArrivalTime(Context context, String name,int productId,long tiemBlank){
       boolean isLongerThanTiemBlank = true;
       
       SharedPreferences saveSingleProductTime = context.getSharedPreferences(name, Context.MODE_PRIVATE);
       SharedPreferences.Editor euditor = saveSingleProductTime.edit();
       
       // Each key is the productId as a decimal string. The value -1 means no record yet.
       long getSaveTime = saveSingleProductTime.getLong(productId + "", -1);//单位 是 毫秒
       //第一次记录
       if(getSaveTime == -1){
           // The first call for a product records the current time and returns true.
           euditor.putLong(productId + "", System.currentTimeMillis());
           euditor.commit();
       }else{
           //记录了之后
           long time = System.currentTimeMillis() - getSaveTime;
           // For example, with a time saved at 1,000 and tiemBlank 5,000, a call at 4,000 sees
           // 3,000 and returns false. A call at 6,000 returns true and stores 6,000.
           if(time >= tiemBlank){
               //时间达到指定之后，更新之前记录的时间
               euditor.putLong(productId + "", System.currentTimeMillis());
               euditor.commit();
           }else{
               // A refused call leaves the stored time unchanged, so the wait is measured from the
               // last call that was allowed.
               isLongerThanTiemBlank = false;
           }
           
       }
       
       return isLongerThanTiemBlank;
    }
    /**
     * 清空存储结构
     * @param name
     * @param preceivedTime
     */
    public static void clearSharedPreferences(Context context, String name, long preceivedTime){
    	 SharedPreferences sp= context.getSharedPreferences(name, Context.MODE_PRIVATE);
    	 Map<String,?> valueMap = sp.getAll();
    	 
    	 long currentTime = System.currentTimeMillis();
    	 
    	 if(valueMap != null){
    		 Set<String> key = valueMap.keySet();
    		 for (Iterator it = key.iterator(); it.hasNext();) {
    			 String keyName = (String) it.next();
    			 System.out.println("key=" + keyName);
    			 // Every entry in this file must be a long. A value of another type makes getLong
    			 // throw ClassCastException.
    			 long savedTime = sp.getLong(keyName, -1);
    			 System.out.println("value=" + savedTime);
    			 // Removes entries older than preceivedTime. Entries with a negative time are
    			 // removed by the branch below.
    			 if(currentTime - savedTime >= preceivedTime){
    				 sp.edit().remove(keyName).commit();
    			 }else if(savedTime < 0){
    				 sp.edit().remove(keyName).commit();
    			 }
    		 }
    	 }
    	 
    }



}
