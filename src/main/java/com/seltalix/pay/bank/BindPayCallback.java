package com.seltalix.pay.bank;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.unbind.UnbindCallback;

/**
 * On success it shows the status string and removes the unbound card from the list. A failure shows the server message;
 * any other code shows its own string.
 */
final class BindPayCallback
    implements UnbindCallback
{
    final BindPayActivity activity;
    BindPayCallback(BindPayActivity bindpayactivity) {
        activity = bindpayactivity;
    }

    @Override
    public final void onResult(int statusCode, String message) {
        if (statusCode == ViewIds2.requestSuccess) {
            // statusCode doubles as a string resource id for the toast.
            ToastUtils.show(activity, statusCode);
            BindPayActivity.onCardUnbound(activity);
        } else if (statusCode == ViewIds2.requestFailed) {
            ToastUtils.show(activity, message);
        } else {
            ToastUtils.show(activity, statusCode);
        }
    }
}
