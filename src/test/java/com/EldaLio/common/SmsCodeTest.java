package com.EldaLio.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import com.EldaLio.module.point.PlayerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The SMS-code pages fill in the 6-digit code of a newly received SMS. */
public class SmsCodeTest extends PlayerTest {

    /** The phone's SMS provider: keeps received messages, newest first, and notifies as the real one does. */
    public static class SmsProvider extends ContentProvider {
        private final MatrixCursor inbox = new MatrixCursor(new String[]{"address", "body"});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            inbox.moveToPosition(-1);
            return inbox;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inbox.addRow(new Object[]{values.getAsString("address"), values.getAsString("body")});
            Uri message = Uri.withAppendedPath(uri, String.valueOf(inbox.getCount()));
            getContext().getContentResolver().notifyChange(message, null);
            return message;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void smsProvider() {
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
    }

    private void receiveSms(Activity page, String body) {
        ContentValues sms = new ContentValues();
        sms.put("address", "10690000");
        sms.put("body", body);
        page.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
        idle();
    }

    @Test
    public void phoneCodeLoginPageFillsInTheCode() {
        startGame();
        click(game, "btn_login");
        Activity first = next(game);
        click(first, "k_frg_login_first_phone_login");
        Activity page = next(first);
        ((TextView) view(page, "k_frg_phone_login_phone_num").findViewById(id("l_view_record_input"))).setText("13800000001");
        click(page, "k_frg_phone_login_fetch_code");
        waitFor(() -> view(page, "k_frg_login_phone_code_input") != null);

        receiveSms(page, "【OkGame】您的验证码是" + server.lastSmsCode("13800000001") + "，5分钟内有效");
        assertEquals(server.lastSmsCode("13800000001"), text(page, "k_frg_login_phone_code_input"));
    }

    @Test
    public void bindPhonePageFillsInTheCode() {
        Activity center = openUserInfo("player01", "secret123");
        click(center, "l_user_info_bind_phone");
        type(center, "phoneET", "13800000002");
        click(center, "verifyTv");
        waitFor(() -> server.lastSmsCode("13800000002") != null);

        receiveSms(center, "验证码 " + server.lastSmsCode("13800000002") + " ，请勿泄露");
        assertEquals(server.lastSmsCode("13800000002"), text(center, "verifyET"));
    }
}
