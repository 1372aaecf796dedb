package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class RealNameContract {
    public interface RealNameView extends BaseView<RealNamePresenter> {

        void showRealNameInfo(String name, String idNumber);

        void showRealNameSubmitted(String message);

        void showRealNameInfoFail(String error);

        void showRealNameSubmitFail(String error);
    }

    public interface RealNamePresenter extends BasePresenter {

        void submitRealName(Context context, String name, String idNumber);

        void loadRealNameInfo(Context context);

    }
}
