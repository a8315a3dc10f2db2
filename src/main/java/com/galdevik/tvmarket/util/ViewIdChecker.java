/*
 * Classifies a view by its id against fixed sets from ViewIds: seven main-menu ids, three
 * secondary-menu ids and three tab ids. Each check returns false for a null view and otherwise
 * compares only the id, not the view's type or position.
 */
package com.galdevik.tvmarket.util;

import android.view.View;

import com.galdevik.tvmarket.ViewIds;

public final class ViewIdChecker
{
  public static boolean isMainMenuView(View view) {
    return view != null && (view.getId() == ViewIds.mainMenuFirst ||
        view.getId() == ViewIds.mainMenuSecond ||
        view.getId() == ViewIds.mainMenuThird ||
        view.getId() == ViewIds.mainMenuFourth ||
        view.getId() == ViewIds.mainMenuFifth ||
        view.getId() == ViewIds.mainMenuSixth ||
        view.getId() == ViewIds.mainMenuSeventh);
  }
  
  public static boolean isSecondaryMenuView(View view) {
    return view != null &&(view.getId() == ViewIds.secondaryMenuFirst ||
        view.getId() == ViewIds.secondaryMenuSecond ||
        view.getId() ==ViewIds.secondaryMenuThird);
  }
  
  public static boolean isTabView(View view) {
    return view != null &&(view.getId() == ViewIds.tabFirst ||
        view.getId() == ViewIds.tabSecond ||
        view.getId() ==ViewIds.tabThird);
  }

}
