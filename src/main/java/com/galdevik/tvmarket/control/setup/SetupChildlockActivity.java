/*
 * Shows the child-lock age setting screen and starts the password screens that follow from it.
 * onCreate loads the layout and creates one touch, focus, click and hover listener, each given
 * this activity. It then attaches them to the three age radio buttons and the action button.
 * onResume reads the stored age and password state from ChildLockPrefs to pick the focused option,
 * the visible marker image and whether the action button shows. The static start helpers pass the
 * chosen age as the "age" extra to the next screen, and the four alias methods below them only
 * forward to those helpers.
 */
package com.galdevik.tvmarket.control.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.util.ChildLockPrefs;
import com.galdevik.tvmarket.util.ViewUtils;

public class SetupChildlockActivity extends BaseActivity {

	private AppLogger logger = AppLogger.getLogger(SetupChildlockActivity.class);
	
	private SetupChildlockTouchListener touchListener;
	
	private SetupChildlockFocusListener focusListener;
	
	private SetupChildlockClickListener clickListener;

	private HoverListener hoverListener;
	
	private RadioButton radioAge100, radioAge18, radioAge12;
	
	TextView hintText, subtitleText, titleText;
	
	private Button acctionButton;
	
	private ImageView age100Image, age18Image, age12Image;
	
	/**
	 * these views need set same listeners
	 * @param view
	 */
	private void bindListeners(View view){
		// The listener fields must already be assigned, so this may only run after onCreate
		// creates them; called earlier it would pass null and leave the view without that
		// listener.
		view.setOnClickListener(clickListener);
		view.setOnTouchListener(touchListener);
		view.setOnFocusChangeListener(focusListener);
		view.setOnHoverListener(hoverListener);
	}

	/**
	 * The target screen reads this "age" extra and uses 100 when it is missing.
	 */
	static void startConfirmPassword(SetupChildlockActivity activity, int age) {
		Intent intent = new Intent(activity, SetupChildlockConfirmpasswordActivity.class);
		intent.putExtra("age", age);
		activity.startActivity(intent);
	}

	static void startSetNewAgePassword(SetupChildlockActivity activity, int age) {
		Intent intent = new Intent(activity, SetupChildlockSetNewAgePasswordActivity.class);
		intent.putExtra("age", age);
		activity.startActivity(intent);
	}

	/**
	 * This is the only starter that sends no "age" extra.
	 */
	static void startModifyPassword(SetupChildlockActivity activity) {
		activity.startActivity(new Intent(activity, SetupChildlockModifyPasswordActivity.class));
	}

	static void startSetPassword(SetupChildlockActivity activity, int age) {
		Intent intent = new Intent(activity, SetupChildlockSetPasswordActivity.class);
		intent.putExtra("age", age);
		activity.startActivity(intent);
	}

	/* SetupChildlockClickListener's names for the four start helpers above. */
	static void selectAge(SetupChildlockActivity activity, int age) {
		startConfirmPassword(activity, age);
	}

	static void requestPasswordForAge(SetupChildlockActivity activity, int age) {
		startSetNewAgePassword(activity, age);
	}

	static void resetAgeSelection(SetupChildlockActivity activity) {
		startModifyPassword(activity);
	}

	static void setPasswordForAge(SetupChildlockActivity activity, int age) {
		startSetPassword(activity, age);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.setup_childlock);
		ViewUtils.setupWindow(this);
		applyViewState(false);
		
		// Each listener is built once and the same instance is shared by every view it is bound
		// to, so any state it keeps is common to all of them.
		touchListener = new SetupChildlockTouchListener(this);
		focusListener = new SetupChildlockFocusListener(this);
		clickListener = new SetupChildlockClickListener(this);
		hoverListener = new HoverListener();
		
		radioAge100 = (RadioButton)findViewById(ViewIds.radio_age_100);
    	radioAge18 = (RadioButton)findViewById(ViewIds.radio_age_18);
    	radioAge12 = (RadioButton)findViewById(ViewIds.radio_age_12);
    	// The radio buttons get all four listeners, but the action button below gets only click,
    	// touch and focus, with no hover listener.
    	bindListeners(radioAge100);
    	bindListeners(radioAge18);
    	bindListeners(radioAge12);
    	radioAge12.setOnFocusChangeListener(focusListener);
    	
    	age100Image = (ImageView)findViewById(ViewIds.image_age_100);
    	age18Image = (ImageView)findViewById(ViewIds.image_age_18);
    	age12Image = (ImageView)findViewById(ViewIds.image_age_12);
    	
    	hintText = (TextView)findViewById(ViewIds.text_hint);
    	subtitleText = (TextView)findViewById(ViewIds.text_subtitle);
    	titleText = (TextView)findViewById(ViewIds.text_title);
    	
    	acctionButton = (Button)findViewById(ViewIds.button_action);
    	acctionButton.setOnTouchListener(touchListener);
    	acctionButton.setOnClickListener(clickListener);
    	acctionButton.setOnFocusChangeListener(focusListener);

	}

	@Override
	protected void onResume() {
		super.onResume();
		this.refreshUserInfo();
		
		// Only 100, 18 and 12 are matched; for example, a stored 18 focuses radioAge18 and hides
		// the 100 and 12 images. Any other value leaves focus and the three images as they were.
		int age = ChildLockPrefs.getAge(this);
		logger.debug("age=" + age);
		if(age==100){
			radioAge100.requestFocus();
			age100Image.setVisibility(View.VISIBLE);
			age18Image.setVisibility(View.INVISIBLE);
			age12Image.setVisibility(View.INVISIBLE);
		} else if(age==18){
			radioAge18.requestFocus();
			age100Image.setVisibility(View.INVISIBLE);
			age18Image.setVisibility(View.VISIBLE);
			age12Image.setVisibility(View.INVISIBLE);
		} else if(age==12){
			radioAge12.requestFocus();
            age100Image.setVisibility(View.INVISIBLE);
            age18Image.setVisibility(View.INVISIBLE);
            age12Image.setVisibility(View.VISIBLE);
		}

		// The action button is made visible only once a password is stored, and this method never
		// hides it again.
		if(ChildLockPrefs.hasPassword(this)){
		    acctionButton.setVisibility(View.VISIBLE);
		}
	}
	
}
