package com.EldaLio.data.entity;

import java.util.List;

/**
 * 找回账号结果
 */
public class AccountListResponse {
    private List<Account> accounts;

    public List<Account> getAccounts() {
        return accounts;
    }
}
