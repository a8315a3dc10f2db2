/*
 * Applies a payment result to the owning fragment: the success status shows a success dialog and
 * deducts the price from the balance, any other status shows the message as a toast, and both
 * paths dismiss the progress dialog.
 */
package com.seltalix.pay.atet;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.atet.request.PayCallback;
import com.seltalix.pay.image.DialogUtils;

final class PayResultListener
  implements PayCallback
{
  final PayMethodFragment fragment;
  
  PayResultListener(PayMethodFragment paramPayMethodFragment)
  {
    this.fragment = paramPayMethodFragment;
  }
  
  @Override
  public final void onPayResult(int paramInt, String paramString1, String paramString2)
  {
    if (paramInt == ViewIds2.viewId46)
    {
      DialogUtils.showSuccessDialog(fragment.activity, fragment.payObject, paramString2);
      // For example, a balance of 500 with a price of 120 becomes 380.
      fragment.setBalance(fragment.balance - fragment.payObject.getPrice().intValue());
    }
    else
    {
      int failureCode = ViewIds2.payFailure;ToastUtils.show(fragment.activity, paramString1);
    }
    fragment.progressDialog.dismiss();
  }
}
