package app.db.query;

import android.database.Cursor;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.InternalQueryDaoAccess;
import de.greenrobot.dao.internal.TableStatements;

import java.util.List;

/**
 * Thin public wrapper that exposes selected AbstractDao operations on a single DAO instance.
 */
public final class EntityDao<T> {
	private final InternalQueryDaoAccess<T> dao;


	public EntityDao(AbstractDao<T, ?> dao) {
		this.dao = new InternalQueryDaoAccess<T>(dao);
	}

	/**
	 * Static so statements can be obtained for any DAO, not just the wrapped one.
	 */
	public static <T2> TableStatements getStatements(AbstractDao<T2, ?> dao) {
		return InternalQueryDaoAccess.getStatements(dao);
	}
	/** Loads all entities from the cursor and closes it. */
	public final List<T> loadAll(Cursor cursor) {
		return dao.loadAllAndCloseCursor(cursor);
	}

	/** Loads the single entity from the cursor and closes it. */
	public final T loadUnique(Cursor cursor) {
		return dao.loadUniqueAndCloseCursor(cursor);
	}

}
