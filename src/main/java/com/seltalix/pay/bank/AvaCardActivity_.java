/*
 * Binds the AvaCardActivity layout through AndroidAnnotations. onCreate installs this activity's
 * notifier and sets the layout, and each setContentView variant calls onViewChanged. That callback
 * looks up the two list views and starts loading cards, so loading runs again whenever the content
 * view is replaced.
 */
package com.seltalix.pay.bank;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AvaCardActivity_
  extends AvaCardActivity
  implements HasViews, OnViewChangedListener
{

  // the support library declares findViewById generic; HasViews needs the plain form
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }
  
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // The listener is registered on this activity's notifier while the superclass is created
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    
    super.onCreate(paramBundle);
    // The previous notifier is restored once the superclass is created, so later registrations
    // elsewhere do not land on this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(LayoutIds.layoutId32);
  }
  
  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KeyEvent.KEYCODE_BACK. On API levels below 5, a first, non-repeated back press
    // calls onBackPressed, and the event still goes on to the superclass.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    // Both lists must be assigned before loadCards runs, since the loading path fills these
    // fields.
    this.creditCardList = ((ListView)paramHasViews.findViewById(ViewIds.viewId2131362194));
    
    this.debitCardList = ((ListView)paramHasViews.findViewById(ViewIds.viewId2131362193));
    
    loadCards();
  }
}
