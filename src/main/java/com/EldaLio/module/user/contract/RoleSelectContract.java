package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.VisibilityCallback;

public class RoleSelectContract {
    public interface RoleSelectView extends BaseView<RoleSelectPresenter> {

        void showRoleSelectSuccess(String roleName);

        void showRoleSelectFail(String error);

    }

    public interface RoleSelectPresenter extends VisibilityCallback {

        void selectRole(Context context, String player, String extra);

    }
}
