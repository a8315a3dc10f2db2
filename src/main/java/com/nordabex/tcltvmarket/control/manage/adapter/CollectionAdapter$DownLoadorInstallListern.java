/*
 * Handles a click on a collection row's download button. It reads the Integer row position that
 * CollectionAdapter.getView stored in the button's tag, fetches that entry from the adapter's
 * group and passes it to softDownLoadOrInstall.
 */
package com.nordabex.tcltvmarket.control.manage.adapter;

import android.view.View;

import com.nordabex.tcltvmarket.model.entity.CollectionInfo;

public class CollectionAdapter$DownLoadorInstallListern implements View.OnClickListener {
	final CollectionAdapter adapter;

	public CollectionAdapter$DownLoadorInstallListern(CollectionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			Integer position = (Integer) v.getTag();
			CollectionInfo data = (CollectionInfo) adapter.group.get(position);
			adapter.buttonClickListener.softDownLoadOrInstall(data);
		}
	}
}
