/*
 * Holds a reward reply: code, desc, a top-level rewardId and a list of nested RewardList entries,
 * each with its own rewardId, rewardName, icon and int sequence. The outer rewardId and the
 * entries' rewardId fields are separate and nothing checks that one matches the other.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class RewardInfoResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    private String rewardId;
    /**
     * Null until set; getRewardList returns this same list, not a copy.
     */
    private List<RewardList> rewardList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public List<RewardList> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<RewardList> rewardList) {
        this.rewardList = rewardList;
    }

    @Override
    public String toString() {
        return "RewardInfoResp [code=" + code + ", desc=" + desc + ", rewardId=" + rewardId + ", rewardList=" + rewardList + "]";
    }

    /**
     * Each instance is one entry, not a list; it is static so it can be built on its own.
     */
    public static class RewardList implements AutoType, Serializable {

        private static final long serialVersionUID = 1L;
        private String rewardId;
        private String rewardName;
        private String icon;
        /**
         * Stored only; nothing here sorts rewardList by sequence, so the list keeps whatever order
         * it was set with.
         */
        private int sequence;

        public String getRewardId() {
            return rewardId;
        }

        public void setRewardId(String rewardId) {
            this.rewardId = rewardId;
        }

        public String getRewardName() {
            return rewardName;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        @Override
        public String toString() {
            // The outer toString prints each entry through this method.
            return "RewardList [rewardId=" + rewardId + ", rewardName=" + rewardName + ", icon=" + icon + ", sequence=" + sequence + "]";
        }
    }
}
