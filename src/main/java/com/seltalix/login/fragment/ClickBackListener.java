/*
 * Click listener that ignores the clicked view and calls onSubmitClick on the CodeLoginFragment
 * given at construction.
 */
package com.seltalix.login.fragment;

import android.view.View;

/**
 * Forwards any click to the fragment's onSubmitClick.
 */
final class ClickBackListener implements View.OnClickListener {
    final CodeLoginFragment fragment;

    ClickBackListener(CodeLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onSubmitClick();
    }
}
