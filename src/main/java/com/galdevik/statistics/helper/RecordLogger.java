/*
 * Appends text records to an app-private file and sends timestamped log lines on background
 * threads. The two report methods send only while the static enabled flag is set.
 */
package com.galdevik.statistics.helper;

import com.analytics.agent.StatisticsAgent;
import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public final class RecordLogger {
	/**
	 * Checked only by the report methods. Direct calls to writeRecord or sendLog ignore it.
	 */
	public static boolean enabled = false; 
	public static String recordFileName = "record.txt";
	
	public static synchronized void writeRecord(Context context, String content) {
		try {
			// MODE_APPEND adds to the end of the existing file, so repeated calls accumulate
			// records instead of replacing them.
			FileOutputStream outputStream = context.openFileOutput(recordFileName, Context.MODE_APPEND);
			PrintStream p = new PrintStream(outputStream);
			p.println(content + "\n\r");
			p.close();
		} catch (FileNotFoundException e) { 
			e.printStackTrace(); 
		} 
	}
	
	public static synchronized void sendLog(Context context, String cpid, String message) {
		String time = StatisticsAgent.formatTime(StatisticsAgent.currentTime());
		String log = "[ " + cpid + " ] " + message;
		// Places the formatted time directly before "[ cpid ] message" with no separator.
		String content = time + log;
		// Each call starts a new thread. The class lock is released once the thread starts, so
		// sending is not serialized by it.
		new Thread(new LogSender(context, content)).start();
	}
	
	public static synchronized void reportNetworkError(Context context, String cpId) {
		if (enabled) {
			sendLog(context, cpId, "上传设备信息失败！无有效的网络连接。\r\n");
		}
	}

	public static synchronized void reportRecordOverflow(Context context, String cpId) {
		if (enabled) {
			sendLog(context, cpId, "本地数据库中记录超过100条，将删除最早的1条记录。。\r\n");
		}
	}
}
