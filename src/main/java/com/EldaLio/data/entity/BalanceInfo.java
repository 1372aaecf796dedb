package com.EldaLio.data.entity;

import java.util.List;

/**
 * 已绑定的银行卡
 */
public class BalanceInfo {
    private List<Product> cards;

    public List<Product> getCards() {
        return cards;
    }
}
