/*
 * Holds one game's ID, package name, game name and smallest screenshot as strings. The setters
 * fill it, and GameInfoCursor reads each field by column index through the getters.
 */
package com.galdevik.tvmarket.control.mygame;

/**
 * 查询返回的游戏信息描述器
 * 
 */
final class QueryGameInfo {
	/** 游戏ID */
	private String gameId; 
	/** 游戏包名 */
	private String packageName;
	/** 最小游戏截屏 */
	private String minPhoto; 
	/** 游戏名称 */
	private String gameName;

	public final String getGameId() {
		return gameId;
	}

	public final void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final String getMinPhoto() {
		return minPhoto;
	}

	public final void setMinPhoto(String minPhoto) {
		this.minPhoto = minPhoto;
	}

	public final String getGameName() {
		return gameName;
	}

	public final void setGameName(String gameName) {
		this.gameName = gameName;
	}

	@Override
	public final String toString() {
		// Lists the fields as gameId, packageName, gameName, minPhoto, which is the cursor's
		// column order and not the declaration order.
		return "QueryGameInfo [gameId=" + gameId + ", packageName="
				+ packageName + ", gameName=" + gameName + ", minPhoto="
				+ minPhoto + "]";
	}

}
