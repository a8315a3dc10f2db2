/*
 * Shows a web page's custom view, such as fullscreen video, by putting it in a container over the
 * activity's decor view, setting the window's fullscreen flag and switching orientation. Hiding
 * the view undoes each of these steps. Both callbacks share the current view, its container, the
 * web view's callback and the saved orientation, so a hide acts only after a show has stored them.
 * This handling runs only above Ice Cream Sandwich, and the base show handler is called afterwards
 * in every case.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public class FullscreenableChromeClient extends WebChromeClient {
	  
	private View customView;  
	  private FrameLayout customViewContainer;  
	  private WebChromeClient.CustomViewCallback customViewCallback; 
	  protected Activity mActivity=null;	
	  private FrameLayout systemUiView;
	  private int savedOrientation;
	  private final FrameLayout.LayoutParams matchParentParams =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	  public FullscreenableChromeClient(Activity activitys) {   
	   super();  
	   this.mActivity=activitys;   
	  }  
	  
	  /**
	   * Changes only the FLAG_FULLSCREEN bit and keeps the other window flags as they were,
	   * because it uses OR to set the bit and AND with the inverse to clear it. When clearing, it
	   * also resets the system UI visibility of whichever view is present.
	   */
	  private void setFullscreen(boolean enabled){
			Window window = mActivity.getWindow();
			WindowManager.LayoutParams winParams = window.getAttributes();
			if (enabled) {
				winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			} else {
				winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
				if (customView != null) {
					customView.setSystemUiVisibility(0);
				} else {
					systemUiView.setSystemUiVisibility(0);
				}
			}
			window.setAttributes(winParams);
	  }
	  
	  @Override
	  public void onHideCustomView() {		  
	    if (customView == null)  
	      return;	    
	    // This runs while customView is still set, so the visibility reset reaches the custom view
	    // before the reference is dropped.
	    setFullscreen(false);
	    FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
	    decor.removeView(customViewContainer); 
	    customViewContainer = null;  
	    customView=null;
	    // Tells the web view that its view has been taken down. This is done after the container
	    // leaves the decor.
	    customViewCallback.onCustomViewHidden();  	    
	    mActivity.setRequestedOrientation(savedOrientation);
	  } 
	  
	  @Override    
	  public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
		  if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			  // Only one custom view is allowed at a time. A second one is refused by reporting it
			  // hidden at once.
			  if (this.customView != null) {
					callback.onCustomViewHidden();
					return;
				}

				// Stored so that onHideCustomView can restore it.
				savedOrientation = mActivity.getRequestedOrientation();
				FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
				FullscreenContainer fullscreenContainer = new FullscreenContainer(mActivity); 
				customViewContainer=fullscreenContainer;
				fullscreenContainer.addView(view,matchParentParams); 
				decor.addView(fullscreenContainer, matchParentParams); 
				customView=view;
				setFullscreen(true);
				customViewCallback=callback;
				mActivity.setRequestedOrientation(requestedOrientation);
			  
		  }		  
		  super.onShowCustomView(view, requestedOrientation, callback);
	  }	  
	  
	  @Override
	  public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		  // Passes the activity's current orientation, so showing the view this way leaves the
		  // orientation unchanged.
		  onShowCustomView(view, mActivity.getRequestedOrientation(), callback);
	  }
	  
	  // Container that holds the custom view on top of the decor view while it is shown.
	  private class FullscreenContainer extends FrameLayout {
		  public FullscreenContainer(Context context) {
			  super(context);
		  }
	  }
	  
}
