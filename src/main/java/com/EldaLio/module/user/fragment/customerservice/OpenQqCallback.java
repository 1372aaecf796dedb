/*
 * Confirm action of the QQ customer service dialog: opens AppConfig.customerServiceQqUrl with a
 * view intent. Any failure, including a null URL in Uri.parse or no app to handle it, is caught
 * and reported with the install-QQ toast.
 */
package com.EldaLio.module.user.fragment.customerservice;

import android.content.Intent;
import android.net.Uri;

import com.EldaLio.config.AppConfig;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ToastHelper;

class OpenQqCallback implements Dialogs.SingleButtonListener {
    final CustomerServiceFragment fragment;

    OpenQqCallback(CustomerServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnsure() {
        try {
            String url = AppConfig.customerServiceQqUrl;
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastHelper.showToast(fragment.getActivity(), "请安装手机QQ");
            Logger.info("手机没有安装QQ");
        }
    }
}
