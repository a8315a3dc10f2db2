/*
 * Declares the callbacks CollectionAdapter uses to hand a clicked CollectionInfo to its owner; the
 * row buttons call softDownLoadOrInstall and softDelete.
 */
package com.nordabex.tcltvmarket.control.manage.adapter;

import com.nordabex.tcltvmarket.model.entity.CollectionInfo;

public interface CollectionAdapter$CollectionButtonClickInterface {
	public void softDownLoadOrInstall(CollectionInfo data);
	public void softDelete(CollectionInfo data);
	public void jtoGameDetail(CollectionInfo data);
}
