/*
 * Payment screen logic for a signed-in user. loadArguments copies the order and account values out
 * of the fragment arguments and fills the views; after that the pay and recharge buttons drive
 * submitPayment and recharge. Both actions need a non-zero user id and the isLogin flag, or else
 * an exit dialog opens with request code 3. Accepting that dialog starts login with request code
 * 2. A successful login or recharge updates the cached account values, rebuilds the menu and pay
 * fragments and reports to the host's ResultCallback. Balance changes also go out as local
 * seltalix_account broadcasts.
 */
package com.seltalix.pay.atet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.PayConfig;
import com.seltalix.PayOrder;
import com.seltalix.common.fragment.ActivityFragment;
import com.seltalix.common.hover.FocusOnHoverListener;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.ExitDialog;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.LoginActivity_;
import com.seltalix.login.StringIds;
import com.seltalix.login.ViewIds;
import com.seltalix.pay.atet.request.PayRequester;
import com.seltalix.pay.image.PayViewUtils;
import com.seltalix.recharge.InpourPriceActivity;

public class PayMethodFragment extends ActivityFragment {
    private static PayMethodFragment instance;
    /**
     * These view fields are assigned by PayMethodFragmentViews.onViewChanged and stay null until
     * then.
     */
    Button payButton;
    TextView balanceView;
    TextView accountView;
    Button rechargeButton;
    TextView couponView;
    ImageView iconView;
    HoldOnProgress progressDialog;
    /**
     * Held in the same units as the order price, which submitPayment compares against it.
     */
    int balance;
    PayOrder payObject;
    private boolean isLogin;
    private int userId;
    private String orderNo;
    private String payMode;
    private String payMethod;
    private String icon;
    private String username;
    private int integral;
    private int coupon;
    /**
     * Set in onAttach from the host activity.
     */
    private ResultCallback callback;
    private View.OnFocusChangeListener focusListener = new FocusHighlightListener(this);
    private FocusOnHoverListener hoverListener = new FocusOnHoverListener();

    /**
     * Replaces the pay container with a fresh fragment that carries the current account values,
     * with isLogin forced to true. The user id is written into the order first, so the new
     * fragment's loadArguments reads it back through getUserId.
     */
    private void showPayFragment() {
        this.payObject.put("userid", Integer.valueOf(this.userId));
        PayMethodFragment payFragment = getInstance();
        Bundle args = new Bundle();
        args.putSerializable("object_pay", this.payObject);
        args.putString("orderNo", this.orderNo);
        args.putString("seltalix_method", this.payMethod);
        args.putBoolean("isLogin", true);
        args.putString("orderNo", this.orderNo);
        args.putInt("coupon", this.coupon);
        args.putInt("integral", this.integral);
        args.putString("username", this.username);
        args.putInt("balance", this.balance);
        payFragment.setArguments(args);
        // commitAllowingStateLoss lets this run from onActivityResult even if the activity state
        // is already saved; the transaction is lost if that state is later restored.
        this.activity.getFragmentManager().beginTransaction().replace(ViewIds.payFragmentContainer, payFragment).commitAllowingStateLoss();
    }

    /**
     * Builds the same bundle as showPayFragment, but for the checkout package's PayMethodFragment,
     * and places it in the menu container.
     */
    private void showOrderFragment() {
        this.payObject.put("userid", Integer.valueOf(this.userId));
        com.seltalix.pay.checkout.PayMethodFragment orderFragment = com.seltalix.pay.checkout.PayMethodFragment.getInstance();
        Bundle args = new Bundle();
        args.putSerializable("object_pay", this.payObject);
        args.putString("orderNo", this.orderNo);
        args.putString("seltalix_method", this.payMethod);
        args.putBoolean("isLogin", true);
        args.putString("orderNo", this.orderNo);
        args.putInt("coupon", this.coupon);
        args.putInt("integral", this.integral);
        args.putString("username", this.username);
        args.putInt("balance", this.balance);
        orderFragment.setArguments(args);
        this.activity.getFragmentManager().beginTransaction().replace(ViewIds.payMenuContainer, orderFragment).commitAllowingStateLoss();
    }

