package com.galdevik.api.utils.netroid;

import com.galdevik.api.utils.netroid.Exception.NetroidError;

/** Interface for performing requests. */
public interface Network {
    /**
     * Performs the specified request.
     * @param request Request to process
     * @return A {@link NetworkResponse} with data and caching metadata
     * @throws NetroidError on errors
     */
    public NetworkResponse performRequest(Request<?> request) throws NetroidError;
    /**
     * Supplies the Delivery this network reports request events through.
     */
    public void setDelivery(Delivery delivery);
}
