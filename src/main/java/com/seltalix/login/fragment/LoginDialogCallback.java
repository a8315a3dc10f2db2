/*
 * Handles the reply to a password reset submitted from FindPasswordFragment. On success it shows a
 * notice, clears the back stack and opens a new AccountLoginFragment in the login container. That
 * screen gets the original login object and the phone number under "username". A server-message
 * code shows the server text, other codes are shown directly, and the progress dialog is dismissed
 * in every case.
 */
package com.seltalix.login.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.register.RegisterCallback;

final class LoginDialogCallback implements RegisterCallback {
    private final String phone;
    final FindPasswordFragment owner;

    LoginDialogCallback(FindPasswordFragment fragment, String phone) {
        owner = fragment;
        this.phone = phone;
    }

    @Override
    public final void onRegisterResult(int resultCode, String desc, int userId) {
        if (resultCode == ViewIds2.resultSuccess) {
            ToastUtils.show(owner.activity, ViewIds2.resetPasswordSuccess);
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so Back cannot return to
            // the reset screens.
            owner.activity.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            AccountFragment localAccountLoginFragment = new AccountLoginFragment();
            Bundle localBundle = new Bundle();
            localBundle.putSerializable("seltalix_object_login", owner.loginArgs);
            localBundle.putString("username", this.phone);
            localAccountLoginFragment.setArguments(localBundle);
            Activity localActivity = owner.activity;
            int containerId = ViewIds.loginContainer;
            FragmentTransaction localTransaction = localActivity.getFragmentManager().beginTransaction();
            localTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            localTransaction.replace(containerId, localAccountLoginFragment);
            // commitAllowingStateLoss lets the replace go through even if the activity state was
            // saved before the reply arrived.
            localTransaction.commitAllowingStateLoss();
        } else if (resultCode == ViewIds2.resultServerMessage) {
            ToastUtils.show(owner.activity, desc);
        } else {
            ToastUtils.show(owner.activity, resultCode);
        }
        owner.progressDialog.dismiss();
    }
}
