/*
 * Helpers for request data. signParams sorts, URL-encodes and signs a parameter map, then
 * DES-encrypts the query string. readStream reads a whole stream into a string. stripBom drops one
 * leading byte-order mark.
 */
package com.EldaLio.net.http;

import com.EldaLio.config.AppConfig;
import com.EldaLio.util.HashUtil;
import com.EldaLio.util.crypto.DesCipher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;

public class RequestUtil {
    /**
     * 对参数进行签名,并加密
     */
    public static String signParams(HashMap<String, Object> map, String md5Key) {
        StringBuilder value = new StringBuilder();
        StringBuilder params = new StringBuilder();
        //进行字典排序
        Object[] key = map.keySet().toArray();
        // Keys must be mutually Comparable; String keys sort lexicographically, so {b=2, a=1}
        // becomes "a=1&b=2&" before the signature is added.
        Arrays.sort(key);
        for (Object k : key) {
            // String.valueOf turns a null value into "null", so s is never null here.
            String s = String.valueOf(map.get(k));
            try {
                params.append(k).
                        append("=").append(URLEncoder.encode(s == null ? "null" : s, "UTF-8")).
                        append("&");
                // The signature input is the raw, unencoded values joined without keys or
                // separators, e.g. "12" followed by AppConfig.signKey.
                value.append(s);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        //计算签名
        String sign = HashUtil.hash(value.append(AppConfig.signKey).toString());
        try {
            // The sign pair goes last, closing the string without a trailing "&".
            params.append("sign").append("=").append(URLEncoder.encode(sign, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Stays null if encryption throws, so callers can get null back.
        String result = null;
        try {
            //进行加密
            result = DesCipher.encrypt(params.toString().trim(), md5Key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String readStream(InputStream is) {
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        String results = "";
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            reader = new InputStreamReader(is);
            bufferedReader = new BufferedReader(reader);
            // readLine drops line breaks, so lines are joined with no separator; the reader uses
            // the platform default charset.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            results = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and the stream.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return results;
    }

    public static String stripBom(String string) {
        // Removes only one leading U+FEFF; a null string throws NullPointerException.
        return string.startsWith("\uFEFF") ? string.substring(1) : string;
    }
}
