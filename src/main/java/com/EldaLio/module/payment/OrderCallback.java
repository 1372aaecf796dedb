/*
 * Handles the server's reply to an order-creation request. On failure the message is shown as a
 * short toast. On success the JSON reply is parsed into a PayInfo and given the role, server and
 * billing fields from the PaymentInfo the order was made from, and the action is optionally
 * reported through GDTAction. The order is then routed either to BaseAccountActivity or to
 * SdkManager, depending on the channel id the server returned.
 */
package com.EldaLio.module.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.EldaLio.config.AppConfig;
import com.EldaLio.bridge.SdkManager;
import com.EldaLio.data.entity.PayInfo;
import com.EldaLio.common.PaymentInfo;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.Logger;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.google.gson.Gson;
import com.qq.gdt.action.GDTAction;

/**
 * One instance serves one order, and info is the request that produced the reply, so it supplies
 * the fields copied onto the parsed result.
 */
class OrderCallback implements ResultCallback<String> {

    final PayOrderManager owner;
    final Context context;
    final PaymentInfo info;
    OrderCallback(PayOrderManager owner,Context context,PaymentInfo info){
        this.owner = owner;
        this.context = context;
        this.info = info;
    }

    @Override
    public void onError(String result) {
        Toast.makeText(context,result,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        Logger.info("下单成功  --> " + result);
        PayInfo payInfo = new Gson().fromJson(result, PayInfo.class);
        // Each setter here overwrites any value of the same name that came in the JSON, so the
        // PayInfo handed to SdkManager carries the request's own values for these fields.
        payInfo.setBillNo(info.getBillNo());
        payInfo.setProductId(info.getProductId());
        payInfo.setExtraInfo(info.getExtraInfo());
        payInfo.setServerName(info.getServerName());
        payInfo.setServerId(info.getServerId());
        payInfo.setRoleName(info.getRoleName());
        payInfo.setRoleId(info.getRoleId());
        payInfo.setLevel(info.getLevel());
        payInfo.setVip(info.getVip());
        payInfo.setBalance(info.getBalance());
        payInfo.setCurrency(info.getCurrency());
        payInfo.setPartyName(info.getPartyName());

        if (AppConfig.gdtEnabled) {
            // 向广点通上报下单行为
            GDTAction.logAction("COMPLETE_ORDER");
        }

        // A null or different channel id in the reply fails this test and goes to the else branch.
        // When the ids match, channel "14" still takes the activity path and any other matching
        // channel goes to SdkManager.
        if (AppConfig.channelId.equals(payInfo.getChannelId())) {
            if (AppConfig.channelId.equals("14")) {
                Intent orderIntent = new Intent(context, BaseAccountActivity.class);
                Bundle bundle = new Bundle();
                // The activity receives the raw JSON reply rather than payInfo, so the fields
                // copied from info above are not part of these extras.
                bundle.putString("pay_info", result);
                orderIntent.putExtras(bundle);
                orderIntent.putExtra("showingType", 2);
                // The cast on the following line requires context to be an Activity, and the zero
                // arguments there turn off the opening transition animation.
                context.startActivity(orderIntent);
                ((Activity) context).overridePendingTransition(0, 0);
            } else {
                SdkManager.getInstance().onConfigured(context, payInfo);
            }
        } else {
            Intent orderIntent = new Intent(context, BaseAccountActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("pay_info", result);
            orderIntent.putExtras(bundle);
            orderIntent.putExtra("showingType", 2);
            context.startActivity(orderIntent);
            ((Activity) context).overridePendingTransition(0, 0);
        }

    }
}
