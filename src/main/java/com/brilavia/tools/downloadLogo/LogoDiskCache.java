/*
 * Keeps downloaded bank logo bitmaps as JPEG files in a folder on external storage. Each file is
 * named after the last path segment of its URL plus a .cache suffix. One shared instance is
 * created lazily, and creating it trims the folder. Each read refreshes the file's modified time,
 * so the trim, which deletes the oldest files first, removes the least recently used logos. A
 * write happens only when free space is at least the threshold in MB.
 */
package com.brilavia.tools.downloadLogo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import com.brilavia.tools.log.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class LogoDiskCache {

	private static final String TAG = ">>>>>LogoDiskCache<<<<<";
	private static final String CACHE_DIR = "BankLogosCache";
	private static final String CACHE_FILE_SUFFIX = ".cache";
	
	/**
	 * CACHE_SIZE and SDCARD_CACHE_THRESHOLD are in MB; multiply by MB to compare them with byte
	 * counts.
	 */
	private static final int MB = 1024 * 1024; 		// 1MB
	private static final int CACHE_SIZE = 10; 		// 10MB
	private static final int SDCARD_CACHE_THRESHOLD = 10;   //SD卡余量警戒值，当SD卡可用空间大于此值才开始SD卡缓存
	private static LogoDiskCache mLogoDiskCacheInstance = null; 
	
	/**
	 * The trim runs once, when getInstance builds the first instance.
	 */
	private LogoDiskCache(){
		removeCache(getDiskCacheDir());
	}
	
	/**
	 * Synchronized so two threads cannot both build, and trim, an instance.
	 */
	public static synchronized LogoDiskCache getInstance() {
		if (mLogoDiskCacheInstance == null) {
			mLogoDiskCacheInstance = new LogoDiskCache();
		}
		return mLogoDiskCacheInstance;
	}
	
	/**
	 * Returns null if the file is missing or cannot be decoded. An undecodable file is deleted, so
	 * a later addBitmapToCache can write a good copy.
	 */
	public Bitmap getBitmapFromDisk(String url) {
		String cacheFilename = getDiskCacheDir() + File.separator + genCacheFileName(url);
		File file = new File(cacheFilename);
		
		if (file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(cacheFilename);
			if (bitmap == null) {
				file.delete();
			} else {
				// Touching the file marks it as recent, so removeCache sorts it after older files.
				updateLastModified(cacheFilename);
				return bitmap;
			}
		}
		return null;
	}
	
	/**
	 * A null bitmap is ignored. When free space is under the threshold, the bitmap is simply not
	 * saved.
	 */
	public void addBitmapToCache(Bitmap bitmap, String url) {
		if (bitmap == null) {
			return;
		}
		
		// Example: with 9 MB free, 10 <= 9 is false and nothing is written; with 10 MB free, the
		// write goes ahead.
		if (SDCARD_CACHE_THRESHOLD <= calculateFreeSpaceOnSd()) {
			
			// SD空间足够，将bitmap把写入硬盘缓存
			String filename = genCacheFileName(url);
			String dir = getDiskCacheDir();
			File dirFile = new File(dir);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			} 
			File file = new File(dir + File.separator + filename);
			try {
				// createNewFile returns false for an existing file; the stream then truncates and
				// overwrites it.
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				LogUtil.e(TAG, "FileNotFoundException", e);
			} catch (IOException e) {
				LogUtil.e(TAG, "IOException", e);
			}
		}
	}
	
	/**
	 * Returns true if the folder is empty or unreadable, or if more than the threshold is free
	 * after trimming. Returns false when external storage is not mounted.
	 */
	private boolean removeCache(String dirPath) {
		boolean result = false;
		File dir = new File(dirPath);
		File[] files = dir.listFiles();
		if (files == null || files.length == 0) {
			result = true;
		} else {
			// 计算缓存目录大小，超过设定值清除缓存
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				int dirSize = 0;
				for (int i = 0; i < files.length; i++) {
					if (files[i].getName().contains(CACHE_FILE_SUFFIX)) {
						dirSize += files[i].length();
					}
				}
				// Trims when cache files total more than 10 MB, or when less than 10 MB is free on
				// storage.
				if (dirSize > CACHE_SIZE * MB || 
						CACHE_SIZE > calculateFreeSpaceOnSd()) {
					// 清除四成多的缓存图片
					int removeFactor = (int) ((0.4 * files.length) + 1);
					// Sorts in ascending modified time, so the oldest files come first.
					Arrays.sort(files, new FileLastModifiedSort());
					for (int i = 0; i < removeFactor; i++) {
						if (files[i].getName().contains(CACHE_FILE_SUFFIX)) {
							files[i].delete();
						}
					}
				}
				
				if (calculateFreeSpaceOnSd() > SDCARD_CACHE_THRESHOLD) {
					result = true;
				}
			}
		}
		return result;
	}
	
	private class FileLastModifiedSort implements Comparator<File> {
		@Override
		public int compare(File lhs, File rhs) {
			if (lhs.lastModified() > rhs.lastModified()) {
				return 1;
			} else if (lhs.lastModified() == rhs.lastModified()) {
				return 0;
			} else {
				return -1;
			}
		}
	}
	
	private void updateLastModified(String path) {
		File file = new File(path);
		long current = System.currentTimeMillis();
		file.setLastModified(current);
	}
	
	/** 
	 * 计算存储目录下的可用空间数 
	 *  
	 * @return 可用空间（MB） 
	 */
	private int calculateFreeSpaceOnSd() {
		StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Available blocks times block size gives free bytes, and dividing by MB and truncating
		// gives MB. For example, 2,621,440 blocks of 4096 bytes give 10240.
		double sdFreeMB = ((double) fs.getAvailableBlocks() * (double) fs.getBlockSize()) / MB;
		return (int) sdFreeMB;
	}
	
	private String genCacheFileName(String url) {
		// Splits on the file separator, "/" on Android. Trailing empty parts are dropped, so a
		// path ending in a slash yields the segment before it. Two URLs that end in the same file
		// name share one cache file.
		String[] t = url.split(File.separator);
		return t[t.length - 1] + CACHE_FILE_SUFFIX;
	}
	
	private String getDiskCacheDir() {
		LogUtil.i(TAG, "SD PATH:" + getSDPath() + File.separator + CACHE_DIR);
		return getSDPath() + File.separator + CACHE_DIR;
	}
	
	/**
	 * Returns "" when storage is not mounted, so the cache folder path becomes "/BankLogosCache".
	 */
	private String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断SD卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory(); // 获取跟目录
		}
		return sdDir != null ? sdDir.toString() : "";
	}
	
}
