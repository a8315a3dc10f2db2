/*
 * Shows the bank card payment tab of a TV pay screen: product name, total price and icon, plus
 * either an entry field for a new card number or the already bound card with pay and unbind
 * buttons. onCreate pulls the order from the hosting MainActivity and builds the PayHolder that
 * add-card and pay requests go through, and onCreateView must run after it because it reads
 * payInfo, price and mainActivity. onResume re-reads the stored binding to pick which layout
 * shows, so the tab reflects the binding whenever it comes back. Remote keys and button clicks
 * start card verification or payment, and requestInProgress blocks a second request until
 * resetRequestState clears it.
 */
package com.galdevik.api.pay.ui.tv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdevik.api.R;
import com.galdevik.api.entity.BindBankCardInfo;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.entity.BrilaViaVerifyCardNumResp;
import com.galdevik.api.pay.service.BankCardManager;
import com.galdevik.api.pay.service.callback.PayCallback;
import com.galdevik.api.pay.ui.common.fragment.TabBaseFragment;
import com.galdevik.api.pay.ui.tv.activity.BindBankCardActivity;
import com.galdevik.api.pay.ui.tv.activity.MainActivity;
import com.galdevik.api.pay.ui.tv.customview.CardInputHelper;
import com.galdevik.api.pay.ui.tv.customview.DivisionEditText;
import com.galdevik.api.utils.KeyEventSender;
import com.galdevik.api.utils.KeyUtils;
import com.galdevik.api.utils.LogUtils;
import com.galdevik.api.utils.UnbindHelper;
import com.galdevik.api.utils.AppTool;

