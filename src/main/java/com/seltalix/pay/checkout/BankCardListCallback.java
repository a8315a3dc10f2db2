package com.seltalix.pay.checkout;

import com.seltalix.pay.bank.BankCardInfo;

import java.util.List;

final class BankCardListCallback implements com.seltalix.pay.bank.querybind.QueryCallback {
    final CheckoutFragment hiddenCheckoutfragment;

    BankCardListCallback(CheckoutFragment checkoutfragment) {
        super();
        hiddenCheckoutfragment = checkoutfragment;
    }

    @Override
    public final void onResult(int i, List<BankCardInfo> bankCardList) {
        CheckoutFragment.handleBankCards(hiddenCheckoutfragment, i, bankCardList);
        hiddenCheckoutfragment.progress.dismiss();
    }
}
