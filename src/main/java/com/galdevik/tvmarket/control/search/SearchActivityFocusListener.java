package com.galdevik.tvmarket.control.search;

import android.view.View;
import android.widget.Button;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.util.PinyinSearchUtil;

/**
 * Handles focus for the search screen: sends focus from the result list proxy to the remembered
 * item, sets keyboard navigation targets and clicks a view pending from touch.
 */
final class SearchActivityFocusListener implements View.OnFocusChangeListener {
    // View released by a touch, clicked when it receives focus in touch mode
    private View pendingView;
    final SearchActivity activity;

    SearchActivityFocusListener(SearchActivity activity) {
        this.activity = activity;
    }

    public final void setPendingView(View pendingView) {
        this.pendingView = pendingView;
    }

    @Override // View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v.getId() == ViewIds.resultListProxy) {
                // Clamps the remembered position to the last result, so a shorter list after a new
                // search never asks for a position past its end.
                if (BaseApplication.sessionCount > this.activity.searchInfos.size() - 1) {
                    BaseApplication.sessionCount = this.activity.searchInfos.size() - 1;
                }
                this.activity.resultList.smoothScrollToPosition(BaseApplication.sessionCount);
                // The view at that position may not be laid out yet, so it can be null and focus
                // is then left where it is.
                View requestView = this.activity.resultList.getLayoutManager().findViewByPosition(BaseApplication.sessionCount);
                if (requestView != null) {
                    requestView.requestFocus();
                }
            }
            if (v instanceof Button) {
                // A key with an enabled key in a row below gets no explicit down target (id 0) and
                // falls back to default focus search; other keys go down to the space key.
                if (PinyinSearchUtil.hasEnabledBelow(this.activity.letterButtons, (Button) v)) {
                    v.setNextFocusDownId(0);
                } else {
                    v.setNextFocusDownId(this.activity.keyButtonSpace.getId());
                }
            }
            if (v.getId() == this.activity.keyButton3.getId() && PinyinSearchUtil.needsFocusUpRedirect(this.activity.letterButtons, this.activity.keyButton3)) {
                this.activity.keyButton3.setNextFocusUpId(this.activity.keyButtonX.getId());
            }
            // The pending view is clicked only once, on a touch-mode focus of that same view; any
            // other focus gain clears it.
            if (!v.isInTouchMode() || v != this.pendingView) {
                this.pendingView = null;
            } else {
                v.performClick();
            }
        }
    }
}
