package com.galdevik.tvmarket.model;

/**
 * A model task that produces one result of type T.
 */
public abstract class ModelTaskBase<T> {

    /** Receives the task's result. */
    public abstract void onSuccess(T result);
}
