/*
 * Runs numbered messages as UI work on the owning ClassifyController. The work covers starting a
 * load, switching the loading state, showing or hiding the progress view, and filling both
 * adapters once data is ready. Codes 3, 4 and 5 only forward 9000 or 9001 to the handler from
 * owner.handlerHolder; code 3 also hides the progress view.
 */
package com.galdevik.tvmarket.control.classify;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ClassifyHandler extends Handler
{
  final ClassifyController owner;

  ClassifyHandler(ClassifyController paramClassifyController)
  {
    this.owner = paramClassifyController;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
      case 0:
        owner.loadData();
        return;
      case 1:
        // obj must carry an Integer; 0 turns loading off and any other value turns it on.
        if ((Integer)paramMessage.obj == 0)
        {
          owner.updateLoading(false);
          return;
        }
        owner.updateLoading(true);
        return;
      case 2:
        owner.progressView.setVisibility(View.INVISIBLE);

        List<GameInfo> sevenGameInfos = new ArrayList<GameInfo>();
        // Sorts owner.gameInfos in place, highest download count first, so the slice below holds
        // the most downloaded games; with ten games indices 0 to 5 are kept, with four games all
        // four are.
        Collections.sort(owner.gameInfos, owner.downCountComparator);
        if(owner.gameInfos.size()>6)
        {
          for (int i = 0; i < 6; i++)
          {
            GameInfo gameInfo = owner.gameInfos.get(i);
            sevenGameInfos.add(gameInfo);
          }
        }else{
          sevenGameInfos.addAll(owner.gameInfos);
        }
        owner.gameListAdapter.setGames(sevenGameInfos);


        owner.classifyAdapter.setListKeys(owner.listKeys);
        owner.classifyAdapter.setGameTypes(owner.gameTypes);

        owner.recyclerView.smoothScrollToPosition(0);
        return;
      case 3:
        owner.progressView.setVisibility(View.INVISIBLE);
        owner.handlerHolder.getHandler().sendEmptyMessage(9000);
        return;
      case 4:
        owner.handlerHolder.getHandler().sendEmptyMessage(9001);
        return;
      case 5:
        if(NetworkUtils.isNetworkAvailable(owner.context))
        {
          owner.handlerHolder.getHandler().sendEmptyMessage(9001);
        }else{
          owner.handlerHolder.getHandler().sendEmptyMessage(9001);
        }
        return;
      case 6:
        owner.progressView.setVisibility(View.VISIBLE);
        return;
    }

  }
}
