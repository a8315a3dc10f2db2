/*
 * Stores and reads logged-in user records in the t_userinfo table of the database shared through
 * UserDbHelper. insert and update copy the same seven fields into a ContentValues, and only insert
 * also stamps the login time. save chooses between them by whether the record's row id is still 0.
 * Each query maps the columns back onto a LoginUserInfo and closes its cursor.
 */
package com.seltalix.login.auth.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seltalix.login.auth.db.UserDbHelper;
import com.seltalix.login.auth.db.LoginUserInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 *  数据库
 */
public final class UserInfoDao {

	/**
	 * getDatabase hands out one static instance, so every DAO built while it stays open shares
	 * this handle.
	 */
	private SQLiteDatabase database;

	/**
	 * Constructor.
	 *
	 * @param context
	 *            context
	 */
	public UserInfoDao(final Context context) {
		database = UserDbHelper.getDatabase(context);
	}

    /**
     * Insert user info record
     * @param userinfo
     * @return userinfo
     */

	public LoginUserInfo insert(final LoginUserInfo userinfo) {
		// k_id is left for AUTOINCREMENT to assign, and c_icon is the only column that may take a
		// null.
		ContentValues values = new ContentValues();
		values.put("c_userid", userinfo.getUserId());
		values.put("c_username", userinfo.getUsername());
		values.put("c_token", userinfo.getToken());
		values.put("c_icon", userinfo.getIcon());
		values.put("c_integral", userinfo.getIntegral());
		values.put("c_balance", userinfo.getBalance());
		values.put("c_coupon", userinfo.getCoupon());

		// The login time is text in the pattern yyyy-MM-dd HH:mm:ss, built with the device's
		// default locale and time zone.
		long unixTime = System.currentTimeMillis();
		Date date = new Date(unixTime);
		DateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		String timeStr = datetimeFormat.format(date);
		values.put("c_logintime", timeStr);

		// insert returns the new row id, or -1 if the row was not written. Either value goes onto
		// the record, so save later sends a -1 record to update, which matches no row and returns
		// false.
		long id = database.insert("t_userinfo", null, values);
		userinfo.setId(id);
		return userinfo;
	}

	/**
	 *  modify record
     * @param userinfo
	 * @return if sucess return true
	 */
	public boolean update(final LoginUserInfo userinfo) {
		// c_logintime is not among these values, so an update keeps the time written at insert.
		ContentValues values = new ContentValues();
		values.put("c_userid", userinfo.getUserId());
		values.put("c_username", userinfo.getUsername());
		values.put("c_token", userinfo.getToken());
		values.put("c_icon", userinfo.getIcon());
		values.put("c_integral", userinfo.getIntegral());
		values.put("c_balance", userinfo.getBalance());
		values.put("c_coupon", userinfo.getCoupon());
		// The long id is joined into the clause, for example k_id=7. An id of 0 matches no row,
		// because AUTOINCREMENT ids start at 1.
		String whereClause = "k_id=" + userinfo.getId();
		int count = database.update("t_userinfo", values, whereClause, null);
		boolean b = count > 0;
		return b;
	}

    /**
     *  Query all records in database
     * @return Users Info List
     */
	public List<LoginUserInfo> queryAll() {
		// No selection or order is given, so every row comes back in whatever order SQLite
		// returns.
		Cursor cursor = database.query("t_userinfo", null, null, null, null, null, null);
		List<LoginUserInfo> userInfos = new ArrayList<LoginUserInfo>();
		// The cursor is closed once all rows are read.
		while (cursor.moveToNext()) {
			LoginUserInfo user = new LoginUserInfo();
			user.setId(cursor.getLong(cursor.getColumnIndex("k_id")));
			user.setUserId(cursor.getInt(cursor.getColumnIndex("c_userid")));
			user.setUsername(cursor.getString(cursor.getColumnIndex("c_username")));
			user.setToken(cursor.getString(cursor.getColumnIndex("c_token")));
			user.setIcon(cursor.getString(cursor.getColumnIndex("c_icon")));
			user.setLoginTime(cursor.getString(cursor.getColumnIndex("c_logintime")));
			user.setCoupon(cursor.getInt(cursor.getColumnIndex("c_coupon")));
			user.setBalance(cursor.getInt(cursor.getColumnIndex("c_balance")));
			user.setIntegral(cursor.getInt(cursor.getColumnIndex("c_integral")));
			userInfos.add(user);
		}
		cursor.close();
		return userInfos;
	}

