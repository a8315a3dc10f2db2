/*
 * Collects a title, a message, an icon and up to three button labels with their click listeners
 * through chained setters, then builds a FullScreenDialog from an inflated layout in create.
 * Setters only store values and touch no views, so they may come in any order but must all come
 * before create; a later setter for the same button overwrites an earlier one. create fills the
 * layout and hides each button whose label was never set. Each shown button is wired to a
 * DialogButtonListener that calls the stored listener and then dismisses the dialog.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;
import com.galdevik.tvmarket.util.GameIdUtil;
import com.galdevik.tvmarket.util.ViewUtils;

public final class DialogBuilder {

	private Context context;
	private String titleText;
	/**
	 * -1 means no drawable icon; create shows the icon view and sets a resource only when this
	 * differs from -1.
	 */
	private int iconResId = -1;
	private String iconUrl;
	private String positiveText;
	private DialogInterface.OnClickListener positiveListener;
	private String negativeText;
	private DialogInterface.OnClickListener negativeListener;
	private String neutralText;
	private DialogInterface.OnClickListener neutralListener;
	private String messageText;
	private View customView;
	/**
	 * Read by bindButton for every shown button, not only the negative one; each bound button
	 * calls requestFocus in the order positive, negative, neutral.
	 */
	private boolean focusFirstButton = false;
	/**
	 * Made anew by each create call before any bindButton call, and shared by all buttons of that
	 * dialog.
	 */
	private HomeHoverHelper.HoverListener hoverListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }
    
    /**
     * A null view is skipped. One DialogButtonListener serves both clicks and touches, so a touch
     * release ends in the same click path as a key press.
     */
    private void bindButton(View button, DialogButtonListener clickListener) {
    	if(button != null) {
    		if(focusFirstButton) {
        		button.requestFocus();
        	}
            button.setOnHoverListener(hoverListener);
    		button.setOnClickListener(clickListener);
    		button.setOnTouchListener(clickListener);
    	}
    }
    
    /**
     * getText returns a CharSequence, so the cast expects a plain string resource; a styled one is
     * not a String and would throw ClassCastException, as in every int overload here.
     */
    public final DialogBuilder setMessage(int stringId) {
    	this.messageText = (String) context.getText(stringId);
    	return this;
    }

    public final DialogBuilder setPositiveButton(int stringId, 
    		DialogInterface.OnClickListener onClickListener) {
    	positiveText = (String) context.getText(stringId);
    	positiveListener = onClickListener;
    	return this;
    }
    
    /**
     * The listener is stored for the negative button, and the focus argument decides whether
     * bound buttons request focus.
     */
    public final DialogBuilder setNegativeButtonWithFocus(int stringId, 
    		DialogInterface.OnClickListener onClickListener, boolean focus) {
    	negativeText = (String) context.getText(stringId);
    	negativeListener = onClickListener;
    	// Overwrites rather than combines, so a later call with false turns focus requests off for
    	// all buttons.
    	focusFirstButton = focus;
    	return this;
    }

	public final DialogBuilder setMessage(String message) {
		messageText = message;
		return this;
	}

	public final DialogBuilder setPositiveButton(String buttonText,
			DialogInterface.OnClickListener onClickListener) {
		positiveText = buttonText;
		positiveListener = onClickListener;
		return this;
	}

	public final DialogBuilder setTitle(int stringId) {
		titleText = (String) context.getText(stringId);
		return this;
	}

	public final DialogBuilder setTitle(String title) {
		titleText = title;
		return this;
	}

	public final DialogBuilder setNegativeButton(String buttonText,
			DialogInterface.OnClickListener onClickListener) {
		negativeText = buttonText;
		// The listener argument is stored and runs when this button is pressed.
		negativeListener = onClickListener;
		return this;
	}

	/** MainActivity's name for setNegativeButtonWithFocus. */
	public final DialogBuilder setNegativeButton(int stringId,
			DialogInterface.OnClickListener onClickListener, boolean focus) {
		return setNegativeButtonWithFocus(stringId, onClickListener, focus);
	}

	public final DialogBuilder setNegativeButton(int stringId,
			DialogInterface.OnClickListener onClickListener) {
		// Leaves focusFirstButton as it was, so a focus choice from an earlier call still applies.
		negativeText = (String) context.getText(stringId);
		negativeListener = onClickListener;
		return this;
	}

	public final DialogBuilder setNeutralButton(int stringId,
			DialogInterface.OnClickListener onClickListener) {
		neutralText = (String) context.getText(stringId);
		neutralListener = onClickListener;
		return this;
	}
	
	public final FullScreenDialog create(AppIconLoader imageLoader) {
		// Must be assigned before the bindButton calls below, which read this field; otherwise
		// buttons would get the previous dialog's listener or null.
		hoverListener = new HomeHoverHelper.HoverListener();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FullScreenDialog dialog = new FullScreenDialog(context);
		// Inflated with no parent, so the root's own layout_ attributes are ignored; the explicit
		// MATCH_PARENT params in setContentView below make the content fill the window.
		View content = inflater.inflate(ResourceIds.dialogLayout, null);
		View background = content.findViewById(ViewIds.background);
		background.setBackgroundResource(DrawableIds.dialogBackground);
		((TextView) content.findViewById(ViewIds.titleText)).setText(titleText);
		ImageView iconView = ((ImageView) content
				.findViewById(ViewIds.iconImage));
		// When both a resource and a URL are given, both branches run: the resource is set first
		// and the loader then works on the same view.
		if (iconResId != -1) {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(iconResId);
		}
		if(!GameIdUtil.isEmpty(iconUrl)) {
			iconView.setVisibility(View.VISIBLE);
			imageLoader.displayRounded(iconUrl, iconView,
					10.0F, 0);
		}
		
		// A null label hides the button with GONE, so it takes no layout space; an empty string
		// still shows it.
		if(positiveText != null) {
			((Button) content.findViewById(ViewIds.positiveButton))
			.setText(positiveText);
			// Each button gets its own DialogButtonListener holding this dialog and the matching
			// stored listener, which may be null.
			bindButton(content.findViewById(ViewIds.positiveButton),
					new DialogButtonListener(dialog, positiveListener));
		}else {
			content.findViewById(ViewIds.positiveButton).setVisibility(View.GONE);
		}
		if(negativeText != null) {
			((Button) content.findViewById(ViewIds.negativeButton))
			.setText(negativeText);
			bindButton(content.findViewById(ViewIds.negativeButton),
					new DialogButtonListener(dialog, negativeListener));
		}else {
			content.findViewById(ViewIds.negativeButton).setVisibility(View.GONE);
		}
		if(neutralText != null) {
			((Button) content.findViewById(ViewIds.neutralButton))
			.setText(neutralText);
			bindButton(content.findViewById(ViewIds.neutralButton),
					new DialogButtonListener(dialog, neutralListener));
		}else {
			content.findViewById(ViewIds.neutralButton).setVisibility(View.GONE);
		}
	
		// A null message leaves whatever text the layout defines.
		if (messageText != null) {
			((TextView) content.findViewById(ViewIds.messageText)).setText(messageText);
		}
		ViewUtils.prepare(content);
		dialog.setContentView(content, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return dialog;
	}

	/**
	 * Builds the same layout as create(AppIconLoader) but has no loader, so only iconResId can
	 * show an icon here, and setContentView gets no explicit params.
	 */
	public final FullScreenDialog create() {
		hoverListener = new HomeHoverHelper.HoverListener();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FullScreenDialog dialog = new FullScreenDialog(context);
		View content = inflater.inflate(ResourceIds.dialogLayout, null);
		View background = content.findViewById(ViewIds.background);
		background.setBackgroundResource(DrawableIds.dialogBackground);
		((TextView) content.findViewById(ViewIds.titleText)).setText(titleText);
		ImageView iconView = ((ImageView) content
				.findViewById(ViewIds.iconImage));
		if (iconResId != -1) {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(iconResId);
		}
		GameIdUtil.isEmpty(iconUrl);
		
		if(positiveText != null) {
			((Button) content.findViewById(ViewIds.positiveButton))
			.setText(positiveText);
			bindButton(content.findViewById(ViewIds.positiveButton),
					new DialogButtonListener(dialog, positiveListener));
		}else {
			content.findViewById(ViewIds.positiveButton).setVisibility(View.GONE);
		}
		if(negativeText != null) {
			((Button) content.findViewById(ViewIds.negativeButton))
			.setText(negativeText);
			bindButton(content.findViewById(ViewIds.negativeButton),
					new DialogButtonListener(dialog, negativeListener));
		}else {
			content.findViewById(ViewIds.negativeButton).setVisibility(View.GONE);
		}
		if(neutralText != null) {
			((Button) content.findViewById(ViewIds.neutralButton))
			.setText(neutralText);
			bindButton(content.findViewById(ViewIds.neutralButton),
					new DialogButtonListener(dialog, neutralListener));
		}else {
			content.findViewById(ViewIds.neutralButton).setVisibility(View.GONE);
		}
	
		if (messageText != null) {
			((TextView) content.findViewById(ViewIds.messageText)).setText(messageText);
		}
		ViewUtils.prepare(content);
		dialog.setContentView(content);
		return dialog;
	}

	/**
	 * Only create(AppIconLoader) loads this URL, and GameIdUtil.isEmpty decides whether it counts
	 * as set.
	 */
	public final DialogBuilder setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
		return this;
	}


}
