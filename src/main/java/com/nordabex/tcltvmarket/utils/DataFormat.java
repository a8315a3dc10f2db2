/*
 * Formats a kilobyte count given as text. Values below 1024 stay in KB, and larger ones become
 * whole MB, e.g. "2560" → "2MB".
 */
package com.nordabex.tcltvmarket.utils;

public class DataFormat {
  public static String dataFormat(String size){
	 String format = "";
	 int size1 = Integer.parseInt(size);
	 if(size1 < 1024){
		 format =  String.valueOf(size1)+"KB";
	 }else{
		 format = String.valueOf(size1/1024)+"MB";
	 }
	 return format;
  }
	
}
