/*
 * Reads and writes gift package records (GiftInfo) and received gift code records (UserGiftInfo)
 * through PersistentSynUtils, building SQL conditions by string concatenation. String ids pass
 * through escapeSql so that a quote inside a value stays inside the literal. Numeric ids and times
 * are inserted as plain numbers. Lookups treat a null or empty result group as not found. The bulk
 * save methods skip packages that a lookup already finds, and restoreGiftInfoWhenCleanDB and
 * updateReceiveFlag mark stored packages as received.
 */
package com.nordabex.tcltvmarket.utils;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.GiftInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.UserGiftInfo;

public class GiftUtils {

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubling a quote keeps it inside the literal, so O'Neil becomes O''Neil. Null stays
		// null, and concatenation then puts the text null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 删除数据库中已过期的礼包
	 * 
	 * @param userId
	 */
	public static void deleteGiftPkgInDB(int userId) {
		// Expiry is judged against TimeUtil's virtual time, while the read methods below use
		// System.currentTimeMillis.
		Long nowTime = TimeUtil.getCurrentVirtualTime();
		// While lastUpdateServerTime is 0, nothing is deleted.
		if (BaseApplication.lastUpdateServerTime != 0l) {
			DebugTool.debug("GiftUtils", "deleteGiftPkgInDB lastUpdateServerTime!=0l");
			// This condition begins with the word where, unlike the conditions passed to
			// getModelList.
			String deleteWhere = "where userId =" + userId + " and endTime < " + nowTime;
			PersistentSynUtils.execDeleteData(GiftInfo.class, deleteWhere);
		}
	}

	/**
	 * 根据礼包id获取数据库中该礼包对应的激活码
	 * 
	 * @param userId
	 * @return 激活码
	 */
	public static String getGiftCode(String giftPackageid, int userId) {
		Group<UserGiftInfo> userGifts = PersistentSynUtils.getModelList(UserGiftInfo.class, " giftPackageid ='"
				+ escapeSql(giftPackageid) + "' and userId =" + userId);
		// Returns an empty string, not null, when no code is stored. With several matches, the
		// first row wins.
		return (userGifts != null && userGifts.size() != 0) ? userGifts.get(0).getGiftCode() : "";
	}

	/**
	 * 根据礼包id获取数据库中的礼包
	 * 
	 * @param giftPackageid
	 * @param userId
	 * @return 礼包信息
	 */
	public static GiftInfo getGiftInfoByGiftpkgid(String giftPackageid, int userId) {
		Group<GiftInfo> giftInfoGroup = PersistentSynUtils.getModelList(GiftInfo.class, " giftPackageid ='"
				+ escapeSql(giftPackageid) + "' and userId =" + userId);
		// Returns null when the package is not stored.
		return (giftInfoGroup != null && giftInfoGroup.size() != 0) ? giftInfoGroup.get(0) : null;
	}

	/**
	 * 根据用户id从数据库中获取礼包列表
	 * 
	 * @param userId
	 * @return 礼包列表
	 */
	public static Group<GiftInfo> getGiftInfosFromDB(int userId) {
		DebugTool.debug("GiftUtils", "lastUpdateServerTime == 0");
		Long nowTime = System.currentTimeMillis();
		DebugTool.debug("GiftUtils", "nowTime  == " + nowTime);
		// Keeps only packages whose window covers now, with startTime inclusive and endTime
		// exclusive. For example, a package with start 100 and end 200 is returned when now is 100
		// or 199, but not when now is 200.
		String where = " userId =" + userId + " and startTime <= " + nowTime + " and endTime > " + nowTime;
		return PersistentSynUtils.getModelList(GiftInfo.class, where);
	}

	/**
	 * @Title: getReceivedFlagFromDB
	 * @Description: 根据礼包id从数据库中获取礼包包中领取状态，
	 */
	public static int getReceivedFlagFromDB(String giftPackageId, int userId) {
		// Stays 0 when the package is not stored, so this value alone does not tell a missing
		// package from a stored, unreceived one.
		int receivedFlag = 0;
		Group<GiftInfo> giftInfos = PersistentSynUtils.getModelList(GiftInfo.class, " giftPackageid ='"
				+ escapeSql(giftPackageId) + "' and userId =" + userId);
		if (giftInfos != null && giftInfos.size() != 0) {
			GiftInfo giftInfo = giftInfos.get(0);
			receivedFlag = giftInfo.getReceivedFlag();
		}
		return receivedFlag;
	}

