/*
 * Drives the checkout screen for one PayOrder. initArguments reads the order, allowed channel
 * codes, balance, coupon and login flag from the fragment arguments and fills the header views.
 * Each pay method then checks that its channel code appears in payMethods before acting: balance
 * pay submits through PayRequester, Alipay fetches parameters and hands them to a PayInfoThread,
 * bank card either lists bound cards or opens card number entry, and the phone option swaps in
 * PayFragment. Child activities report back through onActivityResult, and onPause dismisses the
 * progress dialog and cancels requests tagged "home".
 */
package com.seltalix.pay.checkout;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltalix.PayOrder;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.ArrayUtils;
import com.seltalix.common.util.FragmentUtils;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.AnimIds;
import com.seltalix.login.DrawableIds;
import com.seltalix.login.StringIds;
import com.seltalix.login.ViewIds;
import com.seltalix.pay.alipay.AlipayParamsFetcher;
import com.seltalix.pay.atet.request.PayRequester;
import com.seltalix.pay.bank.BankNumActivity_;
import com.seltalix.pay.bank.BindPayActivity_;
import com.seltalix.pay.bank.querybind.QueryBindCard;
import com.seltalix.pay.channel.PayChannel;
import com.seltalix.pay.binding.PayFragment;
import com.seltalix.pay.phone.validate.PhoneValidateConfig;
import com.seltalix.recharge.MobileInpourPriceActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckoutFragment extends Fragment {
    /**
     * Cached instance read by getInstance; while it is null, getInstance returns a fresh
     * PayOptionsFragment2 instead.
     */
    private static CheckoutFragment instance;
    TextView balanceText;
    LinearLayout balanceLayout;
    TextView amountText;
    private int coupon;
    boolean isLogin;
    private ActionBar actionBar;
    LinearLayout bankLayout;
    private int balance;
    HoldOnProgress progress;
    LinearLayout extraLayout;
    Button unionButton;
    Button alipayButton;
    PayOrder payObject;
    TextView titleText;
    Button seltaLixButton;
    LinearLayout cardLayout;
    LinearLayout optionsPanel;
    /**
     * Order type from the "seltalix_type" argument; type 0 is the only case in which initArguments
     * shows the balance row and balance button to a logged-in user.
     */
    int payType;
    ActionBarActivity activity;
    String orderNo;
    /**
     * Channel codes allowed for this order, from the "seltalix_method" argument; each pay method
     * tests it with String.contains against its PayChannel code before doing anything else.
     */
    private String payMethods = "";
    Handler handler = new PayResultHandler2(this);

    public static CheckoutFragment getInstance() {
        return instance == null ? new PayOptionsFragment2() : instance;
    }

    // Shows the bound cards when the query returned some, otherwise asks for a card number.
    static void onBindCardsQueried(CheckoutFragment fragment, int code, List list) {
        // The query code is compared with the success value from StringIds; any other code goes to
        // card number entry, even if cards came back.
        if (code == StringIds.atet_pay_query_bank_card_success && list.size() > 0) {
            Intent intent = new Intent(fragment.activity, BindPayActivity_.class);
            // The list is cast to ArrayList for the parcelable extra, so callers must pass an
            // ArrayList of Parcelable cards or the cast throws.
            intent.putParcelableArrayListExtra("cards", (ArrayList) list);
            intent.putExtra("object_pay", fragment.payObject);
            intent.putExtra("orderNo", fragment.orderNo);
            intent.putExtra("seltalix_type", fragment.payType);
            intent.putExtra("isLogin", fragment.isLogin);
            // Request code 6 is matched in onActivityResult, where result 10000 closes the
            // checkout with the orderNo.
            fragment.activity.startActivityForResult(intent, 6);
            fragment.activity.overridePendingTransition(AnimIds.seltalix_ac_in, AnimIds.seltalix_ac_out);
        } else {
            fragment.openBankNumActivity();
        }
    }

    static void handleBankCards(CheckoutFragment fragment, int code, List list) {
        onBindCardsQueried(fragment, code, list);
    }

    // The Alipay parameters arrived: pay with them.
    static void updateQrStatus(CheckoutFragment fragment, String payInfo) {
        startPayThread(fragment, payInfo);
    }

    /**
     * Starts a PayInfoThread with the Alipay payload unless StringUtils.isEmpty reports it empty;
     * in that case the user only sees a parameters-failed toast and nothing is paid.
     */
    static void startPayThread(CheckoutFragment fragment, String payInfo) {
        if (!StringUtils.isEmpty(new String[]{payInfo})) {
            new PayInfoThread(fragment, payInfo).start();
        } else {
            ToastUtils.show(fragment.activity, StringIds.atet_pay_get_params_failed);
        }
    }

    /**
     * Passes the order, type, login flag and current balance to card number entry; the result
     * returns under request code 7, handled the same way as 6.
     */
    final void openBankNumActivity() {
        Intent intent = new Intent(activity, BankNumActivity_.class);
        intent.putExtra("object_pay", payObject);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("seltalix_type", payType);
        intent.putExtra("isLogin", isLogin);
        intent.putExtra("balance", balance);
        activity.startActivityForResult(intent, 7);
        activity.overridePendingTransition(AnimIds.seltalix_ac_in, AnimIds.seltalix_ac_out);
    }

    final void payWithAlipay() {
        if (!payMethods.contains(PayChannel.ALIPAY_MOBILE.getChannelCode())) {
            ToastUtils.show(activity, StringIds.atet_pay_not_support);
        } else {
            // The request is asynchronous; QrCodeCallbackAdapter receives the reply for this
            // fragment.
            new AlipayParamsFetcher(activity, payObject, orderNo)
                    .requestParams(new QrCodeCallbackAdapter(this));
        }
    }

    /**
     * Hiding is immediate with no animation. Showing slides the panel up from 500 px below its
     * resting place to 0 over 500 ms. Because isShown is also false when an ancestor is hidden, a
     * panel under a hidden parent is treated as hidden and animated in.
     */
    final void toggleOptionsPanel() {
        AnimationSet set = new AnimationSet(true);
        if (optionsPanel.isShown()) {
            optionsPanel.setVisibility(View.GONE);
        } else {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE,
                    0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE,
                    500.0F, Animation.ABSOLUTE, 0.0F);
            animation.setDuration(500L);
            set.addAnimation(animation);
            optionsPanel.startAnimation(set);
            // Made visible right after startAnimation, so the panel is drawn while it slides.
            optionsPanel.setVisibility(View.VISIBLE);
        }
    }

    final void onTogglePanelClick() {
        toggleOptionsPanel();
    }

    final void onBankCardClick() {
        payWithBankCard();
    }

    final void onSeltaLixClick() {
        payWithSeltaLix();
    }

    /**
     * A guest goes straight to card number entry. A logged-in user first has bound cards queried,
     * with the query and the progress dialog both created with the "home" tag that onPause
     * cancels.
     */
    final void payWithBankCard() {
        if (!payMethods.contains(PayChannel.BANKCARD.getChannelCode())) {
            ToastUtils.show(activity, StringIds.atet_pay_not_support);
        } else if (isLogin) {
            QueryBindCard queryBindCard = new QueryBindCard(activity,
                    payObject.getUserId(), payObject.getAppId(),
                    payObject.getAppKey(),
                    "home");
            // Kept in a field so onPause can dismiss it if the user leaves before the query
            // returns.
            progress = new HoldOnProgress(activity,
                    StringIds.atet_pay_query_bank_card,
                    "home", true);
            progress.show();
            // BankCardListCallback receives the query result for this fragment.
            queryBindCard.query(new BankCardListCallback(this));
        } else {
            openBankNumActivity();
        }
    }

    /**
     * Must run after the header views and buttons are bound and with arguments set, because it
     * dereferences getArguments(), payObject and those views without null checks. isLogin keeps
     * its current field value when the argument is absent.
     */
    final void initArguments() {
        activity = (ActionBarActivity) getActivity();
        actionBar = activity.getSupportActionBar();
        Bundle arguments = getArguments();
        payObject = (PayOrder) arguments.getSerializable("object_pay");
        orderNo = arguments.getString("orderNo", "");
        payMethods = arguments.getString("seltalix_method", "");
        balance = arguments.getInt("balance", 0);
        coupon = arguments.getInt("coupon", 0);
        payType = arguments.getInt("seltalix_type", 0);
        isLogin = arguments.getBoolean("isLogin", isLogin);
        titleText.setText(payObject.getWaresName());
        amountText.setText(String.format(getString(StringIds.pay_summary_amount),
                StringUtils.formatPrice(payObject.getPrice().intValue())));
        actionBar.setTitle(StringIds.atet_pay_checkout);
        if (isLogin) {
            balanceText.setText(String.format(
                    getString(StringIds.atet_pay_recharge_balance),
                    StringUtils.formatPrice(balance)));
            // Only type 0 for a logged-in user swaps the options panel for balance pay; other
            // types leave the panel as laid out.
            if (payType == 0) {
                balanceLayout.setVisibility(View.VISIBLE);
                seltaLixButton.setVisibility(View.VISIBLE);
                optionsPanel.setVisibility(View.GONE);
            }
        }
        // Below API 22 the three pay buttons get explicit background drawables.
        if (Build.VERSION.SDK_INT < 22) {
            seltaLixButton.setBackgroundResource(DrawableIds.atet_pay_button_bg);
            alipayButton.setBackgroundResource(DrawableIds.alipay_button_bg);
            unionButton.setBackgroundResource(DrawableIds.union_button_bg);
        }
    }

    final void payWithUnion() {
        if (!payMethods.contains(PayChannel.UNICOM.getChannelCode())) {
            ToastUtils.show(activity, StringIds.atet_pay_not_support);
        } else if (ArrayUtils.arrayContains(PhoneValidateConfig.supportedAmounts, "" + payObject.getPrice())) {
            Fragment fragment = PayFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("object_pay", payObject);
            bundle.putString("orderNo", orderNo);
            bundle.putInt("seltalix_type", payType);
            fragment.setArguments(bundle);
            FragmentUtils.replaceFragment(activity, ViewIds.atet_pay_content_layout,
                    fragment);
        } else {
            ToastUtils.show(activity, StringIds.atet_pay_phone_not_support);
        }
    }

    /**
     * Started from the fragment rather than the activity, so request code 8 returns to this
     * fragment's onActivityResult, where the recharged amount is added to balance.
     */
    final void openMobileRecharge() {
        Intent intent = new Intent(activity, MobileInpourPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object_pay", payObject);
        bundle.putInt("balance", balance);
        intent.putExtras(bundle);
        startActivityForResult(intent, 8);
    }

    /**
     * Checks run in order: channel allowed, network available, balance sufficient. A price equal
     * to the balance passes; with a balance of 500, a price of 500 submits and 501 shows the
     * insufficient-balance toast. The coupon is sent unchanged, and PayResultHandler receives the
     * outcome.
     */
    final void payWithSeltaLix() {
        if (!payMethods.contains(PayChannel.SELTALIX.getChannelCode())) {
            ToastUtils.show(activity, StringIds.atet_pay_not_support);
        } else if (NetworkUtil.isNetworkAvailable(activity)) {
            if (payObject.getPrice().intValue() > balance) {
                ToastUtils.show(activity, StringIds.atet_pay_insufficient_balance);
            } else {
                new PayRequester(activity, orderNo, coupon,
                        payObject.getAtetId(),
                        payObject.getAppId(), payObject.getPrice(),
                        payObject.getUserId(), payObject.getAppKey())
                        .submitPay(new PayResultHandler(this));
            }
        } else {
            ToastUtils.show(activity, StringIds.atet_pay_no_available_network);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 6 is the bound-card list and 7 is card number entry. Result 10000 means paid, so the
            // host activity returns 10000 with the orderNo and closes; any other result leaves
            // checkout open.
            case 7:
            case 6:
                if (resultCode == 10000) {
                    Intent intent = new Intent();
                    intent.putExtra("orderNo", orderNo);
                    activity.setResult(10000, intent);
                    activity.finish();
                }
                break;
            // Recharge result: the credited amount is added and the label is redrawn. For example,
            // a balance of 1000 plus a seltalix_recharge_price of 500 gives 1500; a missing extra
            // adds 0.
            case 8:
                if (resultCode == 10000) {
                    balance = balance +
                            data.getIntExtra("seltalix_recharge_price", 0);
                    balanceText.setText(String.format(
                            StringUtils.getResourceString(activity,
                                    StringIds.atet_pay_recharge_balance),
                            StringUtils.formatPrice(balance)));
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // progress is only created by the bank card query, so it can still be null here.
        if (progress != null) {
            progress.dismiss();
        }
        // Cancels pending requests under "home", the tag the bound-card query was created with, so
        // leaving the screen drops that query.
        RequestManager.getInstance(activity).cancelAll(
                "home");
    }
}
