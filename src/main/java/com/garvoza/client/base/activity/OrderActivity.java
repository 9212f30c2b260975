/*
 * Shows the user's orders, one fragment per enabled service, inside a single container with an
 * optional tab bar on top. initViews reads the service list from EMUtil.getOrderServices and picks
 * the starting service from the intent extra, or else the first entry. It creates that service's
 * fragment by reflection through getFragment and shows it with showFirstFragment. When more than
 * one service exists, each tab carries its service tag, and selecting a tab lazily creates the
 * matching fragment and hands it to switchFragment, which hides the current one and shows or adds
 * the new one. mFragment tracks the visible fragment, and onRestart asks that fragment to refresh.
 */
package com.garvoza.client.base.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.BaseFragment;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.base.behavior.OrdersBehavior;
import com.garvoza.client.base.entry.EmService;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.base.util.NotificaionUtils;
import com.garvoza.client.lib.utils.LogUtil;

import java.util.List;

/**
 *  订单
 */
@Route(path = "/base/OrderActivity")
public class OrderActivity extends GeneralActivity {

    private static final String TAG = "OrderActivity";
    /**
     * Full class names, used both to instantiate each fragment by reflection and as its
     * FragmentManager tag; a fragment added under getClass().getName() can be found again under
     * the same string on restore.
     */
    private static final String DJFragmentName = "com.garvoza.client.daijia.fragment.OrderDJFragment";
    private static final String HYFragmentName = "com.garvoza.client.freight.fragment.OrderHYFragment";
    private static final String PTFragmentName = "com.garvoza.client.paotui.fragment.OrderPTFragment";
    private static final String ZCFragmentName = "com.garvoza.client.zhuanche.fragment.OrderZCFragment";
    private static final String ZXFragmentName = "com.garvoza.client.zhuanxian.fragment.OrderZXFragment";
    private static final String RentFragmentName = "com.garvoza.client.rentcar.fragmnet.RentOrderManage";
    private static final String GasFragmentName = "com.garvoza.client.gasstation.fragment.GasOrderFragment";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_et_money)
    TabLayout topTab;

    /**
     * The fragment currently visible in the container. It stays null if the service tag matched no
     * case or the class failed to load, and then switchFragment does nothing.
     */
    private BaseFragment mFragment;
    /**
     * Cached fragments per service, created on first use and reused, so switching tabs hides and
     * shows them rather than recreating them.
     */
    private BaseFragment djFragment;
    private BaseFragment hyFragment;
    private BaseFragment ptFragment;
    private BaseFragment zcFragment;
    private BaseFragment zxFragment;
    private BaseFragment rentFragment;
    private BaseFragment gasFragment;

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.base.R.string.my_order));
        initViews(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.base.R.layout.activity_order;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the visible list when the user comes back to this screen, but only for
        // fragments implementing OrdersBehavior; other fragments are left as they are.
        if (mFragment != null && mFragment instanceof OrdersBehavior) {
            ((OrdersBehavior) mFragment).refreshOrders();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the notification posted under id 98 when this screen goes away.
        NotificaionUtils.cancel(this, 98);
        super.onDestroy();
    }


    private void initViews(Bundle savedInstanceState) {
        List<EmService> business = EMUtil.getOrderServices(this);
        // With no services there is nothing to show: no fragment is created and no tabs are built.
        if (business == null || business.isEmpty()) {
            LogUtil.e(TAG, "sorry, no any business");
            return;
        }
        // Optional service tag chosen by the caller; an empty or missing value falls back to the
        // first service below.
        String type = getIntent().getStringExtra("this_is_service_flag");
        // After a restore the FragmentManager already holds the old fragments, so they are looked
        // up by their class-name tags instead of being created again, which would stack duplicates
        // in the container.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            djFragment = (BaseFragment) fm.findFragmentByTag(DJFragmentName);
            hyFragment = (BaseFragment) fm.findFragmentByTag(HYFragmentName);
            ptFragment = (BaseFragment) fm.findFragmentByTag(PTFragmentName);
            zcFragment = (BaseFragment) fm.findFragmentByTag(ZCFragmentName);
            zxFragment = (BaseFragment) fm.findFragmentByTag(ZXFragmentName);
            rentFragment = (BaseFragment) fm.findFragmentByTag(RentFragmentName);
            gasFragment = (BaseFragment) fm.findFragmentByTag(GasFragmentName);
            //隐藏
            final BaseFragment[] mFragments = {djFragment, zcFragment, ptFragment, hyFragment, zxFragment, rentFragment, gasFragment};
            FragmentTransaction transaction = fm.beginTransaction();
            for (BaseFragment fragment : mFragments) {
                if (fragment != null)
                    transaction.hide(fragment);
            }
            transaction.commit();
            // On restore the first service is chosen, whatever the intent asked for.
            type = business.get(0).serviceTag;
        }
        if (TextUtils.isEmpty(type)) {
            type = business.get(0).serviceTag;
        }
        // Maps the tag to its fragment, creating it only if neither the restore step nor an
        // earlier call supplied one. A tag matching no case, or a class that fails to load, leaves
        // mFragment null, and showFirstFragment then only logs an error.
        switch (type) {
            case "service_daijia":
                if (djFragment == null) {
                    djFragment = getFragment(DJFragmentName);
                }
                mFragment = djFragment;
                break;
            case "service_zhuanche":
                if (zcFragment == null) {
                    zcFragment = getFragment(ZCFragmentName);
                }
                mFragment = zcFragment;
                break;
            case "service_zuche":
                if (rentFragment == null) {
                    rentFragment = getFragment(RentFragmentName);
                }
                mFragment = rentFragment;
                break;
            case "service_paotui":
                if (ptFragment == null) {
                    ptFragment = getFragment(PTFragmentName);
                }
                mFragment = ptFragment;
                break;
            case "service_huoyun":
                if (hyFragment == null) {
                    hyFragment = getFragment(HYFragmentName);
                }
                mFragment = hyFragment;
                break;
            case "service_zhuanxian":
                if (zxFragment == null) {
                    zxFragment = getFragment(ZXFragmentName);
                }
                mFragment = zxFragment;
                break;
            case "service_gas_station":
                if (gasFragment == null) {
                    gasFragment = getFragment(GasFragmentName);
                }
                mFragment = gasFragment;
                break;

        }
        showFirstFragment(mFragment);

        //if only one business
        if (business.size() <= 1) {
            // A single service needs no tabs, so the tab bar is hidden and no tab selection ever
            // occurs.
            topTab.setVisibility(View.GONE);
        } else {
            // Builds one tab per service in list order and tags each with its serviceTag so the
            // listener can map it back; the tab whose tag equals the starting type is remembered
            // for selection.
            TabLayout.Tab selected = null;
            for (EmService e : business) {
                TabLayout.Tab tab = topTab.newTab().setText(e.serviceName);
                tab.setTag(e.serviceTag);
                if (TextUtils.equals(e.serviceTag, type)) {
                    selected = tab;
                }
                topTab.addTab(tab);
            }
            // Selection happens before the listener is attached, so neither the automatic
            // selection of the first added tab nor this call triggers switchFragment; the starting
            // fragment was already shown above. For example, with services [A, B] and type B, tab
            // A is auto-selected when added, then B is selected, and no transaction runs for
            // either.
            if (selected != null)
                selected.select();
            // Makes this the only selection listener on the tab bar.
            topTab.clearOnTabSelectedListeners();
            topTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tag set when the tab was built; an empty tag is ignored.
                    String tag = (String) tab.getTag();
                    LogUtil.d(TAG, "tab tag --> " + tag);
                    if (TextUtils.isEmpty(tag)) return;
                    // Same lazy lookup as the initial switch, but the fragment is swapped in with
                    // a hide/show transaction against the current one.
                    switch (tag) {
                        case "service_daijia":
                            if (djFragment == null) {
                                djFragment = getFragment(DJFragmentName);
                            }
                            switchFragment(djFragment);
                            break;
                        case "service_zhuanche":
                            if (zcFragment == null) {
                                zcFragment = getFragment(ZCFragmentName);
                            }
                            switchFragment(zcFragment);
                            break;
                        case "service_zuche":
                            if (rentFragment == null) {
                                rentFragment = getFragment(RentFragmentName);
                            }
                            switchFragment(rentFragment);
                            break;
                        case "service_paotui":
                            if (ptFragment == null) {
                                ptFragment = getFragment(PTFragmentName);
                            }
                            switchFragment(ptFragment);
                            break;
                        case "service_huoyun":
                            if (hyFragment == null) {
                                hyFragment = getFragment(HYFragmentName);
                            }
                            switchFragment(hyFragment);
                            break;
                        case "service_zhuanxian":
                            if (zxFragment == null) {
                                zxFragment = getFragment(ZXFragmentName);
                            }
                            switchFragment(zxFragment);
                            break;
                        case "service_gas_station":
                            if (gasFragment == null) {
                                gasFragment = getFragment(GasFragmentName);
                            }
                            switchFragment(gasFragment);
                            break;
                    }
                }

                // Hiding the old fragment is already done in switchFragment, so nothing is needed
                // on unselect, and reselecting the visible tab keeps the current fragment.
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    /**
     * Shows the starting fragment. A fragment already in the manager, as in the restored case, is
     * shown; otherwise it is added under its class name so that a later restore can find it by
     * that tag. The fragment is then recorded as mFragment.
     */
    private void showFirstFragment(BaseFragment fragment) {
        if (fragment == null) {
            LogUtil.e(TAG, "sorry,first fragment is null");
        } else {
            final FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (fragment.isAdded()) {
                transaction.hide(mFragment).show(fragment);
            } else {
                transaction.add(com.garvoza.client.base.R.id.fl_content, fragment, fragment.getClass().getName());
            }
            transaction.commit();
            mFragment = fragment;
        }
    }

    /**
     * Hides the visible fragment and shows the target, adding the target on its first use under
     * its class name. Does nothing if either side is null, so a failed reflection lookup keeps the
     * current screen. Afterwards mFragment is the target.
     */
    private void switchFragment(BaseFragment target) {
        if (mFragment == null || target == null) return;
        final FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (target.isAdded()) {
            transaction.hide(mFragment).show(target);
        } else {
            transaction.hide(mFragment).add(com.garvoza.client.base.R.id.fl_content, target, target.getClass().getName());
        }
        transaction.commit();
        mFragment = target;
    }

    /**
     * Creates a fragment from its class name through the public no-argument constructor. It
     * returns null if the name is empty, the class is not on the classpath, or the class cannot be
     * instantiated; in the last two cases the stack trace is printed first.
     */
    private BaseFragment getFragment(String path) {
        BaseFragment fragment = null;
        if (!TextUtils.isEmpty(path)) {
            try {
                Class<?> clazz = Class.forName(path);
                fragment = (BaseFragment) clazz.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

}
