/*
 * Shows the reset-password reply on the view of ResetPasswordPresenter. Errors go to
 * showRequestFail, and the message of any parsed reply goes to showPasswordReset.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.net.model.BaseResponse;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

 class ResetPasswordCallback implements ResultCallback<String> {
     final ResetPasswordPresenter presenter;

     ResetPasswordCallback(ResetPasswordPresenter presenter) {
         this.presenter = presenter;
     }

     @Override
     public void onError(String message) {
         presenter.view.showRequestFail(message);
     }

     @Override
     public void onSuccess(String response) {
         // The code is not read, so a rejection by the server also arrives through
         // showPasswordReset.
         BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
         presenter.view.showPasswordReset(baseResponse.getMessage());
     }
 }
