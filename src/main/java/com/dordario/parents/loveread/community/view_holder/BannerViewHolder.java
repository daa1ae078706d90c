/*
 * Supplies the page views for the MZBanner carousel. createView inflates the single-image layout
 * and binds imageView through ButterKnife, then onBind loads each entry's path into that view.
 * createView has to run before onBind, because imageView stays null until the binding happens.
 */
package com.dordario.parents.loveread.community.view_holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.responses.BannerListResponse;
import com.alvevik.libquickstart.util.ImageLoader;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<BannerListResponse.DataEntity.ListEntity> {

    @BindView(R.id.image_view)
    ImageView imageView;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_banner_image, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onBind(Context context, int position, BannerListResponse.DataEntity.ListEntity data) {
        // Each page owns its own holder, so this always loads into the view that createView bound.
        ImageLoader.load(context, imageView, data.getPath());

    }
}