	/**
	 * @Title getRelativeGiftInfosFromDB
	 * @Description 该游戏的有效未领取礼包中除了指定礼包外的其他礼包
	 */
	public static Group<GiftInfo> getRelativeGiftInfosFromDB(int userId, String gameId, String exceptGiftPkgId) {
		// Uses the same half-open validity window as getGiftInfosFromDB, plus receivedFlag = 0 and
		// the excluded package id.
		String where = " startTime <=" + System.currentTimeMillis() + " and endTime > " + System.currentTimeMillis()
				+ " and userId =" + userId + " and gameid ='" + escapeSql(gameId)
				+ "' and receivedFlag =0 and giftPackageid !='" + escapeSql(exceptGiftPkgId) + "'";
		return PersistentSynUtils.getModelList(GiftInfo.class, where);
	}

	// 查询激活码表格,不过滤已过期的情况（因为是已获取的激活码的礼包,到期后也可以查看激活码和使用，只是不能获取激活码）
	/**
	 * @Title getUserGiftInfosFromDB
	 * @Description 从数据库中获取用户领取的礼包列表(不过滤已过期的礼包)
	 * @param userId
	 */
	public static Group<UserGiftInfo> getUserGiftInfosFromDB(int userId) {
		// The ORDER BY clause is appended to the condition text, so it only works if
		// PersistentSynUtils places that text at the end of its query.
		return PersistentSynUtils.getModelList(UserGiftInfo.class, " autoIncrementId > 0 and userId =" + userId
				+ " Order by receiveTime desc");
	}

