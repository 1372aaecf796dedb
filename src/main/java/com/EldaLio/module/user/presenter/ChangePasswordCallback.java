/*
 * Passes the change-password reply to the view of ChangePasswordPresenter. Transport errors go to
 * showChangePasswordFail, and any parsed reply goes to showChangePasswordSuccess with the server
 * message.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.net.model.BaseResponse;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

 class ChangePasswordCallback implements ResultCallback<String> {
     final ChangePasswordPresenter presenter;

     ChangePasswordCallback(ChangePasswordPresenter presenter) {
         this.presenter = presenter;
     }

     @Override
     public void onError(String message) {
         presenter.view.showChangePasswordFail(message);
     }

     @Override
     public void onSuccess(String response) {
         // Only the message is read and the response code is not checked. A reply the server
         // rejects therefore also reaches showChangePasswordSuccess.
         BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
         presenter.view.showChangePasswordSuccess(baseResponse.getMessage());
     }
 }
