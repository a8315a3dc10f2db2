/*
 * Removes files or whole directory trees, and reads a whole file into memory.
 */
package com.seltalix.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public final class FileUtils {
	
	public static void delete(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				// Children go first because a directory can be deleted only once it is empty; the
				// final delete then removes the directory itself.
				for (int i = 0; i < files.length; i++) {
					delete(files[i]);
				}
			}
			file.delete();
		}
	}
	
	public static byte[] readBytes(String file) {
		byte[] result = null;
		File f = new File(file);
		if(f.exists()) {
			FileInputStream fis;
			try {
				byte[] buffer;
				fis = new FileInputStream(f);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Reads one byte per call until -1; a missing file or any exception returns null.
				int dat = fis.read();
				while(dat != -1) {
					baos.write(dat);
					dat = fis.read();
				}
				buffer = baos.toByteArray();
				result = buffer;
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
}
