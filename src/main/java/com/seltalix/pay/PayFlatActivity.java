/*
 * Runs a flat payment screen for one order: it reads the order from the launching intent, asks the
 * server for the channel's pay mode, and then routes to a login screen, a guest menu or a
 * logged-in menu with a pay content fragment. Control comes back through listener objects
 * constructed with this activity. The fields here (payMode, payMethod, userId and the account
 * values) are the state those steps share. initFromIntent needs the header views bound first, and
 * payMode must be set before routeByPayMode or loadUserInfo run, since both compare it with string
 * literals. Results reach the caller as setResult codes before finish.
 */
package com.seltalix.pay;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.PayConfig;
import com.seltalix.PayOrder;
import com.seltalix.common.activity.BasActivity;
import com.seltalix.common.util.AppHelper;
import com.seltalix.common.util.ArrayUtils;
import com.seltalix.common.util.SpUtils;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.ExitDialog;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.LoginActivity_;
import com.seltalix.login.ResIds;
import com.seltalix.login.ViewIds;
import com.seltalix.login.account.UserInfoRequest;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;
import com.seltalix.pay.atet.SeltaLixFragment;
import com.seltalix.pay.atet.ResultCallback;
import com.seltalix.pay.channel.PayChannel;
import com.seltalix.pay.channel.order.OrderRequest;
import com.seltalix.pay.checkout.PayMethodFragment;
import com.seltalix.pay.image.PayViewUtils;
import com.seltalix.pay.mode.request.PayModeRequest;
import com.seltalix.pay.binding.BindFragment;
import com.seltalix.pay.phone.validate.AllowedPrices;
import com.seltalix.pay.qrcode.TvQrCodeFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PayFlatActivity extends BasActivity implements ResultCallback {
    /**
     * Pay mode string from the server, compared case-insensitively against "0" to "3" by the
     * routing code.
     */
    String payMode;
    private final String tag = this.getClass().getSimpleName();
    private ImageLoader imageLoader;
    PayOrder payObject;
    TextView messageView;
    ImageView iconView;
    String username;
    String payUrl;
    /**
     * Comma-joined list of channel codes. Routing tests it with contains in a fixed order, so the
     * first matching channel wins.
     */
    String payMethod = "";
    HoldOnProgress loadingDialog;
    String orderNo = "";
    String iconUrl;
    /**
     * 0 means no known user, which sends the flow to login or the guest menu.
     */
    int userId;
    /**
     * Account values from the last login, copied into fragment arguments by showLoggedInPage.
     */
    int coupon = 0;
    int integral = 0;
    int balance = 0;

    /**
     * Hides the loading dialog only if it is up and ends the screen with result 10001. The
     * failure, cancel and unsupported-channel paths use this.
     */
    final void dismissAndFinish() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        setResult(10001);
        finish();
    }

    /**
     * Base arguments shared by each fragment this screen adds: the order object, the order number
     * and the current pay method list.
     */
    private Bundle buildPayArguments() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object_pay", payObject);
        bundle.putString("orderNo", orderNo);
        bundle.putString("seltalix_method", payMethod);
        return bundle;
    }

    /**
     * Adds a logged-in content fragment: the base arguments plus the login flag, mode, username
     * and account values, placed in the content container. The orderNo and seltalix_method puts
     * repeat the base values. commitAllowingStateLoss lets the commit run even after the activity
     * state is saved, though the change can then be lost on restore.
     */
    private void showPayFragment(Fragment fragment, int integral, int coupon, int balance) {
        Bundle bundle = buildPayArguments();
        bundle.putBoolean("isLogin", true);
        bundle.putString("orderNo", orderNo);
        bundle.putString("seltalix_mode", payMode);
        bundle.putInt("coupon", coupon);
        bundle.putInt("integral", integral);
        bundle.putString("username", username);
        bundle.putInt("balance", balance);
        bundle.putString("seltalix_method", payMethod);
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().add(ViewIds.payContentContainer, fragment).commitAllowingStateLoss();
    }

    /**
     * An empty value ends the screen with 10001. Otherwise the UNICOM code is dropped when the
     * order price is not among AllowedPrices.values. The price is compared as text, so a price of
     * 600 matches only an entry "600", and the removal leaves the comma separators in place. The
     * order is then requested with payUrl; payType itself is not passed on.
     */
    private void handlePayType(String payType) {
        if (TextUtils.isEmpty(payType)) {
            dismissAndFinish();
            return;
        }
        this.payMethod = payType;
        if (!ArrayUtils.arrayContains(AllowedPrices.values, "" + payObject.getPrice())) {
            this.payMethod = this.payMethod.replace(PayChannel.UNICOM.getChannelCode(), "");
        }
        startPayment(this.payUrl);
    }

    /**
     * Opens the login activity with the order's device and channel ids under
     * "seltalix_object_login". Request code 1 sends its answer to the first case of
     * onActivityResult.
     */
    final void startLogin() {
        Intent intent = new Intent(this, LoginActivity_.class);
        Bundle bundle = new Bundle();
        PayConfig loginConfig = new PayConfig();
        loginConfig.put("atetid", payObject.getAtetId());
        loginConfig.put("channelid", payObject.getChannelId());
        loginConfig.put("devicecode", payObject.getDeviceCode());
        loginConfig.put("deviceid", payObject.getDeviceId());
        loginConfig.put("Environment", payObject.getEnvironment());
        bundle.putSerializable("seltalix_object_login", loginConfig);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    // Uses the stored account of the current user; without one the login screen or the guest menu is shown.
    static void loadUserInfo(PayFlatActivity activity) {
        // The database lookup uses the order's user id. A stored user needs both a username and a
        // non-empty token to fetch fresh account data through PayFlatLoginListener; without them,
        // mode "0" still gets the guest menu and every other mode asks for login.
        if (activity.userId == 0) {
            activity.loadingDialog.dismiss();
            activity.routeByPayMode();
        } else {
            UserInfoDao userDao = new UserInfoDao(activity);
            LoginUserInfo user = userDao.queryByUserId(activity.payObject.getUserId().intValue());
            userDao.close();
            String token = user.getToken();
            if (user.getUsername() != null && !TextUtils.isEmpty(token)) {
                activity.username = user.getUsername();
                int userId = activity.userId;
                new UserInfoRequest(activity.getApplicationContext(), token, userId)
                        .request(new PayFlatLoginListener(activity));
            } else if (activity.payMode.equalsIgnoreCase("0")) {
                activity.loadingDialog.dismiss();
                activity.routeByPayMode();
            } else {
                activity.startLogin();
            }
        }
    }

    static void onOrderReady(PayFlatActivity activity) {
        loadUserInfo(activity);
    }

    /**
     * Despite its name, this forwards to onPayTypeResult, so it validates and stores pay types
     * rather than requesting an order.
     */
    static void startPayment(PayFlatActivity activity, String payType) {
        onPayTypeResult(activity, payType);
    }

    /**
     * Goes through applyPayType to the instance handlePayType, so unlike onPayTypeResult the types
     * are not saved to preferences.
     */
    static void handlePayType(PayFlatActivity activity, String payType) {
        applyPayType(activity, payType);
    }

    // Applies the pay types returned by the server and remembers them.
    static void onPayTypeResult(PayFlatActivity activity, String payType) {
        // The types are saved under "seltalix_paytype" only after they have been applied. An empty
        // value ends the screen with 10001.
        if (!TextUtils.isEmpty(payType)) {
            activity.handlePayType(payType);
            SpUtils.putSpValue(activity, "seltalix_paytype", payType);
        } else {
            activity.dismissAndFinish();
        }
    }

    final void startPayment(String payUrl) {
        // Requests an order for the current payObject with the given url. The answer goes to
        // PayFlatResultListener, which holds this activity.
        new OrderRequest(getApplicationContext(), payObject, payUrl, 0, 0).requestOrder(new PayFlatResultListener(this));
    }

    /**
     * Routes a screen that has no login data by pay mode: "1" and "2" go to login, "0" builds the
     * guest menu and its content, and any other value does nothing.
     */
    final void routeByPayMode() {
        if (payMode.equalsIgnoreCase("1")) {
            startLogin();
            return;
        }
        if (payMode.equalsIgnoreCase("0")) {
            iconView.setVisibility(View.GONE);
            messageView.setText("未登录用户");
            // The method menu goes into the menu container first. The content fragment is then
            // chosen by the first channel code found in payMethod, in the order SELTALIX, the
            // three TV QR codes, UNICOM. If payMethod still holds the default list from
            // initFromIntent, which contains every code, SELTALIX is chosen.
            Fragment fragment = PayMethodFragment.getInstance();
            Bundle bundle = buildPayArguments();
            bundle.putString("seltalix_method", payMethod);
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().add(ViewIds.payMenuContainer, fragment).commitAllowingStateLoss();
            if (payMethod.contains(PayChannel.SELTALIX.getChannelCode())) {
                fragment = SeltaLixFragment.getInstance();
                fragment.setArguments(buildPayArguments());
                getFragmentManager().beginTransaction().add(ViewIds.payContentContainer, fragment).commitAllowingStateLoss();
                return;
            }
            if (payMethod.contains(PayChannel.ALIPAY_TV.getChannelCode()) || payMethod.contains(PayChannel.WECHAT_TV.getChannelCode()) || payMethod.contains(PayChannel.ATET_TV.getChannelCode())) {
                fragment = new TvQrCodeFragment();
                fragment.setArguments(buildPayArguments());
                getFragmentManager().beginTransaction().add(ViewIds.payContentContainer, fragment).commitAllowingStateLoss();
                return;
            }
            if (payMethod.contains(PayChannel.UNICOM.getChannelCode())) {
                fragment = BindFragment.getInstance();
                fragment.setArguments(buildPayArguments());
                getFragmentManager().beginTransaction().add(ViewIds.payContentContainer, fragment).commitAllowingStateLoss();
                return;
            }
            // No known channel code is in the list, so the screen shows a toast and finishes with
            // 10001.
            ToastUtils.show(this, ResIds.tipUnsupportedPay);
            dismissAndFinish();
            return;
        }
        if ("2".equalsIgnoreCase(payMode)) {
            startLogin();
        }
    }

    /**
     * Shows the account header and the logged-in menu, then the content fragment chosen by the
     * same channel order as routeByPayMode. Unlike the guest path, a list with no match finishes
     * without a toast.
     */
    final void showLoggedInPage() {
        int coupon = this.coupon;
        int integral = this.integral;
        int balance = this.balance;
        // 0 is View.VISIBLE. The icon is loaded only when a url is set; otherwise the view keeps
        // whatever image it had.
        iconView.setVisibility(0);
        ImageLoader imageLoader = this.imageLoader;
        String str = iconUrl;
        if (!TextUtils.isEmpty(iconUrl)) {
            imageLoader.displayImage(str, iconView);
        }
        PayViewUtils.setFormattedPriceText(this, username, balance, messageView);
        new StringBuilder("login Menu").append(payMethod);
        Fragment fragment = PayMethodFragment.getInstance();
        Bundle bundle = buildPayArguments();
        bundle.putBoolean("isLogin", true);
        bundle.putString("orderNo", orderNo);
        bundle.putInt("coupon", coupon);
        bundle.putString("seltalix_method", payMethod);
        bundle.putInt("integral", integral);
        bundle.putString("username", username);
        bundle.putString("seltalix_mode", payMode);
        bundle.putInt("balance", balance);
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().add(ViewIds.payMenuContainer, fragment).commitAllowingStateLoss();
        if (payMethod.contains(PayChannel.SELTALIX.getChannelCode())) {
            showPayFragment(SeltaLixFragment.getInstance(), integral, coupon, balance);
            return;
        }
        // The QR fragment gets the method under "seltalix_type" as well as "seltalix_method".
        if (payMethod.contains(PayChannel.ALIPAY_TV.getChannelCode()) || payMethod.contains(PayChannel.WECHAT_TV.getChannelCode()) || payMethod.contains(PayChannel.ATET_TV.getChannelCode())) {
            fragment = new TvQrCodeFragment();
            bundle = buildPayArguments();
            bundle.putInt("coupon", coupon);
            bundle.putInt("integral", integral);
            bundle.putString("username", username);
            bundle.putInt("balance", balance);
            bundle.putString("seltalix_type", payMethod);
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().add(ViewIds.payContentContainer, fragment).commitAllowingStateLoss();
            return;
        }
        if (payMethod.contains(PayChannel.UNICOM.getChannelCode())) {
            showPayFragment(BindFragment.getInstance(), integral, coupon, balance);
        } else {
            dismissAndFinish();
        }
    }

    static void applyPayType(PayFlatActivity activity, String payType) {
        activity.handlePayType(payType);
    }

    final void initFromIntent() {
        // Reads the order from the intent and prepares the image loader. payMethod starts as every
        // channel code joined by commas, before any server answer arrives.
        this.payObject = PayViewUtils.getPayOrder(getIntent().getExtras());
        this.userId = this.payObject.getUserId();
        AppHelper.initImageLoader(this);
        this.imageLoader = ImageLoader.getInstance();
        this.payMethod = PayChannel.ALIPAY_TV.getChannelCode() + "," + PayChannel.WECHAT_TV.getChannelCode() + "," +
            PayChannel.ATET_TV.getChannelCode() + "," + PayChannel.UNICOM.getChannelCode() + "," +
            PayChannel.SELTALIX.getChannelCode();
        if (!TextUtils.isEmpty(this.payObject.getEnvironment())) {
            SpUtils.putSpValue(this, "seltalix_environment", this.payObject.getEnvironment());
        }
        this.userId = this.payObject.getUserId();
        // A missing user id falls back to the id stored under "seltalix_history_loger" in
        // "seltalix_sp", and that id is written back into the order under "userid".
        if (this.userId == 0) {
            this.userId = getSharedPreferences("seltalix_sp", 0).getInt("seltalix_history_loger", 0);
            this.payObject.put("userid", Integer.valueOf(this.userId));
        }
        // Only a complete order proceeds: its app key becomes payUrl, the loading dialog is
        // created and shown, and the pay mode request hands its answer to PayTypeCallback. An
        // incomplete order ends with 10005 before any dialog exists.
        if (PayViewUtils.isOrderComplete(this.payObject)) {
            this.payUrl = this.payObject.getAppKey();
            this.loadingDialog = new HoldOnProgress(this, ResIds.tipLoading, null, false);
            this.loadingDialog.show();
            new PayModeRequest(getApplicationContext(), this.payObject.getChannelId()).requestPayMode(new PayTypeCallback(this));
        } else {
            setResult(10005);
            finish();
        }
    }

    @Override
    public final void onPayResult(String username, int balance, String headIcon) {
        iconView.setVisibility(0);
        ImageLoader imageLoader = this.imageLoader;
        String str = headIcon;
        if (!TextUtils.isEmpty(headIcon)) {
            imageLoader.displayImage(str, this.iconView);
        }
        PayViewUtils.setFormattedPriceText(this, username, balance, this.messageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the login activity from startLogin; code 2 is the exit dialog from
        // onKeyDown.
        switch (requestCode) {
        case 1:
            // Login results 5 and 3 end the screen with 10001. Result 0 carries the account in
            // extras, and the new id is put into the order. Any other code leaves the screen as it
            // is.
            if (resultCode == 5) {
                dismissAndFinish();
            } else if (resultCode == 3) {
                dismissAndFinish();
            } else if (resultCode == 0) {
                coupon = data.getIntExtra("coupon", 0);
                integral = data.getIntExtra("integral", 0);
                balance = data.getIntExtra("balance", 0);
                iconUrl = data.getStringExtra("icon");
                userId = data.getIntExtra("userid", 0);
                username = data.getStringExtra("username");
                payObject.put("userid", Integer.valueOf(userId));
                loadingDialog.dismiss();
                showLoggedInPage();
            }
            break;
        case 2:
            // Result 0 from the exit dialog closes the payment with 10002; any other answer keeps
            // the screen open.
            if (resultCode == 0) {
                setResult(10002);
                finish();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // 4 is the Back key. The event is consumed here, so the default back handling does not
        // run.
        case 4:
            Intent intent = new Intent(this, ExitDialog.class);
            String title = StringUtils.getResourceString(this, ResIds.exitTitle);
            String message = StringUtils.getResourceString(this, ResIds.exitMessage);
            String leftButton = StringUtils.getResourceString(this, ResIds.exitLeftButton);
            String rightButton = StringUtils.getResourceString(this, ResIds.exitRightButton);
            intent.putExtra("seltalix_dialog_title", title);
            intent.putExtra("seltalix_dialog_message", message);
            intent.putExtra("seltalix_dialog_btn_left", leftButton);
            intent.putExtra("seltalix_dialog_btn_right", rightButton);
            // Request code 2 sends the dialog's answer to the second case of onActivityResult.
            startActivityForResult(intent, 2);
            return true;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
