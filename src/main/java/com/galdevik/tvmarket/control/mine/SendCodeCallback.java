/*
 * Routes the bind-phone screen's send-code result into handler messages. Message 1 is sent first,
 * then 2 on code 0, or 3 carrying the error text on any other code.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Message;

import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

final class SendCodeCallback extends ModelCallback<Void>
{
  final MineBindPhoneActivity activity;

  SendCodeCallback(MineBindPhoneActivity paramMineBindPhoneActivity)
  {
    this.activity = paramMineBindPhoneActivity;
  }

  @Override
  public final void onResult(TaskResult<Void> paramTaskResult)
  {
    // This goes out before the code is checked, so it is sent on the success path and the failure
    // path alike.
    this.activity.handler.sendEmptyMessage(1);
    int i = paramTaskResult.getCode();
    this.activity.logger.debug("taskResult code:" + i);
    if (i == 0)
    {
      this.activity.handler.sendEmptyMessage(2);
      return;
    }
    this.activity.logger.error(paramTaskResult.getMessage());
    // The failure message is kept in the activity's shared message field, and its obj is the
    // result's message text.
    this.activity.message = Message.obtain();
    this.activity.message.obj = paramTaskResult.getMessage();
    this.activity.message.what = 3;
    this.activity.handler.sendMessage(this.activity.message);
  }
}
