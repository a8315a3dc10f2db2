/*
 * Handles presses on the on-screen search keyboard. Letter and digit keys append one character to
 * the activity's query, the delete key removes the last character, and the clear key empties it.
 * After a change, it shows the query and enables or disables letter buttons by which continuations
 * the pinyin search finds. It then loads recommendations for an empty query or search results for
 * any other. All state read and written here lives on the activity.
 */
package com.galdevik.tvmarket.control.search;

import android.view.View;

import com.galdevik.tvmarket.StringIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.util.PinyinSearchUtil;

final class SearchKeyboardClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchKeyboardClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override // View.OnClickListener
    public final void onClick(View v) {
        // Focus is taken first so the pressed key holds focus after the press, whether it came
        // from a remote or a touch.
        v.requestFocus();
        v.requestFocusFromTouch();
        // Each key id adds exactly one upper-case letter. For example, query "AB" plus the C key
        // gives "ABC".
        if (v.getId() == ViewIds.keyA) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "A";
        } else if (v.getId() == ViewIds.keyB) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "B";
        } else if (v.getId() == ViewIds.keyC) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "C";
        } else if (v.getId() == ViewIds.keyD) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "D";
        } else if (v.getId() == ViewIds.keyE) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "E";
        } else if (v.getId() == ViewIds.keyF) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "F";
        } else if (v.getId() == ViewIds.keyG) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "G";
        } else if (v.getId() == ViewIds.keyH) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "H";
        } else if (v.getId() == ViewIds.keyI) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "I";
        } else if (v.getId() == ViewIds.keyJ) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "J";
        } else if (v.getId() == ViewIds.keyK) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "K";
        } else if (v.getId() == ViewIds.keyL) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "L";
        } else if (v.getId() == ViewIds.keyM) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "M";
        } else if (v.getId() == ViewIds.keyN) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "N";
        } else if (v.getId() == ViewIds.keyO) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "O";
        } else if (v.getId() == ViewIds.keyP) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "P";
        } else if (v.getId() == ViewIds.keyQ) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "Q";
        } else if (v.getId() == ViewIds.keyR) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "R";
        } else if (v.getId() == ViewIds.keyS) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "S";
        } else if (v.getId() == ViewIds.keyT) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "T";
        } else if (v.getId() == ViewIds.keyU) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "U";
        } else if (v.getId() == ViewIds.keyV) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "V";
        } else if (v.getId() == ViewIds.keyW) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "W";
        } else if (v.getId() == ViewIds.keyX) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "X";
        } else if (v.getId() == ViewIds.keyY) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "Y";
        } else if (v.getId() == ViewIds.keyZ) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "Z";
        } else if (v.getId() == ViewIds.key0) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "0";
        } else if (v.getId() == ViewIds.key1) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "1";
        } else if (v.getId() == ViewIds.key2) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "2";
        } else if (v.getId() == ViewIds.key3) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "3";
        } else if (v.getId() == ViewIds.key4) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "4";
        } else if (v.getId() == ViewIds.key5) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "5";
        } else if (v.getId() == ViewIds.key6) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "6";
        } else if (v.getId() == ViewIds.key7) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "7";
        } else if (v.getId() == ViewIds.key8) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "8";
        } else if (v.getId() == ViewIds.key9) {
            this.activity.pinyinQuery = String.valueOf(this.activity.pinyinQuery) + "9";
        } else if (v.getId() == ViewIds.keyDelete) {
            if (this.activity.pinyinQuery.length() != 0) {
                this.activity.pinyinQuery = this.activity.pinyinQuery.substring(0, this.activity.pinyinQuery.length() - 1);
            } else {
                return;
            }
        } else if (v.getId() == ViewIds.keyClear) {
            if (this.activity.pinyinQuery.length() != 0) {
                this.activity.pinyinQuery = "";
            } else {
                return;
            }
        }
        // A view id that matches no branch still reaches this refresh, with the query unchanged.
        this.activity.titleText.setText(this.activity.pinyinQuery);
        // The pinyin search on the new query decides which letter buttons stay usable. The delete
        // button is passed along with them.
        PinyinSearchUtil.updateLetterButtons(this.activity.letterButtons, PinyinSearchUtil.searchPinyin(this.activity.pinyinQuery, this.activity.pinyinInfos), this.activity.deleteButton);
        // An emptied query, after clear or after deleting the last character, switches back to the
        // recommendation title and list.
        if ("".equals(this.activity.pinyinQuery)) {
            this.activity.tipText.setText(StringIds.recommendTitle);
            this.activity.loadRecommendResults();
            return;
        }
        // Any non-empty query shows the result title and runs the pinyin search.
        this.activity.tipText.setText(StringIds.searchResultTitle);
        this.activity.loadOrSearchPinyin();
    }
}
