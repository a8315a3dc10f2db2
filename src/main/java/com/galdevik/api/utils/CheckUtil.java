/*
 * Two input checks: whether a price is in a fixed pay-point list, and whether a name holds only
 * CJK ideographs or Latin letters.
 */
package com.galdevik.api.utils;

public class CheckUtil {
    
    public static boolean isUnicomPaySupportedPayPoint(int price){
        String payPoint = "|100|200|400|500|600|800|1000|1500|2000|2500|3000|";
        
        // Bars around the price stop partial matches: 100 finds "|100|", but 10 searches for
        // "|10|" and misses.
        if(payPoint.contains("|" + price + "|")){
            return true;
        }else{
            return false;
        }
    }
    
    
    public static boolean isNameValidate(String name){
        
        boolean isValidate = true;
        
        
        // An empty name skips the loop and returns true; a null name throws.
        for(int i = 0; i < name.length(); i++){
            String retContent = name.substring(i, i + 1);
            isValidate = retContent.matches("[\u4e00-\u9fa5]");
            if(!isValidate) {
                isValidate = retContent.matches("[A-Za-z]");
            }

            if(!isValidate) {
                return false;
            }
        }
        
        return isValidate;
        
    }
}
