/*
 * Reacts to focus changes on the third pay-method option by scaling it and, when it gains focus,
 * filling the payContent container with either the phone-binding flow or an order page. It reads
 * the parent fragment's activity, payInfo and orderNo fields, so the parent must set them before
 * focus can arrive.
 */
package com.seltalix.pay.checkout;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.seltalix.PayOrder;
import com.seltalix.common.util.SpUtils;
import com.seltalix.login.ViewIds;
import com.seltalix.pay.binding.BasePayFragment;
import com.seltalix.pay.binding.OrderPayFragment;

final class BindPhoneFocusListener implements View.OnFocusChangeListener {
    final PayMethodFragment fragment;

    BindPhoneFocusListener(PayMethodFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The bound phone is stored per user. For example, userId 42 reads key
        // "seltalix_bind_phone_42", and an absent value comes back as the empty default.
        String phone = (String) SpUtils.getSpValue(this.fragment.activity, "seltalix_bind_phone_" + this.fragment.payInfo.getUserId(), "");
        PayMethodFragment.setFocusScale(v, hasFocus);
        if (hasFocus) {
            // No phone is bound yet, so the binding flow opens and the parent's QR panel is
            // hidden.
            if (TextUtils.isEmpty(phone)) {
                BasePayFragment.launchBindPhone(this.fragment.activity, this.fragment.orderNo, this.fragment.payInfo, ViewIds.payContent);
                this.fragment.hidePayFragment();
                return;
            }
            Activity activity = this.fragment.activity;
            PayOrder payInfo = this.fragment.payInfo;
            int containerId = ViewIds.payContent;
            String appId = this.fragment.payInfo.getAppId();
            String atetId = this.fragment.payInfo.getAtetId();
            int userId = this.fragment.payInfo.getUserId();
            String orderNo = this.fragment.orderNo;
            String appKey = this.fragment.payInfo.getAppKey();
            Fragment orderFragment = new OrderPayFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("object_pay", payInfo);
            bundle.putString("appId", appId);
            bundle.putString("atetId", atetId);
            bundle.putInt("userId", userId);
            bundle.putString("orderNo", orderNo);
            // The order page receives the app key under the argument name "privatekey".
            bundle.putString("privatekey", appKey);
            orderFragment.setArguments(bundle);
            // replace removes whatever sits in payContent before adding the order page. Losing
            // focus skips all of this and only resets the scale.
            activity.getFragmentManager().beginTransaction().replace(containerId, orderFragment).commit();
        }
    }
}
