/*
 * Serializable description of one download, passed around whole, for example as the fileDownInfo
 * extra of DownloadListener's broadcasts. The store and the transfer read its fields, prepare sets
 * the thread count, and onSize sets the size.
 */
package com.galdevik.tvmarket.model.net.http.download;

import java.io.Serializable;

/**
 * One file to download: its id, URL, the folder and name it is saved as, its size once known,
 * the number of threads to fetch it with, and the object (a game) it belongs to.
 */
public class FileDownInfo implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private String fileId;
	private String downUrl;
	private String localDir;
	private String localFilename;
	private int fileSize;
	/**
	 * Stays 1 until prepare sets it.
	 */
	private int threadCount = 1;
	private String extraData;
	/**
	 * Must be Serializable so that the whole info can still go into an intent extra.
	 */
	private Serializable object;

	public FileDownInfo() {
	}

	public FileDownInfo(String fileId, String downUrl, String localDir, String localFilename) {
		this.fileId = fileId;
		this.downUrl = downUrl;
		this.localDir = localDir;
		this.localFilename = localFilename;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields by reference, so a clone shares its object with the original.
		return super.clone();
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getLocalDir() {
		return localDir;
	}

	public void setLocalDir(String localDir) {
		this.localDir = localDir;
	}

	public String getLocalFilename() {
		return localFilename;
	}

	public void setLocalFilename(String localFilename) {
		this.localFilename = localFilename;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public int getThreadCount() {
		return threadCount;
	}

	public void setThreadCount(int threadCount) {
		this.threadCount = threadCount;
	}

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Serializable object) {
		this.object = object;
	}

	@Override
	public String toString() {
		// threadCount, extraData and object are left out of the text.
		return "FileDownInfo [fileId=" + fileId + ", downUrl=" + downUrl + ", localDir=" + localDir
				+ ", localFilename=" + localFilename + ", fileSize=" + fileSize + "]";
	}
}
