/*
 * Declares one no-argument hook, removeObserver, for adapters to implement.
 */
package com.nordabex.tcltvmarket.control.common.adapter;

public interface ObservableAdapter {
    /**
     * 移除观察者
     */
    void removeObserver();
}
