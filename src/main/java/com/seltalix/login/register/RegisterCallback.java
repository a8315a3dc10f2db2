/*
 * Receives the outcome of RegisterManager.submitRegister; userId is 0 unless the code is
 * RESULT_SUCCESS.
 */
package com.seltalix.login.register;

public interface RegisterCallback {

    /**
     * 注册结果
     *
     * @param code   请求结果状态码
     * @param desc   请求结果描述
     * @param userId 用户id
     */
    void onRegisterResult(int code, String desc, int userId);
}
