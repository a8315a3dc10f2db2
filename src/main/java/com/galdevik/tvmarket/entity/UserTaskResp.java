/*
 * Serializable response bean holding an int code, a desc string, two int totals and a list of
 * UserTaskList entries. Each task entry has its own string and int fields plus two lists, one of
 * RewardRuleInner and one of GameIdInner, so the data forms a three-level tree: response, then
 * tasks, then rules and game ids per task. Setters store list references as given and getters hand
 * the same references back, so changing a returned list changes the bean. toString walks the whole
 * tree, because each list's toString calls toString on its elements.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class UserTaskResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * code and desc are kept exactly as given; this class does not interpret them.
     */
    private int code;
    private String desc;
    private int integral;
    private int coupon;
    /**
     * Null until setTaskList runs, so code iterating getTaskList must handle null as well as an
     * empty list.
     */
    private List<UserTaskList> taskList;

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

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public List<UserTaskList> getTaskList() {
        return taskList;
    }

    /**
     * Keeps the caller's list object itself; later changes to that list show through getTaskList.
     */
    public void setTaskList(List<UserTaskList> taskList) {
        this.taskList = taskList;
    }

    @Override
    public String toString() {
        // The nested lists print through each element's own toString, so one call shows every
        // task, rule and game id.
        return "UserTaskResp [code=" + code + ", desc=" + desc + ", integral=" + integral + ", coupon=" + coupon + ", taskList=" + taskList + "]";
    }

    /**
     * One task entry inside the response; it is static, so it can be created and deserialized on
     * its own without an outer UserTaskResp instance.
     */
    public static class UserTaskList implements AutoType, Serializable {

        private static final long serialVersionUID = 1L;
        private String taskId;
        private String taskName;
        private String remark;
        private String logo;
        /**
         * state and completeWay are plain ints passed through unchanged; this class attaches no
         * meaning to particular values.
         */
        private int state;
        private int completeWay;
        /**
         * Both lists are null until set, and like taskList they are stored and returned by
         * reference.
         */
        private List<RewardRuleInner> rewardRule;
        private List<GameIdInner> gameIds;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getCompleteWay() {
            return completeWay;
        }

        public void setCompleteWay(int completeWay) {
            this.completeWay = completeWay;
        }

        public List<RewardRuleInner> getRewardRule() {
            return rewardRule;
        }

        public void setRewardRule(List<RewardRuleInner> rewardRule) {
            this.rewardRule = rewardRule;
        }

        public List<GameIdInner> getGameIds() {
            return gameIds;
        }

        public void setGameIds(List<GameIdInner> gameIds) {
            this.gameIds = gameIds;
        }

        @Override
        public String toString() {
            return "UserTaskList [taskId=" + taskId + ", taskName=" + taskName + ", remark=" + remark + ", logo=" + logo + ", state=" + state + ", completeWay=" + completeWay + ", rewardRule=" + rewardRule + ", gameIds=" + gameIds + "]";
        }

        /**
         * A single reward rule of a task. Unlike the types that enclose it, it implements
         * Serializable but not AutoType.
         */
        public static class RewardRuleInner implements Serializable {

            private static final long serialVersionUID = 1L;
            private String ruleId;
            /**
             * low, state, integral and coupon are stored and returned unchanged, with 0 when
             * unset.
             */
            private int low;
            private int state;
            private int integral;
            private int coupon;

            public String getRuleId() {
                return ruleId;
            }

            public void setRuleId(String ruleId) {
                this.ruleId = ruleId;
            }

            public int getLow() {
                return low;
            }

            public void setLow(int low) {
                this.low = low;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public int getCoupon() {
                return coupon;
            }

            public void setCoupon(int coupon) {
                this.coupon = coupon;
            }

            @Override
            public String toString() {
                return "RewardRuleInner [ruleId=" + ruleId + ", low=" + low + ", state=" + state + ", integral=" + integral + ", coupon=" + coupon + "]";
            }
        }

        /**
         * Wraps one gameId string, so a task's game ids form a list of these objects rather than a
         * list of plain strings.
         */
        public static class GameIdInner implements Serializable {

            private static final long serialVersionUID = 1L;
            private String gameId;

            public String getGameId() {
                return gameId;
            }

            public void setGameId(String gameId) {
                this.gameId = gameId;
            }

            @Override
            public String toString() {
                return "GameIdInner [gameId=" + gameId + "]";
            }
        }
    }
}
