/*
 * Keeps the host activity in a public field, set in onCreate and null before it.
 */
package com.seltalix.common.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

public class ActivityFragment extends Fragment {

	public Activity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = getActivity();
	}
}
