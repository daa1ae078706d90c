/*
 * Single entry point for image loading through Glide. loadImage and display are other names for
 * load, so changing load changes every caller, including the picker's engine.
 */
package com.alvevik.libquickstart.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    /**
     * Loads url into view with Glide; a null or empty url leaves the view empty.
     */
    public static void load(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadImage(Context context, ImageView view, String url) { load(context, view, url); }

    public static void display(Context context, ImageView view, String url) { load(context, view, url); }
}
