package com.galdevik.tvmarket.control.mine;

import android.content.Intent;

import com.galdevik.tvmarket.entity.UserInfo;

/**
 * Opens the account manager for the special user names "0" and "-1", passing the name as type; any
 * other user is switched to directly.
 */
final class AccountChangeListener
  implements UserInfoCallback2
{
  final MineAccountChangeActivity activity;

  AccountChangeListener(MineAccountChangeActivity paramMineAccountChangeActivity)
  {
    this.activity = paramMineAccountChangeActivity;
  }

  @Override
  public final void onUserInfoLoaded(UserInfo paramUserInfo)
  {
    if ("0".equals(paramUserInfo.getUserName()))
    {
      Intent localIntent2 = new Intent(this.activity, MineAccountManagerActivity.class);
      localIntent2.putExtra("type", "0");
      // Request code 9004 lets the activity recognise this result when the manager returns.
      this.activity.startActivityForResult(localIntent2, 9004);
      return;
    }
    if ("-1".equals(paramUserInfo.getUserName()))
    {
      Intent localIntent1 = new Intent(this.activity, MineAccountManagerActivity.class);
      localIntent1.putExtra("type", "-1");
      this.activity.startActivityForResult(localIntent1, 9004);
      return;
    }
    this.activity.switchAccount(paramUserInfo.getUserId());
  }
}
