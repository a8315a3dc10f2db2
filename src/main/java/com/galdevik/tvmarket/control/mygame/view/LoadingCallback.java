/*
 * Declares no methods; MyGameRecyclerView holds a field of this type.
 */
package com.galdevik.tvmarket.control.mygame.view;

public interface LoadingCallback {
}
