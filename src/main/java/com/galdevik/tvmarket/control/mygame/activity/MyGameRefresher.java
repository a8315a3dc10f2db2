/*
 * Posted by LoadGamesTask; when run, calls onGamesLoaded on that task's activity.
 */
package com.galdevik.tvmarket.control.mygame.activity;

final class MyGameRefresher implements Runnable {
    final LoadGamesTask activity;
    MyGameRefresher(LoadGamesTask activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.activity.onGamesLoaded();
    }
}
