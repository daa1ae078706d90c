/*
 * Serializes any object to JSON with default Gson, which leaves out null fields.
 */
package com.dordario.read.util;

import com.google.gson.Gson;

/**
 * JSON with Gson's field names, the same the app's JSON helper reads.
 */
public class JsonMapper {
    public static String toLogJson(Object object) {
        return new Gson().toJson(object);
    }
}
