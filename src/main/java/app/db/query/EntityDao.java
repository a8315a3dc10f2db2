package app.db.query;

import android.database.Cursor;

import app.db.query.statement.TableStatements;

import java.util.List;

/**
 * Thin public wrapper that exposes selected AbstractDao operations on a single DAO instance.
 */
public final class EntityDao<T> {
	private final AbstractDao<T, ?> dao;


	public EntityDao(AbstractDao<T, ?> dao) {
		this.dao = dao;
	}

	/**
	 * Static so statements can be obtained for any DAO, not just the wrapped one.
	 */
	public static <T2> TableStatements getStatements(AbstractDao<T2, ?> dao) {
		return dao.getStatements();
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
