/*
 * Links the account lookup screen to its presenter. loadAccounts starts the lookup, and the
 * presenter sends back the found Account list through showAccounts or a line of text through
 * showToast.
 */
package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.data.entity.Account;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

import java.util.List;

public class ForgetAccountContract {
    public interface ForgetAccountView extends BaseView<ForgetAccountPresenter> {
        void showAccounts(List<Account> accounts);
        void showToast(String toast);
    }

    public interface ForgetAccountPresenter extends BasePresenter{
        void loadAccounts(Context context);
    }
}
