/*
 * Lists the user's bound bank cards for an order and lets the user pay with, unbind or add a card.
 * initData copies the "cards" extra into CardInfoBean rows, marks the first row checked and shows
 * the rows beside the order summary. selectedIndex tracks the checked row; the item click listener
 * and onCardUnbound change it. Paying sends the selected card's bank code through
 * QuickPayRequester and unbinding goes through UnbindCard with a BindPayCallback. Adding opens the
 * card-number screen for request code 1, and a 10000 result from it closes this list too.
 */
package com.seltalix.pay.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.ListView;

import com.seltalix.PayOrder;
import com.seltalix.common.activity.BaseActivity;
import com.seltalix.common.util.FragmentUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.DrawableIds;
import com.seltalix.login.LoginAttrIds;
import com.seltalix.login.StringIds;
import com.seltalix.login.ViewIds;
import com.seltalix.pay.bank.bankselect.BankCardListAdapter;
import com.seltalix.pay.bank.cardinfo.bean.CardInfoBean;
import com.seltalix.pay.bank.quickpay.QuickPayRequester;
import com.seltalix.pay.bank.unbind.UnbindCard;
import com.seltalix.pay.checkout.WaresSummaryFragment;
import com.seltalix.pay.image.PayViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BindPayActivity extends BaseActivity {
    ListView cardListView;

    /**
     * Index into bindCards of the checked card; 0 at start and again after every unbind.
     */
    int selectedIndex = 0;
    BankCardListAdapter cardAdapter;
    private PayOrder payObject;
    private List<BankCardInfo> cardInfos;
    /**
     * Rows handed to cardAdapter; each change here is followed by notifyDataSetChanged so the list
     * redraws.
     */
    List<CardInfoBean> bindCards;
    private String orderNo;
    private int payType;

    private boolean isLogin;
    private int balance;

    final void openAddCardPage() {
        // The card-number screen gets no "isLogin" or "balance" extras here, so its summary shows
        // false and 0.
        Intent intent = new Intent(this, BankNumActivity_.class);
        intent.putExtra("object_pay", payObject);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("seltalix_type", payType);
        startActivityForResult(intent, 1);
        overridePendingTransition(LoginAttrIds.enterAnim,LoginAttrIds.exitAnim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10000 from the card-number screen means the new card paid, so it is passed up
        // with the order number and this list closes.
        if (requestCode == 1 && resultCode == 10000) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("orderNo", orderNo);
            setResult(10000, returnIntent);
            exitActivity();
        }
    }

    final void unbindSelectedCard() {
        // With no cards nothing happens and no toast appears, unlike payWithSelectedCard.
        if (bindCards.size() > 0) {
            String bankcode = bindCards.get(selectedIndex).getBankCode();
            String bankname = bindCards.get(selectedIndex).getBankName();
            new UnbindCard(this, payObject, bankcode, bankname)
                    .unbind(new BindPayCallback(this));
        }
    }

    final void payWithSelectedCard() {
        if (bindCards.size() > 0) {
            // Only the selected row's bank code identifies the card for quick pay.
            String bankcode = bindCards.get(selectedIndex).getBankCode();
            new QuickPayRequester(this, payObject, orderNo, bankcode)
                    .submit(new QuickPayCallback(this));
        } else {
            ToastUtils.show(this, StringIds.noCardToPay);
        }
    }

    /**
     * 解绑成功后移除选中的卡并重新选中第一张
     */
    static void onCardUnbound(BindPayActivity activity) {
        // Example: with cards [A, B, C] and B selected (index 1), B is removed, the rows become
        // [A, C] and A at index 0 is checked; when the last card goes, no icon is set.
        activity.bindCards.remove(activity.selectedIndex);
        PayViewUtils.fitListViewHeight(activity.cardListView);
        activity.cardAdapter.notifyDataSetChanged();
        activity.selectedIndex = 0;
        if (activity.bindCards.size() != 0) {
            activity.bindCards.get(activity.selectedIndex).setCheckIcon(DrawableIds.cardChecked);
        }
    }

    final void initData() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(StringIds.bankPayTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        payObject = (PayOrder) intent.getSerializableExtra("object_pay");
        orderNo = intent.getStringExtra("orderNo");
        // The "cards" extra must be present, since its size drives the copy loop below.
        cardInfos = intent.getParcelableArrayListExtra("cards");
        isLogin = intent.getBooleanExtra("isLogin", false);
        balance = intent.getIntExtra("balance", 0);
        payType = intent.getIntExtra("seltalix_type", 0);
        bindCards = new ArrayList<CardInfoBean>();
        // Every row starts with the unchecked icon; only the row at selectedIndex is switched to
        // checked after the adapter is set.
        for (int i = 0; i < cardInfos.size(); i++) {
            CardInfoBean item = new CardInfoBean();
            item.setBankName(cardInfos.get(i).getBankName());
            item.setCardNo(cardInfos.get(i).getCardNo());
            item.setCheckIcon(DrawableIds.cardUnchecked);
            item.setCardType(cardInfos.get(i).getCardType());
            item.setBankCode(cardInfos.get(i).getBankCode());
            bindCards.add(item);
        }
        cardAdapter = new BankCardListAdapter(this, bindCards);
        cardListView.setAdapter(cardAdapter);
        // Fits the list's height to its rows once the adapter is attached.
        PayViewUtils.fitListViewHeight(cardListView);
        // The first row starts checked, so the extra is expected to hold at least one card.
        bindCards.get(selectedIndex).setCheckIcon(DrawableIds.cardChecked);
        cardAdapter.notifyDataSetChanged();
        cardListView.setOnItemClickListener(new CardItemClickListener(this));

        // 显示摘要信息
        WaresSummaryFragment summaryFragment = WaresSummaryFragment
                .getInstance();
        // Same summary arguments as the card-number screen, using this screen's login flag and
        // balance.
        Bundle args = new Bundle();
        args.putBoolean("isLogin", isLogin);
        args.putString("gameicon", payObject.getGameIcon());
        args.putString("gamename", payObject.getGameName());
        args.putString("waresname", payObject.getWaresName());
        args.putString("paypoint", payObject.getWaresId());
        args.putInt("price", payObject.getPrice());
        args.putInt("balance", balance);
        summaryFragment.setArguments(args);
        FragmentUtils.addFragment(this, ViewIds.bindPaySummaryContainer, summaryFragment);
    }
}
