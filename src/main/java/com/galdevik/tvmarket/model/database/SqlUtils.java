/*
 * Reflection-based mapping from an entity class to SQLite. getFields gathers the columns,
 * createTableSql and dropTableSql build statements from them and the table name, and
 * toContentValues reads an object's field values. getColumnNames and hasColumn ask a live database
 * which columns a table really has. Every method works from the class again on each call; nothing
 * is cached.
 */
package com.galdevik.tvmarket.model.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The table of an entity class: its name (DbTable, else the class name), its columns (the
 * fields, the superclass's first), and the SQL that makes, drops and fills it.
 */
public final class SqlUtils {

    /**
     * Name of BaseEntity's id field; that column is declared by hand as the key and skipped
     * wherever fields become columns or values.
     */
    private static final String ID = "autoIncrementId";

    private SqlUtils() {
    }

    public static String getTableName(Class<?> clazz) {
        // getAnnotation only finds DbTable if it is kept at run time; an empty tableName also
        // falls back to the simple class name.
        DbTable table = clazz.getAnnotation(DbTable.class);
        return table != null && !TextUtils.isEmpty(table.tableName()) ? table.tableName() : clazz.getSimpleName();
    }

    /** The stored fields, made accessible. */
    public static List<Field> getFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        if (clazz == null || clazz == Object.class) {
            return fields;
        }
        // The superclass is handled first, so inherited columns come before declared ones; the
        // recursion stops at Object or null with an empty list.
        fields.addAll(getFields(clazz.getSuperclass()));
        for (Field field : clazz.getDeclaredFields()) {
            int mod = field.getModifiers();
            // Static, transient and compiler-made fields are never columns, which keeps
            // serialVersionUID out of every table.
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                continue;
            }
            // Fields of any other type are dropped silently, so they are neither created in the
            // table nor written.
            if (isString(field) || isLong(field) || isInt(field) || isDouble(field)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static boolean isString(Field field) {
        return field.getType() == String.class;
    }

    public static boolean isLong(Field field) {
        return field.getType() == long.class || field.getType() == Long.class;
    }

    public static boolean isInt(Field field) {
        return field.getType() == int.class || field.getType() == Integer.class;
    }

    public static boolean isDouble(Field field) {
        return field.getType() == double.class || field.getType() == Double.class;
    }

    public static String createTableSql(Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(clazz))
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : getFields(clazz)) {
            if (ID.equals(field.getName())) {
                continue;
            }
            // Example: MyGameInfo gives autoIncrementId as the key, then gameId TEXT, name TEXT,
            // packageName TEXT, versionCode INTEGER and so on; long fields such as runTime also
            // map to INTEGER.
            sql.append(", ").append(field.getName()).append(isString(field) ? " TEXT" : isDouble(field) ? " REAL" : " INTEGER");
        }
        return sql.append(");").toString();
    }

    public static String dropTableSql(Class<?> clazz) {
        return "DROP TABLE IF EXISTS " + getTableName(clazz) + ";";
    }

    /** The values of the object's columns; the id is left to the table. */
    public static ContentValues toContentValues(Object object) {
        ContentValues values = new ContentValues();
        for (Field field : getFields(object.getClass())) {
            if (ID.equals(field.getName())) {
                continue;
            }
            try {
                Object value = field.get(object);
                // A null boxed value becomes SQL NULL; primitive fields come back boxed from
                // Field.get and are never null.
                if (value == null) {
                    values.putNull(field.getName());
                } else if (isString(field)) {
                    values.put(field.getName(), (String) value);
                } else if (isLong(field)) {
                    values.put(field.getName(), (Long) value);
                } else if (isInt(field)) {
                    values.put(field.getName(), (Integer) value);
                } else if (isDouble(field)) {
                    values.put(field.getName(), (Double) value);
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is printed and left out of the values, and the other
                // fields are still added.
                e.printStackTrace();
            }
        }
        return values;
    }

    public static boolean hasAutoIncrementId(BaseEntity object) {
        return object != null && !TextUtils.isEmpty(object.getAutoIncrementId());
    }

    /** The column names of a table as the database has them. */
    public static String[] getColumnNames(SQLiteDatabase db, String table) {
        // LIMIT 0 returns no rows but still gives the cursor the table's column list; the table
        // name is joined into the SQL exactly as given.
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        try {
            return cursor.getColumnNames();
        } finally {
            cursor.close();
        }
    }

    public static boolean hasColumn(SQLiteDatabase db, Class<?> clazz, String column) {
        for (String name : getColumnNames(db, getTableName(clazz))) {
            // Matching ignores case, as SQLite does for column names.
            if (name.equalsIgnoreCase(column)) {
                return true;
            }
        }
        return false;
    }
}
