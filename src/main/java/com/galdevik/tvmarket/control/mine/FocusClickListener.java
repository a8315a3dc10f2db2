/*
 * Turns a focus gain into a click when the newly focused view is the one marked as pending and the
 * view is in touch mode.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.View;

public final class FocusClickListener
  implements View.OnFocusChangeListener
{
  private View pendingView;

  public FocusClickListener(KeyboardBaseActivity2 paramKeyboardBaseActivity2)
  {
  }

  public final void setPendingView(View paramView)
  {
    this.pendingView = paramView;
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // Any other focus gain clears the pending view, so a later focus gain cannot fire a stale
      // click. A focus loss changes nothing.
      if ((paramView.isInTouchMode()) && (paramView == this.pendingView))
      {
        paramView.performClick();
        return;
      }
      this.pendingView = null;
    }
  }
}
