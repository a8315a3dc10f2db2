/*
 * Base URLs of three statistics collection servers, all on port 25001 with the same collect path.
 */
package com.nordabex.statistics.bases;

public class StatisticsUrlIPPort {
	public static final String BASE_STATISTICES_SERVER1 = "http://stats1.example:25001/mycollect/";	
	public static final String BASE_STATISTICES_SERVER2 = "http://stats2.example:25001/mycollect/";	
	public static final String BASE_STATISTICES_SERVER3 = "http://203.0.113.10:25001/mycollect/";	
}
