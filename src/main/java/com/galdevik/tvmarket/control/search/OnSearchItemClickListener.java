/*
 * Callback invoked with the single game entry the user picks from the search results.
 */
package com.galdevik.tvmarket.control.search;

import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfo;

public interface OnSearchItemClickListener {
    void onItemClick(GameSearchPinyinInfo gameDetailInfo);
}
