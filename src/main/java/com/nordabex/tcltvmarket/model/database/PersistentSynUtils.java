/*
 * Static database operations on entity tables. Every method is static synchronized, so they all
 * share the class lock and run one at a time. Each call first opens the entity's table through
 * DBAccess.open, which creates the table if it does not exist, except execSQL.
 */
package com.nordabex.tcltvmarket.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.model.entity.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体的数据库读写, 各方法互斥执行
 */
public class PersistentSynUtils {

	private static SQLiteDatabase db(Class<?> cls) {
		return BaseApplication.getSqlInstance().open(cls);
	}

	/** 插入实体, 并设置它的 autoIncrementId */
	public static synchronized long addModel(BaseModel model) {
		// SQLiteDatabase.insert returns -1 on failure. In that case the model's key is left
		// unchanged.
		long id = db(model.getClass()).insert(DBAccess.tableName(model.getClass()), null, DBAccess.toValues(model));
		if (id > 0) {
			model.setAutoIncrementId(String.valueOf(id));
		}
		return id;
	}

	/** 按 autoIncrementId 更新实体 */
	public static synchronized int update(BaseModel model) {
		// The key is passed through String.valueOf, so a model that was never inserted matches the
		// text "null", no row is affected and the method returns 0. delete behaves the same way.
		return db(model.getClass()).update(DBAccess.tableName(model.getClass()), DBAccess.toValues(model),
				DBAccess.KEY + " = ?", new String[] { String.valueOf(model.getAutoIncrementId()) });
	}

	/** 按 autoIncrementId 删除实体 */
	public static synchronized int delete(BaseModel model) {
		return db(model.getClass()).delete(DBAccess.tableName(model.getClass()), DBAccess.KEY + " = ?",
				new String[] { String.valueOf(model.getAutoIncrementId()) });
	}

	/** 查询: condition 是 where 之后的条件(可带 order by) */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static synchronized Group getModelList(Class<?> cls, String condition) {
		Group group = new Group();
		String sql = "select * from " + DBAccess.tableName(cls);
		// The condition is appended after " where " exactly as given. A null or blank condition
		// returns every row, and a trailing "order by" is allowed.
		if (condition != null && condition.trim().length() > 0) {
			sql += " where " + condition;
		}
		Cursor cursor = db(cls).rawQuery(sql, null);
		try {
			while (cursor.moveToNext()) {
				group.add(DBAccess.fromCursor(cls, cursor));
			}
		} finally {
			cursor.close();
		}
		return group;
	}

	/** 按列的值查询 */
	public static synchronized <T> List<T> queryModel(Class<T> cls, String[] columns, String[] values) {
		StringBuilder where = new StringBuilder();
		// Builds "col1 = ? and col2 = ?". values are bound in the same order, so the two arrays
		// must line up. For example, {"gameId"} gives "gameId = ?". No columns gives a null
		// selection, which matches every row.
		for (int i = 0; columns != null && i < columns.length; i++) {
			if (i > 0) {
				where.append(" and ");
			}
			where.append(columns[i]).append(" = ?");
		}
		Cursor cursor = db(cls).query(DBAccess.tableName(cls), null, where.length() == 0 ? null : where.toString(), values,
				null, null, null);
		List<T> list = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				list.add(DBAccess.fromCursor(cls, cursor));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/** 删除: where 是完整的 where 子句 */
	public static synchronized void execDeleteData(Class<?> cls, String where) {
		// where must include the WHERE keyword itself. A null where deletes every row in the
		// table.
		db(cls).execSQL("delete from " + DBAccess.tableName(cls) + " " + (where == null ? "" : where));
	}

	/** 执行一条语句; 语句里的表须已建立 */
	public static synchronized void execSQL(String sql) {
		// This skips DBAccess.open, so no table is created here; any table it names must already
		// have been opened once.
		BaseApplication.getSqlInstance().getWritableDatabase().execSQL(sql);
	}
}
