/*
 * Maps entity objects to table rows by reflection through the DatabaseManager taken from the
 * application when the class loads. insert and update turn an object into ContentValues with
 * SqlUtils. queryList selects one column per field and fills a new instance for each row with
 * fromCursor. Deletes go either by autoIncrementId or by a raw where clause. Nothing here is
 * synchronized; SyncDbFacade wraps each call in one shared lock.
 */
package com.galdevik.tvmarket.model.database;

import android.database.Cursor;
import android.text.TextUtils;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.AutoType;
import com.galdevik.tvmarket.entity.Group;

import java.lang.reflect.Field;
import java.util.List;

public final class EntityDao {

    /**
     * database instance
     */
    static DatabaseManager manager = BaseApplication.getDataManager();

    /**
     * @param object
     * @return row id, or -1 if the object is null
     */
    public static long insert(BaseEntity object) {
        // A null object gives -1 without touching the database, which is also what insertRow
        // returns when the database is not open.
        return object != null ? manager.insertRow(SqlUtils.getTableName(object.getClass()),
                SqlUtils.toContentValues(object)) : -1L;
    }

    /**
     * deep copy data from cursor
     *
     * @param cursor database cursor
     * @param clazz  class type
     * @return new instance
     */
    private static Object fromCursor(Cursor cursor, Class<?> clazz) {
        // Needs an accessible no-argument constructor; otherwise newInstance returns null.
        Object obj = newInstance(clazz);
        List<Field> fields = SqlUtils.getFields(clazz);
        for (Field field : fields) {
            String columnName = field.getName();
            try {
                // Types are checked in the order String, long, int, double, and fields of any
                // other type keep their default value.
                if (SqlUtils.isString(field)) {
                    field.set(obj, cursor.getString(cursor.getColumnIndex(columnName)));
                } else if (SqlUtils.isLong(field)) {
                    field.set(obj, cursor.getLong(cursor.getColumnIndex(columnName)));
                } else if (SqlUtils.isInt(field)) {
                    field.set(obj, cursor.getInt(cursor.getColumnIndex(columnName)));
                } else if (SqlUtils.isDouble(field)) {
                    field.set(obj, cursor.getDouble(cursor.getColumnIndex(columnName)));
                }
            } catch (IllegalStateException cursorOutBoundsExc) {
                // 属性值与数据库对应的列不匹配时，跳过
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException illegalAccessExc) {
            }
        }
        return obj;
    }

    /**
     * utilities of reflection
     *
     * @param clazz class type
     * @return instance
     */
    private static Object newInstance(Class<?> clazz) {
        Object object = null;
        try {
            object = clazz.newInstance();
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        }
        return object;
    }

    /**
     * delete object with single condition sql
     *
     * @param clazz class type
     * @param where sql where-condition
     */
    public static void deleteWhere(Class clazz, String where) {
        // where is appended after a single space, so it must contain the WHERE keyword itself:
        // "where id=3" gives "delete from T where id=3".
        manager.execSql("delete from " + SqlUtils.getTableName(clazz) + " " + where);
    }

    /**
     * exec sql
     */
    public static void execSql(String sql) {

        manager.execSql(sql);

    }

    /**
     * polling all data to be AutoType
     *
     * @param cls   clazz type
     * @param where sql where-condition
     * @return group
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T extends AutoType> Group<T> queryList(Class<?> cls, final String where) {
        Group<T> group;
        group = new Group<T>();
        if (cls != null) {
            DatabaseManager mgr = manager;
            String table = SqlUtils.getTableName(cls);
            List<Field> fieldList = SqlUtils.getFields(cls);
            // If the class has no fields, columns stays null, and SQLiteDatabase.query then
            // returns all columns.
            String[] columns = null;
            if (fieldList != null && fieldList.size() != 0) {
                columns = new String[fieldList.size()];
                int index = 0;
                for (Field field : fieldList) {
                    columns[index] = field.getName().toLowerCase();
                    ++index;
                }
            }
            // Unlike deleteWhere, this where is a query selection and must not start with the
            // WHERE keyword.
            Cursor cs = mgr.query(table, columns, where);
            if (cs != null) {
                if (!cs.isClosed()) {
                    while (cs.moveToNext()) {
                        group.add((T) fromCursor(cs, cls));
                    }
                }
                // DatabaseManager.query leaves the cursor open, so it has to be closed here.
                cs.close();
            }
        }
        return group;
    }

    /**
     * delete entity
     *
     * @param object object
     */
    public static void deleteEntity(BaseEntity object) {
        // Deletes only when the object has an autoIncrementId, matching rows on that column.
        if (SqlUtils.hasAutoIncrementId(object)) {
            manager.deleteById(SqlUtils.getTableName(object.getClass()), object.getAutoIncrementId());
        }
    }

    /**
     * 更新数据对象指定的数据
     *
     * @param object 需要更新的数据对象
     */
    public static int update(BaseEntity object) {
        SqlUtils.hasAutoIncrementId(object);
        // The id is quoted in the condition, so id 7 gives " autoIncrementId='7'"; the return
        // value is the number of rows changed.
        return manager.updateRows(SqlUtils.getTableName(object.getClass()), SqlUtils.toContentValues(object),
                " autoIncrementId='" + object.getAutoIncrementId() + "'", null);
    }

    /**
     * 查询某一列的最大值
     *
     * @param entity 当一个数据模型
     * @param col    该字段的名字
     * @return max
     */
    public static int queryMax(Class<?> entity, String col) {
        // Stays 0 when the class is null, the column name is empty, or the cursor has no row.
        int max = 0;

        if (entity != null && !TextUtils.isEmpty(col)) {
            // For col "runTime" on table T this builds "select max(runTime) from T", which returns
            // one row, NULL if the table is empty.
            String sql = "select max(" + col + ") from " + SqlUtils.getTableName(entity);
            Cursor cursor = manager.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                max = cursor.getInt(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return max;
    }
}
