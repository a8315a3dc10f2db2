/*
 * Passes the outcome of the find-password request to MineFindPasswordActivity's handler, which
 * does all view work; this callback only picks message codes.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Message;

import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

/**
 * Reports the find-password login (phone number with the SMS code) to the activity handler: 1
 * first, then 4 on success or 3 carrying the server message.
 */
final class FindPasswordVerifyCallback extends ModelCallback<Object>
{
  final MineFindPasswordActivity activity;

  FindPasswordVerifyCallback(MineFindPasswordActivity paramMineFindPasswordActivity)
  {
    this.activity = paramMineFindPasswordActivity;
  }

  @Override
  public final void onResult(TaskResult<Object> paramTaskResult)
  {
    // Message 1 is sent before the result is looked at, so it always reaches the handler ahead of
    // 4 or 3.
    this.activity.handler.sendEmptyMessage(1);
    int i = paramTaskResult.getCode();
    this.activity.logger8.debug("taskResult code:" + i);
    if (i == 0)
    {
      this.activity.handler.sendEmptyMessage(4);
      return;
    }
    // Any nonzero code counts as failure; the server text rides in obj through the activity's
    // shared message field.
    this.activity.message = Message.obtain();
    this.activity.message.obj = paramTaskResult.getMessage();
    this.activity.message.what = 3;
    this.activity.handler.sendMessage(this.activity.message);
  }
}
