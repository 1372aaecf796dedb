/*
 * Handles the share-link response. It reads the Url field from the JSON reply and aims an intent
 * at a target picked by shareType. It appends the link to the caller's content buffer and opens a
 * system chooser. Types 1 to 3 pin the intent to fixed activities of other apps by component name.
 * Type 4 turns it into a view intent on a sinaweibo URI. Any other value leaves a plain send
 * intent with no component.
 */
package com.EldaLio.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.ToastHelper;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class ShareCallback implements ResultCallback<String> {
    final OkGameSdkManager sdk;
    final Activity activity;
    final int shareType;
    final StringBuilder content;

    ShareCallback(OkGameSdkManager sdk, Activity activity, int shareType, StringBuilder content) {
        this.sdk = sdk;
        this.activity = activity;
        this.shareType = shareType;
        this.content = content;
    }

    @Override
    public void onError(String error) {
        ToastHelper.showToast(this.activity, error);
    }

    @Override
    public void onSuccess(String message) {
        try {
            // A missing Url key throws JSONException, which the catch below prints, so no chooser
            // opens.
            String str = new JSONObject(message).getString("Url");
            Intent intent = new Intent("android.intent.action.SEND");
            if (this.shareType == 1) {
                intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
            } else if (this.shareType == 2) {
                intent.setComponent(new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity"));
            } else if (this.shareType == 3) {
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            } else if (this.shareType == 4) {
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
            }
            // A comma is added only when content already has text: content "Join me" with Url "u"
            // becomes "Join me,u", and empty content becomes just "u".
            if (TextUtils.isEmpty(this.content)) {
                // The caller's StringBuilder is changed in place, so it still holds the link after
                // this call.
                this.content.append(str);
            } else {
                this.content.append("," + str);
            }
            // Type 4 carries the URL-encoded content in the data URI and gets no MIME type; the
            // others are typed text/plain, and all types also get the content as EXTRA_TEXT.
            if (this.shareType == 4) intent.setData(Uri.parse("sinaweibo://sendweibo?content=" + URLEncoder.encode(this.content.toString())));
            else intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", this.content.toString());
            intent.putExtra("android.intent.extra.TITLE", "标题");
            this.activity.startActivity(Intent.createChooser(intent, "分享到"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
