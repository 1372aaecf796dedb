package com.EldaLio.module.user.presenter;

import com.EldaLio.config.AppConfig;
import com.EldaLio.data.entity.ProfileResult;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

 /**
  * Records the result of a real-name submission for ProfilePresenter. Code 0 sets AppConfig.adult
  * true, any other code sets it false, and the server message is shown either way.
  */
 class ProfileUpdateCallback implements ResultCallback<String> {
     final ProfilePresenter presenter;

     ProfileUpdateCallback(ProfilePresenter presenter) {
         this.presenter = presenter;
     }

     @Override
     public void onError(String message) {
         // AppConfig.adult is left untouched when the request itself fails, because this path only
         // informs the view.
         presenter.view.showRealNameSubmitFail(message);
     }

     @Override
     public void onSuccess(String response) {
         ProfileResult main = new Gson().fromJson(response, ProfileResult.class);
         if (main.getCode() == 0) {
             AppConfig.adult = true;
         } else {
             AppConfig.adult = false;
         }
         presenter.view.showRealNameSubmitted(main.getMessage());
     }
 }
