/*
 * Prints a message to standard output, indented by two spaces, while IS_PRINT is true.
 */
package com.brilavia.tools.log;

public class PrintUtil {
	private static final boolean IS_PRINT = true;

	public static void print(String str) {
		if(IS_PRINT){
			System.out.println("  "+str);
		}
	}

}
