package com.nordabex.tcltvmarket.view.costom;

/**
 * Callback for a right key on an item; this view never calls it.
 */
public interface GameGiftViewGroup$OnItemKeyRightClickCallBack {

    public void onItemKeyRight();
}
