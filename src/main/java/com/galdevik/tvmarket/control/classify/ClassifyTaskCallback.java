/*
 * Receives a list of keys from a model task. On code 0 it replaces owner.listKeys with the
 * returned data; any other code is only logged and the previous keys stay.
 */
package com.galdevik.tvmarket.control.classify;

import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class ClassifyTaskCallback extends ModelCallback<List<String>>
{
  final ClassifyController owner;

  ClassifyTaskCallback(ClassifyController paramClassifyController)
  {
    this.owner = paramClassifyController;
  }

  @Override
  public final void onResult(TaskResult<List<String>> result)
  {
    int code = result.getCode();
    owner.logger.info("taskResult code:" + code);
    if (code == 0)
    {
      owner.listKeys.clear();
      owner.listKeys.addAll(result.getData());
    }
  }
}
