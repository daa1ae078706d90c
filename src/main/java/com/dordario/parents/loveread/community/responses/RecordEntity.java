/*
 * Shared base of the wallet and points record entries; every field stays the string the reply
 * sends, including type, whose ending the gain rule checks.
 */
package com.dordario.parents.loveread.community.responses;

/**
 * A wallet or points record: {title, insYmdhms, type}; a type ending in "0" is a gain.
 */
public class RecordEntity {
    private String title;
    private String insYmdhms;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getInsYmdhms() {
        return insYmdhms;
    }

    public String getType() {
        return type;
    }
}
