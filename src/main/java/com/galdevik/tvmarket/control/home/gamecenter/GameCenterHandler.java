/*
 * Applies loaded data to GameCenterFragment on the handler's thread. Message 0 pushes the fetched
 * ads into the adapter, then takes the string list from CacheStore if cached, otherwise it starts
 * a request answered by StringListCallback. Message 1 hands a string list to the adapter.
 */
package com.galdevik.tvmarket.control.home.gamecenter;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.control.home.MainActivity;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.CacheStore;

import java.util.List;

final class GameCenterHandler extends Handler {
    final GameCenterFragment fragment;

    GameCenterHandler(GameCenterFragment fragment) {
        this.fragment = fragment;
    }

    public final void handleMessage(Message message) {
        switch(message.what) {
            case 0:
                fragment.adapter.setAdInfos(fragment.adInfos);
                List<String> stringList = CacheStore.getStringList();
                if(stringList != null){
                    // A cached list takes the same message 1 path as a fetched one, so the adapter
                    // is updated in one place.
                    fragment.sendStringList(stringList);
                }
                else{
                    StringListCallback callback = new StringListCallback(fragment, stringList);
                    ApiRequests.requestStringList(fragment.context, callback, true);
                }
                // Down from the tab now goes into the panels instead of staying on the tab.
                ((MainActivity)fragment.context).setNextFocusDown(2);
                break;
            case 1:
                fragment.adapter.setStringList((List) message.obj);
        }

    }
}
