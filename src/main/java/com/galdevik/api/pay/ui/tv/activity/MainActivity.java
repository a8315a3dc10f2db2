/*
 * Android TV payment screen that offers up to three payment tabs, each backed by a fragment, and
 * polls the payment server for the order's state. onCreate checks the inherited payInfo: without
 * it the payment is ended as failed; with it the tab buttons are wired and their fragments built.
 * Focusing or clicking a tab runs selectTab and then showFragment, which attaches or shows that
 * tab's fragment. startQueryOrder schedules a delayed PostQueryTask once, and queryOrder sends the
 * order query with a QueryOrderListener for the reply. onDestroy recycles the held bitmaps and
 * sets initFailed, which stops postQuery from scheduling more work.
 */
package com.galdevik.api.pay.ui.tv.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galdevik.api.R;
import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.entity.QueryOrderReq;
import com.galdevik.api.entity.QueryOrderResp;
import com.galdevik.api.pay.ui.common.activity.BaseActivity;
import com.galdevik.api.pay.ui.common.fragment.TabBaseFragment;
import com.galdevik.api.pay.ui.service.SeltaLixService;
import com.galdevik.api.pay.ui.tv.customview.ConfirmDialog;
import com.galdevik.api.pay.ui.tv.fragment.BankCardPayFragment;
import com.galdevik.api.pay.ui.tv.fragment.PhonePayFragment;
import com.galdevik.api.pay.ui.tv.fragment.UnicomPayFragment;
import com.galdevik.api.utils.KeyUtils;
import com.galdevik.api.utils.LogUtils;
import com.galdevik.api.utils.RequestUtils;
import com.galdevik.api.utils.ToastUtils;
import com.galdevik.api.utils.network.RequestManager;

public class MainActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {

	private Drawable backgroundDrawable;

	private Bitmap cachedBitmap;
	private Bitmap posterBitmap;
	private Bitmap pageBitmap;
	private Bitmap avatarBitmap;
	/**
	 * Set by the first startQueryOrder call, so later calls schedule nothing.
	 */
	private boolean queryStarted;
	private boolean resumed;

	private RadioGroup tabRadioGroup;

	private RadioButton bankCardRadio;
	private RadioButton phonePayRadio;
	private RadioButton unicomPayRadio;

	/**
	 * Indexed by the three tab constants below; filled only when onCreate finds payInfo.
	 */
	private TabBaseFragment fragments[] = new TabBaseFragment[3];

	private FragmentManager fragmentManager;

	/**
	 * These ids are also the radio buttons' tags and the fragment indices; being final ints with
	 * constant values, they can serve as switch case labels.
	 */
	public final int bankCardTab = 0;
	public final int phonePayTab = 1;
	public final int unicomPayTab = 2;
	public int currentTab = bankCardTab;
	
	/**
	 * Bound to the looper of the thread that constructs the activity, so the delayed query tasks
	 * run on that thread.
	 */
	private Handler handler = new Handler();
	private ConfirmDialog exitDialog;

	@Override
	public void onClick(View v) {
		// The tag was set to the tab id in onCreate; the cast unboxes it, so a view without an
		// Integer tag would throw here.
		int tabId = (Integer) v.getTag();
		selectTab(tabId);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// payInfo comes from BaseActivity; on this branch no layout is set and every view field
		// stays null.
		if(payInfo == null){
			ToastUtils.showToast(context, R.string.pay_request_init_fail);
			initFailed = true;
			notifyPayEnd(StatusConstant.PAY_FAIL);
		}else{
			// Must come before setContentView, since Android rejects window features requested
			// after content is added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.main_activity_tv);
			boolean isBankCardEnable = payInfo.isBankcard();
			boolean isUnicomEnable = payInfo.isUnicom();
			tabRadioGroup = (RadioGroup) findViewById(R.id.main_activity_tab_radiogroup);
			bankCardRadio = (RadioButton) findViewById(R.id.main_activity_tab_bank_card);
			phonePayRadio = (RadioButton) findViewById(R.id.main_activity_tab_phone_pay);
			unicomPayRadio = (RadioButton) findViewById(R.id.main_activity_tab_unicom_pay);
			bankCardRadio.setOnClickListener(this);
			bankCardRadio.setOnFocusChangeListener(this);
			bankCardRadio.setTag(bankCardTab);
			phonePayRadio.setOnClickListener(this);
			phonePayRadio.setOnFocusChangeListener(this);
			phonePayRadio.setTag(phonePayTab);
			unicomPayRadio.setOnClickListener(this);
			unicomPayRadio.setOnFocusChangeListener(this);
			unicomPayRadio.setTag(unicomPayTab);
			// Chains the tabs for D-pad navigation: bank card, then phone pay, then the unicom
			// tab.
			bankCardRadio.setNextFocusDownId(R.id.main_activity_tab_phone_pay);
			phonePayRadio.setNextFocusUpId(R.id.main_activity_tab_bank_card);
			phonePayRadio.setNextFocusDownId(R.id.main_activity_tab_unicom_pay);
			unicomPayRadio.setNextFocusUpId(R.id.main_activity_tab_phone_pay);
			
			// Only the bank card and unicom tabs depend on payInfo flags; phone pay is always
			// visible, and all three fragments are still created.
			if (isBankCardEnable) {
				bankCardRadio.setVisibility(View.VISIBLE);
			} else {
				bankCardRadio.setVisibility(View.GONE);
			}
			
			phonePayRadio.setVisibility(View.VISIBLE);
			if (isUnicomEnable) {
				unicomPayRadio.setVisibility(View.VISIBLE);
			} else {
				unicomPayRadio.setVisibility(View.GONE);
			}
			
			// Creating a fragment does not attach it; showFragment attaches it the first time its
			// index is shown.
			fragments[bankCardTab] = new BankCardPayFragment(this);
			fragments[phonePayTab] = new PhonePayFragment(this);
			fragments[unicomPayTab] = new UnicomPayFragment(this);

		}
	}

