/*
 * Holds one choice: the title, key and group index are fixed at construction, and only the
 * selected flag can change afterwards.
 */
package com.dordario.parents.loveread.model;

/**
 * A titled, keyed choice that starts unselected. groupIndex stays 0 when the two-argument constructor
 * is used.
 */
public class SelectableItem {
    private String title;
    private String key;
    private boolean selected;
    /**
     * Read through getGroupIndex; there is no setter, so only the constructor can set it.
     */
    private int groupIndex;

    public SelectableItem(String title, String key) {
        this.title = title;
        this.key = key;
    }

    public SelectableItem(String title, String key, int groupIndex) {
        this.title = title;
        this.key = key;
        this.groupIndex = groupIndex;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public int getGroupIndex() {
        return groupIndex;
    }
}
