/*
 * Shows a centered dialog sized to its content, with a title, message and optional subtitle taken
 * from constructor arguments or setters, plus a close button whose clicks go to a
 * MyDialogListener. Every constructor ends by calling configureWindow, so the window's size,
 * gravity and input-method flag are set before the dialog is shown. Text reaches the views only in
 * onCreate, so values set afterwards are not displayed. Remote and gamepad keys are handled in
 * onKeyDown and onKeyUp: B and Back dismiss the dialog, and A is replayed on the close button as a
 * touch down and a touch up.
 */
package com.nordabex.tcltvmarket.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.utils.DebugTool;

public class GiftReceiveDialog extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * View references looked up in onCreate; they stay null until the dialog is first created.
     */
    private TextView titleView;
    private TextView messageView;
    private TextView subtitleView;
    private ImageButton closeButton;
    private String title;
    private String message;
    private String subtitle;
    /**
     * Receives each click on the close button through onClick; constructors without a listener
     * argument leave it null until setListener is called.
     */
    private MyDialogListener listener;
    private Context context;

    public GiftReceiveDialog(Context context) {
        super(context);
        this.context = context;

        configureWindow();
    }

    public GiftReceiveDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

        configureWindow();
    }

    public GiftReceiveDialog(Context context, int theme,
            MyDialogListener listener, String title, String subTitle) {
        super(context, theme);
        this.listener = listener;
        this.title = title;
        this.subtitle = subTitle;

        configureWindow();
    }

    public GiftReceiveDialog(Context context, int theme,
            MyDialogListener listener, String title, String subTitle,
            String message) {
        super(context, theme);
        this.listener = listener;
        this.title = title;
        this.subtitle = subTitle;
        this.message = message;

        configureWindow();
    }

    public GiftReceiveDialog(Context context, int theme,
            MyDialogListener listener, String title, String subTitle,
            String message, String okBtnStr) {
        super(context, theme);
        this.listener = listener;
        this.title = title;
        this.subtitle = subTitle;
        this.message = message;
        
        configureWindow();
    }

    public GiftReceiveDialog(Context context, MyDialogListener listener,
            String title, String subTitle) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.subtitle = subTitle;

        configureWindow();
    }
    
	/**
	 * Sizes the window to wrap its content, centers it, and sets FLAG_ALT_FOCUSABLE_IM, which
	 * inverts whether the window can interact with the input method.
	 */
	@SuppressLint("NewApi")
    private void configureWindow() {
		final Window win = getWindow();  
        win.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,  
                WindowManager.LayoutParams.WRAP_CONTENT);
        win.setGravity(Gravity.CENTER);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,  
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    public MyDialogListener getListener() {
        return listener;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Registered in onCreate as the close button's only click handler, so it forwards just that
     * button's clicks to the listener.
     */
    public void onClick(View v) {
        listener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain alert_title, alert_message and alert_close, because those
        // lookups are used without a null check.
        setContentView(R.layout.gift_receive_alert_bj);

        titleView = (TextView) findViewById(R.id.alert_title);
        titleView.setText(title);
        messageView = (TextView) findViewById(R.id.alert_message);
        messageView.setText(message);
        subtitleView = (TextView) findViewById(R.id.base_subtitle_textview);
        // The subtitle view is optional in the layout, so its text is set only when the id is
        // found.
        if (subtitleView != null) {
        	subtitleView.setText(subtitle);
        }
        
        closeButton = (ImageButton) findViewById(R.id.alert_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Auto-repeated events from a held key are consumed here, so holding B dismisses only once
        // and holding A does not press the button repeatedly.
        if (event.getRepeatCount() > 0) {
            return true;
        }

        DebugTool.info("GiftReceiveDialog", "onKeyDown keyCode:" + keyCode);

        switch (keyCode) {
        case KeyEvent.KEYCODE_B:
        case KeyEvent.KEYCODE_BUTTON_B:
        case KeyEvent.KEYCODE_BACK:
            DebugTool.info("GiftReceiveDialog", "onKeyDown keyCode:B");
            dismiss();
            break;
        case KeyEvent.KEYCODE_A:
        case KeyEvent.KEYCODE_BUTTON_A:
            DebugTool.info("GiftReceiveDialog", "onKeyDown keyCode:A");
            // A synthetic touch-down at (0, 0) puts the close button into its pressed state,
            // matching the touch-up sent from onKeyUp.
            MotionEvent event_Down = MotionEvent.obtain(0, 0,
                    MotionEvent.ACTION_DOWN, 0, 0, 0);
            // closeButton is null until onCreate has run, so before that the key gets the default
            // Dialog handling.
            if (closeButton == null) {
                return super.onKeyDown(keyCode, event);
            } else {
                closeButton.onTouchEvent(event_Down);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        DebugTool.info("GiftReceiveDialog", "onKeyUp keyCode:" + keyCode);

        switch (keyCode) {
        case KeyEvent.KEYCODE_B:
        case KeyEvent.KEYCODE_BUTTON_B:
        case KeyEvent.KEYCODE_BACK:
            DebugTool.info("GiftReceiveDialog", "onKeyUp keyCode:B");
            dismiss();
            break;
        case KeyEvent.KEYCODE_A:
        case KeyEvent.KEYCODE_BUTTON_A:
            DebugTool.info("GiftReceiveDialog", "onKeyUp keyCode:A");
            // The matching touch-up lets the button finish the touch started in onKeyDown, so
            // pressing and releasing A acts like tapping the close button.
            MotionEvent event_up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                    0, 0, 0);

            if (closeButton == null) {
                return super.onKeyUp(keyCode, event);
            } else {
                closeButton.onTouchEvent(event_up);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    public void setListener(MyDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The setters only store values, so they must be called before the dialog is first shown for
     * the text to appear.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Callback for close-button clicks; it receives the clicked view.
     */
    public interface MyDialogListener {
        void onClick(View view);
    }

}