	/**
	 * Get special user info by user id
	 * 
	 * @param userId
	 *            user id
	 * @return Users Info product
	 */
	public LoginUserInfo queryByUserId(final int userId) {
		// When no row matches, the record is returned as newly constructed, never null. If several
		// rows share the user id, each one overwrites the fields and the last row read wins.
		LoginUserInfo user = new LoginUserInfo();
		String sql = "select * from t_userinfo where c_userid = ?";
		// The id is bound as a string parameter, and SQLite's INTEGER affinity on c_userid lets it
		// match the stored number.
		Cursor cursor = database.rawQuery(sql, new String[]{ String.valueOf(userId) });
		while (cursor.moveToNext()) {
			user.setId(cursor.getLong(cursor.getColumnIndex("k_id")));
			user.setUserId(cursor.getInt(cursor.getColumnIndex("c_userid")));
			user.setUsername(cursor.getString(cursor.getColumnIndex("c_username")));
			user.setToken(cursor.getString(cursor.getColumnIndex("c_token")));
			user.setIcon(cursor.getString(cursor.getColumnIndex("c_icon")));
			user.setLoginTime(cursor.getString(cursor.getColumnIndex("c_logintime")));
			user.setCoupon(cursor.getInt(cursor.getColumnIndex("c_coupon")));
			user.setBalance(cursor.getInt(cursor.getColumnIndex("c_balance")));
			user.setIntegral(cursor.getInt(cursor.getColumnIndex("c_integral")));
		}
		cursor.close();
		return user;
	}

	/**
	 * Get special user info by user name
	 * 
	 * @param username
	 *            user name
	 * @return Users Info product
	 */
	public LoginUserInfo queryByUsername(final String username) {
		// Same outcome rules as queryByUserId: never null, and the last matching row wins.
		LoginUserInfo user = new LoginUserInfo();
		String sql = "select * from t_userinfo where c_username = ?";
		Cursor cursor = database.rawQuery(sql, new String[]{ username });
		while (cursor.moveToNext()) {
			user.setId(cursor.getLong(cursor.getColumnIndex("k_id")));
			user.setUserId(cursor.getInt(cursor.getColumnIndex("c_userid")));
			user.setUsername(cursor.getString(cursor.getColumnIndex("c_username")));
			user.setToken(cursor.getString(cursor.getColumnIndex("c_token")));
			user.setIcon(cursor.getString(cursor.getColumnIndex("c_icon")));
			user.setLoginTime(cursor.getString(cursor.getColumnIndex("c_logintime")));
			user.setCoupon(cursor.getInt(cursor.getColumnIndex("c_coupon")));
			user.setBalance(cursor.getInt(cursor.getColumnIndex("c_balance")));
			user.setIntegral(cursor.getInt(cursor.getColumnIndex("c_integral")));
		}
		cursor.close();
		return user;
	}

	/**
	 * Get special user info by phone; a phone account keeps its phone as user name.
	 */
	public LoginUserInfo queryByPhone(final String phone) {
		// This finds a phone account only when that account stored its phone in c_username;
		// nothing here checks the value's format.
		return queryByUsername(phone);
	}

	/**
	 * Insert a record not stored yet, update a stored one.
	 */
	public void save(final LoginUserInfo userinfo) {
		// A row id of 0 means the record has never been inserted.
		if (userinfo.getId() == 0) {
			insert(userinfo);
		} else {
			update(userinfo);
		}
	}

	/**
	 * close db connection
	 */
	public void close() {
		// This closes the shared handle for every DAO using it. A new UserInfoDao gets a reopened
		// database, because getDatabase checks isOpen.
		database.close();
	}
}
