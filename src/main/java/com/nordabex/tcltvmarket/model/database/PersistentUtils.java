/*
 * Thin wrappers that call PersistentSynUtils, so they take the same lock and use the same
 * database.
 */
package com.nordabex.tcltvmarket.model.database;

import com.nordabex.tcltvmarket.model.entity.Group;

/**
 * 实体的数据库读写(与 {@link PersistentSynUtils} 同一个数据库)
 */
public class PersistentUtils {

	@SuppressWarnings("rawtypes")
	public static Group getModelList(Class<?> cls, String condition) {
		return PersistentSynUtils.getModelList(cls, condition);
	}

	public static void execDeleteData(Class<?> cls, String where) {
		PersistentSynUtils.execDeleteData(cls, where);
	}

	public static long addModel(BaseModel model) {
		return PersistentSynUtils.addModel(model);
	}
}
