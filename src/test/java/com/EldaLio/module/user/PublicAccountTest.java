package com.EldaLio.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.EldaLio.GameTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Lgame.wxPublicAccount: the QR image the stand-in serves in the public-account dialog, saved to storage. */
public class PublicAccountTest extends GameTest {

    @Test
    public void qrImageIsShownAndSaveWritesItToStorage() throws Exception {
        login("player01", "secret123");
        click(game, "btn_wx");
        waitFor(() -> latestDialog() != null && latestDialog().isShowing()
                && view(latestDialog(), "id_dialog_public_account_img") != null);

        Dialog dialog = latestDialog();
        Bitmap qr = ((BitmapDrawable) ((ImageView) view(dialog, "id_dialog_public_account_img")).getDrawable()).getBitmap();
        assertEquals(126, qr.getWidth());
        assertEquals(126, qr.getHeight());

        view(dialog, "id_dialog_public_account_save").performClick();
        idle();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.length() > 0);
        assertEquals(126, BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // with a file in the folder's place on storage, saving again neither crashes nor says it saved
        for (File file : saved.getParentFile().listFiles()) {
            file.delete();
        }
        assertTrue(saved.getParentFile().delete() && saved.getParentFile().createNewFile());
        int toasts = ShadowToast.shownToastCount();
        view(dialog, "id_dialog_public_account_save").performClick();
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        view(dialog, "id_dialog_public_account_close").performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
