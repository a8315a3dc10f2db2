/*
 * Handles a click on a collection row's delete button. It reads the Integer row position that
 * CollectionAdapter.getView stored in the button's tag, fetches that entry from the adapter's
 * group and passes it to softDelete.
 */
package com.nordabex.tcltvmarket.control.manage.adapter;

import android.view.View;

import com.nordabex.tcltvmarket.model.entity.CollectionInfo;

public class CollectionAdapter$CollectionDeleteListern implements View.OnClickListener {
	final CollectionAdapter adapter;

	public CollectionAdapter$CollectionDeleteListern(CollectionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			Integer position = (Integer) v.getTag();
			CollectionInfo data = (CollectionInfo) adapter.group.get(position);
			adapter.buttonClickListener.softDelete(data);
		}
	}

}
