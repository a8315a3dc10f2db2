/*
 * Captures List<Order> as a runtime Type so Gson can parse the order array in OrderHistoryLoader.
 */
package com.seltalix.login.history;

import com.seltalix.login.history.model.Order;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class HistoryTypeToken extends TypeToken<List<Order>> {

    final OrderHistoryLoader loader;

    HistoryTypeToken(OrderHistoryLoader loader) {
        this.loader = loader;
    }
}
