/*
 * Passes the password-recovery result to the find-password screen's handler. Message 1 always goes
 * first. A code of 0 then sends message 2, and any other code logs the error and sends message 3
 * with the result's message text as obj.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Message;

import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

final class FindPasswordCallback extends ModelCallback<Void>
{
  final MineFindPasswordActivity activity;

  FindPasswordCallback(MineFindPasswordActivity paramMineFindPasswordActivity)
  {
    this.activity = paramMineFindPasswordActivity;
  }

  @Override
  public final void onResult(TaskResult<Void> paramTaskResult)
  {
    // This is sent unconditionally before the branch, so it is dispatched whatever the result
    // code.
    this.activity.handler.sendEmptyMessage(1);
    int i = paramTaskResult.getCode();
    this.activity.logger8.debug("taskResult code:" + i);
    if (i == 0)
    {
      this.activity.handler.sendEmptyMessage(2);
      return;
    }
    this.activity.logger8.error(paramTaskResult.getMessage());
    // The failure path reuses the activity's message field, so each failure overwrites the
    // previous Message reference.
    this.activity.message = Message.obtain();
    this.activity.message.obj = paramTaskResult.getMessage();
    this.activity.message.what = 3;
    this.activity.handler.sendMessage(this.activity.message);
  }
}
