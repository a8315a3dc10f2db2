/*
 * Takes the bank card query result and passes the status code and card list to the checkout
 * fragment's static handler. It then calls dismiss on the fragment's progress field.
 */
package com.seltalix.pay.checkout;

import com.seltalix.pay.bank.BankCardInfo;

import java.util.List;

final class BankCardListCallback implements com.seltalix.pay.bank.querybind.QueryCallback {
    final CheckoutFragment owner;

    BankCardListCallback(CheckoutFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onResult(int i, List<BankCardInfo> bankCardList) {
        CheckoutFragment.handleBankCards(owner, i, bankCardList);
        owner.progress.dismiss();
    }
}
