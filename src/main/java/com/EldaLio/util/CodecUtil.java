package com.EldaLio.util;

import com.EldaLio.util.crypto.Base64Codec;

/**
 * 本地保存数据的 BASE64 编码与解码
 */
public class CodecUtil {

    public static String encode(byte[] data) {
        return Base64Codec.encode(data);
    }

    public static String decode(String data) {
        return new String(Base64Codec.decode(data));
    }
}
