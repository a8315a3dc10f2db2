/*
 * Caches the host as an ActionBarActivity in onCreate for subclasses; the field stays null before
 * then, and any other host fails the cast.
 */
package com.seltalix.common.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class ActionBarFragment extends Fragment {

	protected ActionBarActivity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = (ActionBarActivity) getActivity();
	}
	
}
