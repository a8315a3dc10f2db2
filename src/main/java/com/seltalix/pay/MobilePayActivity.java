/*
 * Runs the phone checkout as a chain of callbacks. onCreate checks the order and asks the pay
 * mode; on success it asks the pay types, which the static startPayment feeds to handlePayType,
 * which places the order. handlePayResult then logs the stored user in by token or goes straight
 * to the guest pages, and showPages puts the checkout and the account or login panel into their
 * containers. Fields such as balance, coupon and username are copied into the fragment arguments,
 * so they must be set before showPages runs.
 */
package com.seltalix.pay;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.seltalix.PayOrder;
import com.seltalix.common.activity.BaseActivity;
import com.seltalix.common.util.SpUtils;
import com.seltalix.login.R;
import com.seltalix.login.ResIds;
import com.seltalix.login.StringIds;
import com.seltalix.login.ViewIds;
import com.seltalix.login.auth.LoginRequester;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;
import com.seltalix.pay.atet.ResultCallback;
import com.seltalix.pay.channel.order.OrderRequest;
import com.seltalix.pay.checkout.CameraBaseFragment;
import com.seltalix.pay.checkout.CheckoutFragment;
import com.seltalix.pay.checkout.LoginPayFragment;
import com.seltalix.pay.checkout.PageChangeCallback;
import com.seltalix.pay.checkout.Refreshable;
import com.seltalix.pay.image.PayViewUtils;
import com.seltalix.pay.mode.request.PayModeCallback;
import com.seltalix.pay.mode.request.PayModeRequest;
import com.seltalix.pay.paytype.PayTypeFetcher;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Phone cashier: asks the pay mode and pay types, places the order, logs the stored user in again
 * and shows the checkout with the account drawer. Results: 10000 paid, 10001 failed, 10005 an
 * incomplete order, 3 left by the user.
 */
public class MobilePayActivity extends BaseActivity implements PageChangeCallback, ResultCallback, Refreshable {

