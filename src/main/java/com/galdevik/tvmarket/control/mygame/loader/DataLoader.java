/*
 * Contract for a loader: load produces a LoadResult, and deliver receives that same result
 * afterwards.
 */
package com.galdevik.tvmarket.control.mygame.loader;

/**
 * 数据加载器接口
 *
 */
public interface DataLoader<T> {

    public LoadResult<T> load() ;

    public void deliver(LoadResult<T> result);

}
