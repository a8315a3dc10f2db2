/*
 * Binds the BankFirstPayActivity layout through AndroidAnnotations. onCreate installs this
 * activity's view notifier and sets the layout, and every setContentView variant fires
 * onViewChanged. That callback looks up the password field and amount text, attaches a click
 * listener to a third view, then reads the intent data. loadIntentData therefore runs after the
 * views exist, and again if the content view is replaced.
 */
package com.seltalix.pay.bank;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankFirstPayActivity_
  extends BankFirstPayActivity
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
    // The previous notifier is restored once the superclass is created, so registrations made
    // elsewhere afterwards do not land on this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(LayoutIds.layoutId18);
  }
  
  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KeyEvent.KEYCODE_BACK. On API levels below 5, a first, non-repeated press
    // calls onBackPressed before normal handling.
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
    this.passwordInput = ((EditText)paramHasViews.findViewById(ViewIds.viewId2131362207));
    
    this.amountText = ((TextView)paramHasViews.findViewById(ViewIds.viewId2131362206));
    
    View localView = paramHasViews.findViewById(ViewIds.viewId2131362208);
    // If the layout lacks this view, no click listener is attached.
    if (localView != null) {
      localView.setOnClickListener(new BankFirstPayClickListener(this));
    }
    // Must come after the field lookups, because loadIntentData writes into amountText.
    loadIntentData();
  }
}
