/*
 * Focus listener for the pay method fragment, and every focus change first goes through the
 * fragment's shared focus handler. On gaining focus, it reads the owner's order, account and mode
 * fields at that moment and packs them into the arguments Bundle of the fragment from
 * SeltaLixFragment.getInstance. It then swaps that fragment into the container view and hides the
 * owner's own pay fragment. Values changed on the owner after this point are not in the bundle the
 * new fragment receives.
 */
package com.seltalix.pay.checkout;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.seltalix.PayOrder;
import com.seltalix.login.ViewIds;

/**
 * When this field gains focus, swaps the SeltaLix fragment into the container.
 */
final class PayFragmentFocusListener implements android.view.View.OnFocusChangeListener {
    final PayMethodFragment owner;

    PayFragmentFocusListener(PayMethodFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean z) {
        PayMethodFragment.handleFocusChange(v, z);
        if (z) {
            Activity activity = owner.activity;
            String orderNo = owner.orderNo;
            PayOrder payInfo = owner.payInfo;
            int layout = ViewIds.viewId2131362105;
            int balance = owner.balance;
            int couponCount = owner.couponCount;
            int integral = owner.integral;
            String username = owner.username;
            boolean isLogin = owner.isLogin;
            String menuText = owner.menuText;
            String payMode = owner.payMode;
            Fragment fragment = com.seltalix.pay.atet.SeltaLixFragment.getInstance();
            // The key names must match those SeltaLixFragment reads from its arguments; payInfo
            // must stay Serializable.
            Bundle bundle = new android.os.Bundle();
            bundle.putSerializable("object_pay", payInfo);
            bundle.putString("orderNo", orderNo);
            bundle.putBoolean("isLogin", isLogin);
            bundle.putString("seltalix_method", menuText);
            bundle.putInt("coupon", couponCount);
            bundle.putInt("integral", integral);
            bundle.putString("username", username);
            bundle.putInt("balance", balance);
            bundle.putString("seltalix_mode", payMode);
            fragment.setArguments(bundle);
            FragmentTransaction  fragmentTransaction = activity.getFragmentManager().beginTransaction();
            // commit only schedules the replace, so the new fragment is not yet attached when
            // hidePayFragment runs next.
            fragmentTransaction.replace(layout, fragment).commit();
            owner.hidePayFragment();
        }
    }
}
