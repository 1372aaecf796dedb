package com.EldaLio.module.user.presenter;

import com.EldaLio.net.model.BaseResponse;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

 class RealNameCallback implements ResultCallback<String> {
     final RealNamePresenter presenter;

     RealNameCallback(RealNamePresenter presenter) {
         this.presenter = presenter;
     }

     @Override
     public void onError(String message) {
         presenter.view.showRoleSelectSuccess(message);
     }

     @Override
     public void onSuccess(String response) {
         BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
         presenter.view.showRoleSelectFail(baseResponse.getMessage());
     }
 }
