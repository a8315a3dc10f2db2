/*
 * Error for a failed server reply, either carrying the NetworkResponse that came back or none.
 */
package com.galdevik.api.utils.netroid.Exception;

import com.galdevik.api.utils.netroid.NetworkResponse;

/** 
 * 服务器返回的错误
 */
public class ServerError extends NetroidError {
	public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
        super();
    }
}
