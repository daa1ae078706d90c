/*
 * Base of the book picture lists; each subclass reads only path.
 */
package com.dordario.parents.loveread.community.responses;

/**
 * A picture of a book in the community replies: {path}.
 */
public class FileEntity {
    private String path;

    public String getPath() {
        return path;
    }
}
