/*
 * Click listener that ignores which view was clicked and calls submit on its
 * FindPasswordFragmentHelper owner.
 */
package com.seltalix.login.fragment;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final FindPasswordFragmentHelper owner;

    SubmitClickListener(FindPasswordFragmentHelper paramFindPasswordFragmentHelper) {
        owner = paramFindPasswordFragmentHelper;
    }

    @Override
    public final void onClick(View paramView) {
        owner.submit();
    }
}
