/*
 * Shows a confirmation screen for an errand order. The user picks a service type from tabs, sets
 * start and end sites, a memo, photos and a coupon, sees a price estimate and then submits.
 * Service types come as JSON in the launching intent. The chosen type, sites, coupon and budget
 * live in fields. Each change of type or site calls getPrice so the presenter re-estimates. The
 * presenter answers through the VCView callbacks: setLoadState gates the submit button,
 * showCashCoupon stores the budget and coupon and shows the discounted price, and toOrder leaves
 * for the order screen.
 */
package com.garvoza.client.paotui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.activity.ChoiceSiteActivity;
import com.garvoza.client.base.activity.FeeDetailActivity;
import com.garvoza.client.base.activity.ValidCouponActivity;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.entry.Budget;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.base.view.MessageDialog;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.GsonUtil;
import com.garvoza.client.lib.utils.AnimationUtil;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.paotui.adapter.PTPicAdapter;
import com.garvoza.client.paotui.contract.Verify2Contract;
import com.garvoza.client.paotui.entry.PTTypeV1;
import com.garvoza.client.paotui.model.PTVerify2Model;
import com.garvoza.client.paotui.presenter.Verify2Presenter;
import com.garvoza.client.paotui.view.FillMemoDialog;

import java.io.File;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class PTVerifyActivity extends MVPActivity<Verify2Presenter, PTVerify2Model>
        implements Verify2Contract.VCView {
    /**
     * Request codes tell onActivityResult which launched screen is answering; photo results arrive
     * under PhotoPicker.REQUEST_CODE instead.
     */
    private static final int RQ_END_SITE = 0x01;
    private static final int RQ_START_SITE = 0x02;
    private static final int RQ_CHOICE_COUPON = 0x03;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.imv_left)
    View viewLeft;
    @BindView(R.id.imv_right)
    View viewRight;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.start_place)
    TextView tvStart;
    @BindView(R.id.end_place)
    TextView tvEnd;
    @BindView(R.id.pt_photo_rv)
    RecyclerView rvPhoto;
    @BindView(R.id.hint_take_photo)
    TextView hintTakePhoto;
    @BindView(R.id.imv_switch)
    View imvSwitch;
    @BindView(R.id.start_hint)
    TextView tvStartHint;
    @BindView(R.id.end_hint)
    TextView tvEndHint;
    @BindView(R.id.ensure)
    Button btnEnsure;
    @BindView(R.id.price_state)
    MultiStateView priceState;
    @BindView(R.id.coupon_txt)
    TextView tvCoupon;
    @BindView(R.id.estimate_price)
    TextView tvEstimate;

    private PTPicAdapter photoAdapter;
    private Site startSite;
    private Site endSite;
    /**
     * Position of the chosen coupon in the presenter's list, handed to ValidCouponActivity; starts
     * at 0 and changes only when a returned index resolves to a coupon.
     */
    private int couponIndex;
    /**
     * Last estimate received in showCashCoupon; null until the first estimate arrives, and lookFee
     * passes it on even then.
     */
    private Budget mBudget;
    /**
     * Null means no coupon, which createOrder sends as id -1.
     */
    private Coupon2 mCoupon2;
    /**
     * Currently selected service type, set in initTabs and on each tab selection; while null,
     * getPrice does nothing.
     */
    private PTTypeV1 mType;

    @OnClick(R.id.imv_wenhao)
    void lookFee() {
        Intent intent = new Intent(this, FeeDetailActivity.class);
        intent.putExtra("budget", mBudget);
        startActivity(intent);
    }

    @OnClick(R.id.coupon_txt)
    void choiceCoupon() {
        List<Coupon2> couponList = mPresenter.getAllCoupon();
        // With no coupons available the tap is ignored and no chooser opens.
        if (couponList == null || couponList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, ValidCouponActivity.class);
        intent.putExtra(ValidCouponActivity.COUPON_INDEX, couponIndex);
        intent.putExtra(ValidCouponActivity.COUPON_LIST, GsonUtil.toJson(couponList));
        startActivityForResult(intent, RQ_CHOICE_COUPON);
    }

    @OnClick(R.id.imv_switch)
    void switchSite() {
        // The icon rotates, then the two sites swap. A null side clears its label, and the
        // reversed route is re-priced.
        AnimationUtil.rotateView(imvSwitch, 0, 180, 400);
        Site tempSite = startSite;
        startSite = endSite;
        endSite = tempSite;
        tvStart.setText(startSite == null ? null : startSite.name);
        tvEnd.setText(endSite == null ? null : endSite.name);
        getPrice();
    }

    @OnClick(R.id.rv_need)
    void toNeed() {
        new FillMemoDialog(this, tvNeed.getText().toString())
                .setOnMemoListener(new FillMemoDialog.OnMemoListener() {
                    @Override
                    public void onMemo(String memo) {
                        // An empty result keeps the previous memo, so the dialog cannot clear it.
                        if (!TextUtils.isEmpty(memo)) {
                            tvNeed.setText(memo);
                        }
                    }
                }).show();
    }

    @OnClick(R.id.photo_view)
    void choicePhoto() {
        // Blocks picking once the adapter holds five items, or before initViews has created it.
        // Each pick is one photo cropped to 450 by 450.
        if (photoAdapter == null || photoAdapter.getItemCount() >= 5) {
            MToast.showToast(this, R.string.pt_upload_limit);
            return;
        }

        PhotoPicker.builder()
                .setPhotoCount(1)
                .setPreviewEnabled(false)
                .setCrop(true)
                .setCropXY(450, 450)
                .setCropColors(R.color.colorPrimaryDark, R.color.colorPrimaryDark)
                .start(this);
    }

    @OnClick(R.id.imv_right)
    void toRight() {
        // 右移
        int total = mTabLayout.getTabCount();
        int index = mTabLayout.getSelectedTabPosition();
        // Stops at the last tab; selecting fires the listener from initTabs, which updates mType,
        // the arrows and the price.
        if (index + 1 < total) {
            TabLayout.Tab tab = mTabLayout.getTabAt(index + 1);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @OnClick(R.id.imv_left)
    void toLeft() {
        // 左移
        int total = mTabLayout.getTabCount();
        int index = mTabLayout.getSelectedTabPosition();
        // Stops at the first tab; as with toRight, the selection listener does the rest.
        if (index - 1 >= 0) {
            TabLayout.Tab tab = mTabLayout.getTabAt(index - 1);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @OnClick(R.id.rl_start)
    void choiceStart() {
        // Both site taps open the same picker; only the request code decides whether the result
        // fills the start or the end.
        Intent intent = new Intent(this, ChoiceSiteActivity.class);
        startActivityForResult(intent, RQ_START_SITE);
    }

    @OnClick(R.id.rl_end)
    void choiceEnd() {
        Intent intent = new Intent(this, ChoiceSiteActivity.class);
        startActivityForResult(intent, RQ_END_SITE);
    }

    @OnClick(R.id.ensure)
    void createOrder() {
        // Only the start site is required; a null end site is passed to the presenter as is.
        if (startSite == null) {
            MToast.showToast(this, R.string.invain_start);
            return;
        }
        // The blacklist flag is read from app preferences and defaults to false when absent.
        boolean isBlack = App.getMyPreferences().getBoolean("memberInBlackList", false);
        if (isBlack) {
            MToast.showToast(this,R.string.back_list);
            return;
        }
        long startTime = System.currentTimeMillis();
        // -1 stands for "no coupon" and, two lines below, for "no type".
        long couponId = mCoupon2 == null ? -1 : mCoupon2.couponId;
        List<File> files = photoAdapter == null ? null : photoAdapter.getPhotoFiles();
        long typeId = mType == null ? -1 : mType.id;
        mPresenter.createPtOrder(startSite, endSite, mBudget, startTime, couponId, files,
                typeId, tvNeed.getText().toString());
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {

        setToolbar(toolbar, getString(R.string.pt_ensure_call));

        // Index 4 with three parsed types is out of range and falls back to 0. A missing or empty
        // list closes the screen.
        String json = getIntent().getStringExtra("types");
        int index = getIntent().getIntExtra("index", 0);
        List<PTTypeV1> typeV1s = GsonUtil.parseToList(json, PTTypeV1[].class);
        if (typeV1s == null || typeV1s.isEmpty()) {
            MToast.showToast(this, R.string.data_error);
            finish();
            return;
        }
        if (index < 0 || index >= typeV1s.size()) {
            index = 0;
        }
        // initTabs must run first because initViews reads mType for the hint texts.
        initTabs(typeV1s, index);
        initViews();

        // Tapping the price area in any state retries the estimate.
        priceState.setOnClickStateListener(new MultiStateView.OnClickStateListener() {
            @Override
            public void onClickState(int status, View view) {
                getPrice();
            }
        });

        getPrice();
    }

    private void getPrice() {
        if (mType != null) {
            mPresenter.estimateThePrice(mType.areaId, startSite, endSite);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pt_activity_verify2;
    }

    private void initTabs(List<PTTypeV1> ptTypeV1s, int index) {
        if (ptTypeV1s == null || ptTypeV1s.isEmpty()) {return;}
        // Set directly because the selection listener is not registered until after the initial
        // select.
        mType = ptTypeV1s.get(index);
        mTabLayout.removeAllTabs();
        // Old listeners are removed before tabs are added, so adding tabs and the initial select
        // trigger no price request; initOnCreate requests once itself.
        mTabLayout.clearOnTabSelectedListeners();
        for (PTTypeV1 type: ptTypeV1s) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(type.typeName).setTag(type);
            mTabLayout.addTab(tab);
        }
        // 选中
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
        // 监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mType = (PTTypeV1) tab.getTag();
                showHideArrow(tab.getPosition());
                getPrice();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener missed the initial selection, so the arrows are set here.
        showHideArrow(index);
    }

    private void showHideArrow(int index) {
        // With a single tab, index 0 is both first and last, so both arrows are hidden.
        if (index == 0) {
            viewLeft.setVisibility(View.INVISIBLE);
        } else {
            viewLeft.setVisibility(View.VISIBLE);
        }
        if (index == mTabLayout.getTabCount() - 1) {
            viewRight.setVisibility(View.INVISIBLE);
        } else {
            viewRight.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // Memo and sites are optional extras; a null site leaves its label unchanged.
        String memo =getIntent().getStringExtra("memo");
        tvNeed.setText(memo);
        startSite = getIntent().getParcelableExtra("startSite");
        endSite = getIntent().getParcelableExtra("endSite");
        if (startSite != null) {
            tvStart.setText(startSite.name);
        }
        if (endSite != null) {
            tvEnd.setText(endSite.name);
        }

        LinearLayoutManager photoLayoutManager = new LinearLayoutManager(this);
        photoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPhoto.setLayoutManager(photoLayoutManager);
        photoAdapter = new PTPicAdapter(this, hintTakePhoto);
        rvPhoto.setAdapter(photoAdapter);

        // Hints come from the type selected at start-up.
        if (mType != null) {
            tvStartHint.setText(mType.startHint);
            tvEndHint.setText(mType.endHint);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored for every request.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case RQ_START_SITE:
                    // The site picker returns its site under this key for both start and end
                    // requests.
                    Site site = data.getParcelableExtra("this is site flag");
                    if (site != null) {
                        startSite = site;
                        tvStart.setText(startSite.name);
                        getPrice();
                    }
                    break;
                case RQ_END_SITE:
                    site = data.getParcelableExtra("this is site flag");
                    if (site != null) {
                        endSite = site;
                        tvEnd.setText(endSite.name);
                        getPrice();
                    }
                    break;
                case RQ_CHOICE_COUPON:
                    // The chosen index is accepted only if the presenter resolves it to a coupon.
                    // With a budget already known, the price is recomputed locally. Without one, a
                    // new estimate is requested.
                    int index = data.getIntExtra(ValidCouponActivity.COUPON_INDEX, 0);
                    Coupon2 coupon = mPresenter.getCoupon(index);
                    if (coupon != null) {
                        couponIndex = index;
                        mPresenter.setCoupon(coupon);
                        if (mBudget != null) showCashCoupon(mBudget, coupon); else getPrice();
                    }
                    break;
                case PhotoPicker.REQUEST_CODE:
                    // photo picked by PhotoPicker
                    if (photoAdapter != null) {
                        // The picked file path is read under the key "CAMEAR_PATH".
                        photoAdapter.addPhoto(data.getStringExtra("CAMEAR_PATH"));
                    }
                    break;
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void showLoading() {
        loadingShow(true);
    }

    @Override
    public void dismissLoading() {
        loadingDismiss();
    }

    @Override
    public void setLoadState(int status) {
        // Submitting is possible only after a successful estimate. Any other status leaves the
        // price view and button unchanged.
        if (status == Verify2Contract.LOADING) {
            priceState.setStatus(10002);
            btnEnsure.setEnabled(false);
        } else if (status == Verify2Contract.LOAD_FAIL) {
            priceState.setStatus(10004);
            btnEnsure.setEnabled(false);
        } else if (status == Verify2Contract.LOAD_SUCCEED) {
            priceState.setStatus(10001);
            btnEnsure.setEnabled(true);
        }
    }

    @Override
    public void showCashCoupon(Budget budget, Coupon2 coupon2) {
        mBudget = budget;
        mCoupon2 = coupon2;

        // The payable amount comes from budget.money and the coupon via EMUtil, formatted with the
        // pattern "0.0".
        double money = EMUtil.getRealMoney(budget.money, mCoupon2);
        tvEstimate.setText(CommonUtil.d2s(money, "0.0"));

        // A null coupon shows the no-coupon text instead of coupon details.
        if (mCoupon2 == null) {
            tvCoupon.setText(R.string.have_no_coupons);
            return;
        }
        tvCoupon.setText(EMUtil.getCouponText(this, mCoupon2));
    }

    @Override
    public void toOrder() {
        // Opens the order route flagged as the errand service, then finishes so Back does not
        // return to this screen.
        ARouter.getInstance().build("/base/OrderActivity")
                .withString("this_is_service_flag", "service_paotui")
                .navigation();
        finish();
    }

    @Override
    public void notifyNoComplete() {
        // Shows the errand-service message dialog when the presenter reports an incomplete order.
        MessageDialog dialog = new MessageDialog(this, "service_paotui");
        dialog.show();
    }
}
