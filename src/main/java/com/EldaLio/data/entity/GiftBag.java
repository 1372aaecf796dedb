package com.EldaLio.data.entity;

/**
 * 礼包
 */
public class GiftBag {
    private String id;
    private String name;
    private String description;
    private String endTime;
    private int remainPercent;
    private int status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getRemainPercent() {
        return remainPercent;
    }

    public int getStatus() {
        return status;
    }
}
