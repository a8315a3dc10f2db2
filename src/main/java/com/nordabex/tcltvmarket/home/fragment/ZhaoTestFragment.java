/*
 * A test tab page inflates a layout with two buttons. It labels one with its tab index and the
 * other with a factory-reset caption, and logs its lifecycle callbacks at error level under one
 * tag. Both buttons share a single click listener built in onCreateView. Only a click on the reset
 * button does anything: it starts PrivacyResetActivity from the hosting activity.
 */
package com.nordabex.tcltvmarket.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.home.activity.PrivacyResetActivity;

public class ZhaoTestFragment extends TabBaseFragment {
    /**
     * Tag for every lifecycle log line in this class, so filtering on it shows the order of the
     * fragment's attach, create, view and destroy calls.
     */
    private String logTag = "Test fragment";
    private int tabIndex ;
    Button fragmentButton ;
    Button resetButton;
    private FragmentClickListener clickListener;
    public ZhaoTestFragment() {
    	super();
    }
    @SuppressLint("ValidFragment")
    public ZhaoTestFragment(int mTabIndex){
    	super(mTabIndex);
        this.tabIndex = mTabIndex ;
    }
    
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.e(logTag, "----onAttach----");
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		Log.e(logTag, "----onCreate----");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_test, null);
		fragmentButton = (Button) rootView.findViewById(R.id.fragment_button);
		// With tabIndex 3 the label becomes "   Fragment  3", with the spaces kept as written.
		fragmentButton.setText("   Fragment  " + tabIndex) ;
		fragmentButton.requestFocusFromTouch();  
		
		// A new listener is created on every view creation, so a rebuilt view never shares a
		// listener with an earlier one; it is made before either button takes it.
		clickListener = new FragmentClickListener();
		resetButton = (Button) rootView.findViewById(R.id.notifyBtn);
		resetButton.setText("恢复出厂设置");
		resetButton.setOnClickListener(clickListener);
		
		fragmentButton.setOnClickListener(clickListener);
		Log.e(logTag, "----onCreateView----" + tabIndex);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(logTag, "----onDestroy----");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.e(logTag, "----onDestroyView----" + tabIndex);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/** 恢复出厂设置按钮: 打开程序自己的恢复出厂设置界面 */
	private class FragmentClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Identity check against the field, which holds the reset button from the most recent
			// onCreateView; any other view, including fragmentButton, falls through and nothing
			// happens.
			if (v == resetButton) {
				startActivity(new Intent(getActivity(), PrivacyResetActivity.class));
			}
		}
	}
}
