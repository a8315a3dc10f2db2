/*
 * Runs a DataLoader on an AsyncTask: load executes on a background thread, and the LoadResult it
 * returns is passed to deliver on the main thread. The task is also an Observer, so an Observable
 * can cancel it by notifying with this task's id. A cancelled AsyncTask skips onPostExecute, so
 * deliver is not called after cancellation.
 */
package com.galdevik.tvmarket.control.mygame.loader;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Observable;
import java.util.Observer;

/**
 * 数据加载器实现异步执行线程
 *
 */
public final class LoaderTask<T> extends AsyncTask implements Observer {

    /**
     * 异步加载标识 call and deliver for uplevel ui
     */
    protected Integer taskId = -1;
    /**
     * 异步加载上下文
     */
    protected Context context = null;
    /**
     * 数据加载器,真实的加载执行者
     */
    protected DataLoader<T> loader = null;

    private final boolean cancellable = false;

    /**
     * @param c  上下文
     * @param l  数据加载器
     * @param ti 异步事件标识
     */
    public LoaderTask(Context c, DataLoader<T> l, Integer ti) {
        this.context = c;
        this.loader = l;
        this.taskId = ti;
    }

    @Override
    protected final Object doInBackground( Object... params) {
        // The returned LoadResult becomes the argument of onPostExecute.
        return loader.load();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // The cast holds because doInBackground only ever returns the result of loader.load().
        LoadResult result = (LoadResult) obj;
        super.onPostExecute(result);
        loader.deliver(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void update(Observable observable, Object data) {
        // Matches when the notified value equals taskId, or when both are null. Only a task that
        // is still running is cancelled, and cancel(true) also interrupts the background thread.
        if ((taskId == null ? data == null : taskId.equals((Integer) data)) && getStatus() == Status.RUNNING)
            cancel(true);
    }
}
