/*
 * On a touch release, registers the touched view with the view's FocusScaleListener.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.MotionEvent;
import android.view.View;

public final class FocusTouchListener
  implements View.OnTouchListener
{
  public FocusTouchListener(AccountListAdapter paramAccountListAdapter)
  {
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Action 1 is MotionEvent.ACTION_UP, so only the release of a touch is acted on.
    if (paramMotionEvent.getAction() == 1)
    {
      FocusScaleListener localFocusScaleListener = (FocusScaleListener)paramView.getOnFocusChangeListener();
      if ((localFocusScaleListener != null) && ((localFocusScaleListener instanceof FocusScaleListener)))
        localFocusScaleListener.setFocusedView(paramView);
    }
    // Returning false leaves the event unconsumed, so the view's own click and focus handling
    // still runs.
    return false;
  }
}
