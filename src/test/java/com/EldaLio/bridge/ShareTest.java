package com.EldaLio.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.EldaLio.GameTest;
import com.EldaLio.common.Lgame;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@Config(shadows = ShareTest.MediaStoreImages.class)
public class ShareTest extends GameTest {

    /**
     * The phone's picture store, where Moments' picture is saved (Robolectric's cannot write on this JVM); without
     * the storage permission the insert fails and gives no path, as on the phone.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreImages {
        @Implementation
        protected static String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
            return RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1" : null;
        }
    }

    private void shareToMoments() {
        click(game, "btn_share");
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && view(latestDialog(), "id_share_to_moments") != null);
        view(latestDialog(), "id_share_to_moments").performClick();
    }

    /** The live threads of plain thread pools (the SDK's download callbacks run on one). */
    private static Set<String> poolThreads() {
        Set<String> names = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().startsWith("pool-")) {
                names.add(thread.getName());
            }
        }
        return names;
    }

    @Test
    public void eachChannelStartsItsIntentAndItsResultIsHeardAndReported() {
        login("player01", "secret123");
        for (String name : new String[]{"com.tencent.mobileqq", "com.qzone", "com.tencent.mm", "com.sina.weibo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(game.getPackageManager()).installPackage(info);
        }
        String[] channels = {"id_share_to_qq", "id_share_to_qqZone", "id_share_to_weChat", "id_share_to_moments", "id_share_to_weiBo"};
        String[] targets = {"com.tencent.mobileqq", "com.qzone", "com.tencent.mm", "com.tencent.mm", "sinaweibo"};
        String[] types = {"QQ", "QQZone", "WeChat", "Moments", "WeiBo"};
        String[] reported = {"QQ", "QQ空间", "微信好友", "微信朋友圈", "新浪微博"};
        for (int i = 0; i < channels.length; i++) {
            click(game, "btn_share");
            waitFor(() -> latestDialog() != null && latestDialog().isShowing() && view(latestDialog(), "id_share_to_qq") != null);
            view(latestDialog(), channels[i]).performClick();
            ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
            waitFor(() -> {
                ShadowActivity.IntentForResult next = shadowOf(game).getNextStartedActivityForResult();
                if (next != null && next.requestCode >= 0) { // not what the login pages started
                    started[0] = next;
                }
                return started[0] != null;
            });
            Intent intent = started[0].intent;
            assertEquals(16 + i, started[0].requestCode);
            assertEquals(targets[i], i < 4 ? intent.getComponent().getPackageName() : intent.getData().getScheme());
            shadowOf(game).receiveResult(intent, Activity.RESULT_OK, new Intent());
            assertEquals("shared: " + types[i], game.shown().toString());
            String style = reported[i];
            waitFor(() -> server.lastRequest("share/report") != null && style.equals(server.lastRequest("share/report").get("style")));
        }

        // more Moments pictures are fetched on the same download thread: none is left behind per share
        Set<String> threads = poolThreads();
        for (int i = 0; i < 2; i++) {
            shareToMoments();
            waitFor(() -> {
                ShadowActivity.IntentForResult next = shadowOf(game).getNextStartedActivityForResult();
                return next != null && next.requestCode == 19;
            });
        }
        assertEquals(threads, poolThreads());

        // a picture the phone cannot save is told, and WeChat is not opened
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shareToMoments();
        waitFor(() -> "保存分享图片失败".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(game).getNextStartedActivityForResult()) != null) {
            assertTrue(next.requestCode != 19);
        }
    }

    @Test
    public void shareByTypeStartsItsChooserWithTheLinkFromTheServer() {
        login("player01", "secret123");
        Lgame.shareByType(game, "快来玩", "标题", 4);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(started[0].getAction()));
        Intent share = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        String link = server.getUrl() + "files/share.png";
        assertEquals("快来玩,标题," + link, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("sinaweibo", share.getData().getScheme());
        assertTrue(share.getData().getQueryParameter("content").endsWith(link));
    }
}
