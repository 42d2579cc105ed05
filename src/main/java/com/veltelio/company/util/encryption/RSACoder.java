/*
 * Applies RSA with PKCS#1 padding using one embedded public key for both directions, with UTF-8
 * text and Base64 ciphertext. The key is parsed again on every call, and exceptions propagate to
 * the caller.
 */
package com.veltelio.company.util.encryption;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加解密 (公钥): 发送给服务器的密码用公钥加密, 服务器用私钥加密的内容 (如 IM 密码) 用公钥解密.
 * 结果以 Base64 传输.
 */
public class RSACoder {
    /**
     * Base64 of an X.509-encoded RSA public key; publicKey() decodes and parses it.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQ+Mr0o7PWRTdeIBDsWGrv78z79nrZMgkoJkoPpuNqQ49nz/0AeHvfTYKke3ho+IfC1Cxb0ebmlEd7UNW0BDvyuJ8i/Lc6Bj1Gm3M16jjpEQEajiQQV3Xp04JTufUqw+ym8jMTkVJLzLAc4sVh6o1gpZWri7X8ThTxO9/dZBZlgwIDAQAB";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static Key publicKey() throws Exception {
        byte[] bytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
    }

    public static String encrypt(String data) throws Exception {
        // One doFinal call handles one RSA block, so data longer than the key size minus 11 bytes
        // throws instead of being split.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey());
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Decrypt mode with the public key recovers data that was encrypted with the matching
        // private key, removing the PKCS#1 padding.
        cipher.init(Cipher.DECRYPT_MODE, publicKey());
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
    }
}
