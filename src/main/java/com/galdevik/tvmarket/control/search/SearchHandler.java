/*
 * Applies results that the callbacks posted to the activity's views. Messages 1 and 2 run
 * PinyinSearchUtil over the query and the pinyin index, bind the keys, and then fall through to
 * case 3. Case 3 builds the result adapter on first use and afterwards only hands it the new list.
 * Other message codes are ignored.
 */
package com.galdevik.tvmarket.control.search;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.util.PinyinSearchUtil;

final class SearchHandler extends Handler {
    final SearchActivity activity;

    SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
            case 2:
                String field = PinyinSearchUtil.queryPinyin(this.activity.pinyinQuery, this.activity.pinyinInfos);
                PinyinSearchUtil.bindKeys(this.activity.letterButtons, field, this.activity.deleteButton);
            // There is no break above, so messages 1 and 2 also refresh the result grid with the
            // current searchInfos.
            case 3:
                if (this.activity.resultAdapter == null) {
                    // The click listener is given this handler and reaches the activity through
                    // the handler's field.
                    this.activity.resultAdapter = new GameSearchAdapter(this.activity.searchInfos, new SearchResultClickListener(this),
                            this.activity.resultList);
                    this.activity.resultList.setAdapter(this.activity.resultAdapter);
                } else {
                    this.activity.resultAdapter.updateGames(this.activity.searchInfos);
                }
                break;
            default:
                break;
        }
    }
}
