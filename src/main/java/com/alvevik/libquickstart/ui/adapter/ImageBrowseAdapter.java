/*
 * Supplies a ViewPager with one zoomable image page per string in pictures. instantiateItem
 * inflates a page and starts an asynchronous Glide load that fills the XImageView when the bitmap
 * arrives. It forwards single taps to listener.onClick and long presses to listener.onItemClick
 * with the page index, then adds the page to the container. The page view itself is the key
 * object, so destroyItem removes it directly and isViewFromObject compares identity.
 */
package com.alvevik.libquickstart.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alvevik.libquickstart.R;
import com.alvevik.libquickstart.listener.OnItemClickListener;
import com.alvevik.libquickstart.widget.zoomimageview.XImageView;

public class ImageBrowseAdapter extends PagerAdapter {
    private Context context;
    private String[] pictures;
    private OnItemClickListener listener;

    public ImageBrowseAdapter(Context context, String[] pictures, OnItemClickListener listener) {
        this.context = context;
        this.pictures = pictures;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent; the addView call below attaches it.
        View view = View.inflate(context, R.layout.item_image_browse, null);
        XImageView imageView = view.findViewById(R.id.imageView);
        Glide.with(context).asBitmap().load(pictures[position]).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Runs once decoding finishes, so the page stays empty until then; the tag holds
                // the bitmap and is null before this point.
                imageView.setImage(resource);
                imageView.setTag(resource);
            }
        });
        imageView.setActionListener(new XImageView.SimpleActionListener() {
            @Override
            public void onSingleTapped(XImageView imageView, MotionEvent event, boolean onImage) {
                super.onSingleTapped(imageView, event, onImage);
                listener.onClick(imageView);
            }

            @Override
            public void onLongPressed(XImageView imageView, MotionEvent event) {
                super.onLongPressed(imageView, event);
                // position is the index this page was created for, captured by the anonymous
                // listener.
                listener.onItemClick(imageView, position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return pictures.length;
    }
}
