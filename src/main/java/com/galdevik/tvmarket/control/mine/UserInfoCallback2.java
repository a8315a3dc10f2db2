package com.galdevik.tvmarket.control.mine;

import com.galdevik.tvmarket.entity.UserInfo;

/**
 * 用户信息回调接口
 */
public interface UserInfoCallback2 {
    /**
     * @param user 用户信息
     */
    public void onUserInfoLoaded(UserInfo user);
}
