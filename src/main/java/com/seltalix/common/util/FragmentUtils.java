/*
 * Swaps or adds a platform fragment in a container view in a single fragment transaction. A
 * replace also goes on the back stack, so Back undoes it; an add does not, so Back does not remove
 * it.
 */
package com.seltalix.common.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

public final class FragmentUtils {

    public static void replaceFragment(Activity activity, int layoutId, Fragment toFragtment) {
        // Begin the transaction
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        // Replace the contents of the container with the new fragment
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(layoutId, toFragtment);
        // Complete the changes added above
        ft.addToBackStack(null);
        // Commits even after the activity has saved its state, so the change can be lost if the
        // activity is restored later.
        ft.commitAllowingStateLoss();
    }

    public static void addFragment(Activity activity, int layoutId, Fragment curFragtment) {
        // Begin the transaction
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();

        // An add stacks the fragment over any fragment already in the container instead of
        // removing it.
        ft.add(layoutId, curFragtment);
        // Complete the changes added above
        ft.commitAllowingStateLoss();
    }

}
