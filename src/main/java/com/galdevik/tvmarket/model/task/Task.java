/*
 * A serializable bean for one user task. Several accessors are aliases over one field.
 * getKey/setKey and getType/setType share type, getTitle reads name, and getSubtitle reads desc.
 * getSubTasks, getTasks, getChildren and setChildren all share subTasks. Setting through one name
 * therefore changes what every alias returns.
 */
package com.galdevik.tvmarket.model.task;

import java.io.Serializable;
import java.util.List;

/**
 * One user task as the task screen shows it: its server ids, kind, state, texts and reward; game
 * tasks of one kind hang under a parent as sub-tasks.
 */
public class Task implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * id and taskId are separate: id is a plain int set only through setId, while TaskFactory's
     * builders fill taskId and never id.
     */
    private int id;
    private int userId;
    private String taskId;
    private String ruleId;
    private String gameId;
    private TaskType type;
    private TaskState state;
    private String name;
    private String desc;
    /**
     * Free text that TaskFactory passes through as given; nothing in this class reads it.
     */
    private String extra;
    /**
     * integral and coupon stay 0 unless their setters are called; none of TaskFactory's builders
     * sets them.
     */
    private int integral;
    private int coupon;
    private List<Task> subTasks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /** The kind also keys the task in its TaskData. */
    public TaskType getKey() {
        return type;
    }

    public void setKey(TaskType key) {
        this.type = key;
    }

    public TaskType getType() {
        return type;
    }

    public void setType(TaskType type) {
        this.type = type;
    }

    public TaskState getState() {
        return state;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSubtitle() {
        return desc;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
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

    public List<Task> getSubTasks() {
        return subTasks;
    }

    public void setSubTasks(List<Task> subTasks) {
        this.subTasks = subTasks;
    }

    /**
     * False for a null list as well as an empty one, so callers need no separate null check.
     */
    public boolean hasSubTasks() {
        return subTasks != null && !subTasks.isEmpty();
    }

    public List<Task> getTasks() {
        return subTasks;
    }

    public List<Task> getChildren() {
        return subTasks;
    }

    public void setChildren(List<Task> children) {
        this.subTasks = children;
    }

    @Override
    public String toString() {
        // Leaves out the ids, texts, reward values and sub-tasks, so two different tasks can print
        // alike.
        return "Task [taskId=" + taskId + ", type=" + type + ", state=" + state + ", name=" + name + "]";
    }
}
