/*
 * Shows the event list in a RecyclerView fed by one EMModel query made in initOnCreate. The
 * adapter is an anonymous class that reads the shared mEvents list. The query's onNext appends to
 * that list and refreshes the adapter, so the list starts empty and fills when the response
 * arrives. Tapping a row routes through ARouter to the web page at the event's url, titled with
 * the event's title. The subscription lives in mRxManager, which onDestroy clears.
 */
package com.garvoza.client.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.base.entry.Event;
import com.garvoza.client.base.model.EMModel;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.rxmvp.RxManager;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.personal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心: the current events of every service, opened from the home map; a tap opens the event's page.
 */
@Route(path = "/personal/EventActivity")
public class EventActivity extends GeneralActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_event)
    RecyclerView recyclerView;
    /**
     * Final and shared by the adapter and the observer; this class only appends to it and never
     * clears it.
     */
    private final List<Event> mEvents = new ArrayList<>();
    private RxManager mRxManager = new RxManager();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_event;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.p_event));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An empty anonymous holder is enough because binding looks up views with
                // findViewById each time.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_event, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Event event = mEvents.get(position);
                ((TextView) holder.itemView.findViewById(R.id.event_title)).setText(event.title);
                // Animation is turned off so a recycled row's image is replaced without a fade.
                Glide.with(EventActivity.this).load(event.image).dontAnimate()
                        .into((ImageView) holder.itemView.findViewById(R.id.event_image));
                // The listener is replaced on every bind, so a recycled row always opens the event
                // it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/base/WebActivity")
                                .withString("this is web url", event.url)
                                .withString("this is web title", event.title)
                                .navigation();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mEvents.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // An empty service string is passed as the query argument.
        mRxManager.add(new EMModel().queryEventByService("").subscribe(new EObserver<List<Event>>() {
            @Override
            public void onError(Throwable e) {
                MToast.showToast(EventActivity.this, ExceptionUtil.message(e));
            }

            @Override
            public void onNext(List<Event> events) {
                // A null result leaves the list as it was, but the adapter is still notified.
                if (events != null) {
                    mEvents.addAll(events);
                }
                // notifyDataSetChanged redraws all rows, which suits this single load.
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Clears the subscriptions collected during this screen's life before the superclass tears
        // down.
        mRxManager.clear();
        super.onDestroy();
    }
}
