/*
 * Appends one timestamped line to record.txt in the app's private files directory. Calls are
 * synchronized on the class, so lines written by threads of this process do not interleave. A null
 * context is ignored, and I/O errors are logged and swallowed.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 运行记录: 每条带时间追加到应用文件目录的 record.txt
 */
public class RecodUtil {

	public static synchronized void appendRecord(Context context, String record) {
		if (context == null) {
			return;
		}
		File file = new File(context.getFilesDir(), "record.txt");
		try {
			FileWriter writer = new FileWriter(file, true);
			try {
				// Each line reads "yyyy-MM-dd HH:mm:ss record"; Locale.US keeps the digits ASCII
				// whatever the device language.
				writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + record + "\n");
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			DebugTool.error("RecodUtil", e);
		}
	}
}
