/*
 * Runs the fuel payment screen: the user picks a nozzle number, types an amount, may pick a coupon
 * and a payment channel, and the payable amount is recomputed on every change. Intent extras
 * supply the station id, name, service number, current nozzle and nozzle list, and preferences
 * hide disabled channels. Discount data requested on create comes back through setDiscountData,
 * which stores balance and member discount, preselects the first coupon and feeds calculatePrice,
 * which writes the payable amount into tvMoney. ensurePay reads that amount back, validates it,
 * confirms in a dialog, and pay dispatches by payType. paySucceed opens the evaluation screen or
 * the order list and closes the detail and pay screens.
 */
package com.garvoza.client.gasstation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.gasstation.R;
import com.garvoza.client.gasstation.adapter.GasCouponAdapter;
import com.garvoza.client.gasstation.adapter.GasFiltrateAdapter;
import com.garvoza.client.gasstation.contract.GasPayContract;
import com.garvoza.client.gasstation.entry.FiltrateData;
import com.garvoza.client.gasstation.entry.GasDiscount;
import com.garvoza.client.gasstation.entry.OilData;
import com.garvoza.client.gasstation.model.GasPayModelImpl;
import com.garvoza.client.gasstation.presenter.GasPayPresenter;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.widget.MToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油支付页
 */

