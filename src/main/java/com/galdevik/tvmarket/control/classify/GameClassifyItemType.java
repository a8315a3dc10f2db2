/*
 * Lists the three item types that the game classify screen distinguishes.
 */
package com.galdevik.tvmarket.control.classify;

public enum GameClassifyItemType {
    ITEM_TYPE_ONE,
    ITEM_TYPE_TWO,
    ITEM_TYPE_THREE
}
