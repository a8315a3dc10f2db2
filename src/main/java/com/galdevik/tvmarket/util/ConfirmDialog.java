/*
 * Builds and shows a two-button confirmation dialog. The dialog, its views and the caller's
 * callback are kept in static fields, so the separate click listener classes can reach them
 * without references of their own. Only one dialog's state is held at a time, so each call to show
 * replaces the previous dialog and callback that those listeners see.
 */
package com.galdevik.tvmarket.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;

public final class ConfirmDialog {
  private static View contentView;
  private static Button confirmButton;
  private static Button cancelButton;
  private static TextView titleView;
  private static TextView messageView;
  /**
   * Both touch and focus listeners are created once when the class loads and are shared by both
   * buttons of every dialog shown.
   */
  private static View.OnTouchListener touchListener = new ButtonTouchListener();
  private static FocusClickListener focusListener = new FocusClickListener();
  /**
   * These are read by the click listeners and always refer to the most recently shown dialog and
   * its callback.
   */
  static Dialog dialog;
  static ConfirmCallback listener;
  
  public static Dialog show(Activity activity, String message, String title,
      ConfirmCallback callback) {
    dialog = new Dialog(activity);
    listener = callback;
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The dialog is shown before its content is inflated and set, so the layout is attached to an
    // already visible window.
    dialog.show();
    contentView = activity.getLayoutInflater().inflate(ResourceIds.confirmDialogLayout, null);
    dialog.setContentView(contentView);
    ViewUtils.adjustLayout(contentView);
    
    confirmButton = (Button) contentView.findViewById(ViewIds.dialogConfirmButton);
    cancelButton = (Button) contentView.findViewById(ViewIds.dialogCancelButton);
    titleView = (TextView) contentView.findViewById(ViewIds.dialogTitle);
    messageView = (TextView) contentView.findViewById(ViewIds.dialogMessage);
    // The title view receives title and the message view receives message.
    titleView.setText(title);
    messageView.setText(message);
    confirmButton.setOnClickListener(new ActionClickListener());
    cancelButton.setOnClickListener(new DismissClickListener());
    confirmButton.setOnTouchListener(touchListener);
    confirmButton.setOnFocusChangeListener(focusListener);
    cancelButton.setOnTouchListener(touchListener);
    cancelButton.setOnFocusChangeListener(focusListener);
    return dialog;
  }
  
}
