/*
 * Processes the fragment's load messages on its handler's thread. ActInfoLoaded splits actList
 * into featuredActs and regularActs, GoodsInfoLoaded logs goods detail photos, and
 * INFO_LOAD_COMPLETE calls setNextFocusDown on the hosting MainActivity. Every message, including
 * one with no matching case, ends with adapter.refresh(), so posting any message redraws the list.
 */
package com.galdevik.tvmarket.control.promotion.fragment;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.control.home.MainActivity;
import com.galdevik.tvmarket.entity.dao.ActDetailPhoto;
import com.galdevik.tvmarket.entity.dao.GoodsDetailPhoto;

import java.util.List;

final class PromotionHandler extends Handler {

    final PromotionFragment fragment;

    PromotionHandler(PromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case ActInfoLoaded:
                //-------查看下载的数据
                for (int i = 0; i < fragment.actList.size(); i++) {
                    List<ActDetailPhoto> details = fragment.actList.get(i).getDetailPhotos();

                    for (int j = 0; j < details.size(); j++) {
                        fragment.logger.debug("---- " + details.get(j).toString());
                    }
                }
                // Both lists are cleared first, so a repeated ActInfoLoaded rebuilds them instead
                // of appending duplicates.
                fragment.featuredActs.clear();
                fragment.regularActs.clear();
                fragment.logger.debug("actInfos.size()" + fragment.actList.size());
                if (fragment.actList.size() > 0) {
                    // every third act, starting at index 2, is featured
                    for (int i = 0; i < fragment.actList.size(); i++) {
                        // Java's remainder keeps the sign, so i = 0 and 1 give -2 and -1 and go to
                        // regularActs, while i = 2, 5 and 8 give 0. With 7 acts, featuredActs gets
                        // indexes 2 and 5 and regularActs gets the other 5.
                        if ((i - 2) % 3 == 0) {
                            fragment.featuredActs.add(fragment.actList.get(i));
                        } else {
                            fragment.regularActs.add(fragment.actList.get(i));
                        }
                    }
                }
                break;
            case GoodsInfoLoaded:
                for (int i = 0; i < fragment.goodsList.size(); i++) {
                    List<GoodsDetailPhoto> details = fragment.goodsList.get(i).getDetailPhotos();

                    for (int j = 0; j < details.size(); j++) {
                        fragment.logger.debug("---- " + details.get(j).toString());
                    }
                }
                break;
            case CACHED_GOODS_IDS_LOADED:
                break;
            case INFO_LOAD_COMPLETE:
                ((MainActivity) fragment.context).setNextFocusDown(4);
                break;
        }
        fragment.adapter.refresh();
    }

    public static final int ActInfoLoaded = 0x00;
    public static final int GoodsInfoLoaded = 0x01;
    public static final int CACHED_GOODS_IDS_LOADED = 0x02;
    public static final int INFO_LOAD_COMPLETE = 0x03;

}
