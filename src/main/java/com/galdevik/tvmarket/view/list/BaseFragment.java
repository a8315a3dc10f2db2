/*
 * `onActivityCreated` puts the list together in order: layout manager, then item decoration, then
 * the adapter. A subclass only supplies the parts and the list view.
 */
package com.galdevik.tvmarket.view.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

/**
 * A fragment showing one list: the subclass makes the list view, its adapter, layout manager and
 * item decoration; once the view exists they are put together here. The host moves the focus into
 * the list and scrolls it back to the top through the last two methods.
 */
public abstract class BaseFragment extends Fragment {

	public abstract BaseAdapter2 createAdapter();

	public abstract RecyclerView.LayoutManager createLayoutManager();

	public abstract RecyclerView.ItemDecoration createItemDecoration();

	protected abstract RecyclerView getRecyclerView();

	public abstract void focusFirstItem();

	public abstract void scrollToTop();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A subclass with no list view yet returns null, and then nothing is wired.
		RecyclerView recyclerView = getRecyclerView();
		if (recyclerView != null) {
			recyclerView.setLayoutManager(createLayoutManager());
			recyclerView.addItemDecoration(createItemDecoration());
			// An adapter already set on the list is kept, so `createAdapter` is called only when
			// the list has none.
			if (recyclerView.getAdapter() == null) {
				recyclerView.setAdapter(createAdapter());
			}
		}
	}
}