    /**
     * Returns the cached instance when one is set, otherwise a new PayMethodFragmentViews, the
     * subclass that binds the views. Callers then supply arguments through setArguments.
     */
    public static PayMethodFragment getInstance() {
        return instance == null ? new PayMethodFragmentViews() : instance;
    }

    /**
     * The broadcast is delivered inside this app only; OnBalanceChangeReceiver reads both extras
     * with 0 as the default.
     */
    private void broadcastBalance(int b) {
        Intent intent = new Intent();
        intent.setAction("seltalix_account");
        intent.putExtra("seltalix_account_balance", b);
        intent.putExtra("seltalix_account_userid", this.payObject.getUserId());
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
    }

    // Lets the pay result listener broadcast the new balance.
    static void notifyBalance(PayMethodFragment fragment, int b) {
        fragment.broadcastBalance(b);
    }

    // The balance after a payment; the balance views are told about it.
    final void setBalance(int b) {
        this.balance = b;
        broadcastBalance(b);
    }

    /**
     * Starts ExitDialog with four localized texts. Its answer returns to onActivityResult as
     * request code 3, where result 0 opens login.
     */
    private void showExitDialog() {
        Intent intent = new Intent(this.activity, ExitDialog.class);
        String title = StringUtils.getResourceString(this.activity, StringIds.exitDialogTitle);
        String message = StringUtils.getResourceString(this.activity, StringIds.exitDialogMessage);
        String leftButton = StringUtils.getResourceString(this.activity, StringIds.exitDialogLeftButton);
        String rightButton = StringUtils.getResourceString(this.activity, StringIds.exitDialogRightButton);
        intent.putExtra("seltalix_dialog_title", title);
        intent.putExtra("seltalix_dialog_message", message);
        intent.putExtra("seltalix_dialog_btn_left", leftButton);
        intent.putExtra("seltalix_dialog_btn_right", rightButton);
        startActivityForResult(intent, 3);
    }

    /**
     * Writes to the view fields, so it must run after they are bound; PayMethodFragmentViews calls
     * it at the end of onViewChanged. The arguments must contain object_pay with a non-null user
     * id, or the unboxing throws. A missing seltalix_mode becomes "0".
     */
    final void loadArguments() {
        Bundle args = getArguments();
        this.payObject = (PayOrder) args.getSerializable("object_pay");
        this.isLogin = args.getBoolean("isLogin", false);
        this.orderNo = args.getString("orderNo", "");
        this.payMethod = args.getString("seltalix_method", "");
        this.coupon = args.getInt("coupon", 0);
        this.balance = args.getInt("balance", 0);
        this.payMode = args.getString("seltalix_mode", "0");
        this.userId = this.payObject.getUserId().intValue();
        this.payButton.setNextFocusLeftId(ViewIds.payNextFocusLeft);
        PayViewUtils.setImageFromAsset(this.activity, this.payObject.getGameIcon(), this.iconView);
        // As written, couponView shows the game name, balanceView the formatted price and
        // accountView the wares name.
        PayViewUtils.setOptionalText(this.payObject.getGameName(), this.couponView);
        PayViewUtils.setPriceText(this.activity, this.payObject.getPrice().intValue(), this.balanceView);
        this.accountView.setText(this.payObject.getWaresName());
        this.payButton.setOnHoverListener(this.hoverListener);
        this.rechargeButton.setOnHoverListener(this.hoverListener);
        this.payButton.setOnFocusChangeListener(this.focusListener);
    }

