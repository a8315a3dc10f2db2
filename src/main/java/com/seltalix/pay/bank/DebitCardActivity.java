/*
 * Debit-card entry screen. It reads the order from the launching intent, checks the card number,
 * phone and code fields, and requests a dynamic number with a HoldInfo built from them.
 * DebitCardPayCallback then opens the first-pay screen for request 1. onActivityResult forwards
 * that screen's 10000 result with the order number and then closes this screen.
 */
package com.seltalix.pay.bank;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.EditText;

import com.seltalix.PayOrder;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.fragment.utils.InputValidator;
import com.seltalix.pay.bank.cardformat.PhoneChecker;
import com.seltalix.pay.bank.dynnum.DynNumFetcher;
import com.seltalix.pay.input.CharFilterWatcher;
import com.seltalix.pay.input.IdCardWatcher;

public class DebitCardActivity
    extends CardInfoActivity
{

    String orderNo;
    int payType;
    PayOrder payInfo;
    EditText cardNumberEdit;
    EditText phoneEdit;
    EditText codeEdit;
    /**
     * Value from the intent's cardNO extra; submitPayment stores it in HoldInfo's bankName, not
     * the number typed in.
     */
    private String cardNo;
    /**
     * Built on each submit that passes validation and read by DebitCardPayCallback when it starts
     * the first-pay screen.
     */
    HoldInfo holdInfo;

    /**
     * Runs from the subclass's onViewChanged, so the edit fields are already bound when the
     * watchers are added.
     */
    final void initViews() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(com.seltalix.login.ViewIds2.debitCardTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        payInfo = ((PayOrder) intent.getSerializableExtra("object_pay"));
        orderNo = intent.getStringExtra("orderNo");
        cardNo = intent.getStringExtra("cardNO");
        payType = intent.getIntExtra("seltalix_type", 0);
        cardNumberEdit.addTextChangedListener(new CharFilterWatcher());
        phoneEdit.addTextChangedListener(new IdCardWatcher());
    }

    final void submitPayment() {
        if (com.seltalix.common.util.NetworkUtil.isNetworkConnected(this)) {
            // This local shadows the cardNo field; the field is reached as this.cardNo below.
            String cardNo = textOf(cardNumberEdit);
            String phone = textOf(phoneEdit);
            String number = textOf(codeEdit);
            // Only checkAccount can set this true, so an empty card number or a phone message
            // stops the request.
            boolean flag = false;
            if (cardNo.isEmpty()) {
                ToastUtils.show(this, com.seltalix.login.ViewIds2.cardNumberEmpty);
                flag = false;
            } else {
                // An empty or null result means the phone passed; otherwise the returned text is
                // the message shown.
                String phoneCheck = PhoneChecker.validate(phone);
                if (!TextUtils.isEmpty(phoneCheck)) {
                    ToastUtils.show(this, phoneCheck);
                } else {
                    flag = InputValidator.checkAccount(this, number);
                }
            }
            if (flag) {
                holdInfo = new HoldInfo();
                holdInfo.setBankName(this.cardNo);
                holdInfo.setPhone(phone);
                holdInfo.setCardNumber(cardNo);
                // The debit flow fixes card type at 0 and keeps the pay order's user id in the
                // status field.
                holdInfo.setCardType(Integer.valueOf(0));
                holdInfo.setValidCode(number);
                holdInfo.setStatus(payInfo.getUserId());
            }
            if (flag) {
                // Price, app id and app key come from the pay object in the launching intent.
                DynNumFetcher dynamicn = new DynNumFetcher(this, holdInfo, payInfo.getPrice(), orderNo, payInfo.getAppId(), payInfo.getAppKey());
                dynamicn.requestDynNum(new DebitCardPayCallback(this));
            }
        } else {
            com.seltalix.common.util.ToastUtils.show(this, com.seltalix.login.ViewIds2.networkUnavailable);
        }
    }

    @Override
    protected void onActivityResult(int result, int resultCode, Intent data) {
        super.onActivityResult(result, resultCode, data);
        switch(result) {
            default:
                break;
            // Request 1 is the first-pay screen. Its result 10000 is forwarded with the order
            // number and the screen then closes.
            case 1:
                if (resultCode == 10000) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("orderNo", orderNo);
                    setResult(10000, intent1);
                    closeAfterInput();
                }
                break;
        }
    }

    /**
     * Trims surrounding spaces, so " 6222 " becomes "6222" and a field holding only spaces counts
     * as empty.
     */
    private static String textOf(EditText edit) {
        return edit.getText().toString().trim();
    }
}
