/*
 * Full-screen pager over image paths passed in as a string array, opening at the passed index.
 */
package com.garvoza.client.base.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.garvoza.client.base.adapter.PictureAdapter;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.lib.widget.photoview.HackyViewPager;
import com.garvoza.client.paotui.R;

public class PictureActivity extends GeneralActivity {
    /**
     * Intent extra keys: a String[] of paths and the int start position.
     */
    public static final String PICTURE_PATHS = "picture_paths";
    public static final String PICTURE_INDEX = "picture_index";
    @BindView(R.id.mileage_fee)
    HackyViewPager viewPager;

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        String[] photos = getIntent().getStringArrayExtra(PICTURE_PATHS);
        int index = getIntent().getIntExtra(PICTURE_INDEX, 0);
        if (photos != null) {//check null
            viewPager.setAdapter(new PictureAdapter(photos));
            // An out-of-range index, such as 5 for three photos, falls back to the first page;
            // with no array, the pager gets no adapter at all.
            if (index < 0 || index >= photos.length) index = 0;//check index
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.base.R.layout.activity_picture;
    }

    @Override
    public void finish() {
        super.finish();
        // Exit plays the picture_out animation, with no enter animation for the screen underneath.
        overridePendingTransition(0,com.garvoza.client.base.R.anim.picture_out);
    }
}
