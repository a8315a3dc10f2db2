/*
 * Single-method contract for any object that can be told to refresh.
 */
package com.seltalix.pay.checkout;

public abstract interface Refreshable {
    public abstract void refresh();
}
