/*
 * Builds and launches an image-only gallery. Builder collects the camera, count and request-code
 * options, and start passes them to PictureSelector in one chain. Thumbnails and previews inside
 * the gallery are drawn by GlideEngine, which routes every load to ImageLoader. The context given
 * to Builder must be an Activity, because start casts it.
 */
package com.alvevik.libquickstart.picker;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.alvevik.libquickstart.util.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Opens PictureSelector's gallery for images; the activity gets the choice in onActivityResult
 * under requestCode (PictureSelector.obtainMultipleResult).
 */
public class ImagePicker {

    /**
     * Defaults when a setter is not called: camera off, one image, request code 0.
     */
    public static class Builder {
        private final Context context;
        private boolean camera;
        private int maxCount = 1;
        private int requestCode;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableCamera(boolean enable) {
            camera = enable;
            return this;
        }

        public Builder maxCount(int count) {
            maxCount = count;
            return this;
        }

        public Builder requestCode(int code) {
            requestCode = code;
            return this;
        }

        public void start() {
            // Throws ClassCastException if the builder was made with a non-Activity context, such
            // as the application context.
            PictureSelector.create((Activity) context)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(new GlideEngine())
                    .isCamera(camera)
                    .maxSelectNum(maxCount)
                    // the one-argument forResult overload cannot be resolved against androidx.activity
                    // 1.1.0; this one starts the same gallery without a transition
                    .forResult(requestCode, 0, 0);
        }
    }

    /** PictureSelector draws its thumbnails and previews through the app's ImageLoader. */
    private static class GlideEngine implements ImageEngine {
        /**
         * All four engine methods make the same ImageLoader call, so a change to ImageLoader.load
         * changes how every image in the gallery is loaded.
         */
        @Override
        public void loadImage(Context context, String url, ImageView view) {
            ImageLoader.load(context, view, url);
        }

        @Override
        public void loadImage(Context context, String url, ImageView view, SubsamplingScaleImageView longView,
                              OnImageCompleteCallback callback) {
            ImageLoader.load(context, view, url);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView view) {
            ImageLoader.load(context, view, url);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView view) {
            ImageLoader.load(context, view, url);
        }
    }
}
