/*
 * Encrypts and decrypts strings with single DES in ECB mode with PKCS5 padding, converting text as
 * UTF-8 and ciphertext as Base64. Both public methods let any exception propagate to the caller.
 */
package com.veltelio.company.util.encryption;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密 (ECB, PKCS5 填充, 密钥取前 8 个字节), 密文以 Base64 保存
 */
public class Des {

    private static Cipher cipher(int mode, String key) throws Exception {
        // DESKeySpec takes the first 8 bytes of the UTF-8 key; a key shorter than 8 bytes throws
        // InvalidKeyException.
        DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
        // In ECB mode the same plaintext and key always give the same ciphertext.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return cipher;
    }

    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, encryptKey).doFinal(encryptString.getBytes("UTF-8"));
        // NO_WRAP leaves out line breaks, and decryptDES decodes with the same flag.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decryptDES(String decryptString, String decryptKey) throws Exception {
        byte[] data = Base64.decode(decryptString, Base64.NO_WRAP);
        return new String(cipher(Cipher.DECRYPT_MODE, decryptKey).doFinal(data), "UTF-8");
    }
}
