package com.EldaLio.data.entity;

/**
 * 下载进度：key 总大小，value 已下载大小（文字），start 总字节数，end 已下载字节数
 */
public class RangeInfo {
    private String key;
    private String value;
    private long start;
    private long end;

    public RangeInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public RangeInfo(String key, String value, long start, long end) {
        this(key, value);
        this.start = start;
        this.end = end;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getStart() {
        return (int) start;
    }

    public int getEnd() {
        return (int) end;
    }
}
