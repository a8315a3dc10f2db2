/*
 * Collects a bank card number for an order, checks it and queries its card type, then opens the
 * debit or credit card form. initData reads the order, order number, login flag, balance and pay
 * type from the launching intent, shows the order summary fragment and attaches the card-number
 * formatter. It needs the two view fields set before it runs. submitCardNumber sends the number
 * with the order's app key and id through BankNumRequester. onCardTypeResult starts the matching
 * form for request code 1, and a 10000 result from that form is passed back with the order number.
 */
package com.seltalix.pay.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.CheckBox;
import android.widget.EditText;

import com.seltalix.PayOrder;
import com.seltalix.common.activity.BaseActivity;
import com.seltalix.common.util.FragmentUtils;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.LoginAttrIds;
import com.seltalix.login.StringIds;
import com.seltalix.login.ViewIds;
import com.seltalix.pay.bank.cardquery.BankNumRequester;
import com.seltalix.pay.bank.cardformat.CardNumberFormatter;
import com.seltalix.pay.checkout.WaresSummaryFragment;

public class BankNumActivity extends BaseActivity {
    /**
     * Package-visible so a subclass can bind them from the layout; initData and submitCardNumber
     * use both without null checks.
     */
    EditText cardNumberEditText;
    CheckBox agreementCheckBox;

    private boolean isLogin;
    private int balance;
    private PayOrder payObject;

    private String orderNo;
    /**
     * Set by submitCardNumber once the agreement and network checks pass, even if the length check
     * then fails; startCardActivity forwards it as the "cardNO" extra.
     */
    private String cardNo;
    private int payType;

    final void openAvaCard() {
        startActivity(new Intent(this, AvaCardActivity_.class));
        overridePendingTransition(LoginAttrIds.enterAnim,LoginAttrIds.exitAnim);
    }
    /**
     * 复选框链接按钮的事件响应
     */
    final void openAgreement() {
        Intent link = new Intent(this, LincenseActivity_.class);
        link.putExtra("link_bankpan", "http://www.provider.example/xieyi/");
        startActivity(link);
        overridePendingTransition(LoginAttrIds.enterAnim,LoginAttrIds.exitAnim);
    }
    /**
     * 提交银行卡账号
     */
    final void submitCardNumber() {
        // Ends true only when all three checks pass in order: agreement ticked, network available,
        // length 16 to 22; each failing check shows its own toast and skips the later ones.
        boolean number;
        boolean flag = agreementCheckBox.isChecked();
        if (!flag) {
            ToastUtils.show(this, StringIds.agreementUnchecked);
            number = false;
        } else {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtils.show(this, StringIds.networkUnavailable);
                number = false;
            } else {
                // 获得输入的账号的长度
                cardNo = cardNumberEditText.getText().toString().trim()
                        .replaceAll(" ", "");
                int length = cardNo.length();
                if (length < 16 || length > 22) {
                    ToastUtils.show(this, StringIds.cardNumberLengthError);
                    number = false;
                } else {
                    number = true;
                }
            }
        }
        if (number) {
            // payObject must already be filled by initData; the reply is handled by
            // BankNumCallback, which is built with this activity.
            BankNumRequester request = new BankNumRequester(this, cardNo,
                    payObject.getAppKey(), payObject.getAppId());
            request.execute(new BankNumCallback(this));
        }
    }

    final void initData() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(StringIds.bankPayTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // Cast without a null check and dereferenced below, so the launching intent must carry
        // "object_pay".
        payObject = (PayOrder) intent.getSerializableExtra("object_pay");
        orderNo = intent.getStringExtra("orderNo");

        // Missing extras fall back to false and 0.
        isLogin = intent.getBooleanExtra("isLogin", false);
        balance = intent.getIntExtra("balance", 0);
        payType = intent.getIntExtra("seltalix_type", 0);

        // 显示摘要信息
        WaresSummaryFragment summaryFragment = WaresSummaryFragment
                .getInstance();
        Bundle args = new Bundle();
        args.putBoolean("isLogin", isLogin);
        args.putString("gameicon", payObject.getGameIcon());
        args.putString("gamename", payObject.getGameName());
        args.putString("waresname", payObject.getWaresName());
        args.putString("paypoint", payObject.getWaresId());
        args.putInt("price", payObject.getPrice());
        args.putInt("balance", balance);
        summaryFragment.setArguments(args);
        FragmentUtils.addFragment(this, ViewIds.bankNumSummaryContainer, summaryFragment);
        setupTouchListener();
        // Registered after the views are bound, so every edit of the card field passes through
        // CardNumberFormatter.
        cardNumberEditText.addTextChangedListener(new CardNumberFormatter(cardNumberEditText));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the card form started by startCardActivity, is handled; on result
        // 10000 this screen returns 10000 with its order number to its own caller and closes, so
        // the success travels up the chain.
        switch (requestCode) {
            case 1:
                if (resultCode == 10000) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("orderNo",orderNo);
                    setResult(10000,returnIntent);
                    exitActivity();
                }
                break;
        }
    }

    /**
     * Shares its name with the no-argument agreement handler, but takes the queried card type and
     * routes it to onCardTypeResult.
     */
    final void openAgreement(String cardType) {
        onCardTypeResult(this, cardType);
    }

    /**
     * 按卡类型打开借记卡或信用卡信息页面
     */
    static void onCardTypeResult(BankNumActivity activity, String cardType) {
        // Any value other than the debit value, including an unrecognised one, opens the credit
        // card form; cardType must not be null.
        if (cardType.equals(CardType.DEBIT.getValue())) {
            activity.startCardActivity(DebitCardActivity_.class);
        } else {
            activity.startCardActivity(CreditCardActivity_.class);
        }
    }

    private void startCardActivity(Class<?> cls) {
        Intent intent=new Intent(this,cls);
        intent.putExtra("object_pay", payObject);
        intent.putExtra("cardNO", cardNo);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("seltalix_type", payType);
        // Request code 1 is what onActivityResult matches to pass a successful payment back.
        startActivityForResult(intent, 1);
        overridePendingTransition(LoginAttrIds.enterAnim,LoginAttrIds.exitAnim);
    }
}