    /**
     * Checks run in order and stop at the first failure: network, then login, then funds. Example:
     * a price of 600 against a balance of 500 toasts balanceInsufficient. A price of 500 against
     * 500 proceeds, because only a strictly greater price is refused.
     */
    final void submitPayment() {
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            ToastUtils.show(this.activity, StringIds.networkUnavailable);
        } else if (this.payObject.getUserId().intValue() == 0 || !this.isLogin) {
            showExitDialog();
        } else if (this.payObject.getPrice().intValue() > this.balance) {
            ToastUtils.show(this.activity, StringIds.balanceInsufficient);
        } else {
            this.progressDialog = new HoldOnProgress(this.activity, StringIds.payingProgress, null, false);
            this.progressDialog.show();
            // The request gets the order number, the coupon and the order's ids, price, user id
            // and key. Its outcome goes to a PayErrorListener holding this fragment.
            new PayRequester(this.activity, this.orderNo, this.coupon, this.payObject.getAtetId(),
                    this.payObject.getAppId(), this.payObject.getPrice(), this.payObject.getUserId(),
                    this.payObject.getAppKey()).submitPay(new PayErrorListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A recharge returning 10000 adds the recharged amount, coupon and integral to the
                // cached values instead of replacing them. Example: a balance of 300 plus a
                // seltalix_recharge_price of 200 gives 500, which is then reported and broadcast.
                // The username is replaced and the icon is left as it was.
                if (resultCode == 10000) {
                    this.userId = data.getIntExtra("userid", 0);
                    this.balance += data.getIntExtra("seltalix_recharge_price", 0);
                    this.coupon += data.getIntExtra("coupon", 0);
                    this.username = data.getStringExtra("username");
                    this.integral += data.getIntExtra("integral", 0);
                    showOrderFragment();
                    showPayFragment();
                    this.callback.onPayResult(this.username, this.balance, this.icon);
                    broadcastBalance(this.balance);
                    ToastUtils.show(this.activity, StringIds.rechargeSuccess);
                    break;
                }
                break;
            case 2:
                // A login returning 0 replaces every account value, icon included, unlike the
                // additive recharge case; no balance broadcast is sent here.
                if (resultCode == 0) {
                    this.userId = data.getIntExtra("userid", 0);
                    this.balance = data.getIntExtra("balance", 0);
                    this.coupon = data.getIntExtra("coupon", 0);
                    this.username = data.getStringExtra("username");
                    this.integral = data.getIntExtra("integral", 0);
                    this.icon = data.getStringExtra("icon");
                    showOrderFragment();
                    showPayFragment();
                    this.callback.onPayResult(this.username, this.balance, this.icon);
                    break;
                } else if (resultCode == 3) {
                    ToastUtils.show(this.activity, StringIds.loginCanceled);
                    break;
                } else {
                    ToastUtils.show(this.activity, StringIds.loginFailed);
                    break;
                }
            case 3:
                // Result 0 from the exit dialog starts login with a PayConfig built from the
                // order's ids, device fields and environment; its answer returns as request code
                // 2.
                if (resultCode == 0) {
                    Intent intent = new Intent(this.activity, LoginActivity_.class);
                    Bundle bundle = new Bundle();
                    PayConfig payConfig = new PayConfig();
                    payConfig.put("atetid", this.payObject.getAtetId());
                    payConfig.put("channelid", this.payObject.getChannelId());
                    payConfig.put("devicecode", this.payObject.getDeviceCode());
                    payConfig.put("deviceid", this.payObject.getDeviceId());
                    payConfig.put("Environment", this.payObject.getEnvironment());
                    bundle.putSerializable("seltalix_object_login", payConfig);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                    break;
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast runs before super.onAttach, so a host that does not implement ResultCallback
        // throws ClassCastException here.
        this.callback = (ResultCallback) activity;
        super.onAttach(activity);
    }

    /**
     * Uses the same login gate as submitPayment, without the network or funds checks, and hands
     * focus back to the recharge button once the dialog is started. Otherwise InpourPriceActivity
     * receives the order and payMode and answers as request code 1.
     */
    void recharge() {
        if (this.payObject.getUserId().intValue() == 0 || !this.isLogin) {
            showExitDialog();
            this.rechargeButton.requestFocus();
            return;
        }
        Intent intent = new Intent(this.activity, InpourPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object_pay", this.payObject);
        bundle.putString("seltalix_mode", this.payMode);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }
}
