/*
 * SQLite helper that keeps one table per entity class, built by reflection. A table is created the
 * first time open is called for its class, and its columns come from the storable fields of the
 * class and its superclasses. toValues and fromCursor convert between objects and rows using the
 * same field list, so a field type without a SQL type is neither written nor read. The static
 * getInstance keeps a single helper, which is what PersistentSynUtils reaches through the
 * application.
 */
package com.nordabex.tcltvmarket.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 数据库访问: 每个实体类一张表, 表名取 {@link TableDescription}, 列取实体的简单类型属性
 * (忽略 static、transient 和 {@link IgnoreField} 的属性), 主键为自增的 autoIncrementId
 */
public class DBAccess extends SQLiteOpenHelper {

	public static final String DB_NAME = "tcltvmarket.db";
	public static final int DB_VERSION = 1;
	public static final String KEY = "autoIncrementId";

	private static DBAccess instance;

	/**
	 * Tables already created or checked in this process. It lets the CREATE statement run only
	 * once per table per process.
	 */
	private final Set<String> createdTables = new HashSet<String>();

	private DBAccess(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized DBAccess getInstance(Context context) {
		if (instance == null) {
			instance = new DBAccess(context);
		}
		return instance;
	}

	/**
	 * Left empty because tables are created lazily in open. With DB_VERSION 1 and an empty
	 * onUpgrade, a table already on disk is never changed by this code.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static String tableName(Class<?> cls) {
		TableDescription desc = cls.getAnnotation(TableDescription.class);
		if (desc != null && desc.name().length() > 0) {
			return desc.name();
		}
		return cls.getSimpleName();
	}

	/** 实体中保存到表里的属性, 包括父类的 */
	static List<Field> columns(Class<?> cls) {
		List<Field> fields = new ArrayList<Field>();
		// The walk starts at the class itself and climbs through its superclasses until it reaches
		// Object, so subclass fields come first and inherited ones later.
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				// Fields of any type outside String, boxed or primitive numbers and booleans are
				// skipped, for example a Group field or a Drawable.
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(IgnoreField.class)
						|| sqlType(f.getType()) == null) {
					continue;
				}
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
				|| t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
			return "INTEGER";
		}
		if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return "REAL";
		}
		// null is the signal that columns uses to leave a field out.
		return null;
	}

	/** 取得可写数据库, 并确保实体的表已建立 */
	public synchronized SQLiteDatabase open(Class<?> cls) {
		SQLiteDatabase db = getWritableDatabase();
		String table = tableName(cls);
		// CREATE TABLE IF NOT EXISTS leaves an existing table as it is, so a field added to an
		// entity later gets no new column here.
		if (!createdTables.contains(table)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (").append(KEY)
					.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
			Set<String> names = new HashSet<String>();
			for (Field f : columns(cls)) {
				// SQLite column names ignore case, so only the first field with a given lowercased
				// name becomes a column. Because of the walk order, a subclass field wins over an
				// inherited field with the same name.
				if (names.add(f.getName().toLowerCase())) {
					sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
				}
			}
			sql.append(')');
			db.execSQL(sql.toString());
			// Recorded only after execSQL succeeds, so a failed create is attempted again on the
			// next open.
			createdTables.add(table);
		}
		return db;
	}

	static ContentValues toValues(Object model) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : columns(model.getClass())) {
				Object v = f.get(model);
				String name = f.getName();
				// A null field is written as SQL NULL, and fromCursor then skips it, leaving the
				// field at its default value.
				if (v == null) {
					values.putNull(name);
				} else if (v instanceof Boolean) {
					// Booleans are stored as 1 or 0. fromCursor turns any non-zero value back into
					// true.
					values.put(name, ((Boolean) v) ? 1 : 0);
				} else if (v instanceof Number && (v instanceof Float || v instanceof Double)) {
					values.put(name, ((Number) v).doubleValue());
				} else if (v instanceof Number) {
					values.put(name, ((Number) v).longValue());
				} else {
					values.put(name, v.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	static <T> T fromCursor(Class<T> cls, Cursor cursor) {
		try {
			// Needs a no-argument constructor the code can reach; if it is missing, the failure is
			// wrapped in an IllegalStateException.
			T model = cls.newInstance();
			for (Field f : columns(cls)) {
				int index = cursor.getColumnIndex(f.getName());
				// A column missing from the result, or holding NULL, leaves the field at its
				// default, such as 0 for an int or null for a String.
				if (index < 0 || cursor.isNull(index)) {
					continue;
				}
				Class<?> t = f.getType();
				if (t == String.class) {
					f.set(model, cursor.getString(index));
				} else if (t == int.class || t == Integer.class) {
					f.set(model, cursor.getInt(index));
				} else if (t == long.class || t == Long.class) {
					f.set(model, cursor.getLong(index));
				} else if (t == short.class || t == Short.class) {
					f.set(model, cursor.getShort(index));
				} else if (t == byte.class || t == Byte.class) {
					f.set(model, (byte) cursor.getInt(index));
				} else if (t == boolean.class || t == Boolean.class) {
					f.set(model, cursor.getInt(index) != 0);
				} else if (t == float.class || t == Float.class) {
					f.set(model, cursor.getFloat(index));
				} else if (t == double.class || t == Double.class) {
					f.set(model, cursor.getDouble(index));
				}
			}
			// The key is set separately because autoIncrementId is excluded from columns. It is
			// read as a String, so key 7 becomes "7".
			int key = cursor.getColumnIndex(KEY);
			if (key >= 0 && model instanceof BaseModel) {
				((BaseModel) model).setAutoIncrementId(cursor.getString(key));
			}
			return model;
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
