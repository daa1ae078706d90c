/*
 * Static helpers for reading a stream into text, parsing JSON into a given class with Gson, and
 * checking for a null or zero-length string. ZipUtil reads its gunzipped data through the first
 * helper.
 */
package com.dordario.read.util;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Common {
    /**
     * Reads the stream to its end as UTF-8 text.
     */
    public static String convertStreamToString(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            // Reads in to its end but never closes it, so whoever opened the stream must close it.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Decoding once at the end keeps a multi-byte character intact even when it is split
        // across two 4096-byte reads.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static <T> T jsonToObject(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
