/*
 * Holds process-wide static settings: a device type code and a debug flag.
 */
package com.galdevik.api.app;

public class Configuration
{

  public static int  deviceType = 1;

	private static boolean debugMode = false;
	
	
	public static boolean getDebugMode()
	{
		return debugMode;
	}
	public static void setDebugMode(boolean open)
	{
		debugMode = open;
	}

}
