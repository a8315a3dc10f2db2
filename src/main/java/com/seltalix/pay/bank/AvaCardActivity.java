/*
 * Shows two lists of bank names, one per card type. loadCards() sets up the action bar, shows a
 * progress indicator and asks BanklistFetcher for the bank list with an AvaCardCallback. The
 * four-argument loadCards fills each ListView with a BankNameAdapter and adjusts its height.
 */
package com.seltalix.pay.bank;

import android.support.v7.app.ActionBar;
import android.widget.ListView;

import com.seltalix.common.activity.BaseActivity;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.banklist.BanklistFetcher;
import com.seltalix.pay.bank.bankselect.BankNameAdapter;
import com.seltalix.pay.image.ListViewUtils;

public class AvaCardActivity
  extends BaseActivity
{
  BankNameAdapter creditCardAdapter;
  BankNameAdapter debitCardAdapter;
  ListView debitCardList;
  HoldOnProgress progress;
  ListView creditCardList;
  
  /**
   * Each list is adjusted only after its adapter is set, so the height is measured against the new
   * rows; the credit list is filled before the debit list.
   */
  static void showCards(AvaCardActivity activity, int code, String message, String[] debitBanks, String[] creditBanks)
  {
    activity.creditCardAdapter = new BankNameAdapter(activity, creditBanks, "\u4fe1\u7528\u5361");
    activity.creditCardList.setAdapter(activity.creditCardAdapter);
    ListViewUtils.adjustHeight(activity.creditCardList);
    activity.debitCardAdapter = new BankNameAdapter(activity, debitBanks, "\u501f\u8bb0\u5361");
    activity.debitCardList.setAdapter(activity.debitCardAdapter);
    ListViewUtils.adjustHeight(activity.debitCardList);
  }
  
  final void loadCards(int code, String message, String[] debitBanks, String[] creditBanks)
  {
    showCards(this, code, message, debitBanks, creditBanks);
  }
  
  /**
   * Runs from AvaCardActivity_.onViewChanged, once creditCardList and debitCardList have been
   * bound.
   */
  final void loadCards()
  {
    ActionBar localActionBar = getSupportActionBar();
    localActionBar.setTitle(ViewIds2.viewId125);
    localActionBar.setDisplayHomeAsUpEnabled(true);
    
    this.progress = new HoldOnProgress(this, ViewIds2.viewId91, null, false);
    this.progress.show();
    
    BanklistFetcher localBanklistFetcher = new BanklistFetcher(this);
    localBanklistFetcher.requestBanklist(new AvaCardCallback(this));
  }
}
