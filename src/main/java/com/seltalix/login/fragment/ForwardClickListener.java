/*
 * Hands every click on its view to the forward method of its FindPasswordFragmentHelper and
 * ignores the clicked view.
 */
package com.seltalix.login.fragment;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {

    final FindPasswordFragmentHelper owner;

    ForwardClickListener(FindPasswordFragmentHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.forward();
    }
}
