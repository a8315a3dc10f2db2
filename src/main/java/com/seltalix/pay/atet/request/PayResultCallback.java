package com.seltalix.pay.atet.request;

/**
 * A pay outcome listener (see PayCallback).
 */
public abstract interface PayResultCallback extends PayCallback
{
}
