/*
 * Resolves app-specific directories, checks the device model against a bundled list and keeps a
 * per-key timestamp log in a text file. Directory paths prefer external storage under
 * Android/data/<package> and fall back to the app cache directory when storage isn't mounted.
 * recordUsage reads the whole log first, then rewrites it in place with RandomAccessFile.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.os.Environment;

import com.galdevik.tvmarket.app.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public final class AppFileUtils {
	/**
	 * Relative path built at class load from BaseApplication's context, so that context must exist
	 * before this class is first used.
	 */
	public static final String appDataPath;
	static {
		appDataPath = "Android/data/"
				+ BaseApplication.getContext().getPackageName();
	}

	/**
	 * Returns the directory path with a trailing separator, creating the directory if needed, or
	 * null if mkdirs fails. Example: dirName "apk" with storage mounted gives
	 * <external>/Android/data/<package>/apk/.
	 */
	public static String getAppDirectory(String dirName) {
		String result = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		StringBuilder builder = new StringBuilder();
		if (sdCardExist) {
			builder.append(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ appDataPath
					+ File.separator);
		}
		else {
			File filesDir = BaseApplication.getContext().getCacheDir();
			builder.append(filesDir == null ? null : filesDir.getAbsolutePath()
					+ "/");
		}
		builder.append(dirName).append(File.separator);

		result = builder.toString();
		File appDir = new File(result);
		if (!appDir.exists() || !appDir.isDirectory()) {
			if (appDir.mkdirs() == false)
				result = null;
		}
		
		return result;
	}

	/**
	 * Scans assets/tcl_device.txt line by line for an entry equal to deviceModel, with both sides
	 * trimmed. A null model or a missing asset returns false.
	 */
	public static boolean isDeviceInTclList(String deviceModel, Context context) {
		BufferedReader reader = null;
		String str = "tcl_device.txt";
		String currentLine = null;
		boolean inTclList = false;
		
		try {
			reader = new BufferedReader(new InputStreamReader(context
					.getResources().getAssets().open(str), "UTF-8"));
			for (;;) {
				currentLine = reader.readLine();
				if (currentLine == null) {
					break;
				}
				else if (deviceModel != null) {
					if (currentLine.trim().equals(deviceModel.trim())) {
						inTclList = true;
						break;
					}
				}
			}
			return inTclList;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			IoUtils.closeQuietly(reader);
		}
	}

	/**
	 * Stores one line per key as "usage:millis\r\n": a line with an existing key is overwritten in
	 * place, and a new key is appended. Returns true only if the file is writable and no exception
	 * occurs.
	 */
	public static boolean recordUsage(String filePath, boolean isRecord,
			String usage) {
		boolean execFlag = false;
		List<String> list = new ArrayList<String>();  
		File file = new File(filePath);
		BufferedReader reader = null;
		RandomAccessFile raf = null;
		try {
			// A missing file is created so the reader below has something to open; an empty file
			// takes the first-write branch.
			if (file.exists() == false) {
				file.createNewFile();
			}
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(filePath)));
			
			String line;// 行
			while ((line = reader.readLine()) != null) {
				list.add(line);
			}
			
			if (file.canWrite()) {
				execFlag = true;
				raf = new RandomAccessFile(file, "rw");
				if (list.size() == 0) {
					raf.writeBytes(usage + ":"
							+ java.lang.System.currentTimeMillis() +  "\r\n");
				} else {
					boolean isNewFileUsage = true;
					// byte offset of the start of line i
					long lineOffset = 0;
					for(int i = 0; i < list.size(); i++) {  
						// The key is the text before the first colon, so a usage that contains ':'
						// never matches and is appended on every call.
						if (usage.equals(list.get(i).split(":")[0])) {
							raf.seek(lineOffset);
							raf.writeBytes(usage + ":"
									+ java.lang.System.currentTimeMillis() +  "\r\n");
							isNewFileUsage = false;
						}
						// Offsets assume every line ended with a two-byte \r\n and use the default
						// charset's byte length. Example: lines "a:100" and "b:200" start at
						// offsets 0 and 7.
						lineOffset += "\r\n".getBytes().length + list.get(i).getBytes().length;
					}
					// No line matched, so the record goes at the end of the file.
					if (isNewFileUsage == true) {
						raf.seek(raf.length());
						raf.writeBytes(usage + ":"
								+ java.lang.System.currentTimeMillis() +  "\r\n");
					}
				}
			}
		} catch (Exception e) {
			execFlag = false;
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(reader);
			IoUtils.closeQuietly(raf);
		}
		
		return execFlag;
	}
}
