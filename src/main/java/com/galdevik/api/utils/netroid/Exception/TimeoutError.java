package com.galdevik.api.utils.netroid.Exception;

/**
 * 网络请求超时错误
 */
public class TimeoutError extends NetroidError {
}
