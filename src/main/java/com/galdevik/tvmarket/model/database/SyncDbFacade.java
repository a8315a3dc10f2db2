package com.galdevik.tvmarket.model.database;

import com.galdevik.tvmarket.entity.AutoType;
import com.galdevik.tvmarket.entity.Group;

/**
 * 
 * 数据库访问所有方法都应该在这里同步
 * 
 */
public final class SyncDbFacade {
	/**
	 * One shared monitor serializes every database call made through this facade, so a method on
	 * EntityDao must not run concurrently with another one that closes the shared connection.
	 */
	private static final Object lock = new Object();

	/**
	 * 保存数据对象到数据库，底层采用反射获取类中的所有字段并将其写入数据库
	 * 
	 * @param object
	 *            需要保存的对象
	 */
	public static long insert(BaseEntity object) {
		// The lock is held for the whole DAO call, including reflection and cursor reads, so a
		// slow query blocks every other facade caller.
		synchronized (lock) {
			return EntityDao.insert(object);
		}

	}

	/**
	 * 根据给定条件删除数据表中对应数据
	 * 
	 * @param cls
	 *            数据对应的数据模型
	 * @param where
	 *            sql条件语句
	 */
	public static void deleteWhere(Class cls, String where) {
		synchronized (lock) {
			EntityDao.deleteWhere(cls, where);
		}
	}

	/**
	 * 执行sql语句
	 */
	public static void execSql(String sql) {
		synchronized (lock) {
			EntityDao.execSql(sql);
		}
	}

	/**
	 * 对数据表进行条件查询, 并转化为对数据模型
	 * 
	 * @param cls
	 *            需要查询的数据的数据模型
	 * @param where
	 *            sql语句条件
	 * 
	 * @return 符合条件的数据对象
	 */
	public static <T extends AutoType> Group<T> queryList(Class<?> cls, final String where) {
		// The cursor is read fully and closed inside the lock, so the returned Group no longer
		// depends on the database.
		synchronized (lock) {
			return EntityDao.queryList(cls, where);
		}
	}

	/**
	 * 删除数据对象指定的数据
	 * 
	 * @param object
	 *            需要删除的数据对象
	 */
	public static void deleteEntity(BaseEntity object) {
		synchronized (lock) {
			EntityDao.deleteEntity(object);
		}
	}

	/**
	 * 更新数据对象指定的数据
	 * 
	 * @param object
	 *            需要更新的数据对象
	 */
	public static int update(BaseEntity object) {
		synchronized (lock) {
			return EntityDao.update(object);
		}
	}

	/**
	 * 查询某一列的最大值
	 */

	public static int queryMax(Class<?> entity, String col) {
		synchronized (lock) {
			return EntityDao.queryMax(entity, col);
		}
	}

}
