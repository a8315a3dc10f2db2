/*
 * Shared constant holder; invalidId is -1 and non-final, so reassignable.
 */
package com.galdevik.tvmarket.app;

public final class DefaultValues {
    public static int invalidId = -1;
}
