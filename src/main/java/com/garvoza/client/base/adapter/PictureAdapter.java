/*
 * Gives a ViewPager one page per path, each an ImageView that Glide fills and that is added
 * straight to the container. The view itself is the page key: isViewFromObject matches it by
 * identity and destroyItem removes it.
 */
package com.garvoza.client.base.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One full-screen photo a page; a tap closes the viewer.
 */
public class PictureAdapter extends PagerAdapter {
    private final String[] paths;

    public PictureAdapter(String[] paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // The array is used as given, and its length fixes the page count.
        return paths.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(container.getContext()).load(paths[position]).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) v.getContext()).finish();
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
