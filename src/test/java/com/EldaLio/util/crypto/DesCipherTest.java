package com.EldaLio.util.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.net.URLDecoder;
import java.security.InvalidKeyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesCipherTest {
    private static final String KEY = "0123456789abcdefghijklmn";

    @Test
    public void requestIsUrlEncodedBase64AndDecryptsBack() throws Exception {
        String text = "account=玩家01&pwd=a+b/c=?";
        String sent = DesCipher.encrypt(text, KEY);
        String base64 = URLDecoder.decode(sent, "UTF-8");
        assertNotEquals(base64, sent);
        assertEquals(text, DesCipher.decrypt(base64, KEY));
    }

    @Test(expected = InvalidKeyException.class)
    public void shortKeyIsRefused() throws Exception {
        DesCipher.encrypt("abc", "short-key");
    }
}
