/*
 * Holds a titled, keyed group of SelectableItem entries, with its own selected flag that stays
 * false until setSelected is called. The two-argument constructor leaves items null, so callers of
 * getItems must handle null. getItems returns the list reference exactly as it was passed in.
 */
package com.dordario.parents.loveread.model;

import java.util.List;

public class ItemGroup {
    private String title;
    private String key;
    private boolean selected;
    private List<SelectableItem> items;

    public ItemGroup(String title, String key) {
        this.title = title;
        this.key = key;
    }

    public ItemGroup(String title, String key, List<SelectableItem> items) {
        this.title = title;
        this.key = key;
        this.items = items;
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

    public List<SelectableItem> getItems() {
        return items;
    }
}
