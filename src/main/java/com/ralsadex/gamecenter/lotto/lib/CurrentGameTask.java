/*
 * Runnable that runs a GameRequestTask for currentGameUrl inline on its own thread, so the result
 * still reaches MainActivity's handler.
 */
package com.ralsadex.gamecenter.lotto.lib;

/**
 * 加载当前的大转盘活动
 */
class CurrentGameTask implements Runnable {
    private final MainActivity activity;

    CurrentGameTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new GameRequestTask(activity, MainActivity.currentGameUrl).run();
    }
}
