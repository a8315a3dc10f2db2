package com.nordabex.tcltvmarket.view.costom;

/**
 * Callback for a left key on an item; this view never calls it.
 */
public interface GameGiftViewGroup$OnItemKeyLeftClickCallBack {

    public void onItemKeyLeft();
}
