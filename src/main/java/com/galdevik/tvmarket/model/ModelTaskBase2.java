/*
 * Adds an abstract start() and an empty default onSuccess to ModelTaskBase.
 */
package com.galdevik.tvmarket.model;

public abstract class ModelTaskBase2<T> extends ModelTaskBase<T> {

    @Override
    public void onSuccess(T result) {
    }

    /**
     * 启动任务
     */
    public abstract TaskResult start();
}
