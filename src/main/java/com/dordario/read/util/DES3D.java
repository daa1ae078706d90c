/*
 * Turns text into Base64 ciphertext and back with one key string. Both directions go through run,
 * which makes a new Cipher on every call, so calls share no state.
 */
package com.dordario.read.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES ("DESede", ECB, PKCS5 padding) of UTF-8 text to Base64 text and back. The key is the UTF-8
 * bytes of the key string, cut or zero-padded to 24 bytes, so both ends need only the same string.
 */
public class DES3D {
    public static String encrypt(String text, String key) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key));
    }

    public static String decrypt(String text, String key) {
        // Bad Base64 fails in the decoder, and a wrong key typically fails padding inside run.
        // Both surface as IllegalArgumentException.
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text), key), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DESede");
            // The length counts UTF-8 bytes, so a 16-byte key gains eight zero bytes.
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24), "DESede"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
