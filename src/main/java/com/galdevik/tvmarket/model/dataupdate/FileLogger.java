/*
 * Appends timestamped lines to a log file when logging is enabled and logFile is set; otherwise
 * each call does nothing.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.model.CacheStore2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileLogger {

	private static boolean enabled = false;
	private static File logFile;

	public static void log(String tag, String text) {
		if (enabled && logFile != null ) {
			try {
				// Opens the file in append mode on each call and closes it after one line; an
				// IOException is printed and then dropped.
				BufferedWriter writer = new BufferedWriter(new FileWriter(logFile, true));
				String dateFormat = "yyyy-MM-dd HH:mm:ss";
				// The timestamp comes from CacheStore2's server time, not the device clock.
				String timeString = new SimpleDateFormat(dateFormat).format(new Date(CacheStore2.getServerTime()));
				StringBuffer sb = new StringBuffer();
				sb.append(timeString);
				sb.append("\t\t");
				// For example, with tag "X" and text "hi" the line is the time, two tabs, "[X]", a
				// space and a tab, then "hi" and a newline. A null tag leaves out the bracket
				// part.
				if (tag != null) {
					sb.append("["+tag+"]");
					sb.append(" \t");
				}
				sb.append(text);
				sb.append("\n");
				writer.append(sb);
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
