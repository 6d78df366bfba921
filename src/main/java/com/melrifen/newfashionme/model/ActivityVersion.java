/*
 * Holds one activity's name, a flag named isActivity, and start and end times as nullable Integer
 * fields that are set through the constructor or setters and returned as stored.
 */
package com.melrifen.newfashionme.model;

/**
 * A running activity and its time span.
 */
public class ActivityVersion {

    private Integer startTime;
    private Integer isActivity;
    private Integer endTime;
    private String activityName;

    /**
     * Leaves all four fields null, so a caller can build an empty instance and fill it through the
     * setters.
     */
    public ActivityVersion() {
    }

    /**
     * The arguments run startTime, isActivity, endTime: three Integers in a row, so the compiler
     * cannot catch two of them swapped.
     */
    public ActivityVersion(Integer startTime, Integer isActivity, Integer endTime, String activityName) {
        this.startTime = startTime;
        this.isActivity = isActivity;
        this.endTime = endTime;
        this.activityName = activityName;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Integer getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(Integer isActivity) {
        this.isActivity = isActivity;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

}
