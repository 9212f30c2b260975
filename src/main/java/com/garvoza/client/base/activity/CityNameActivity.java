/*
 * Shows a searchable, letter-grouped list of city names and returns the tapped one to the caller.
 * A background thread reads the city_all string array, converts each name to upper-case pinyin and
 * a group title, and sorts by title. It then posts message 0 so the RecyclerView, its sticky
 * section headers and the adapter are built on the main thread. The letter index and the search
 * box both work on showList and firstChar, which show() keeps parallel. A tap on a non-empty name
 * sets it under CITY_NAME as an OK result, and any tap finishes the screen.
 */
package com.garvoza.client.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoza.client.base.R;
import com.garvoza.client.base.adapter.CityNameAdapter;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.base.view.decoration.GroupInfo;
import com.garvoza.client.base.view.decoration.StickySectionDecoration;
import com.garvoza.client.lib.utils.PinYinUtil;
import com.garvoza.client.lib.widget.LetterIndexView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CityNameActivity extends GeneralActivity {

    /**
     * Intent extra key for the chosen city in the result returned to the caller.
     */
    public static final String CITY_NAME = "city_name";

    @BindView(com.garvoza.client.personal.R.id.ad_line5)
    RecyclerView rvCity;
    @BindView(com.garvoza.client.personal.R.id.ad_tv6)
    LetterIndexView indexView;
    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.ad_balance)
    EditText etSearch;
    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.ad_remark)
    TextView tvCenter;

    /**
     * Stays null until initRv runs on the main thread, and search() does nothing until then.
     */
    private CityNameAdapter adapter;
    /**
     * Filled once by dataTask, sorted by title.
     */
    private List<GroupInfo> groupInfoList = new ArrayList<>();
    /**
     * Kept parallel to showList: entry i is the title of item i. Equal titles therefore sit
     * next to each other, so indexOf gives a group's first row.
     */
    private List<String> firstChar = new ArrayList<>();
    /**
     * The rows the adapter shows (all cities or the search hits); the sticky header callback
     * indexes into it.
     */
    private List<GroupInfo> showList = groupInfoList;
    /**
     * Message 0 runs initRv on the thread that created this Handler, which is the thread that
     * initialised the activity's fields. Returning false leaves the message unconsumed, and no
     * other handling is set here.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initRv();
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Does the pinyin conversion and sorting off the UI thread, then hands off with a message
     * because views must only be touched on the main thread.
     */
    private Runnable dataTask = new Runnable() {
        @Override
        public void run() {
            String[] cityNames = getResources().getStringArray(R.array.city_all);
            groupInfoList.clear();
            for (String cityName : cityNames) {
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.content = cityName;
                groupInfo.pinYin = PinYinUtil.getPinYinUpperCase(cityName);
                // The title comes from PinYinUtil.getFirst on the pinyin. Both the letter index
                // and the sticky headers match rows on this title.
                groupInfo.setTitle(PinYinUtil.getFirst(groupInfo.pinYin));
                groupInfoList.add(groupInfo);
            }


            // Sorting groups equal titles into contiguous runs, which the indexOf and lastIndexOf
            // group bounds in initRv and the index touch handler depend on.
            Collections.sort(groupInfoList, new TitleComparator());
            for (GroupInfo info : groupInfoList) {
                firstChar.add(info.getTitle());
            }

            mHandler.sendEmptyMessage(0);
        }
    };

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        new Thread(dataTask).start();
        indexView.init(new LetterIndexView.OnTouchLetterIndex() {
            @Override
            public void touchLetterWitch(String letter) {

                tvCenter.setVisibility(View.VISIBLE);
                tvCenter.setText(letter);

                // Gives the first row with that title in the current list, or -1 when the current
                // list has no city with that title. A filtered search result often lacks letters,
                // and then the list does not scroll.
                int index = firstChar.indexOf(letter);
                if (index != -1) {
                    rvCity.scrollToPosition(index);
                }
            }

            @Override
            public void touchFinish() {
                tvCenter.setVisibility(View.GONE);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters from the full list, so deleting characters widens the
                // result again.
                search(s.toString());
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_city_name;
    }

    private void initRv() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // Gives the decoration each row's place in its group, using the run of equal titles in
        // firstChar. For example, with firstChar [A, A, B, B, B] and position 3, firstIndex is 2,
        // lastIndex is 4, length is 3 and groupPosition is 1. It writes these values into the
        // shared GroupInfo object in place.
        StickySectionDecoration.GroupInfoCallback callback = new StickySectionDecoration.GroupInfoCallback() {
            @Override
            public GroupInfo getGroupInfo(int position) {
                GroupInfo groupInfo = showList.get(position);
                int firstIndex = firstChar.indexOf(firstChar.get(position));
                int lastIndex = firstChar.lastIndexOf(firstChar.get(position));
                int length = lastIndex - firstIndex + 1;

                int groupPosition = position - firstIndex;

                groupInfo.setPosition(groupPosition);
                groupInfo.setGroupLength(length);

                return groupInfo;
            }
        };

        rvCity.addItemDecoration(new StickySectionDecoration(this, callback));
        rvCity.setLayoutManager(manager);
        adapter = new CityNameAdapter();
        adapter.setOnCityClickListener(new CityNameAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String cityName) {
                // An empty name finishes without setting a result, so the caller sees the default
                // result and no CITY_NAME extra.
                if (!TextUtils.isEmpty(cityName)) {
                    Intent intent = new Intent();
                    intent.putExtra(CITY_NAME, cityName);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        // The first data shown is the full list, which matches the initial value of showList and
        // the firstChar built by dataTask.
        adapter.setData(groupInfoList);

        rvCity.setAdapter(adapter);

    }

    private void search(String searchStr) {
        if (adapter != null) {
            // Upper-casing lets the query match the upper-case pinyin. The same string is also
            // matched against the raw name, so lower-case Latin letters in a name will not match.
            String upperStr = searchStr.toUpperCase();

            // An empty query restores the full list.
            if (TextUtils.isEmpty(upperStr)) {
                show(groupInfoList);
            } else {
                List<GroupInfo> temp = new ArrayList<>();
                for (GroupInfo info : groupInfoList) {
                    // Filtering keeps the sorted order, so the hits stay grouped by title for the
                    // header callback.
                    if (info.content.contains(upperStr) || info.pinYin.contains(upperStr)) {
                        temp.add(info);
                    }
                }
                show(temp);

            }
        }

    }

    /**
     * showList and firstChar are replaced before the adapter gets the list, so the header callback
     * and the letter index never index a list of a different length.
     */
    private void show(List<GroupInfo> list) {
        showList = list;
        firstChar.clear();
        for (GroupInfo info : list) {
            firstChar.add(info.getTitle());
        }
        adapter.setData(list);
    }

    /**
     * Orders titles with a Collator for Locale.CHINA. A new collator instance is fetched on each
     * comparison.
     */
    private class TitleComparator implements Comparator<GroupInfo> {
        @Override
        public int compare(final GroupInfo o1, final GroupInfo o2) {
            Comparator<Object> cmp = Collator.getInstance(Locale.CHINA);
            return cmp.compare(o1.getTitle(), o2.getTitle());
        }
    }
}
