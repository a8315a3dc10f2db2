/*
 * Shows a themed dialog laid out from AlertParams: setButton records each button's text and click
 * Message in the params, and onCreate later inflates the layout and fills or hides the title,
 * message, custom view and buttons from them. Each visible button carries its Message as its view
 * tag and shares one ButtonClickListener, which posts that message and a dismiss request to a
 * DialogHandler on the main looper. The handler holds the dialog only weakly, and listener
 * callbacks receive it as their DialogInterface.
 */
package com.alipay.android.app.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.app.sdk.LayoutIds;
import com.alipay.android.app.sdk.StyleIds;
import com.alipay.android.app.sdk.ViewIds;

public final class CustomAlertDialog extends Dialog implements DialogInterface {
    private Button rightButton;
    private FrameLayout customPanel;
    private View buttonDivider;
    private boolean honeycombOrLater;
    private View.OnClickListener buttonClickListener;
    private ImageView iconView;
    DialogInterface dialogInterface;
    Handler handler;
    private Button leftButton;
    private AlertParams params;
    private int positiveTag;
    private TextView titleView;
    private View buttonPanel;
    private TextView messageView;

    public CustomAlertDialog(AlertParams params) {
        super(params.context, StyleIds.dialogTheme);
        this.positiveTag = -1;
        // API level 11 and up place the positive button on the right; older levels place it on the
        // left.
        this.honeycombOrLater = Build.VERSION.SDK_INT >= 11;
        this.buttonClickListener = new ButtonClickListener(this);
        this.params = params;
        // Alias of this dialog, handed to the handler and put into dismiss messages.
        this.dialogInterface = this;
        this.handler = new DialogHandler(this.dialogInterface);
    }

    /**
     * Wraps a listener in a handler message whose what is the button id, so DialogHandler can pass
     * that id to onClick; with no listener the given message is kept, and a null one means the
     * click only dismisses. Only BUTTON_NEGATIVE (-2) and BUTTON_POSITIVE (-1) are accepted; any
     * other id throws.
     */
    public final void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        Message buttonMessage;
        if (listener != null) {
            buttonMessage = this.handler.obtainMessage(which, listener);
        } else {
            buttonMessage = msg;
        }
        switch (which) {
            case -2:
                this.params.negativeButtonText = text;
                this.params.negativeMessage = buttonMessage;
                return;
            case -1:
                this.params.positiveButtonText = text;
                this.params.positiveMessage = buttonMessage;
                return;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    protected final void onCreate(Bundle bundle) {
        int i;
        int buttonCount;
        boolean showMessage;
        Button positive;
        Button negative;
        super.onCreate(bundle);
        setContentView(LayoutIds.dialogLayout);
        this.leftButton = (Button) findViewById(ViewIds.leftButton);
        this.rightButton = (Button) findViewById(ViewIds.rightButton);
        this.buttonDivider = findViewById(ViewIds.buttonDivider);
        this.titleView = (TextView) findViewById(ViewIds.title);
        this.messageView = (TextView) findViewById(ViewIds.message);
        this.iconView = (ImageView) findViewById(ViewIds.titleIcon);
        this.customPanel = (FrameLayout) findViewById(ViewIds.customPanel);
        this.buttonPanel = findViewById(ViewIds.buttonPanel);
        // With no title, both the title and icon views are hidden (8 is GONE, 0 is VISIBLE); a set
        // icon is drawn to the left of the title text.
        if (TextUtils.isEmpty(this.params.title)) {
            this.titleView.setVisibility(8);
            this.iconView.setVisibility(8);
        } else {
            this.titleView.setVisibility(0);
            this.iconView.setVisibility(0);
            if (this.params.icon != null) {
                this.titleView.setCompoundDrawablesWithIntrinsicBounds(this.params.icon, null, null, null);
            }
            this.titleView.setText(this.params.title);
        }
        // A custom view takes the place of the message: the message shows only when it is
        // non-empty and no view was given.
        if (!TextUtils.isEmpty(this.params.message) && this.params.view == null) {
            showMessage = true;
        } else {
            showMessage = false;
        }
        if (showMessage) {
            this.messageView.setVisibility(0);
            this.messageView.setText(this.params.message);
        } else {
            this.messageView.setVisibility(8);
        }
        if (this.params.view != null) {
            // Replaces whatever the layout put in the panel with the custom view.
            this.customPanel.removeAllViews();
            this.customPanel.addView(this.params.view);
        }
        // The positive/negative button order depends on the platform version
        if (this.honeycombOrLater) {
            positive = this.rightButton;
        } else {
            positive = this.leftButton;
        }
        if (this.honeycombOrLater) {
            negative = this.leftButton;
        } else {
            negative = this.rightButton;
        }
        // buttonCount counts visible buttons: with both texts set it reaches 2 and the divider
        // shows; with one it is 1, the divider is hidden and the panel shown; with none the whole
        // button panel is hidden.
        if (TextUtils.isEmpty(this.params.positiveButtonText)) {
            positive.setVisibility(8);
            buttonCount = 0;
        } else {
            positive.setVisibility(0);
            positive.setText(this.params.positiveButtonText);
            positive.setOnClickListener(this.buttonClickListener);
            // The tag is the Message that ButtonClickListener sends; a null tag makes the click
            // dismiss only.
            positive.setTag(this.params.positiveMessage);
            buttonCount = 1;
        }
        if (TextUtils.isEmpty(this.params.negativeButtonText)) {
            negative.setVisibility(8);
        } else {
            negative.setVisibility(0);
            negative.setText(this.params.negativeButtonText);
            negative.setOnClickListener(this.buttonClickListener);
            negative.setTag(this.params.negativeMessage);
            buttonCount++;
        }
        this.buttonDivider.setVisibility(buttonCount > 1 ? 0 : 8);
        View view = this.buttonPanel;
        if (buttonCount != 0) {
            i = 0;
        } else {
            i = 8;
        }
        view.setVisibility(i);
    }
}
