/*
 * Collects a payment password for a bank payment. loadIntentData reads the order, hold info, token
 * and order number from the launching Intent and shows the hold info's valid code. submitPayment
 * checks connectivity and the password, then hands everything to FirstPayRequester, and
 * BankFirstPayCallback receives the result.
 */
package com.seltalix.pay.bank;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.widget.EditText;
import android.widget.TextView;

import com.seltalix.PayOrder;
import com.seltalix.common.activity.BaseActivity;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.firstpay.FirstPayRequester;

public class BankFirstPayActivity
  extends BaseActivity
{
  private HoldInfo holdInfo;
  private String token;
  private String orderNo;
  private PayOrder payInfo;
  EditText passwordInput;
  TextView amountText;
  
  final void submitPayment()
  {
    if (NetworkUtil.isNetworkAvailable(this))
    {
      // bool becomes true only for a trimmed password of at least six characters; for example
      // "12345" stops at the length toast and no request is sent.
      boolean bool = false;
      String str = this.passwordInput.getText().toString().trim();
      if (str.isEmpty()) {
        ToastUtils.show(this, ViewIds2.viewId75);
      } else if (str.length() < 6) {
        ToastUtils.show(this, ViewIds2.viewId133);
      } else {
        bool = true;
      }
      if (bool)
      {
        FirstPayRequester localFirstPayRequester = new FirstPayRequester(this, str, this.token, this.holdInfo, this.payInfo, this.orderNo);
        localFirstPayRequester.submit(new BankFirstPayCallback(this));
      }
    }
    else
    {
      ToastUtils.show(this, ViewIds2.viewId147);
    }
  }
  
  final void loadIntentData()
  {
    ActionBar localActionBar = getSupportActionBar();
    localActionBar.setTitle(ViewIds2.viewId92);
    localActionBar.setDisplayHomeAsUpEnabled(true);
    
    Intent localIntent = getIntent();
    // The holdinfo extra must be present, because getValidCode is called on it unconditionally
    // below.
    this.payInfo = ((PayOrder)localIntent.getSerializableExtra("object_pay"));
    this.holdInfo = ((HoldInfo)localIntent.getSerializableExtra("holdinfo"));
    this.token = localIntent.getStringExtra("token");
    this.orderNo = localIntent.getStringExtra("orderNo");
    this.amountText.setText(this.holdInfo.getValidCode());
  }
}
