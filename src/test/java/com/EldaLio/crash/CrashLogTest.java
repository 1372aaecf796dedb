package com.EldaLio.crash;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.EldaLio.GameTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class CrashLogTest extends GameTest {

    @Test
    public void uncaughtExceptionIsLoggedAndUploadedAtTheNextInit() throws Exception {
        File log = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getPackageName() + "/crash_log_file_name.log");
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in the game");
        });
        crashing.start();
        crashing.join();
        assertTrue(log.exists());

        startGame();
        waitFor(() -> !log.exists());
        assertTrue(server.lastRequest("sdk/log").get("log").contains("IllegalStateException: boom in the game"));
    }
}
