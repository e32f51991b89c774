/*
 * Holds one task step: ids, time text, completion state, icons, step number, name and template id.
 * Most fields can only be set. Only state, the two comment icons and the name have getters, and
 * taskIcon is a public field.
 */
package com.telrelix.accompany.event;

/**
 * One step of an order in service. taskIcon is read directly by the task list, so it is public.
 */
public class OrderTaskBena {
    int buyOrderId;
    String createTimeStr;
    int id;
    /**
     * 1 已完成
     */
    int state;
    public String taskIcon;
    String taskCommentIcon1;
    String taskCommentIcon2;
    /**
     * Can be set, but this class has no getter for it.
     */
    int taskStep;
    String taskName;
    int taskTempleteId;

    public void setBuyOrderId(int buyOrderId) {
        this.buyOrderId = buyOrderId;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Test against 1 for a finished step. Reads 0 until set.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTaskCommentIcon1() {
        return taskCommentIcon1;
    }

    public void setTaskCommentIcon1(String taskCommentIcon1) {
        this.taskCommentIcon1 = taskCommentIcon1;
    }

    public String getTaskCommentIcon2() {
        return taskCommentIcon2;
    }

    public void setTaskCommentIcon2(String taskCommentIcon2) {
        this.taskCommentIcon2 = taskCommentIcon2;
    }

    public void setTaskStep(int taskStep) {
        this.taskStep = taskStep;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskTempleteId(int taskTempleteId) {
        this.taskTempleteId = taskTempleteId;
    }
}
