/*
 * Drawer toggle for MobilePayActivity's toolbar. The constructor passes the host activity, the
 * drawer layout, the toolbar and the two content-description string resources straight to
 * ActionBarDrawerToggle. Both drawer callbacks only delegate to the superclass, so the toggle
 * behaves exactly as the library's does.
 */
package com.seltalix.pay;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

final class MobilePayDrawerToggle extends ActionBarDrawerToggle {
    final MobilePayActivity mobilePayActivity;

    MobilePayDrawerToggle(MobilePayActivity mobilePayActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.mobilePayActivity = mobilePayActivity;
    }

    /**
     * The super call updates the toggle icon and its accessibility description, so it must stay in
     * both overrides.
     */
    @Override
    public final void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }
}
