/*
 * Remaps gamepad face buttons on a dialog: X and Y are replayed on the focused view as an ENTER
 * key event, and A and B are consumed and close the dialog. Any other key, or any key while
 * nothing in the dialog has focus, returns false so the dialog's default handling runs.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

final class DialogKeyHandler
  implements DialogInterface.OnKeyListener
{
  @Override
  public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
  {
    View focusedView = ((Dialog)dialogInterface).getCurrentFocus();
    boolean handled;
    // With no focused view even A and B are left unhandled, so the dialog is not dismissed by
    // them.
    if (focusedView == null)
    {
      handled = false;
    }
    else if (keyCode != 52 && keyCode != 53 && keyCode != 99 && keyCode != 100)
    {
      // A/B keys close the dialog once released
      if (keyCode != 29 && keyCode != 30 && keyCode != 96 && keyCode != 97)
      {
        handled = false;
      }
      else
      {
        Dialog dialog = (Dialog)dialogInterface;
        // Action 1 is KeyEvent.ACTION_UP, so the key-down is swallowed without closing and the
        // dismissal happens only on release.
        if (event.getAction() == 1 && dialog != null && dialog.isShowing())
          dialog.dismiss();
        handled = true;
      }
    }
    else
    {
      // X/Y keys are passed to the focused view as ENTER
      focusedView.dispatchKeyEvent(new KeyEvent(event.getAction(), 66));
      // The synthetic event carries only the action and key code, so repeat count and meta state
      // of the original press are dropped.
      handled = true;
    }
    return handled;
  }
}
