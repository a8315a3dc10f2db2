/*
 * Describes one download: an id, a url, and the folder and file name it is saved to. A caller may
 * attach a string and any object, and ApkDownListenner treats an attached MyGameInfo as the game
 * to install.
 */
package com.nordabex.tcltvmarket.model.net.http.download;

import java.io.File;
import java.io.Serializable;

/**
 * 一个下载文件: id、地址、保存位置, 以及调用者附带的名称和对象
 */
public class FileDownInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String fileId;
	private String downUrl;
	private String localDir;
	private String localFilename;
	private String extraData;
	/**
	 * Transient, so it is null after deserialization, and the download then skips the game state
	 * and install steps.
	 */
	private transient Object object;

	public FileDownInfo(String fileId, String downUrl, String localDir, String localFilename) {
		this.fileId = fileId;
		this.downUrl = downUrl;
		this.localDir = localDir;
		this.localFilename = localFilename;
	}

	public String getFileId() {
		return fileId;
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

	public String getLocalFilename() {
		return localFilename;
	}

	public File getLocalFile() {
		// Builds a new File from the folder and the name each time; nothing is created on disk.
		return new File(localDir, localFilename);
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

	public void setObject(Object object) {
		this.object = object;
	}
}
