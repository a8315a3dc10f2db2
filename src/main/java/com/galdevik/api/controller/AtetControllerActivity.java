/*
 * An abstract activity that routes its key and generic motion events through the shared controller
 * singleton into three abstract callbacks. Listeners are attached in onResume, so the most
 * recently resumed activity receives controller input. Events the controller does not consume go
 * on to the normal activity dispatch.
 */
package com.galdevik.api.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

public abstract class AtetControllerActivity extends Activity {

	private AtetController mAtetController;
	
	/**
	 * Bridges the controller's listener interface to this activity's abstract methods; the stick
	 * listener below does the same.
	 */
	private OnControllerKeyListener mOnControllerKeyListener = new OnControllerKeyListener() {
		
		@Override
		public boolean onControllerKeyUp(int keyCode, ControllerKeyEvent event) {
			return AtetControllerActivity.this.onControllerKeyUp(keyCode, event);
		}
		
		@Override
		public boolean onControllerKeyDown(int keyCode, ControllerKeyEvent event) {
			return AtetControllerActivity.this.onControllerKeyDown(keyCode, event);
		}
	};
	
	private OnControllerStickListener mOnControllerStickListener = new OnControllerStickListener() {
		
		@Override
		public boolean onControllerStickEvent(ControllerStickEvent event) {
			return AtetControllerActivity.this.onControllerStickEvent(event);
		}
		
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // This must run before onResume and any dispatch, since those use mAtetController without
        // a null check.
        mAtetController = AtetController.getInstance(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAtetController.setOnControllerKeyListener(mOnControllerKeyListener);
        mAtetController.setOnControllerStickListener(mOnControllerStickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the singleton here means a later getInstance builds a new one with fresh
        // player numbers.
        mAtetController.recycle();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A true result from the controller consumes the event; otherwise the default activity
        // handling runs.
        return mAtetController.dispatchKeyEvent(event) ? true : super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        return mAtetController.dispatchGenericMotionEvent(ev) ? true : super.dispatchGenericMotionEvent(ev);
    }
	
	/**
	 * Called when a controller key is released
	 * @return
	 */
	public abstract boolean onControllerKeyUp(int keyCode, ControllerKeyEvent event);
	
	/**
	 * Called when a controller key is pressed
	 * @return
	 */
	public abstract boolean onControllerKeyDown(int keyCode, ControllerKeyEvent event);
	
	/**
	 * Called when a controller stick moves
	 * @return
	 */
	public abstract boolean onControllerStickEvent(ControllerStickEvent event);
	
}
