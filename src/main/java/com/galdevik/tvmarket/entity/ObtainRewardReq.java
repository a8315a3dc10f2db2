/*
 * Holds an int userId and a rewardId string for a reward request. userId is an int here, while
 * ObtainUserGiftReq and RateGameReq keep userId as a String, so values cannot be passed between
 * them unconverted.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class ObtainRewardReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int userId;
    private String rewardId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    @Override
    public String toString() {
        return "ObtainRewardReq [userId=" + userId + ", rewardId=" + rewardId + "]";
    }
}