public class GasPayActivity extends MVPActivity<GasPayPresenter, GasPayModelImpl> implements GasPayContract.GasPayView,
        GasFiltrateAdapter.OnFiltrateClickListener, GasCouponAdapter.OnGasCouponClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_station_name)
    TextView stationName;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.balance)
    RadioButton balance;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.wx)
    RadioButton rbWx;
    @BindView(R.id.alipay)
    RadioButton rbAlipay;
    @BindView(R.id.union_pay)
    RadioButton rbUnionPay;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rv_oil)
    RecyclerView rvOil;
    @BindView(R.id.compressorGun)
    EditText compressorGun;
    @BindView(R.id.pay_discount)
    TextView payDiscount;
    private GasCouponAdapter couponAdapter;
    private long mGasId;
    private String mGasNumber, mGasName, mServiceNo;
    /**
     * Member discount in tenths: 9 means paying 90 percent. Values of 0 or 10 and above give no
     * discount in calculatePrice.
     */
    private double mDiscount;
    private double mBalanceMoney;//余额
    /**
     * Stays 0 (balance) until the radio group reports a different button.
     */
    private int payType;//0余额,1微信,2支付宝,3银联
    /**
     * Cleared by calculatePrice when the member discount beats a discount coupon; ensurePay then
     * sends coupon id 0.
     */
    private boolean isCoupon;//是否优惠券抵扣
    private Coupon2 selectCoupon;//选择的优惠券
    private List<FiltrateData> oilList = new ArrayList<>();
    private static final String TAG = "GasPayActivity";
    /**
     * Amounts typed above this are replaced with the text 999.99 by the amount watcher.
     */
    private double moneyLimit = 999.99;//金额上限
    /**
     * Maximum number of digits kept after the decimal point.
     */
    private static final int Limit = 2;

    @OnClick(R.id.tv_coupon)
    void selectCoupon() {
        // With no coupons the label does nothing. Opening this list hides the nozzle list, so only
        // one dropdown shows at a time.
        if (!couponAdapter.isEmpty()) {
            if (rvCoupon.getVisibility() != View.VISIBLE) {
                rvCoupon.startAnimation(AnimationUtils.loadAnimation(GasPayActivity.this, R.anim.perice_in));
                rvCoupon.setVisibility(View.VISIBLE);
                rvOil.setVisibility(View.GONE);
            } else {
                rvCoupon.startAnimation(AnimationUtils.loadAnimation(GasPayActivity.this, R.anim.perice_out));
                rvCoupon.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.ensure_pay)
    void ensurePay() {
        //实际支付加油金额
        final double money = getNumber(etMoney.getText().toString());
        // getNumber returns 0 for empty text, so parsing before this check cannot fail on an empty
        // field.
        if (TextUtils.isEmpty(etMoney.getText().toString())) {
            MToast.showToast(this, R.string.gas_input);
        } else if (money < 100) {
            MToast.showToast(this, R.string.gas_min_money);
        } else {
            //需要支付的金额(余额)
            final double realMoney = getNumber(tvMoney.getText().toString());
            //优惠的金额
            final double discountMoney = money - realMoney;
            // The balance limit applies only to balance payment; the other channels skip it.
            if (realMoney > mBalanceMoney && payType == 0) {
                MToast.showToast(this, R.string.gas_balance);
            } else {
                //优惠券id
                final long couponId = (selectCoupon == null || !isCoupon)?0:selectCoupon.couponId;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.ensure);
                builder.setMessage(R.string.gas_pay_ensure);
                builder.setNegativeButton(R.string.gas_cancel, null);
                // The values are captured as finals, so confirming pays exactly what was
                // validated, even if fields change while the dialog is open.
                builder.setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pay(money, realMoney, discountMoney, couponId);
                    }
                });
                builder.show();
            }
        }

    }

    private void pay(double money, double realMoney, double discountMoney, long couponId) {
        // All four channels receive the same arguments; compressorGun is read at confirm time. Any
        // other payType sends nothing.
        switch (payType) {
            case 0:
                mPresenter.gasPaymentOrder(mGasId, mGasNumber, compressorGun.getText().toString(),
                        money, realMoney, discountMoney, couponId);
                break;
            case 1:
                mPresenter.gasPayWx(mGasId, mGasNumber, compressorGun.getText().toString(),
                        money, realMoney, discountMoney, couponId);
                break;
            case 2:
                mPresenter.gasPayAlipay(mGasId, mGasNumber, compressorGun.getText().toString(),
                        money, realMoney, discountMoney, couponId);
                break;
            case 3:
                mPresenter.gasPayUnionPay(mGasId, mGasNumber, compressorGun.getText().toString(),
                        money, realMoney, discountMoney, couponId);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.oil_no)
    void selectOil() {
        // Opening the nozzle list hides the coupon list.
        if (rvOil.getVisibility() != View.VISIBLE) {
            rvOil.startAnimation(AnimationUtils.loadAnimation(GasPayActivity.this, R.anim.perice_in));
            rvOil.setVisibility(View.VISIBLE);
            rvCoupon.setVisibility(View.GONE);
        } else {
            rvOil.startAnimation(AnimationUtils.loadAnimation(GasPayActivity.this, R.anim.perice_out));
            rvOil.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.gas_confirm_order));
        mPresenter.setActivity(this);
        SharedPreferences sp = App.getMyPreferences();
        boolean aliPay = sp.getBoolean("aliPay", false);
        boolean wxPay = sp.getBoolean("wxPay", false);
        boolean unionPay = sp.getBoolean("unionPay", false);
        // Each external channel is hidden unless its preference is true; the balance option always
        // stays visible.
        if (!aliPay) {
            rbAlipay.setVisibility(View.GONE);
        }
        if (!wxPay) {
            rbWx.setVisibility(View.GONE);
        }
        if (!unionPay) {
            rbUnionPay.setVisibility(View.GONE);
        }
        // Each OilData becomes a FiltrateData named by gasNum, and the entry equal to the
        // preselected nozzle is marked selected. A missing list leaves the nozzle list empty.
        List<OilData> list = getIntent().getParcelableArrayListExtra("oilList");
        mGasNumber = getIntent().getStringExtra("selectGasNumber");
        //设置油枪列表数据源
        if (list != null) {
            for (OilData oilData : list) {
                FiltrateData data = new FiltrateData();
                data.name = oilData.gasNum;
                if (TextUtils.equals(data.name, mGasNumber)) {
                    data.selected = true;
                }
                oilList.add(data);
            }
        }
        mGasId = getIntent().getLongExtra("mGasId", 0);
        mGasName = getIntent().getStringExtra("mGasName");
        mServiceNo = getIntent().getStringExtra("mServiceNo");
        tvNo.setText(mGasNumber);
        stationName.setText(mGasName);
        //设置油枪Adapter
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Lets the list size itself to its content.
        manager.setAutoMeasureEnabled(true);
        rvOil.setLayoutManager(manager);
        GasFiltrateAdapter oilAdapter = new GasFiltrateAdapter();
        oilAdapter.setListener(this);
        rvOil.setAdapter(oilAdapter);
        oilAdapter.setListData(oilList);
        //设置优惠券列表Adapter
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setAutoMeasureEnabled(true);
        rvCoupon.setLayoutManager(manager2);
        couponAdapter = new GasCouponAdapter(this);
        rvCoupon.setAdapter(couponAdapter);
        couponAdapter.setListener(this);
        //加油金额
        etMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is priced as 0 and left as is; a rewrite below that clears the field
                // also ends here.
                if (TextUtils.isEmpty(s)) {
                    calculatePrice(getNumber(s), mDiscount, selectCoupon);
                } else {
                    CharSequence newS = s;
                    // A leading dot or zero clears the field.
                    if (s.toString().startsWith(".")) {
                        newS = "";
                    } else if (s.toString().startsWith("0") ) {
                        newS = "";
                    } else if (s.toString().startsWith("0") && s.toString().trim().length() > 1 &&
                            !s.toString().substring(1, 2).equals(".")) {
                        newS = s.subSequence(1,2);
                    } else if (s.toString().contains(".") && s.toString().length() -1 - s.toString().indexOf(".") > Limit) {
                        newS = s.toString().subSequence(0, s.toString().indexOf(".") + Limit + 1);
                    } else if (getNumber(s) > moneyLimit) {
                        newS = "" + moneyLimit;
                    } else {
                        // Valid input is priced and left untouched. Every rewrite below calls
                        // setText, which runs this watcher again on the corrected text.
                        calculatePrice(getNumber(s), mDiscount, selectCoupon);
                        return;
                    }

                    etMoney.setText(newS);
                    // Keeps the caret at the end after the rewrite.
                    etMoney.setSelection(newS.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rgPay.setOnCheckedChangeListener(this);
        // The answer arrives in setDiscountData, which sets balance, discount and coupons.
        mPresenter.queryGasDiscount(mGasId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gas_pay;
    }

    @Override
    public void onFiltrateClick(FiltrateData data) {
        // Picking a nozzle whose name differs from the label text updates the label and mGasNumber
        // and closes the list; otherwise nothing happens.
        if (!TextUtils.equals(data.name, tvNo.getText())) {
            tvNo.setText(getString(R.string.gas_no) + data.name);
            mGasNumber = data.name;
            rvOil.startAnimation(AnimationUtils.loadAnimation(GasPayActivity.this, R.anim.perice_out));
            rvOil.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void setDiscountData(GasDiscount discount) {
        // Without discount data the screen cannot price the order, so it shows an error and
        // closes.
        if (discount == null) {
            MToast.showToast(this, R.string.data_error);
            finish();
        } else {
            // Closes the previous screen only once the data has arrived.
            ActivityManager.getInstance().finishActivity(GasPayWarnActivity.class);//结束上个界面(加油优惠提示页)
            mBalanceMoney = discount.balance;
            balance.setText(getString(R.string.gas_balance2) + "(¥" + CommonUtil.d2s(discount.balance) + "可用)");
            mDiscount = discount.discount;
            //初始手动选中对优惠券
            if (discount.coupons != null && !discount.coupons.isEmpty()) {
                Coupon2 item = discount.coupons.get(0);
                item.selected = true;

                setCoupon(item);
            }

            couponAdapter.setListData(discount.coupons);
        }
    }

    @Override
    public void paySucceed(String orderNum) {
        // A null order number comes from the UnionPay result path and leads to the order list
        // instead of the evaluation screen.
        if (orderNum != null) {
            Intent intent = new Intent(this, GasEvaluateActivity.class);
            intent.putExtra("mGasId", mGasId);
            intent.putExtra("mGasName", mGasName);
            intent.putExtra("mOrderNum", orderNum);
            intent.putExtra("mServiceNo", mServiceNo);
            // Passes the amount last shown in tvMoney.
            intent.putExtra("realMoney", getNumber(tvMoney.getText().toString()));//支付的金额
            startActivity(intent);
        } else {
            ARouter.getInstance().build("/base/OrderActivity")
                    .withString("this_is_service_flag", "service_gas_station").navigation();
        }
        // Both screens are closed on either path.
        ActivityManager.getInstance().finishActivity(GasDetailActivity.class);
        ActivityManager.getInstance().finishActivity(GasPayActivity.class);
    }

    @Override
    public void loading() {
        loadingShow(true);
    }

    @Override
    public void dismissLoading() {
        loadingDismiss();
    }

    @Override
    public void onGasCouponClick(Coupon2 data) {
        // Choosing a coupon closes the list and applies the coupon straight away.
        rvCoupon.startAnimation(AnimationUtils.loadAnimation(GasPayActivity.this, R.anim.perice_out));
        rvCoupon.setVisibility(View.GONE);
        setCoupon(data);
    }

    private void setCoupon(Coupon2 data) {
        // A null coupon is ignored. Type 0 is a discount in tenths, type 1 a fixed amount shown as
        // an integer (20.5 shows 20). Any other type keeps the old label but is still selected and
        // priced.
        if (data != null) {
            isCoupon = true;
            selectCoupon = data;
            if (data.couponType == 0) {
                tvCoupon.setText(CommonUtil.d2s(data.couponDiscount) + getString(R.string.gas_price));
            } else if (data.couponType == 1) {
                tvCoupon.setText((int) data.couponMoney + getString(R.string.gas_price2));
            }
            calculatePrice(getNumber(etMoney.getText().toString()), mDiscount, selectCoupon);
        }
    }

    /**
     * 计算支付价格
     * <p/>
     * pMoney:会员折扣优惠的金额(没有折扣时为0)
     * dMoney:优惠券抵扣的金额
     */
    private void calculatePrice(double money, double discount, Coupon2 coupon) {
        // pMoney is the saving from the member discount, dMoney the saving from the coupon.
        double pMoney = 0;
        double dMoney = 0;
        //没有折优惠或者折优惠超过10折,不作任何优惠
        if (discount > 0 && discount < 10) {
            // Example: amount 200, discount 9.5, giving 200 - 190 = 10 saved.
            pMoney = money - money * discount * 0.1;
        }
        LogUtil.e("TAG", "pMoney -->" + pMoney);
        // Reset on every call; only the member-wins branch below clears it.
        isCoupon = true;
        // A discount coupon and the member discount do not stack; the bigger saving wins. Example:
        // amount 200, member 9 (saves 20), coupon 8.5 (saves 30): the coupon wins, so 170 is paid
        // and the discount shows -¥0.0. With a 9.5 coupon (saves 10), the member discount wins,
        // 180 is paid and the coupon is dropped.
        if (coupon != null && coupon.couponType == 0) {//折优惠
            dMoney = money - coupon.couponDiscount * money * 0.1;
            if (pMoney > 0) {//折优惠券和会员折扣比较优惠
                double realMoney;
                if (pMoney >= dMoney) {
                    //会员折扣更优惠
                    //支付金额
                    realMoney = money - pMoney;
                    //优惠金额
                    payDiscount.setText("-¥" + CommonUtil.d2s(pMoney, "0.00"));
                    tvCoupon.setText(getString(R.string.gas_no_coupons));
                    isCoupon = false;
                } else {
                    //折扣券更优惠
                    //支付金额
                    realMoney = money - dMoney;
                    //优惠金额
                    payDiscount.setText("-¥0.0");
                }
                // Keeps the payable amount from going negative.
                realMoney = Math.max(0, realMoney);
                tvMoney.setText(CommonUtil.d2s(realMoney, "0.00"));
                // Greys the balance option when the balance cannot cover the amount.
                if (realMoney > mBalanceMoney) {
                    balance.setTextColor(Color.rgb(158, 158, 158));
                } else {
                    balance.setTextColor(Color.argb(168, 0, 0, 0));
                }
                // Returning here skips the stacking path below.
                return;
            }
        }
        //会员折扣(若有)与优惠券(若有)叠加计算
        if (coupon != null && coupon.couponType == 1) {//满减优惠后金额
            dMoney = coupon.couponMoney;
        }
        //优惠金额
        payDiscount.setText("-¥" + CommonUtil.d2s(pMoney, "0.00"));
        //支付金额
        double realMoney = Math.max(0, money - pMoney - dMoney);
        if (realMoney > mBalanceMoney) {
            balance.setTextColor(Color.rgb(158, 158, 158));
        } else {
            balance.setTextColor(Color.argb(168, 0, 0, 0));
        }
        tvMoney.setText(CommonUtil.d2s(realMoney, "0.00"));
    }

    private double getNumber(CharSequence s) {
        double number = 0;
        // Null or empty text gives 0.
        if (!TextUtils.isEmpty(s)) {
            try {
                number = Double.parseDouble(s.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                //不应该进到该catch,字符串没有转double
                etMoney.setText(null);
                LogUtil.e(TAG, "parse double error, string --> " + s);
            }
        }
        return number;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id leaves payType unchanged.
        if (checkedId == R.id.balance) {
            payType = 0;
        } else if (checkedId == R.id.wx) {
            payType = 1;
        } else if (checkedId == R.id.alipay) {
            payType = 2;
        } else if (checkedId == R.id.union_pay) {
            payType = 3;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the UnionPay handler, whatever its requestCode.
        super.onActivityResult(requestCode, resultCode, data);
        //处理银联手机支付控件返回的支付结果
        handleUnionPayResult(data);
    }

    /**
     * 处理银联手机支付控件返回的支付结果
     */
    private void handleUnionPayResult(Intent data) {
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String payResult = data.getStringExtra("pay_result");
        // Compared ignoring case; a missing or other result value does nothing.
        if ("fail".equalsIgnoreCase(payResult)) {
            MToast.showToast(this, R.string.base_pay_fail);
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            MToast.showToast(this, R.string.base_cancel_pay);
        } else if ("success".equalsIgnoreCase(payResult)) {
            MToast.showToast(this, R.string.base_pay_succeed);
            // A null order number sends the user to the order list.
            paySucceed(null);
        }
    }
}
