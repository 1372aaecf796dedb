/*
 * Passes a profile lookup reply to the view of ProfilePresenter as a name and server name, or
 * passes the error message on failure.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.data.entity.ProfileInfoResult;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

 class ProfileInfoCallback implements ResultCallback<String> {
     final ProfilePresenter presenter;

     ProfileInfoCallback(ProfilePresenter presenter) {
         this.presenter = presenter;
     }

     @Override
     public void onError(String message) {
         presenter.view.showRealNameInfoFail(message);
     }

     @Override
     public void onSuccess(String response) {
         // No response code is checked, so the name and server name are shown for any reply Gson
         // parses.
         ProfileInfoResult main = new Gson().fromJson(response, ProfileInfoResult.class);
         presenter.view.showRealNameInfo(main.getName(), main.getServerName());
     }
 }
