/*
 * Names the highlight drawable of a my-game item; the private constructor prevents instances.
 */
package com.galdevik.tvmarket;

/**
 * Background drawables that the code reads by name; each points at the drawable in the resource table.
 */
public final class Backgrounds {
    public static final int item_highlight = R.drawable.mygame_item_highlight;

    private Backgrounds() {
    }
}
