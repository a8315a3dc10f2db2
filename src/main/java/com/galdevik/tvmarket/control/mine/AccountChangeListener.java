/*
 * Reacts to a loaded user record on the account-change screen. Two special user-name values, "0"
 * and "-1", open the account manager for a result. Any other value switches straight to that
 * user's id.
 */
package com.galdevik.tvmarket.control.mine;

import android.content.Intent;

import com.galdevik.tvmarket.entity.UserInfo;

final class AccountChangeListener
  implements UserInfoCallback2
{
  final MineAccountChangeActivity activity;

  AccountChangeListener(MineAccountChangeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onUserInfoLoaded(UserInfo userInfo)
  {
    // The special name is passed on unchanged as the "type" extra, so the manager screen gets the
    // same value that chose the branch.
    if ("0".equals(userInfo.getUserName()))
    {
      Intent intent = new Intent(this.activity, MineAccountManagerActivity.class);
      intent.putExtra("type", "0");
      // Request code 9004 is what the activity's result handling sees when the manager screen
      // returns.
      this.activity.startActivityForResult(intent, 9004);
      return;
    }
    if ("-1".equals(userInfo.getUserName()))
    {
      Intent intent = new Intent(this.activity, MineAccountManagerActivity.class);
      intent.putExtra("type", "-1");
      this.activity.startActivityForResult(intent, 9004);
      return;
    }
    // This is reached only when the name is neither "0" nor "-1".
    this.activity.switchAccount(userInfo.getUserId());
  }
}
