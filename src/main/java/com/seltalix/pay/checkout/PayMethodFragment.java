/*
 * Builds a TV pay-method menu from fragment arguments. initArguments reads the order and user
 * fields, adds the QR status panel, shows each channel row whose code appears in the menu string,
 * and wires focus listeners and D-pad links between the three option views. The focus listeners
 * read the shared payInfo, orderNo and activity fields and call hidePayFragment, so initArguments
 * must run, with the layouts and text views already bound, before they fire. onResume and onPause
 * register and unregister the receiver built in initArguments.
 */
package com.seltalix.pay.checkout;

import android.app.Fragment;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltalix.PayOrder;
import com.seltalix.common.fragment.ActivityFragment;
import com.seltalix.common.hover.FocusOnHoverListener;
import com.seltalix.login.ViewIds;
import com.seltalix.pay.channel.PayChannel;

public class PayMethodFragment extends ActivityFragment {
    private final String tag = this.getClass().getSimpleName();
    /**
     * Only read by getInstance. While it is null, each call to getInstance builds a new
     * PayHostFragment instead of reusing one.
     */
    private static PayMethodFragment instance;
    // 整合后的参数
    String username, orderNo;
    PayOrder payInfo;
    boolean isLogin;
    /**
     * Chooses how initArguments first adds the QR panel, and defaults to "0" when the argument is
     * absent.
     */
    String payMode;
    // 二维码支付面板
    private Fragment payFragment;
    // 接收广播
    private BindCardReceiver payReceiver;
    // 可用的支付通道
    String menuText = "";
    /**
     * initArguments only ever sets these rows VISIBLE, so rows for absent channels keep the
     * visibility the layout gives them.
     */
    LinearLayout unicomLayout, seltalixLayout, tvLayout;
    TextView firstView, secondView, thirdView;
    // 用户信息
    int integral, balance, couponCount;
    private FocusOnHoverListener hoverListener = new FocusOnHoverListener();
    private IntentFilter intentFilter;

    public static PayMethodFragment getInstance() {
        if (instance == null) {
            return new PayHostFragment();
        }
        return instance;
    }

    /*
     * 获得焦点时放大视图，失去焦点时还原
     * */
    static void handleFocusChange(View view, boolean focused) {
        setFocusScale(view, focused);
    }

    /**
     * Scales by 1.18 on focus and resets to 1.0 on focus loss, so a 200-pixel-wide option appears
     * 236 pixels wide. Being static, it can be called by listeners such as BindPhoneFocusListener.
     */
    static void setFocusScale(View view, boolean focused) {
        if (focused) {
            view.setScaleX(1.18F);
            view.setScaleY(1.18F);
        } else {
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
        }
    }

    /*
     * 显示支付面板
     * */
    final void showPayFragment() {
        // Needs payFragment from initArguments, and throws a NullPointerException if called first.
        if (payFragment.isHidden()) {
            getFragmentManager().beginTransaction().show(payFragment).commit();
        }
    }

    /*
     * 隐藏支付面板
     * */
    final void hidePayFragment() {
        // Checks the hidden flag rather than visibility, so a hide right after a queued add still
        // takes effect.
        if (!payFragment.isHidden()) {
            getFragmentManager().beginTransaction().hide(payFragment).commit();
        }
    }

