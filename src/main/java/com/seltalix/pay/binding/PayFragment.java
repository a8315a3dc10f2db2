/*
 * Order payment screen that either verifies an SMS code for an unbound phone or pays directly with
 * a phone already saved for the user. initView reads the PayOrder and order number from the
 * arguments, fills the title and price, and sets bindState from SharedPreferences. onConfirmClick
 * validates the inputs and network, then sends a VerifyCodeRequest in state 0 or calls payByBind
 * in state 1, while requestSmsCode sends a GetCodeRequest. Each request reports back to a listener
 * that wraps this fragment. initView must run after the view fields are bound.
 */
package com.seltalix.pay.binding;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seltalix.PayOrder;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.TimeCount;
import com.seltalix.login.DrawableIds;
import com.seltalix.login.StringIds;
import com.seltalix.pay.binding.code.GetCodeRequest;
import com.seltalix.pay.phone.request.PhoneOLPayRequest;
import com.seltalix.pay.phone.validate.PhoneNumberChecker;
import com.seltalix.pay.binding.verify.VerifyCodeRequest;

public class PayFragment extends Fragment {
    /**
     * Shared by every instance: 0 means no saved account and a code must be verified, 1 means a
     * saved account exists and confirm pays directly. initView resets it to 0 and sets it to 1
     * when a saved account exists.
     */
    private static int bindState = 0;
    private static PayFragment instance;
    Button submitButton;
    EditText amountInput;
    EditText accountInput; // 输入账号
    TextView orderTitle; // 订单名称
    TextView amountView; // 订单金额
    TextView boundAccountView; // 已绑定账号
    TimeCount countDownTimer;
    LinearLayout unboundLayout;
    LinearLayout boundLayout;
    TextView hintView;

    ActionBarActivity activity;

    private PayOrder payInfo;
    String cardNo;
    int userId;
    private String orderNo;

    /**
     * Returns the stored instance when it is set, otherwise a new PayFragmentImpl, which binds the
     * views this class relies on.
     */
    public static PayFragment getInstance() {
        return instance == null ? new PayFragmentImpl() : instance;
    }

    public final void confirmBind() {
        // Pays only when the current cardNo passes isMobileNumber; otherwise it shows the
        // invalid-number toast and sends nothing.
        if (StringUtils.isMobileNumber(cardNo)) {
            payByBind();
        } else {
            Toast.makeText(activity, StringIds.bindNumberInvalid,
                    Toast.LENGTH_SHORT).show();
        }
    }

    final void initView() {
        // The host must be an ActionBarActivity with a support action bar, since the cast and
        // getSupportActionBar result are used directly.
        activity = (ActionBarActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(StringIds.payTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(DrawableIds.homeAsUpIndicator);
        Bundle extras = getArguments();
        payInfo = (PayOrder) extras.getSerializable("object_pay");
        orderNo = extras.getString("orderNo", "");
        // userId comes from the PayOrder, not from a separate argument.
        userId = payInfo.getUserId();
        SharedPreferences pref = activity.getSharedPreferences("seltalix_sp",
                Context.MODE_PRIVATE);
        // The bound phone is stored per user, e.g. user 42 reads key "seltalix_bind_phone_42",
        // defaulting to "" when none is saved.
        cardNo = pref.getString("seltalix_bind_phone_" + userId, "");
        orderTitle.setText(payInfo.getWaresName());
        amountView.setText(String.format(
                StringUtils.getResourceString(activity,
                        StringIds.priceFormat),
                StringUtils.formatPrice(payInfo.getPrice().intValue())));

        // Reset first so a value left by an earlier instance does not carry over; with userId 0
        // the state stays 0 and the hint keeps its layout visibility.
        bindState = 0;
        if (userId != 0) {
            hintView.setVisibility(View.GONE);
            // A saved number swaps the unbound layout for the bound one and shows the number, e.g.
            // user 42 with a saved number ends in state 1; an empty value keeps the input layout.
            if (!cardNo.isEmpty()) {
                boundLayout.setVisibility(View.VISIBLE);
                unboundLayout.setVisibility(View.GONE);
                boundAccountView.setVisibility(View.VISIBLE);
                boundAccountView.setText(cardNo);
                bindState = 1;
            }
        }
    }

    final void onPayConfirmClick() {
        onConfirmClick();
    }

    final void onSubmit() {
        requestSmsCode();
    }

    final void onConfirmClick() {
        // amountInput's text is the second value checked by validatePhoneAndCode and, in state 0,
        // the int passed to VerifyCodeRequest.
        String strAmount = amountInput.getText().toString().trim();
        String strAccount = accountInput.getText().toString().trim();
        // cardNo takes the typed text even in state 1, where payByBind does not use it.
        cardNo = strAccount;
        // The checker returns a string id: StringIds.validationPassed on success, otherwise the id
        // of the message to toast.
        int code = PhoneNumberChecker.validatePhoneAndCode(strAccount,
                strAmount);
        if (code == StringIds.validationPassed) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                // bindState picks the path: 0 verifies the entered code, 1 pays with the saved
                // account; Integer.parseInt below throws NumberFormatException if the text is not
                // an int.
                if (bindState == 0) {
                    // 提交验证码
                    VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest(
                            activity, userId, payInfo.getAppId(),
                            payInfo.getAtetId(), payInfo.getProductId(),
                            payInfo.getDeviceCode(), strAccount,
                            Integer.parseInt(strAmount), payInfo.getAppKey());
                    // The verification result goes to a PayResultListener holding this fragment.
                    verifyCodeRequest
                            .requestVerifyCode(new PayResultListener(this));
                } else if (bindState == 1) {
                    payByBind();
                }
            } else {
                ToastUtils.show(activity, StringIds.networkUnavailable);
            }
        } else {
            ToastUtils.show(activity, code);
        }
    }

    // 获取短信验证码
    final void requestSmsCode() {
        // Unlike onConfirmClick, the network is checked before the number is validated.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            cardNo = accountInput.getText().toString().trim();
            int code = PhoneNumberChecker.validatePhone(cardNo);
            if (code == StringIds.validationPassed) {
                // GetCodeRequest takes atetId before appId, the reverse of VerifyCodeRequest, so
                // keep the order when editing.
                GetCodeRequest getCodeRequest = new GetCodeRequest(activity,
                        cardNo, payInfo.getAtetId(), payInfo.getAppId(),
                        userId, payInfo.getProductId(), payInfo.getDeviceCode(), payInfo.getAppKey());
                // CountdownListener receives the code request's result along with this fragment.
                getCodeRequest.requestGetCode(new CountdownListener(this));
            } else {
                ToastUtils.show(activity, code);
            }
        } else {
            ToastUtils.show(activity, StringIds.networkUnavailable);
        }

    }

    private void payByBind() {
        // Paying with a saved account sends the order number from the arguments and no phone
        // number or code.
        new PhoneOLPayRequest(activity, userId,
                payInfo.getAtetId(), payInfo.getAppId(), orderNo, payInfo.getAppKey())
                .requestPay( new PaySuccessListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-enables the submit button and restores its label.
        submitButton.setClickable(true);
        submitButton.setText(StringIds.submitText);
    }

}
