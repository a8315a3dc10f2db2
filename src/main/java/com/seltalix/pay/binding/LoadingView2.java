/*
 * Toast and progress-dialog calls a screen exposes; BasePayFragment implements them.
 */
package com.seltalix.pay.binding;

public interface LoadingView2 {
    
    public void showToast(int resId);
    public void showToast(String msg);
    public void dismissProgress();
    public void showProgress();
}
