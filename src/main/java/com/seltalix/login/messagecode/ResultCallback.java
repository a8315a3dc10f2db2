/*
 * Receives the outcome of a message-code request as a message id and a description text.
 */
package com.seltalix.login.messagecode;

public interface ResultCallback {
    /**
     * 结果回调
     *
     * @param msgid 消息id
     */
    void onResult(int msgid, String describe);
}
