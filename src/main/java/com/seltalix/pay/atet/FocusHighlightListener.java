/*
 * Swaps a view's background drawable whenever its focus changes: one drawable resource while the
 * view holds focus, another after it loses focus.
 */
package com.seltalix.pay.atet;

import android.view.View;

import com.seltalix.login.DrawableIds;

final class FocusHighlightListener
  implements View.OnFocusChangeListener
{
  final PayMethodFragment fragment;
  
  FocusHighlightListener(PayMethodFragment paramPayMethodFragment)
  {
    this.fragment = paramPayMethodFragment;
  }
  
  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    // True means the view has just gained focus.
    if (paramBoolean) {
      paramView.setBackgroundResource(DrawableIds.drawableId2130837581);
    } else {
      paramView.setBackgroundResource(DrawableIds.drawableId2130837582);
    }
  }
}
