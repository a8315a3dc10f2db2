package com.galdevik.api.utils.netroid;

import com.galdevik.api.utils.netroid.Exception.NetroidError;

/**
 * 重试策略
 */
public interface RetryPolicy {
    /** 返回当前超时时间 */
    int getCurrentTimeout();

    /** 返回当前重试次数 */
    int getCurrentRetryCount();

	/** 重试 
	 * @throws NetroidError 不再重试时抛出 */
    void retry(NetroidError error) throws NetroidError;
}
