/*
 * Collects credit card details for the card number chosen on the previous screen, validates them
 * and asks DynNumFetcher for a dynamic number. initData reads the order, order number, card number
 * and pay type from the intent and adds watchers to the name and ID fields. submitCard checks the
 * network and each field in turn, then packs the card into a HoldInfo kept in cardRequest. It
 * passes that with the order's price, order number, app id and key to DynNumFetcher, whose reply
 * goes to CreditCardPayCallback. A 10000 result for request code 1 is passed back up with the
 * order number.
 */
package com.seltalix.pay.bank;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.EditText;

import com.seltalix.PayOrder;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.StringIds;
import com.seltalix.login.fragment.utils.InputValidator;
import com.seltalix.pay.bank.dynnum.DynNumFetcher;
import com.seltalix.pay.bank.util.IdCardChecker;
import com.seltalix.pay.input.CharFilterWatcher;
import com.seltalix.pay.input.IdCardWatcher;

/**
 * 信用卡界面,填写信用卡相关信息.
 */
public class CreditCardActivity extends CardInfoActivity {
    EditText cardHolderEditText;
    EditText idNumberEditText;
    EditText expiryEditText;
    EditText phoneEditText;
    EditText cvvEditText;
    PayOrder payObject;
    String orderNo;
    int payType;
    /**
     * Holds the last validated card details; it is set only in submitCard, just before the fetch.
     */
    HoldInfo cardRequest;
    private String cardNo;

    private static String getTrimmedText(EditText text) {
        return text.getText().toString().trim();
    }

    final void submitCard() {
        // Turns true only after a HoldInfo is built from input that passed every check.
        boolean bool = false;
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.show(this, StringIds.networkUnavailable);
        } else {
            // 取得用户输入的信用卡信息
            String cardHolderName = getTrimmedText(cardHolderEditText);
            String expiry = getTrimmedText(expiryEditText);
            String phone = getTrimmedText(phoneEditText);
            String idNumber = getTrimmedText(idNumberEditText);
            String cvv = getTrimmedText(cvvEditText);

            boolean validate = true;
            // Checks stop at the first failure: name present, ID accepted by IdCardChecker (a
            // non-empty return is the error text shown), phone accepted by
            // InputValidator.checkAccount, expiry exactly 4 characters, CVV exactly 3.
            if (cardHolderName.isEmpty()) {
                ToastUtils.show(this, StringIds.holderNameEmpty);
                validate = false;
            } else {
                final String msg = IdCardChecker.validate(idNumber);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showText(this, msg);
                    validate = false;
                } else if (!InputValidator.checkAccount(this, phone)) {
                    validate = false;
                } else if (expiry.length() != 4) {
                    ToastUtils.show(this, StringIds.expiryLengthError);
                    validate = false;
                } else if (cvv.length() != 3) {
                    ToastUtils.show(this, StringIds.cvvLengthError);
                    validate = false;
                } else {
                    validate = true;
                }
            }
            if (validate) {
                // 把卡信息，缓存到cardRequest里
                HoldInfo request = new HoldInfo();
                request.setCardNo(cardNo);
                request.setCvv(cvv);
                request.setExpiry(expiry);
                // HoldInfo keeps the holder's ID under phone and the phone under validCode (the
                // request reads them as holderId and phoneNo, as the debit card screen fills them)
                request.setPhone(idNumber);
                request.setHolderName(cardHolderName);
                // Every request from this form sends card type 0.
                request.setCardType(0);
                request.setValidCode(phone);
                request.setUserId(payObject.getUserId());
                cardRequest = request;
                bool = true;
            }
            if (bool) { // 验证是否有效.
                // Price, order number and app credentials all come from the order passed in by the
                // launching screen.
                DynNumFetcher numFetch = new DynNumFetcher(this, cardRequest,
                        payObject.getPrice(), orderNo,
                        payObject.getAppId(),
                        payObject.getAppKey());
                numFetch.requestDynNum(new CreditCardPayCallback(this));
            }
        }
    }

    final void initData() {
        Intent intent = getIntent();
        payObject = (PayOrder) intent.getSerializableExtra("object_pay");
        orderNo = intent.getStringExtra("orderNo");
        // The card-number screen sends this number with its spaces already removed.
        cardNo = intent.getStringExtra("cardNO");
        payType = intent.getIntExtra("seltalix_type", 0);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(StringIds.creditCardTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Only the name and ID fields get input watchers; the other fields are read exactly as
        // typed, apart from trimming.
        cardHolderEditText.addTextChangedListener(new CharFilterWatcher());
        idNumberEditText.addTextChangedListener(new IdCardWatcher());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result 10000 for request 1 this form returns 10000 with the order number to its
        // caller and closes, like the card-number screen.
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
}
