/*
 * Implemented by an activity; BackPressHandler calls setBackPressHandler from its onResume.
 */
package com.alvevik.libquickstart.base;

/**
 * A host that lets its visible fragment handle Back first.
 */
public interface BackPressRegistry {
    void setBackPressHandler(BackPressHandler handler);
}
