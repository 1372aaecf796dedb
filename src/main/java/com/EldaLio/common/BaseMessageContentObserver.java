/*
 * Watches a content provider for changes and, once the READ_SMS flag is set, reads the newest SMS
 * inbox message, takes the first run of six digits from its body and posts it to the handler. The
 * constructor sets the flag. With a BaseActivity it either requests READ_SMS through
 * PermissionUtils, passing a listener that holds this observer, or marks it granted. For any other
 * context the flag stays false and onChange does nothing. Because the handler is passed to the
 * superclass, onChange runs on that handler's thread.
 */
package com.EldaLio.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.EldaLio.module.BaseActivity;
import com.EldaLio.util.PermissionUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseMessageContentObserver extends ContentObserver {
    private String code;
    Context mContext;
    private Handler mHandler;
    /**
     * Stays false unless the constructor finds READ_SMS already held or not needing a runtime
     * request; while false, onChange reads nothing.
     */
    boolean isPermissionGranted = false;

    public BaseMessageContentObserver(Context context, MessageHandler handler) {
        super(handler);
        mContext = context;
        mHandler = handler;

        if (mContext instanceof BaseActivity) {
            // 需要动态申请权限时
            if (PermissionUtils.needsRuntimePermission((Activity) mContext)) {
                // 檢查自己是否具備該權限
                if (!PermissionUtils.hasPermission((Activity) mContext, Manifest.permission.READ_SMS)) {
                    PermissionUtils.requestPermission((Activity) mContext, Manifest.permission.READ_SMS, new SmsPermissionListener(this));
                } else {
                    // Permission already granted
                    isPermissionGranted = true;
                }
            } else {
                // 无需动态申请, 直接视为已授权
                isPermissionGranted = true;
            }
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (isPermissionGranted) {
            readSMSMessageAndSendToHandler(uri);
        }
    }


    private void readSMSMessageAndSendToHandler(Uri uri) {
        // Change notifications for the raw SMS URI are skipped; any other URI triggers a query of
        // the whole inbox.
        if (!uri.toString().equals("content://sms/raw")) {
            Uri inboxUri = Uri.parse("content://sms/inbox");
            // Sorting by date descending makes moveToFirst land on the newest message.
            Cursor c = mContext.getContentResolver().query(inboxUri, null, null, null, "date desc");
            if (c != null) {
                if (c.moveToFirst()) {
                    c.getString(c.getColumnIndex("address"));
                    String body = c.getString(c.getColumnIndex("body"));

                    // find takes the first six consecutive digits, so a body "code 1234567" yields
                    // "123456".
                    Pattern pattern = Pattern.compile("(\\d{6})");
                    Matcher matcher = pattern.matcher(body);

                    if (matcher.find()) {
                        code = matcher.group(0);

                        //把刚新接收到的消息通知handler
                        Message msg = Message.obtain();
                        // Receivers of this handler tell the code message apart by this what
                        // value; obj carries the digits as a String.
                        msg.what = 2457;
                        msg.obj = code;
                        mHandler.sendMessage(msg);
                    }
                }

                // Closed whether or not a code was found, but only when the query returned a
                // cursor.
                c.close();
            }
        }
    }
}
