/*
 * A parameterless hook run when an update finishes. DataUpdateServiceCallback implements it.
 */
package com.galdevik.tvmarket.model.dataupdate;

/**
 * 执行回调
 */
public interface UpdateCallback {
    void run();
}
