package com.EldaLio.data.entity;

/**
 * 支付方式：type 决定图标，payType 决定支付流程（1-4），status 非 0 时显示
 */
public class PayChannel {
    private String name;
    private int type;
    private int status;
    private int payType;
    private boolean selected;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
