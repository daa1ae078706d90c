/*
 * Pairs compress with uncompress. The reverse direction reads the gunzipped bytes as UTF-8 through
 * Common.convertStreamToString.
 */
package com.dordario.read.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP of UTF-8 text to Base64 text, and back.
 */
public class ZipUtil {
    public static String compress(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The bytes are read only after the try block, because closing the GZIP stream writes its
        // trailer. Read any earlier, the bytes would be incomplete.
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    public static String uncompress(String text) {
        try {
            // Bad Base64 or a bad GZIP header throws IllegalArgumentException. Damage found later,
            // while reading, comes back as IllegalStateException.
            return Common.convertStreamToString(new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text))));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
