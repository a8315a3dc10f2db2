/*
 * Reports the total and free bytes of a directory's file system and checks whether external
 * storage is usable. Size queries create the directory first, then read StatFs block counts, using
 * the long getters on API 18 and later. External storage counts as ready only when it is mounted
 * and its atet/tvmarket/game directory is readable and writable, creating that directory if
 * absent.
 */
package com.galdevik.tvmarket.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public final class StorageUtils {

    /**
     * Returns 0 for a null or empty path and -1 if the StatFs query fails.
     */
    public static long getTotalSize(String targetDir) {
        if (TextUtils.isEmpty(targetDir)) {
            return 0;
        }
        return getTotalBytes(new File(targetDir));
    }
    
    /**
     * Null whenever isExternalStorageReady is false, even if storage is mounted but the game
     * directory can't be written.
     */
    public static String getExternalStoragePath() {
        String externalStoragePath = null;
        File externalStorageDir;
        if (isExternalStorageReady()) {
            externalStorageDir = Environment.getExternalStorageDirectory();
        }
        else {
            externalStorageDir = null;
        }
        if (externalStorageDir != null) {
            externalStoragePath = externalStorageDir.getPath();
        }
        return externalStoragePath;
    }
    
    private static boolean isWritableDir(File dir) {
        return dir != null && dir.exists() && dir.canRead() && dir.canWrite();
    }
    
    private static long getTotalBytes(File dir) {
        long totalBytes = -1;
        try {
            ensureDirectory(dir);
            StatFs statFs = new StatFs(dir.getPath());
            // Example: 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes, which needs long
            // arithmetic.
            if (Build.VERSION.SDK_INT >= 18) {
            	totalBytes = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
            }
            else {
                // Both factors are cast to long before multiplying, so the product cannot overflow
                // int.
                totalBytes = (long) statFs.getBlockCount() * (long) statFs.getBlockSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalBytes;
    }

    /**
     * Same return rules as getTotalSize: 0 for an empty path and -1 on failure.
     */
    public static long getAvailableSize(String targetDir) {
        if (TextUtils.isEmpty(targetDir)) {
            return 0;
        }
        return getAvailableBytes(new File(targetDir));
    }
    
    public static boolean isExternalStorageReady() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File externalStorageDir = Environment.getExternalStorageDirectory();
            if (externalStorageDir != null) {
                File appExternalDir = new File(externalStorageDir, "/atet/tvmarket/game/");
                if (isWritableDir(appExternalDir)) {
                    return true;
                } else {
                    // Creation is tried once, and then the check repeats.
                    ensureDirectory(appExternalDir);
                    if (isWritableDir(appExternalDir)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    private static void ensureDirectory(File dir) {
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
    }
    
    private static long getAvailableBytes(File dir) {
        long availableBytes = -1;
        try {
            ensureDirectory(dir);
            StatFs statFs = new StatFs(dir.getPath());
            if (Build.VERSION.SDK_INT >= 18) {
            	availableBytes = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
            } else {
                availableBytes = (long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return availableBytes;
    }
}
