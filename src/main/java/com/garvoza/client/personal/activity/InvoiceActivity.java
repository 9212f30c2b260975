/*
 * Lets the user apply for an invoice up to a limit the presenter supplies. initOnCreate reads the
 * stored phone and asks for that limit. setLimitMoney then shows the limit, caps the amount field
 * and turns the form on or off. The apply button sends the phone, amount and optional remark to
 * the presenter. On success the presenter calls applySucceed, which opens the record screen and
 * finishes this one.
 */
package com.garvoza.client.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.EmojiWatcher;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MoneyWatcher;
import com.garvoza.client.personal.contract.InvoiceContract;
import com.garvoza.client.personal.model.InvoiceModel;
import com.garvoza.client.personal.presenter.InvoicePresenter;

/**
 * @Description 申请发票
 */
public class InvoiceActivity extends MVPActivity<InvoicePresenter, InvoiceModel> implements InvoiceContract.IView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.invoice_remark)
    EditText etRemark;
    @BindView(R.id.et_invoice)
    EditText etMoney;
    @BindView(R.id.invoice_limit)
    TextView tvLimit;

    @BindView(R.id.btn_invoice)
    Button btnInvoice;

    private String phone;
    private MoneyWatcher moneyWatcher;

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.p_invoice));

        // EmojiWatcher watches the remark field. MoneyWatcher is kept in a field so that
        // setLimitMoney can set its cap later.
        etRemark.addTextChangedListener(new EmojiWatcher(etRemark));
        moneyWatcher = new MoneyWatcher(etMoney);
        etMoney.addTextChangedListener(moneyWatcher);

        // phone may be null if none is stored. It is passed to the presenter as it is, both here
        // and when applying.
        phone = App.getMyPreferences().getString("phone", null);
        mPresenter.getLimit(phone);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice;
    }

    @Override
    public void showLoading() {
        loadingShow(true);
    }

    @Override
    public void dismissLoading() {
        loadingDismiss();
    }

    /**
     * With money 0 or below, the user sees a tip, and the amount field, the remark field and the
     * apply button are all disabled. With 250.5, all three are enabled and the watcher caps input
     * at 250.5.
     */
    @Override
    public void setLimitMoney(double money) {
        tvLimit.setText(getString(R.string.p_invoice_money_limit) + " "
                + CommonUtil.d2s(money) + " " + getString(R.string.yuan));
        moneyWatcher.setMaxMoney(money);
        if (money <= 0) {
            MToast.showToast(InvoiceActivity.this, R.string.p_invoice_tips3);
            etMoney.setEnabled(false);
            etRemark.setEnabled(false);
            btnInvoice.setEnabled(false);
        } else {
            etMoney.setEnabled(true);
            etRemark.setEnabled(true);
            btnInvoice.setEnabled(true);
        }
    }

    @Override
    public void applySucceed() {
        MToast.showToast(this, R.string.p_apply_succeed);
        // The record screen is started before this activity finishes, so the user lands on the new
        // record.
        goRecord();
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @OnClick(R.id.btn_invoice)
    void applyForInvoice() {
        double money = CommonUtil.s2d(etMoney.getText().toString());
        // Zero, negative or unparsable-to-positive amounts only show a tip, and the presenter is
        // never called.
        if (money <= 0) {
            MToast.showToast(this, R.string.p_invoice_tips4);
        } else {
            String remark = etRemark.getText().toString();
            // An empty remark is sent as null, not as "".
            mPresenter.applyForInvoice(phone, money, TextUtils.isEmpty(remark) ? null : remark);
        }
    }

    @OnClick(R.id.toolbar_tv_right)
    void toRecord() {
        goRecord();
    }

    private void goRecord() {
        Intent intent = new Intent(this, InvoiceRecordActivity.class);
        startActivity(intent);
    }
}
