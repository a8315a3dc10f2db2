/*
 * Runs chmod as a separate process and waits for it to finish; any failure, including
 * interruption, is only logged.
 */
package com.ralsadex.gamecenter.lotto.lib.util;

public class FileUtil {

	/** 让安装程序能读到文件(目录)：chmod 755 */
	public static void chmod(String path) {
		try {
			Runtime.getRuntime().exec(new String[] { "chmod", "755", path }).waitFor();
		} catch (Exception e) {
			LogUtil.warn("FileUtil", "chmod " + path + ": " + e);
		}
	}
}
