/*
 * Asks the system media scanner to index a path so the media library picks up its files. startScan
 * builds the path, replaces any earlier scanner connection and connects. The client then scans
 * once connected and disconnects when the scan reports completion.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

/**
 * 扫描媒体文件，刷新媒体库
 */
public class MediaSannerTool {

	private Context context;
	/**
	 * 要扫描的媒体文件的路径
	 */
	String directoryPath ;

	MediaScannerConnection scanner;
	
	/**
	 * 默认路径为外部存储下的EacanNews目录
	 */
	public MediaSannerTool(Context context){
		this(context, Environment.getExternalStorageDirectory().getAbsolutePath()+"/EacanNews/");
	}
	public MediaSannerTool(Context context,String path) {
		this.context = context;
		directoryPath = path;
	}
	
	public void startScan(String directoryPath){
		// Appends to the stored path rather than replacing it, so a second call adds its argument
		// after the first call's.
		this.directoryPath += directoryPath;
		if(scanner!=null){
			scanner.disconnect();
		}
		scanner = new MediaScannerConnection(context, new MediaScanClient(this));
		scanner.connect();

	}

	/** 连上媒体扫描服务后扫描目录, 扫描完成后断开 */
	private static class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
		private final MediaSannerTool tool;

		MediaScanClient(MediaSannerTool tool) {
			this.tool = tool;
		}

		@Override
		public void onMediaScannerConnected() {
			// A null MIME type lets the scanner infer the type from the file extension.
			tool.scanner.scanFile(tool.directoryPath, null);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			tool.scanner.disconnect();
		}
	}
}
