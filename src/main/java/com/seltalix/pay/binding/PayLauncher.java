/*
 * Launch contract taking a context, a type, a game id and group, a user id, an order id and
 * extras. One overload adds fromId, and close ends it.
 */
package com.seltalix.pay.binding;

import android.content.Context;

public interface PayLauncher {
    void launch(Context context, int type, String gameId, String gameGroup, String uid,
                String orderId, String extra, String extraInfo);
    void launch(Context context, int type, String gameId, String gameGroup, String uid,
                String orderId, String extra, String extraInfo, String fromId);

    void close();
}
