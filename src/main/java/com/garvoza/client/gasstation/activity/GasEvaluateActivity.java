/*
 * Lets the user rate a station after paying and submit the text and score through the presenter.
 * Setup reads the station, service and order identifiers and the paid amount from the Intent. It
 * reads the passenger's phone, name and photo from preferences and defaults the rating to five
 * stars. The confirm button sends everything to gasReview, and the presenter reports progress and
 * messages back through the view methods.
 */
package com.garvoza.client.gasstation.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.gasstation.R;
import com.garvoza.client.gasstation.contract.GasReviewContract;
import com.garvoza.client.gasstation.model.GasReviewModelImpl;
import com.garvoza.client.gasstation.presenter.GasReviewPresenter;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.RatingBar;

/**
 * 加油站评价页
 */
public class GasEvaluateActivity extends MVPActivity<GasReviewPresenter, GasReviewModelImpl> implements GasReviewContract.GasReviewView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;            //工具栏
    @BindView(R.id.mileage_fee)
    TextView stationName;       //加油站名
    @BindView(R.id.time_text)
    TextView tvMoney;           //支付的金额
    @BindView(R.id.time_fee)
    RatingBar starBar;          //评分
    @BindView(R.id.other_view1)
    EditText etContent;         //评价内容
    private long mGasId;        //加油站id
    private String mServiceNo;  //服务商id
    private String mGasName;    //加油站名
    private String mOrderNum;   //本次支付的编号
    /**
     * Filled from preferences in initOnCreate and sent unchanged with the review.
     */
    private String passengerPhone;
    private String passengerName;
    private String passengerPhoto;

    @OnClick(R.id.ok_btn)
    void ensure() {
        float score = starBar.getStarMark();
        String content = etContent.getText().toString();
        mPresenter.gasReview(mGasId, mGasName, mOrderNum, mServiceNo,
                passengerName, passengerPhone, passengerPhoto, score, content);
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.gas_confirm_order));
        SharedPreferences sp = App.getMyPreferences();
        // A missing phone stays null, while a missing name or photo becomes a single space.
        passengerPhone = sp.getString("phone", null);
        passengerName = sp.getString("user_name", " ");
        passengerPhoto = sp.getString("user_photo", " ");
        mGasId = getIntent().getLongExtra("mGasId", 0);//当前加油站id
        mGasName = getIntent().getStringExtra("mGasName");//当前加油站名字mGasName
        mServiceNo = getIntent().getStringExtra("mServiceNo");//服务商id
        mOrderNum = getIntent().getStringExtra("mOrderNum");//本次交易编码
        // Missing amount reads as 0 and is shown as 0.00.
        double realMoney = getIntent().getDoubleExtra("realMoney", 0);//支付金额
        stationName.setText(mGasName);
        tvMoney.setText(CommonUtil.d2s(realMoney, "0.00"));
        // Five stars is the starting rating, sent as-is if the user never changes it.
        starBar.setStarMark(5);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gas_evaluate;
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void loading() {
        loadingShow(true);
    }

    @Override
    public void dismissLoading() {
        loadingDismiss();
    }
}
