package com.EldaLio.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.EldaLio.GameTest;
import com.EldaLio.wight.ApkDownloadDialog;
import com.EldaLio.wight.DownLoadSeekBar;
import com.sellelor.sbkbtb.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.zip.ZipFile;

/** Its own JVM: a finished download installs the apk and ends the process, so the main looper is not run after it. */
public class InitDownloadTest extends GameTest {

    /** Starts the game with an update on the stand-in and presses init until the update notice shows. */
    private void showUpdateNotice() {
        server.setUpdate("1", "发现新版本 1.1");
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(game, "btn_init");
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
    }

    @Test
    public void acceptedUpdateDownloadsTheServedApk() throws Exception {
        showUpdateNotice();
        File apk = ApkDownloadDialog.getApkFile(game);
        view(latestDialog(), "l_dialog_tip_ensure").performClick();

        Dialog download = latestDialog();
        assertTrue(download instanceof ApkDownloadDialog && download.isShowing());
        assertTrue(view(download, "k_dialog_down_load_seekBar") instanceof DownLoadSeekBar);
        long end = System.currentTimeMillis() + 20000;
        String content = null;
        while (content == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            try (ZipFile zip = new ZipFile(apk)) {
                content = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), "UTF-8");
            } catch (Exception notYet) {
            }
        }
        // the stand-in's apk
        assertEquals("update stand-in", content);
    }

    @Test
    public void droppedDownloadClosesItsDialogAndSaysSo() {
        showUpdateNotice();
        server.stop(); // the network drops
        view(latestDialog(), "l_dialog_tip_ensure").performClick();

        Dialog download = latestDialog();
        assertTrue(download instanceof ApkDownloadDialog && download.isShowing());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(download.isShowing());
    }

    @Test
    public void aGameLabelledWithPlainTextDownloadsTheApkUnderItsLabel() throws Exception {
        ApplicationInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
        app.labelRes = 0;
        app.nonLocalizedLabel = "示例游戏";
        showUpdateNotice();
        view(latestDialog(), "l_dialog_tip_ensure").performClick();

        // the download ends by handing the apk to the installer
        long end = System.currentTimeMillis() + 20000;
        Intent install = null;
        while (install == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            install = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File apk = new File(game.getExternalFilesDir(null), "示例游戏.apk");
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("update stand-in", new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), "UTF-8"));
        }
    }
}
