/*
 * Runnable that, when run, refreshes the listener's owner if that owner's pendingRefresh flag is
 * set, and then calls the owner's callback if one is registered.
 */
package com.galdevik.tvmarket.util;

final class BluetoothConnectTask implements Runnable {
    final BluetoothServiceListener listener;

    BluetoothConnectTask(final BluetoothServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener.owner.pendingRefresh) {
            this.listener.owner.refresh();
        }
        if (this.listener.owner.callback != null) {
            this.listener.owner.callback.onComplete();
        }
    }
}
