package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MZBannerView (com.zhouwei.mzbanner, not served): a pager of pages made by the holder, turning every 3 s while started. */
public class MZBannerView<T> extends FrameLayout {
    public interface BannerPageClickListener { void onPageClick(View view, int position); }

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> pages = new ArrayList<>();
    private BannerPageClickListener clickListener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // From the last page this scrolls back to the first, where the library loops on as if
            // endless; the library also shows page indicators, which this pager lacks.
            if (!pages.isEmpty()) pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            handler.postDelayed(this, 3000);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void setPages(List<T> list, MZHolderCreator creator) {
        pages = list;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return pages.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                page.setOnClickListener(v -> { if (clickListener != null) clickListener.onPageClick(v, position); });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
    }

    public void start() {
        pause();
        handler.postDelayed(turn, 3000);
    }

    public void pause() {
        handler.removeCallbacks(turn);
    }
}