    /*
     * 初始化
     * */
    final void initArguments() {
        // Missing keys fall back to defaults (empty strings, 0, false, mode "0"). payInfo has no
        // default and stays null if "object_pay" was not passed.
        Bundle args = getArguments();
        payInfo = (PayOrder) args.getSerializable("object_pay");
        isLogin = args.getBoolean("isLogin", false);
        orderNo = args.getString("orderNo", "");
        menuText = args.getString("seltalix_method", "");
        integral = args.getInt("integral", 0);
        balance = args.getInt("balance", 0);
        couponCount = args.getInt("coupon", 0);
        username = args.getString("username", "");
        payMode = args.getString("seltalix_mode", "0");
        // The receiver and the panel are both created here, so onResume and the show/hide helpers
        // depend on this method having run.
        this.payReceiver = new BindCardReceiver(this);
        this.payFragment = QrCodeStatusFragment.getInstance();
        // 根据支付模式动态展示二维码
        if (this.payMode.equalsIgnoreCase("1")) {
            // Modes "1", "2" and "3" add the panel hidden. Any other value, including the default
            // "0", adds it shown, and the show/hide calls below can still change that.
            this.getFragmentManager().
                    beginTransaction().
                    add(ViewIds.qrCodeContainer, this.payFragment).
                    hide(this.payFragment).
                    commit();
        } else if (this.payMode.equalsIgnoreCase("2")) {
            this.getFragmentManager().
                    beginTransaction().
                    add(ViewIds.qrCodeContainer, this.payFragment).
                    hide(this.payFragment).
                    commit();
        } else if (this.payMode.equalsIgnoreCase("3")) {
            this.getFragmentManager().
                    beginTransaction().
                    add(ViewIds.qrCodeContainer, this.payFragment).
                    hide(this.payFragment).
                    commit();
        } else {
            this.getFragmentManager().
                    beginTransaction().
                    add(ViewIds.qrCodeContainer, this.payFragment).
                    show(this.payFragment).
                    commit();
        }
        PayChannel seltalix = PayChannel.SELTALIX;
        new StringBuilder("menu-->").append(menuText);
        // Matching uses contains on the whole menu string, so a row appears whenever its code
        // occurs anywhere in menuText. The seltalix code controls tvLayout, and the three TV codes
        // control seltalixLayout.
        if (menuText.contains(seltalix.getChannelCode())) {
            this.tvLayout.setVisibility(View.VISIBLE);
        }
        if (menuText.contains(PayChannel.ALIPAY_TV.getChannelCode())
                || menuText.contains(PayChannel.WECHAT_TV.getChannelCode())
                || menuText.contains(PayChannel.ATET_TV.getChannelCode())) {
            this.seltalixLayout.setVisibility(View.VISIBLE);
        }
        if (menuText.contains(PayChannel.UNICOM.getChannelCode())) {
            this.unicomLayout.setVisibility(View.VISIBLE);
        }
        // tvLayout, seltalixLayout, unicomLayout and the three text views must already be bound
        // before this runs, or these calls throw.
        this.firstView.setOnFocusChangeListener(new PayFragmentFocusListener(this));
        this.secondView.setOnFocusChangeListener(new CardNumberFocusListener(this));
        this.thirdView.setOnFocusChangeListener(new BindPhoneFocusListener(this));
        final int bindPhoneTvId = ViewIds.bindPhoneTv;
        final int bindCardTvId = ViewIds.bindCardTv;
        final int smartTvId = ViewIds.smartTv;
        // These are the baseline D-pad links for when every channel is present, and the checks
        // further down rewrite them when channels are missing.
        this.firstView.setNextFocusUpId(smartTvId);
        this.firstView.setNextFocusDownId(bindPhoneTvId);
        this.firstView.setNextFocusRightId(ViewIds.payPanel);
        this.thirdView.setNextFocusDownId(bindPhoneTvId);
        this.thirdView.setNextFocusUpId(bindCardTvId);
        this.thirdView.setNextFocusRightId(ViewIds.phoneAgreement);
        this.secondView.setNextFocusDownId(bindCardTvId);
        this.secondView.setNextFocusUpId(smartTvId);
        this.secondView.setNextFocusRightId(ViewIds.blueStatus);
        // Default focus goes to secondView; the checks below then override links, focus and panel
        // state for missing channels.
        this.secondView.requestFocus();
        // 显示QRcode相关组件
        this.showPayFragment();
        // Each check below runs in turn, and the last one that matches decides focus and panel
        // state. For example, a menu matching only the UNICOM code passes the first, second and
        // fourth checks. thirdView ends with focus, its up and down links both point at
        // bindPhoneTv, and the panel is hidden.
        if (!menuText.contains(seltalix.getChannelCode())) {
            this.secondView.setNextFocusDownId(bindPhoneTvId);
            this.secondView.setNextFocusUpId(smartTvId);
            this.thirdView.setNextFocusDownId(bindPhoneTvId);
            this.thirdView.setNextFocusUpId(smartTvId);
            this.secondView.requestFocus();
            this.showPayFragment();
        }
        if (!menuText.contains(PayChannel.ALIPAY_TV.getChannelCode())
                && !menuText.contains(PayChannel.WECHAT_TV.getChannelCode())
                && !menuText.contains(PayChannel.ATET_TV.getChannelCode())) {
            this.firstView.setNextFocusDownId(bindPhoneTvId);
            this.firstView.setNextFocusUpId(bindCardTvId);
            this.thirdView.setNextFocusUpId(bindCardTvId);
            this.thirdView.setNextFocusDownId(bindPhoneTvId);
            this.hidePayFragment();
        }
        if (!menuText.contains(PayChannel.UNICOM.getChannelCode())) {
            this.secondView.setNextFocusDownId(bindCardTvId);
            this.secondView.setNextFocusUpId(smartTvId);
            this.firstView.setNextFocusDownId(bindCardTvId);
            this.firstView.setNextFocusUpId(smartTvId);
            this.showPayFragment();
        }
        if (!menuText.contains(PayChannel.SELTALIX.getChannelCode())
                && !menuText.contains(PayChannel.ALIPAY_TV.getChannelCode())
                && !menuText.contains(PayChannel.WECHAT_TV.getChannelCode())
                && !menuText.contains(PayChannel.ATET_TV.getChannelCode())) {
            this.thirdView.setNextFocusDownId(bindPhoneTvId);
            this.thirdView.setNextFocusUpId(bindPhoneTvId);
            this.thirdView.requestFocus();
            this.hidePayFragment();
        }
        // With neither the seltalix nor the UNICOM code present, secondView takes focus, both of
        // its vertical links go to smartTv, and the panel is shown.
        if (!menuText.contains(PayChannel.SELTALIX.getChannelCode())
                && !menuText.contains(PayChannel.UNICOM.getChannelCode())) {
            this.secondView.setNextFocusDownId(smartTvId);
            this.secondView.setNextFocusUpId(smartTvId);
            this.secondView.requestFocus();
            this.showPayFragment();
        }
        // With no TV codes and no UNICOM code, firstView takes focus, its up and down links both
        // go to bindCardTv, and the panel is hidden. As the last check, this overrides every
        // earlier one.
        if (!menuText.contains(PayChannel.ALIPAY_TV.getChannelCode())
                && !menuText.contains(PayChannel.WECHAT_TV.getChannelCode())
                && !menuText.contains(PayChannel.ATET_TV.getChannelCode())
                && !menuText.contains(PayChannel.UNICOM.getChannelCode())) {
            this.firstView.setNextFocusDownId(bindCardTvId);
            this.firstView.setNextFocusUpId(bindCardTvId);
            this.firstView.requestFocus();
            this.hidePayFragment();
        }
        // All three option views share the single FocusOnHoverListener held in the field.
        this.firstView.setOnHoverListener(hoverListener);
        this.secondView.setOnHoverListener(hoverListener);
        this.thirdView.setOnHoverListener(hoverListener);
    }

    final void requestFirstFocus() {
        this.firstView.requestFocus();
    }

    final void requestSecondFocus() {
        this.secondView.requestFocus();
    }

    final void requestThirdFocus() {
        this.thirdView.requestFocus();
    }

    /**
     * A login click moves focus onto thirdView, which triggers BindPhoneFocusListener if focus
     * actually changes.
     */
    final void onLoginClick() {
        requestThirdFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver that onResume registered, so it stays active only while the
        // fragment is resumed.
        activity.unregisterReceiver(payReceiver);
    }

    @Override
    public void onResume() {
        // A new filter is built on every resume, and it listens only for the "unicom_bind_pay"
        // action.
        super.onResume();
        // 使用实例化的intentFilter属性
        this.intentFilter = new IntentFilter();
        // 设置意图操作
        this.intentFilter.addAction("unicom_bind_pay");
        // 使用实例化的payReceiver
        activity.registerReceiver(this.payReceiver, this.intentFilter);
    }
}
