/*
 * Receives an order query's result code and the orders, which may be null.
 */
package com.seltalix.login.history;

import com.seltalix.login.history.model.Order;

import java.util.List;

public interface OrderListCallback {
    void onResult(int code, List<Order> orders);
}
