/*
 * Acts on the channel the player picks in the share dialog. Each channel first checks that the
 * target app's package is installed, then either launches that app with the share text or, for the
 * moments channel, delegates to the manager's wechatShare with the text and link. A missing app
 * only produces a toast. Launches use request codes 16, 17, 18 and 20 so their results can be told
 * apart.
 */
package com.EldaLio.bridge;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.EldaLio.util.Dialogs;
import com.EldaLio.util.ToastHelper;

import java.net.URLEncoder;

class ShareChannelSelector implements Dialogs.ShareListener {
    final ShareResponseHandler owner;
    /**
     * Holds the share text, whose current contents are read each time a channel is chosen.
     */
    final StringBuilder builder;
    /**
     * The link is used only by the moments channel, and the other channels send just the text.
     */
    final String link;
    /**
     * Not final, because a single Intent created as a SEND action is mutated by whichever channel
     * runs.
     */
    Intent intent;

    ShareChannelSelector(ShareResponseHandler shareResponseHandler,
            StringBuilder textBuilder, String shareLink) {
        this.owner = shareResponseHandler;
        this.builder = textBuilder;
        this.link = shareLink;
        this.intent = new Intent("android.intent.action.SEND");
    }

    @Override
    public void shareToQq() {
        if (this.owner.owner.isPackageInstalled(this.owner.activity, "com.tencent.mobileqq")) {
            // An explicit component sends the text straight to that app's activity instead of
            // showing the system chooser.
            this.intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
            this.intent.setType("text/plain");
            this.intent.putExtra("android.intent.extra.TEXT", this.builder.toString());
            this.owner.activity.startActivityForResult(this.intent, 16);
        } else {
            ToastHelper.showToast(this.owner.activity, "手机未安装QQ");
        }
    }

    @Override
    public void shareToQqZone() {
        if (this.owner.owner.isPackageInstalled(this.owner.activity, "com.qzone")) {
            ComponentName componentName = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
            this.intent.setComponent(componentName);
            this.intent.setType("text/plain");
            this.intent.putExtra("android.intent.extra.TEXT", this.builder.toString());
            this.owner.activity.startActivityForResult(this.intent, 17);
        } else {
            ToastHelper.showToast(this.owner.activity, "手机未安装QQ空间");
        }
    }

    @Override
    public void shareToWeChat() {
        if (this.owner.owner.isPackageInstalled(this.owner.activity, "com.tencent.mm")) {
            this.intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            this.intent.setType("text/plain");
            this.intent.putExtra("android.intent.extra.TEXT", this.builder.toString());
            this.owner.activity.startActivityForResult(this.intent, 18);
        } else {
            ToastHelper.showToast(this.owner.activity, "手机未安装微信");
        }
    }

    @Override
    public void shareToMoments() {
        // This channel does not use the shared Intent, and wechatShare receives both the text and
        // the link.
        if (this.owner.owner.isPackageInstalled(this.owner.activity, "com.tencent.mm"))
            this.owner.owner.wechatShare(this.owner.activity, this.builder.toString(), this.link);
        else
            ToastHelper.showToast(this.owner.activity, "手机未安装微信");

    }

    @Override
    public void shareToWeiBo() {
        if (this.owner.owner.isPackageInstalled(this.owner.activity, "com.sina.weibo"))
        {
            // This channel switches the shared Intent from SEND to a VIEW action and passes the
            // text in the URI's content parameter rather than as an extra.
            this.intent.setAction("android.intent.action.VIEW");
            this.intent.addCategory("android.intent.category.DEFAULT");
            // Encoding keeps spaces and symbols in the text from breaking the URI; for example, a
            // space becomes a plus sign.
            this.intent.setData(Uri.parse("sinaweibo://sendweibo?content=" + URLEncoder.encode(this.builder.toString())));
            this.owner.activity.startActivityForResult(this.intent, 20);
        }
        else
        {
            ToastHelper.showToast(this.owner.activity, "手机未安装新浪微博");
        }
    }
}