    /**
     * Read from the intent extras in onCreate and used by every later step.
     */
    public PayOrder payOrder;
    /**
     * Replaced by the mode string from PayModeRequest once the pay mode request succeeds.
     */
    String payMode = "0";
    /**
     * Stays empty until handlePayType accepts a non-empty type list; passed to the checkout as
     * seltalix_method.
     */
    String payMethod = "";
    String orderNo = "";
    /**
     * startPayment sets it false on the guest path; showPages shows the account panel when it is
     * true and the login panel when it is false.
     */
    boolean isLogin;
    /**
     * coupon, integral and balance stay 0 unless set before showPages runs.
     */
    int coupon;
    int integral;
    int balance;
    String icon;
    String username;
    View loadingView;
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seltalix_activity_mobile_pay);
        Toolbar toolbar = (Toolbar) findViewById(R.id.pay_mobile_pay_toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title and both drawer descriptions use the same checkout string.
        getSupportActionBar().setTitle(StringIds.payTitle);
        drawerLayout = (DrawerLayout) findViewById(R.id.pay_mobile_pay_drawer);
        MobilePayDrawerToggle toggle = new MobilePayDrawerToggle(this, this, drawerLayout, toolbar,
                StringIds.payTitle, StringIds.payTitle);
        // Registering and syncing the toggle makes the toolbar's drawer indicator match the
        // drawer's state from the start.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        loadingView = findViewById(R.id.pay_mobile_pay_loading);
        payOrder = PayViewUtils.getPayOrder(getIntent().getExtras());
        // An incomplete order returns 10005 and finishes before any request is sent or setting
        // saved; the return keeps the rest of onCreate from running on a finishing activity.
        if (!PayViewUtils.isOrderComplete(payOrder)) {
            setResult(10005);
            finish();
            return;
        }
        // Only a non-empty environment is saved, so an order without one keeps the value stored
        // before.
        if (!TextUtils.isEmpty(payOrder.getEnvironment())) {
            SpUtils.putSpValue(this, "seltalix_environment", payOrder.getEnvironment());
        }
        new PayModeRequest(getApplicationContext(), payOrder.getChannelId()).requestPayMode(new PayModeCallback() {
            @Override
            public void onResult(int code, String mode) {
                // Any other code ends the screen with 10001 through dismissAndFinish, and no pay
                // types are asked.
                if (code == ResIds.codeSuccess) {
                    payMode = mode;
                    new PayTypeFetcher(getApplicationContext(), payOrder.getDeviceId())
                            .requestPayType(new MobilePayTypeListener(MobilePayActivity.this));
                } else {
                    dismissAndFinish();
                }
            }
        });
    }

    /** The pay types arrived: go on with them. */
    static void startPayment(MobilePayActivity activity, String payTypes) {
        // The types are saved under seltalix_paytype only after handlePayType returns, even when
        // the list was empty and the screen is already finishing.
        activity.handlePayType(payTypes);
        SpUtils.putSpValue(activity, "seltalix_paytype", payTypes);
    }

    /** An empty pay type list ends the flow; otherwise the order is placed. */
    final void handlePayType(String payTypes) {
        // Null or empty types end with 10001, and no order is placed.
        if (TextUtils.isEmpty(payTypes)) {
            dismissAndFinish();
            return;
        }
        payMethod = payTypes;
        placeOrder();
    }

    protected void placeOrder() {
        // The answer goes to MobilePayResultListener, which holds this activity.
        new OrderRequest(getApplicationContext(), payOrder, payOrder.getAppKey(), 0, 0)
                .requestOrder(new MobilePayResultListener(this));
    }

    /** The order is placed: the stored user logs in again, or the guest pages show. */
    public final void handlePayResult(String orderNo) {
        this.orderNo = orderNo;
        // A user id of 0 skips the database, so token stays null and the guest path runs.
        int userId = payOrder.getUserId().intValue();
        String token = null;
        if (userId != 0) {
            // The DAO is closed right after the single lookup; a missing row leaves token null and
            // username unchanged.
            UserInfoDao dao = new UserInfoDao(this);
            LoginUserInfo user = dao.queryByUserId(userId);
            dao.close();
            if (user != null) {
                token = user.getToken();
                username = user.getUsername();
            }
        }
        // No saved token, whether from no user, no row or an empty token, pays as a guest;
        // otherwise LoginResultHandler gets the token login's answer and carries the order number
        // on.
        if (TextUtils.isEmpty(token)) {
            startPayment(orderNo);
        } else {
            new LoginRequester(getApplicationContext(), token, userId).login(new LoginResultHandler(this, orderNo));
        }
    }

    /** Pays the order as a guest. */
    final void startPayment(String orderNo) {
        this.orderNo = orderNo;
        isLogin = false;
        // Hides the spinner that covered the screen while the requests ran.
        loadingView.setVisibility(View.GONE);
        showPages(orderNo);
    }

    /** The checkout in the main area, the account panel (or the login panel) in the drawer. */
    final void showPages(String orderNo) {
        // Both fragments get the same base arguments; the account panel's copy adds integral,
        // username and icon.
        Fragment checkout = CheckoutFragment.getInstance();
        Bundle args = new Bundle();
        args.putSerializable("object_pay", payOrder);
        args.putString("orderNo", orderNo);
        args.putString("seltalix_method", payMethod);
        args.putInt("balance", balance);
        args.putInt("coupon", coupon);
        args.putBoolean("isLogin", isLogin);
        checkout.setArguments(args);
        Fragment account = isLogin ? CameraBaseFragment.getInstance() : LoginPayFragment.getInstance();
        // new Bundle(args) makes a copy, so the extra keys do not reach the checkout's arguments.
        Bundle accountArgs = new Bundle(args);
        accountArgs.putInt("integral", integral);
        accountArgs.putString("username", username);
        accountArgs.putString("icon", icon);
        account.setArguments(accountArgs);
        // commitAllowingStateLoss lets the replace go through even when an answer arrives after
        // the activity state was saved, at the cost of that state not covering the new fragments.
        getFragmentManager().beginTransaction()
                .replace(ViewIds.fragmentContainer, checkout)
                .replace(ViewIds.loginContainer, account)
                .commitAllowingStateLoss();
    }

    /**
     * Every failure path after onCreate's check ends here: spinner hidden, result 10001, screen
     * finished.
     */
    final void dismissAndFinish() {
        loadingView.setVisibility(View.GONE);
        setResult(10001);
        finish();
    }

    /**
     * Leaving or staying is decided by MobilePayExitListener and MobilePayDismissListener, which
     * both get this activity and the dialog.
     */
    protected void showExitDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle(StringIds.exitDialogTitle);
        dialog.setMessage(StringIds.exitDialogMessage);
        dialog.setPositiveButton(StringIds.exitDialogConfirm, new MobilePayExitListener(this, dialog));
        dialog.setNegativeButton(StringIds.exitDialogCancel, new MobilePayDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it never finishes the screen directly; it only opens
        // the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The card screens answer the activity: their results go on to the checkout. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment in the main container gets the result, and nothing is forwarded while
        // that container is empty.
        Fragment checkout = getFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        if (checkout != null) {
            checkout.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPageChanged() {
        // Changing page closes the drawer so the new page is visible.
        drawerLayout.closeDrawers();
    }

    /** The login panel's buttons close the drawer before the login screen opens. */
    @Override
    public void refresh() {
        drawerLayout.closeDrawers();
    }

    @Override
    public void onPayResult(String username, int balance, String icon) {
        this.username = username;
        this.balance = balance;
        this.icon = icon;
    }
}
