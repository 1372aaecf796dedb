/*
 * Handles the two buttons of a confirm dialog shown for a login on LoginFirstFragment. Confirming
 * dismisses the fragment's loading dialog, chooses the name to save for a fast login, and then
 * runs the storage permission check, which continues in LoginSuccessCallback. Cancelling hands the
 * response back to the fragment's loginWithUser.
 */
package com.EldaLio.module.login.fragment;

import android.text.TextUtils;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.user.LoginUser;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;

class FastLoginCallback implements Dialogs.ConfirmListener {
    final LoginFirstFragment fragment;
    final LoginResponse user;

    FastLoginCallback(LoginFirstFragment fragment, LoginResponse user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onEnsure() {
        //关闭对话框
        if(fragment.loadingDialog!=null&&
                fragment.loadingDialog.isShowing()&&
                fragment.getActivity()!=null){
            fragment.loadingDialog.dismiss();
            // Cleared so later code on the fragment sees that no loading dialog is showing.
            fragment.loadingDialog = null;
        }

        // For a fast login the user name wins over the account name. If both are empty a failure
        // toast appears and the flow still goes on to the permission check with userName
        // unchanged.
        if(fragment.loginType == LoginUser.LoginType.FAST_LOGIN){
            if(!TextUtils.isEmpty(user.getUserName())){
                fragment.userName = user.getUserName();
            } else if (!TextUtils.isEmpty(user.getAccountName())){
                fragment.userName = user.getAccountName();
            } else {
                ToastHelper.showToast(fragment.getActivity(),"登录失败，请重新登录");
            }
        }

        SharedPreUtil.checkStoragePermission(fragment.getActivity(),new LoginSuccessCallback(this));
    }

    @Override
    public void onCancel() {
        fragment.loginWithUser(user);
    }
}