	@Override
	protected void onResume() {
		resumed = true;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		resumed = false;
		// The tabs are only set up when onCreate found the pay info
		if (tabRadioGroup != null) {
			// Making the tabs unfocusable before clearing focus stops focus from landing on
			// another tab, which would fire onFocusChange and start a fragment transaction while
			// the activity is being destroyed.
			bankCardRadio.setFocusable(false);
			bankCardRadio.setFocusableInTouchMode(false);
			phonePayRadio.setFocusableInTouchMode(false);
			phonePayRadio.setFocusable(false);
			unicomPayRadio.setFocusableInTouchMode(false);
			unicomPayRadio.setFocusable(false);
			tabRadioGroup.clearFocus();
		}
		super.onDestroy();
		// Nulled after recycling so getCachedBitmap and getPosterBitmap return null instead of a
		// recycled bitmap.
		if (cachedBitmap != null) {
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
		
		if(posterBitmap!=null){
			posterBitmap.recycle();
			posterBitmap = null;
		}
		// Makes any later postQuery call return without posting a new task.
		initFailed = true;
	}

	/**
	 * For example, tabId 1 checks phonePayRadio and shows fragments[1]; an unknown id updates
	 * currentTab but shows nothing.
	 */
	private void selectTab(int tabId) {
		currentTab = tabId;
		switch (tabId) {
		case bankCardTab:
			bankCardRadio.setChecked(true);
			showFragment(bankCardTab);
			break;
		case phonePayTab:
			phonePayRadio.setChecked(true);
			showFragment(phonePayTab);
			break;
		case unicomPayTab:
			unicomPayRadio.setChecked(true);
			showFragment(unicomPayTab);
			break;

		default:
			break;
		}
	}
	
	private void showFragment(int fragmentIndex) {
		currentTab = fragmentIndex;
		// Once BaseActivity marks the payment ended, the fragment no longer changes, though
		// currentTab is still updated.
		if(payEnded){
			return;
		}
		// If the pay service is not running, the activity closes instead of showing a fragment.
		if(!SeltaLixService.isRunning){
			Log.e("MainActivity", "Pay service destroyed");
			finish();
			return;
		}
		if (fragmentManager == null) {
			fragmentManager = this.getSupportFragmentManager();
		}
		TabBaseFragment fragment = fragments[fragmentIndex];
		// An attached fragment is just shown; otherwise it replaces whatever occupies the
		// container. Allowing state loss lets the commit go through even after the activity state
		// is saved.
		if (fragment.isAdded()) {
			fragmentManager.beginTransaction().show(fragment). commitAllowingStateLoss();
		} else {
			fragmentManager.beginTransaction().replace(
					R.id.main_activity_pay_detail_fragment, fragment). commitAllowingStateLoss();
		}
	}

	public final Drawable getBackgroundDrawable() {
		return backgroundDrawable;
	}

	/**
	 * Returns the same drawable that setBackgroundDrawable stored.
	 */
	public final Drawable getCpIcon() {
		return getBackgroundDrawable();
	}

	public final void setCachedBitmap(Bitmap bitmap) {
		cachedBitmap = bitmap;
	}

	public final void setBackgroundDrawable(Drawable backgroundDrawable) {
		this.backgroundDrawable = backgroundDrawable;
	}

	/**
	 * Like selectTab, but it also moves focus to the tab; that focus change can reach selectTab
	 * again through onFocusChange.
	 */
	public final void focusTab(int tabId) {
		currentTab = tabId;
		switch (tabId) {
		case bankCardTab:
			bankCardRadio.requestFocus();
			bankCardRadio.setChecked(true);
			showFragment(bankCardTab);
			break;
		case phonePayTab:
			phonePayRadio.requestFocus();
			phonePayRadio.setChecked(true);
			showFragment(phonePayTab);
			break;
		case unicomPayTab:
			unicomPayRadio.requestFocus();
			unicomPayRadio.setChecked(true);
			showFragment(unicomPayTab);
			break;
		default:
			break;
		}
	}

	public final Bitmap getCachedBitmap() {
		return cachedBitmap;
	}

	public final void setPosterBitmap(Bitmap bitmap) {
		posterBitmap = bitmap;
	}

	public final void setPageBitmap(Bitmap bitmap) {
		pageBitmap = bitmap;
	}

	public final Bitmap getPosterBitmap() {
		return posterBitmap;
	}

	public final void setAvatarBitmap(Bitmap bitmap) {
		avatarBitmap = bitmap;
	}

	public final void startQueryOrder() {
		if(!queryStarted){
			queryStarted = true;
			LogUtils.debug("MainActivity", "[startQueryOrder] ");
			postQuery();
		}
	}
	
	/**
	 * Checks initFailed, which is set by a failed onCreate or by onDestroy, then posts a
	 * PostQueryTask to run after 6000 ms (6 seconds).
	 */
	final void postQuery(){
		LogUtils.debug("MainActivity", "[postQuery] ");
		if(initFailed){
			LogUtils.warn("MainActivity", "[postQuery] destroyed");
			return;
		}
		handler.postDelayed(new PostQueryTask(this), 6000);
	}

	/**
	 * Needs payInfo, because the request carries its server order number serialized by
	 * RequestUtils; the reply goes to a QueryOrderListener holding this activity.
	 */
	final void queryOrder() {
		LogUtils.debug("MainActivity", "[queryOrder] ");
		String serverOrderno = payInfo.getServerOrderno();
		QueryOrderReq req = new QueryOrderReq();
		req.setOrderNo(serverOrderno);
		String postData = RequestUtils.toPostData(req);
		LogUtils.debug("MainActivity", "[queryOrder] postData:" + postData);
		com.galdevik.api.utils.netroid.request.GsonObjectRequest request = new com.galdevik.api.utils.netroid.request.GsonObjectRequest<>(
				"http://pay-server.example:25000/payplatform/cpQueryOrder.do",
				postData, QueryOrderResp.class, new QueryOrderListener(this));
		RequestManager.getInstance(context).addRequest(request);
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// only the tab that gets the focus is shown
		if (hasFocus) {
			int tabId = (Integer) v.getTag();
			selectTab(tabId);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyHandled = false;
		// The menu key is consumed and does nothing.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			isKeyHandled = true;
		} else {
			if (KeyUtils.isConfirmKey(keyCode) || keyCode == KeyEvent.KEYCODE_ENTER) {
				// Action 0 is ACTION_DOWN at (0,0): confirm or enter becomes a synthetic touch on
				// the focused view, and the key stops here. With no focused view it falls through.
				MotionEvent me = MotionEvent.obtain(0, 0, 0, 0, 0, 0);
				View v = getCurrentFocus();
				if (v != null) {
					v.onTouchEvent(me);
					return true;
				} 
			}
			// Back pressed while a tab has focus opens the exit dialog only on the first event, so
			// holding the key does not stack dialogs; repeats are still consumed.
			if (tabRadioGroup.hasFocus()&&KeyUtils.isBackKey(keyCode)) {
				if (event.getRepeatCount() == 0) {
					exitDialog = new ConfirmDialog(this);
					ExitConfirmListener exitListener = new ExitConfirmListener(this);
					exitDialog.setConfirmListener(exitListener);
					ExitCancelListener cancelListener = new ExitCancelListener(this);
					exitDialog.setCancelListener(cancelListener);
					exitDialog.show("\u786e\u5b9a\u9000\u51fa\u652f\u4ed8\uff1f");
				}
				isKeyHandled = true;
			}else if(KeyUtils.isBackKey(keyCode) && fragments[currentTab].onKeyDown(keyCode, event)){
				isKeyHandled = true;
			} else if(fragments[currentTab].onKeyDown(keyCode, event)){
				isKeyHandled = true;
			} else{
				isKeyHandled = super.onKeyDown(keyCode, event);
			}
		}
		
		return isKeyHandled;
	}

	/**
	 * Delegates to handlePayResult.
	 */
	public final void handleResult(int resultCode) {
		handlePayResult(resultCode);
	}

	/** The end of a payment on a tab: paid or failed ends it, the game hears the code. */
	public final void handlePayResult(int resultCode) {
		// Any code other than success or failure leads to no toast and no notifyPayEnd call.
		if (resultCode == StatusConstant.PAY_SUCCESS) {
			ToastUtils.show(context, R.string.pay_request_success);
			notifyPayEnd(resultCode);
		} else if (resultCode == StatusConstant.PAY_FAIL) {
			ToastUtils.show(context, R.string.pay_request_fail);
			notifyPayEnd(resultCode);
		}
	}
}
