/*
 * A model callback for a user-info request, which branches only on result code 0.
 */
package com.galdevik.tvmarket.control.mine;

import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

final class UserInfoCallback extends ModelCallback<UserInfo>
{
  UserInfoCallback(AccountSettingsActivity paramAccountSettingsActivity)
  {
  }

  @Override
  public final void onResult(TaskResult<UserInfo> paramTaskResult)
  {
    // Only code 0 reaches the data read. Any other code returns without doing anything.
    if (paramTaskResult.getCode() == 0)
    {
      paramTaskResult.getData();
    }
  }
}
