/*
 * Shows a service's events as a swipeable picture dialog, limited by a stored time per service.
 * show reads the time saved under "event_shown_" plus the service and returns early when there is
 * nothing to show. Otherwise it saves the current time, builds the dialog and fills its pager with
 * one image per event. Tapping an image closes the dialog and opens the web page route with the
 * event's link and title; the close button only dismisses it.
 */
package com.garvoza.client.base.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.garvoza.client.base.Config;
import com.garvoza.client.base.R;
import com.garvoza.client.base.base.BaseFragment;
import com.garvoza.client.base.entry.Event;
import com.garvoza.client.lib.app.App;

import java.util.List;

/**
 * The event pop-up of a booking tab: the service's event pictures, at most once a day per
 * service; a tap opens the event page.
 */
public class Ader {
    private final BaseFragment host;
    private final String service;
    private final List<Event> events;

    public Ader(BaseFragment host, String service, List<Event> events) {
        this.host = host;
        this.service = service;
        this.events = events;
    }

    public void show() {
        String key = "event_shown_" + service;
        long last = App.getMyPreferences().getLong(key, 0);
        // Skips when there are no events, when the fragment is not attached to an activity, or
        // when a time is saved and EMUtil.isNextDay returns false for it; a saved 0 means the
        // dialog was never shown.
        if (events == null || events.isEmpty() || host.getActivity() == null || (last != 0 && !EMUtil.isNextDay(last))) {
            return;
        }
        // The time is saved before the dialog is built, so the showing counts even if building the
        // dialog fails afterwards.
        App.getPreferencesEditor().putLong(key, System.currentTimeMillis()).apply();
        final Dialog dialog = new Dialog(host.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.base_dialog_ader);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ViewPager) dialog.findViewById(R.id.ader_pager)).setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return events.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final Event event = events.get(position);
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Relative image paths get the host put in front: "img/a.png" becomes
                // Config.djHost + "img/a.png". A value starting with "http" is used as it is.
                String url = event.image.startsWith("http") ? event.image : Config.djHost + event.image;
                Glide.with(host).load(url).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ARouter.getInstance().build("/base/WebActivity").withString("this is web url", event.url)
                                .withString("this is web title", event.title).navigation(host.getActivity());
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own ImageView, so an identity check is the match the
                // pager needs.
                return view == object;
            }
        });
        dialog.findViewById(R.id.ader_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
