/*
 * Serializable holder of one read-only path string.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class BookFile implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }
}