	// 判断数据库有没有该礼包信息（不加时间条件）
	/**
	 * 判断数据库有没有礼包(不过滤已过期的礼包)
	 * 
	 * @param giftPackageId
	 * @param userId
	 */
	public static boolean isGiftPkgInDB(String giftPackageId, int userId) {
		Group<GiftInfo> giftInfos = PersistentSynUtils.getModelList(GiftInfo.class, " giftPackageid ='"
				+ escapeSql(giftPackageId) + "' and userId =" + userId);
		if (null == giftInfos || giftInfos.size() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * 判断数据库有没有已领取的礼包
	 * 
	 * @param giftPackageId
	 * @param userId
	 */
	public static boolean isReceivedGiftPkgInDB(String giftPackageId, int userId) {
		Group<UserGiftInfo> userReceiveGiftInfos = PersistentSynUtils.getModelList(UserGiftInfo.class,
				" giftPackageid ='" + escapeSql(giftPackageId) + "' and userId =" + userId);
		if (null == userReceiveGiftInfos || userReceiveGiftInfos.size() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * 数据清除后恢复礼包已领取状态
	 * 
	 * @param giftInfosInNet
	 * @param userReceiveGiftInfos
	 * @param userId
	 */
	public static void restoreGiftInfoWhenCleanDB(Group<GiftInfo> giftInfosInNet, Group<UserGiftInfo> userReceiveGiftInfos, int userId) {
		DebugTool.info("GiftUtils", "[restoreGiftInfoWhenCleanDB]");
		// Both groups must be non-empty. Beyond that check, giftInfosInNet is not read, and the
		// loop looks packages up in the database instead.
		if (userReceiveGiftInfos == null || userReceiveGiftInfos.size() == 0) {
			DebugTool.info("GiftUtils", "[restoreGiftInfoWhenCleanDB] No userReceiveGiftInfos");
			return;
		}
		if (giftInfosInNet == null || giftInfosInNet.size() == 0) {
			DebugTool.info("GiftUtils", "[restoreGiftInfoWhenCleanDB] No giftInfos");
			return;
		}
		for (int i = 0; i < userReceiveGiftInfos.size(); i++) {
			String giftPkgid = userReceiveGiftInfos.get(i).getGiftPackageid();
			// Only packages already stored locally are flagged. Received codes for packages that
			// are not stored are skipped.
			if (isGiftPkgInDB(giftPkgid, userId)) {
				// 标记为已领取
				updateReceiveFlag(giftPkgid, 1, userId);
			}
		}
	}

	/**
	 * 保存用户领取的礼包激活码到用户-礼包表 (UserGiftInfo)
	 * 
	 * @param giftInfo
	 *            礼包信息
	 * @param giftCode
	 *            激活码
	 * @param userId
	 *            用户id
	 * @param receiveTime
	 *            领取时间
	 */
	public static void saveCodeToDB(GiftInfo giftInfo, String giftCode, int userId, Long receiveTime) {
		UserGiftInfo userGiftInfo = new UserGiftInfo();
		userGiftInfo.setGiftPackageid(giftInfo.getGiftPackageid());
		userGiftInfo.setGiftCode(giftCode);
		userGiftInfo.setUserId(userId);
		// The package's remark is stored as the user record's content.
		userGiftInfo.setContent(giftInfo.getRemark());
		userGiftInfo.setGameName(giftInfo.getGameName());
		userGiftInfo.setName(giftInfo.getName());
		userGiftInfo.setIcon(giftInfo.getIcon());
		userGiftInfo.setReceiveTime(receiveTime);
		// No existence check is made here before adding, unlike in saveUserGiftsToDB.
		PersistentSynUtils.addModel(userGiftInfo);
	}

	/**
	 * 保存从服务器获取的礼包列表到礼包表 (GiftInfo)
	 * 
	 * @param giftInfosInNet
	 *            礼包group
	 * @param userId
	 *            用户id
	 */
	public static void saveToDBFromServer(Group<GiftInfo> giftInfosInNet, int userId) {
		DebugTool.info("GiftUtils", "[saveToDBFromServer]giftInfosInNet.size:"
				+ (giftInfosInNet == null ? 0 : giftInfosInNet.size()));
		if (giftInfosInNet == null || giftInfosInNet.size() == 0) {
			return;
		}
		for (int i = 0; i < giftInfosInNet.size(); i++) {
			GiftInfo giftInfo = giftInfosInNet.get(i);
			// The presence check uses BaseApplication.userId, while the inserted row is stamped
			// with the userId argument.
			if (isGiftPkgInDB(giftInfo.getGiftPackageid(), BaseApplication.userId) == false) {
				// This modifies the caller's GiftInfo objects in place.
				giftInfo.setUserId(userId);
				PersistentSynUtils.addModel(giftInfo);
			}
		}
	}

	/**
	 * 保存用户领取的礼包的数据信息到用户-礼包表 (UserGiftInfo)
	 * 
	 * @param userGiftInfos
	 *            用户礼包group
	 * @param userId
	 *            用户id
	 */
	public static void saveUserGiftsToDB(Group<UserGiftInfo> userGiftInfos, int userId) {
		if (userGiftInfos == null || userGiftInfos.size() == 0) {
			return;
		}
		for (int i = 0; i < userGiftInfos.size(); i++) {
			UserGiftInfo userGiftInfo = userGiftInfos.get(i);
			// Skipped when a record for this package and user already exists, so saving the same
			// list again adds nothing.
			if (isReceivedGiftPkgInDB(userGiftInfo.getGiftPackageid(), userId) == false) {
				userGiftInfo.setUserId(userId);
				PersistentSynUtils.addModel(userGiftInfo);
				DebugTool.info("GiftUtils", "[saveUserGiftsToDB]userGiftInfo:" + userGiftInfo.toString());
			}
		}
	}

	public static void updateReceiveFlag(String giftPackageId, int receivedFlag, int userId) {
		// Returns early for packages that are not stored, so no update statement runs for them.
		if (!isGiftPkgInDB(giftPackageId, userId)) {
			return;
		}
		// For id a'b, flag 1 and user 7 this builds: update GiftInfo set receivedFlag =1 where
		// giftPackageid ='a''b' and userId =7;
		String updateSql = "update GiftInfo set receivedFlag =" + receivedFlag + " where giftPackageid ='"
				+ escapeSql(giftPackageId) + "' and userId =" + userId + ";";
		PersistentSynUtils.execSQL(updateSql);
	}

}
