/*
 * Click listener holding a FindPasswordFragmentHelper. It never reads the clicked view, so one
 * instance can serve any view that should call onBackClick.
 */
package com.seltalix.login.fragment;

import android.view.View;

/**
 * Forwards any click to the owner's back step.
 */
final class NextClickListener implements View.OnClickListener {
    final FindPasswordFragmentHelper owner;

    NextClickListener(FindPasswordFragmentHelper paramFindPasswordFragmentHelper) {
        owner = paramFindPasswordFragmentHelper;
    }

    @Override
    public final void onClick(View paramView) {
        owner.onBackClick();
    }
}
