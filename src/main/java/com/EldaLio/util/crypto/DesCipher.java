/*
 * Triple-DES in CBC mode with PKCS5 padding, keyed from the bytes of a caller's string, with one
 * fixed eight-byte IV shared by both methods. encrypt turns UTF-8 text into ciphertext,
 * Base64-encodes it with Base64Codec, then URL-encodes the result. decrypt Base64-decodes its
 * input, deciphers it and reads the bytes as UTF-8. Each call builds a fresh key and Cipher, so
 * calls share no state.
 */
package com.EldaLio.util.crypto;

import com.EldaLio.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 加解密3DES工具类
 *
 */
public class DesCipher {

    // 密钥偏移量
    private static final String iv = "01234567";
    // 编码
    private static final String charset = "UTF-8";

    /**
     * 加密
     * @param src 加密数据
     * @param priKey 密钥
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String encrypt(String src,String priKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Only this fixed marker is logged; no input or key goes to the log.
        Logger.info("加密前");
        // --密钥很重要
        DESedeKeySpec dks = new DESedeKeySpec(priKey.getBytes());
        // --创建一个密匙工厂，然后用它把DESedeKeySpec对象转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        // DESedeKeySpec uses the first 24 bytes of the key string and throws InvalidKeyException
        // if there are fewer.
        SecretKey securekey = keyFactory.generateSecret(dks);
        // --Chipher对象完成加密或解密工作
        Cipher cipher = Cipher
                .getInstance("desede/CBC/PKCS5Padding");
        // --对Cipher初始化，加密模式
        cipher.init(Cipher.ENCRYPT_MODE, securekey,
                new IvParameterSpec(iv.getBytes()));
        // --加密数据，返回密文
        byte[] cipherData = cipher.doFinal(src.getBytes(charset));
        // URL encoding turns Base64's '+', '/' and '=' into %2B, %2F and %3D, so the result can
        // sit in a query parameter unchanged.
        return URLEncoder.encode(Base64Codec.encode(cipherData), charset);
    }

    /**
     * 解密
     * @param src 解密数据
     * @param priKey 密钥
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String decrypt(String src,String priKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // --密钥很重要
        DESedeKeySpec dks = new DESedeKeySpec(priKey.getBytes());
        // --创建一个密匙工厂，然后用它把DESedeKeySpec对象转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");

        // The key and IV must match those used by encrypt. src must be bare Base64; the '%' signs
        // of URL-encoded text are rejected by Base64Codec, so such text needs URL-decoding first.
        SecretKey securekey = keyFactory.generateSecret(dks);
        // --Chipher对象完成加密或解密工作
        Cipher cipher = Cipher
                .getInstance("desede/CBC/PKCS5Padding");
        // --对Cipher初始化，解密模式
        cipher.init(Cipher.DECRYPT_MODE, securekey,
                new IvParameterSpec(iv.getBytes()));
        // --解密数据，返回明文
        byte[] cipherData = cipher.doFinal(Base64Codec.decode(src));
        // A wrong key or altered ciphertext usually fails the padding check in doFinal with
        // BadPaddingException before reaching this line.
        return new String(cipherData, charset);
    }

}
