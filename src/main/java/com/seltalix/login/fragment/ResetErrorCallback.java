/*
 * Handles the register result for ForgetPasswordFragment: success shows an operation-success toast
 * and pops the back stack, a server-description code shows the server's text, and any other code
 * is passed to ToastUtils as it is.
 */
package com.seltalix.login.fragment;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.register.RegisterCallback;

final class ResetErrorCallback implements RegisterCallback {
    final ForgetPasswordFragment fragment;

    ResetErrorCallback(ForgetPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onRegisterResult(int resultCode, String desc, int extra) {
        if (resultCode == ViewIds2.result_success) {
            ToastUtils.show(this.fragment.activity,
                    ViewIds2.layout_operation_success);
            this.fragment.getFragmentManager().popBackStack();
        } else if (resultCode == ViewIds2.result_server_desc) {
            ToastUtils.show(this.fragment.activity, desc);
        } else {
            ToastUtils.show(this.fragment.activity, resultCode);
        }

        // Placed after the branches so the progress dialog is dismissed whichever outcome arrived.
        this.fragment.progressDialog.dismiss();
    }
}
