package com.EldaLio.patch;

import static org.junit.Assert.assertEquals;

import com.EldaLio.GameTest;
import com.EldaLio.util.ScreenshotSaver;
import com.EldaLio.util.SharedPreUtil;

import org.junit.Test;

import java.util.jar.JarFile;

public class PatchLoadTest extends GameTest {

    @Test
    public void patchNamedByTheInitAnswerIsDownloadedWithItsVersion() throws Exception {
        server.setPatch(2);
        startGame();
        // written by the download thread, the version last
        waitFor(() -> "3.4".equals(SharedPreUtil.getString(game, "PATCH_SDK_VERSION", "0")));

        assertEquals("initSuccess: success", game.shown().toString());
        assertEquals(2, SharedPreUtil.getInt(game, "PATCH_DEX_VERSION", 1));
        try (JarFile jar = new JarFile(ScreenshotSaver.getPatchPath(game))) {
            // the stand-in's files/patch.jar
            assertEquals("1.0", jar.getManifest().getMainAttributes().getValue("Manifest-Version"));
        }
    }
}
