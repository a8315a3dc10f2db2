/*
 * Handles the first of two requests for one game category. It receives the category list and looks
 * for the entry whose type id equals typeId. If found, it requests that category's games with a
 * GameTypeCallback2 that holds this object. A failed list request or a missing category ends the
 * step here instead.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

/**
 * 获取游戏分类信息Callback
 */
final class GameTypeDetailCallback extends ModelCallback<List<GameTypeInfo>> {
    final DataUpdateInstance owner;
    /**
     * The category id to look for. It is compared with equals, so it must match exactly.
     */
    final String typeId;

    GameTypeDetailCallback(final DataUpdateInstance owner, final String typeId) {
        super();
        this.owner = owner;
        this.typeId = typeId;
    }

    @Override
    public final void onResult(final TaskResult<List<GameTypeInfo>> taskResult) {
        final int resultCode;
        GameTypeInfo gameTypeInfo;
        GameTypeCallback2 gameTypeCallback2;
        resultCode = taskResult.getCode();
        Logs.app.debug("taskResult code:" + resultCode);
        if (resultCode == 0) {
            Logs.app.info("获取分类成功");
            gameTypeInfo = null;
            for (GameTypeInfo gameType : taskResult.getData()) {
                // The first matching entry wins, and the loop stops there.
                if (gameType.getTypeId().equals(this.typeId)) {
                    gameTypeInfo = gameType;
                    break;
                }
            }
            if (gameTypeInfo == null) {
                Logs.app.warn("game type not found,typeId:" + this.typeId);
                // A missing category reports completion through the one-argument form, so no
                // result code is passed.
                DataUpdateInstance.onUpdateDone(this.owner);
            } else {
                Logs.app.info("获取【" + gameTypeInfo.getName() + "】分类下的游戏 ");
                FileLogger.log("DataUpdateInstance", "【分类详情接口】更新开始,分类名称:" + gameTypeInfo.getName());
                gameTypeCallback2 = new GameTypeCallback2(this);
                // Completion on this path is left to GameTypeCallback2, so no onUpdateDone call is
                // made here.
                ApiRequests.requestGameType(this.owner.service.context, gameTypeInfo, gameTypeCallback2, false).execute(this.owner.service.context);
            }
        } else {
            DataUpdateInstance.onUpdateDone(this.owner, resultCode);
        }
    }
}
