/*
 * Drives the home tabs from focus: a tab radio button that gains focus takes the focused text
 * color, and its tag index selects the tab and updates tab state, and the view is kept as the
 * pending view; losing focus restores the unfocused color.
 */
package com.galdevik.tvmarket.control.home;

import android.view.View;
import android.widget.RadioButton;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.Dimensions;

final class TabFocusChangeListener implements View.OnFocusChangeListener {
    final MainActivity activity;

    TabFocusChangeListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        if (focused) {
            ((RadioButton) view).setTextColor(BaseApplication.getContext().getResources().getColor(Dimensions.focusedTextColor));
            view.focusSearch(View.FOCUS_DOWN);
            // The tag must be an Integer tab index, or the cast throws.
            int currentIndex  = ((Integer) view.getTag()).intValue();
            activity.handlerSwitcher();
            activity.switchTab(currentIndex);
            activity.updateTabState(currentIndex);
            activity.pendingClassifyView = view;
            return;
        }
        ((RadioButton) view).setTextColor(BaseApplication.getContext().getResources().getColor(Dimensions.unfocusedTextColor));
    }
}
