/*
 * Single-method callback that receives a Context and a RequestConfig when work completes.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

public interface ContextCallback {
    void onComplete(Context context, RequestConfig config);
}