@SuppressLint("ValidFragment")
public class BankCardPayFragment extends TabBaseFragment implements ActionMode.Callback,
        View.OnClickListener {
    private static final String TAG = "BankCardPayFragment";
    /**
     * Filled from MainActivity in onCreate; onCreateView, setCpIcon and refreshBoundCard
     * dereference it, so they depend on onCreate having run first.
     */
    PayInfo payInfo;
    private Button confirmPayButton;
    private TextView priceView;
    MainActivity mainActivity;
    /*
     * 添加绑定卡的布局
     */
    private LinearLayout addCardLayout;
    /*
     * 解绑的布局
     */
    private LinearLayout unbindLayout;
    private Button unbindButton;
    private Button addCardSureButton;
    private TextView productNameView;
    private float price;
    private TextView bankCardNumView;
    private ImageView productIconView;
    DivisionEditText cardNumEdit;
    CardInputHelper cardInputHelper;
    /**
     * Set to 1 when Up moves focus from the add-card button back into the card number field.
     */
    int cardInputFocused = 0;
    /**
     * Set once the bind screen is started; refreshBoundCard checks it together with
     * BindBankCardActivity.isRunning before handing a result to MainActivity.
     */
    boolean waitingBindResult;
    private PayHolder payHolder;
    private String cardNo;
    /**
     * Copied from the stored binding only when its user id equals the order's; the pay button
     * sends this value.
     */
    private String shortCardNo;
    /**
     * 0 means idle and 1 means an add-card or pay request is outstanding; onClick ignores both of
     * those buttons while it is 1.
     */
    int requestInProgress = 0;
    /**
     * Handed to the PayHolder built in onCreate as its PayCallback.
     */
    private PayCallback payCallback = new ButtonFocusListener(this);
    Context context;

    /**
     * The given context is replaced by the hosting activity in onCreate.
     */
    public BankCardPayFragment(Context mainActivity) {
        this.context = mainActivity;
    }

    /*
     * 初始化一个空的构造函数默认值
     */
    public BankCardPayFragment() {
    }

    /*
     * Allows a new bank card request or payment to be started again
     */
    static void resetRequestState(BankCardPayFragment fragment) {
        fragment.requestInProgress = 0;
    }

    /*
     * Opens the bind screen for the entered card number and waits for its result
     */
    static void startBindBankCard(BankCardPayFragment fragment, boolean isCredit,
            BrilaViaVerifyCardNumResp resp) {
        // Started from the activity with request code 1, so the result is delivered to
        // MainActivity's onActivityResult rather than to this fragment.
        Intent intent = new Intent(fragment.mainActivity, BindBankCardActivity.class);
        intent.putExtra("isCredit", isCredit);
        intent.putExtra("PayInfo", fragment.payInfo);
        intent.putExtra("CardInfo", resp);
        // Only outer whitespace is trimmed here, so any spaces inside the typed text are kept,
        // unlike the stripped number onClick sends.
        intent.putExtra("CardNum", fragment.cardNumEdit.getText().toString().trim());
        fragment.mainActivity.startActivityForResult(intent, 1);
        // Set after the start so the refreshBoundCard run from onResume when this tab comes back
        // can react to the bind screen.
        fragment.waitingBindResult = true;
    }

    /**
     * 设置是否显示绑定银行卡
     * 
     * @参数 是否显示绑定卡的信息
     */
    private void setBoundCardVisible(boolean visible) {
        // The two layouts are shown exclusively: a bound card hides the entry form and shows the
        // unbind area, otherwise the reverse.
        if (visible) {
            addCardLayout.setVisibility(View.GONE);
            unbindLayout.setVisibility(View.VISIBLE);
        } else {
            addCardLayout.setVisibility(View.VISIBLE);
            unbindLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the result code straight to MainActivity.handleResult; refreshBoundCard uses 1001.
     */
    final void navigateMain(int resultCode) {
        mainActivity.handleResult(resultCode);
    }

    /**
     * 刷新绑定银行卡的信息
     */
    private void refreshBoundCard() {
        BindBankCardInfo bindInfo = BankCardManager.getBindCardInfo(context);
        // A binding counts only when both card numbers are non-empty and the user id is positive;
        // an empty card number or a user id of 0 shows the entry form.
        if (TextUtils.isEmpty(bindInfo.getCardNo())
                || TextUtils.isEmpty(bindInfo
                        .getShortCardNo())
                || bindInfo.getUserId() <= 0) {
            setBoundCardVisible(false);
        } else {
            // A binding saved for a different user, such as stored user 7 while the order is for
            // user 9, is treated like no binding, and cardNo and shortCardNo keep their earlier
            // values.
            if (bindInfo.getUserId() == payInfo.getUserId()) {
                cardNo = bindInfo.getCardNo();
                shortCardNo = bindInfo.getShortCardNo();
                bankCardNumView.setText(cardNo);
                setBoundCardVisible(true);
            } else {
                setBoundCardVisible(false);
            }
        }

        // Both flags must be set; clearing the static isRunning flag sends 1001 to MainActivity
        // once per time isRunning is set, while waitingBindResult itself stays true.
        if (waitingBindResult && BindBankCardActivity.isRunning) {
            BindBankCardActivity.isRunning = false;
            navigateMain(1001);
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.bank_pay_fragment,
                container, false);
        confirmPayButton = (Button) fragmentView
                .findViewById(R.id.bank_pay_fragment_btn_confirm_pay);
        unbindButton = (Button) fragmentView
                .findViewById(R.id.bank_pay_fragment_btn_unbind);
        addCardLayout = (LinearLayout) fragmentView
                .findViewById(R.id.bank_pay_fragment_lin_add_bankcard);
        unbindLayout = (LinearLayout) fragmentView
                .findViewById(R.id.bank_pay_fragment_lin_unbind);
        // Up and Down point at the button itself, so the D-pad cannot move focus vertically off
        // it, and Left goes to the bank card tab.
        confirmPayButton.setNextFocusDownId(R.id.bank_pay_fragment_btn_confirm_pay);
        confirmPayButton.setNextFocusUpId(R.id.bank_pay_fragment_btn_confirm_pay);
        confirmPayButton
                .setNextFocusLeftId(R.id.main_activity_tab_bank_card);
        unbindButton.setNextFocusDownId(R.id.bank_pay_fragment_btn_unbind);
        unbindButton.setNextFocusUpId(R.id.bank_pay_fragment_btn_unbind);
        confirmPayButton.setOnClickListener(this);
        unbindButton.setOnClickListener(this);
        priceView = (TextView) fragmentView
                .findViewById(R.id.bank_pay_fragment_tv_product_price);
        productNameView = (TextView) fragmentView
                .findViewById(R.id.bank_pay_fragment_tv_product_name);
        cardNumEdit = (DivisionEditText) fragmentView
                .findViewById(R.id.bank_pay_fragment_dedt_bank_card);
        // Because onCreateActionMode returns false, the text selection action mode never starts on
        // the card field, so no copy or paste bar appears.
        cardNumEdit.setCustomSelectionActionModeCallback(this);
        cardNumEdit
                .setNextFocusLeftId(R.id.main_activity_tab_bank_card);
        cardNumEdit
                .setNextFocusUpId(R.id.bank_pay_fragment_dedt_bank_card);
        cardNumEdit
                .setNextFocusDownId(R.id.bank_pay_fragment_dedt_bank_card);
        cardInputHelper = new CardInputHelper(getActivity(), cardNumEdit);
        addCardSureButton = (Button) fragmentView
                .findViewById(R.id.bank_pay_fragment_btn_add_bank_card_sure);
        addCardSureButton.setOnClickListener(this);
        addCardSureButton
                .setNextFocusUpId(R.id.bank_pay_fragment_btn_add_bank_card_sure);
        addCardSureButton
                .setNextFocusDownId(R.id.bank_pay_fragment_btn_add_bank_card_sure);
        productIconView = (ImageView) fragmentView
                .findViewById(R.id.bank_pay_fragment_iv_product_icon1);
        priceView.setText("88.88");
        productNameView.setText("极品飞车");
        cardNumEdit.setOnTouchListener(new KeyInjectTask(this));
        cardNumEdit.setOnClickListener(new HomeKeyReceiver(this));
        cardNumEdit.setOnFocusChangeListener(new CardFocusListener(this));
        cardNumEdit.setOnKeyListener(new CardKeyListener(this));
        bankCardNumView = (TextView) fragmentView
                .findViewById(R.id.bank_pay_fragment_tv_bankcard_num);
        unbindButton.setVisibility(View.GONE);
        // The float total from onCreate is shown through string concatenation, so 88.88f prints as
        // "88.88" and 15f as "15.0"; this replaces the text set a few lines above.
        priceView.setText(price + "");
        productNameView.setText(payInfo.getWaresname());
        // Names longer than 20 characters after trimming get a smaller text size and a 13 em
        // width.
        if (productNameView.getText().toString().trim().length() > 20) {
            productNameView.setTextSize(26);
            productNameView.setEms(13);
        }
        setCpIcon(productIconView);

        ((MainActivity) context)
                .focusTab(0);

        return fragmentView;
    }

    /**
     * 设置产品图标的状态
     */
    private void setCpIcon(ImageView iconView) {
        LogUtils.d(TAG, "[setCpIcon] ");
        // Relies on mainActivity, which onCreate assigns.
        Drawable drawable = mainActivity.getCpIcon();
        if (drawable != null) {
            LogUtils.d(TAG, "[setCpIcon] drawable exist");
            iconView.setImageDrawable(drawable);
        } else {
            // If MainActivity has no cached icon, the game's own app icon is shown.
            iconView.setImageDrawable(AppTool.getAppIcon(context, payInfo.getPackageName()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These assignments run before super.onCreate and assume the host is MainActivity; with
        // any other host the cast throws ClassCastException.
        this.mainActivity = (MainActivity) getActivity();
        this.context = mainActivity;
        this.payInfo = ((MainActivity) getActivity()).getPayInfo();
        // Price times quantity divided by 100, so a price of 8888 with quantity 1 gives 88.88 and
        // 500 with quantity 3 gives 15.0.
        price = (float) (payInfo.getPrice() * payInfo.getQuantity() / 100.0f);
        payHolder = new PayHolder(mainActivity, payInfo, payCallback);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cardInputHelper != null)
            cardInputHelper.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is dismissed on both pause and resume, so the tab always comes back with it
        // closed.
        if (cardInputHelper != null)
            cardInputHelper.dismiss();
        // Re-reading the binding here makes a card bound or unbound while the tab was away show up
        // on resume.
        refreshBoundCard();
    }

    // ========监听按键事件==========

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left, confirm and back are answered before the focused view is looked at: confirm and
        // back are re-sent as Enter and Back key events through KeyEventSender, and returning true
        // marks the original key consumed.
        if (KeyUtils.isLeftKey(keyCode)) {
            ((MainActivity) context).focusTab(0);
            return true;
        }
        if (KeyUtils.isConfirmKey(keyCode)) {
            KeyEventSender.sendKeyEvent(KeyEvent.KEYCODE_ENTER);
            return true;
        }
        if (KeyUtils.isBackKey(keyCode)) {
            KeyEventSender.sendKeyEvent(KeyEvent.KEYCODE_BACK);
            return true;
        }
        View focusView = ((MainActivity) context)
                .getCurrentFocus();
        // With no focused view the key goes to the base class unchanged.
        if (focusView == null) {
            return super.onKeyDown(keyCode, event);
        }
        int focusId = focusView.getId();
        boolean handled = false;
        if (KeyUtils.isLeftKey(keyCode)) {
            ((MainActivity) context)
                    .focusTab(0);
            handled = true;
        } else if (KeyUtils.isUpKey(keyCode)) {
            // Up from the card field returns focus to the tab; Up from the add-card button puts
            // focus and a visible cursor back in the card field.
            if (focusId == R.id.bank_pay_fragment_dedt_bank_card) {
                ((MainActivity) context)
                        .focusTab(0);
                handled = true;
            } else if (focusId == R.id.bank_pay_fragment_btn_add_bank_card_sure) {
                cardInputFocused = 1;
                cardNumEdit.setCursorVisible(true);
                // Making the field focusable in touch mode lets requestFocus succeed even while
                // the device is in touch mode.
                cardNumEdit.setFocusableInTouchMode(true);
                cardNumEdit.requestFocus();
                handled = true;
            }
        }
        if (handled) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bank_pay_fragment_btn_add_bank_card_sure) {
            // While a request is outstanding the press is only logged.
            if (requestInProgress != 0) {
                LogUtils.w(TAG, "[doAddNewBankCard] working");
            } else {
                String tempStr = cardNumEdit.getText().toString();
                // Every space is removed, so "1234 5678" becomes "12345678"; only the length is
                // logged, never the number.
                String bankCardNum = tempStr.trim().replaceAll(" ", "");
                LogUtils.d(TAG, "[doAddNewBankCard] band card num length:"
                        + bankCardNum.length());
                // The flag is raised before the call and, in this class, only resetRequestState
                // lowers it.
                requestInProgress = 1;
                BankCardManager.addNewBankCard(payHolder, bankCardNum);
            }
        } else if (id == R.id.bank_pay_fragment_btn_confirm_pay) {
            if (requestInProgress != 0) {
                LogUtils.w(TAG, "[doBankCardPay] working");
            } else {
                requestInProgress = 1;
                // shortCardNo comes from the last refreshBoundCard that found a binding for this
                // order's user.
                BankCardManager.payByBankCard(payHolder, shortCardNo);
            }
        } else if (id == R.id.bank_pay_fragment_btn_unbind) {
            // The stored card number, short number and user id are cleared, then refreshBoundCard
            // re-reads the binding to switch the layouts.
            UnbindHelper unbindHelper = new UnbindHelper(context);
            unbindHelper.clearCardNo();
            unbindHelper.clearShortCardNo();
            unbindHelper.clearUserId();
            refreshBoundCard();
        }
    }

}
