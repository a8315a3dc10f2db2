/*
 * Receives the result of loading game types for a ClassifyController and copies a non-empty list
 * into the owner's gameTypes. It reports the outcome through the owner's handler as an empty
 * message: 0 for data, 4 for a successful but empty or null result, and 5 then 6 for a non-zero
 * result code.
 */
package com.galdevik.tvmarket.control.classify;

import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class GameTypeLoadCallback extends ModelCallback<List<GameTypeInfo>>
{
    private final ClassifyController owner;

    GameTypeLoadCallback(ClassifyController owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onResult(TaskResult<List<GameTypeInfo>> taskResult)
    {
        int resultCode = taskResult.getCode();
        owner.logger.info("taskResult code:" + resultCode);
        if (resultCode == 0)
        {
            List<GameTypeInfo> gameListInfos = taskResult.getData();
            if (gameListInfos != null && !gameListInfos.isEmpty())
            {
                owner.logger.info(gameListInfos.toString());
                // The list is replaced rather than merged before message 0 is sent, so the handler
                // sees only the new types.
                owner.gameTypes.clear();
                owner.gameTypes.addAll(gameListInfos);
                owner.handler.sendEmptyMessage(0);
            }
            else
            {
                owner.handler.sendEmptyMessage(4);
            }
        }
        else
        {
            taskResult.logError();
            owner.handler.sendEmptyMessage(5);
            owner.handler.sendEmptyMessage(6);
        }
    }

    /**
     * Progress and text messages are ignored.
     */
    @Override
    public final void onMessage(String message, boolean isProgress)
    {

    }
}
