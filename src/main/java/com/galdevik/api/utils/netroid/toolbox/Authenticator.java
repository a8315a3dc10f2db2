/*
 * Supplies an auth token or fails with AuthFailureError, and can invalidate a given token.
 */
package com.galdevik.api.utils.netroid.toolbox;

import com.galdevik.api.utils.netroid.Exception.AuthFailureError;

public interface Authenticator {
    String getAuthToken() throws AuthFailureError;

    void invalidateAuthToken(String authToken);
}
