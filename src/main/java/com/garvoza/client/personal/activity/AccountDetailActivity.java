/*
 * Shows one account record passed in under the "accountItem" extra. The amount and balance are
 * formatted with the "0.00" pattern plus the currency unit string, and the creation time as
 * year-month-day hours:minutes. If the extra is missing, every text view keeps its layout default.
 */
package com.garvoza.client.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.personal.entry.AccountItem;

public class AccountDetailActivity extends GeneralActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.ad_order) TextView tvOrder;
    @BindView(R.id.ad_pay_type) TextView tvPayType;
    @BindView(R.id.ad_consumption) TextView tvConsumption;
    @BindView(R.id.ad_pay_time) TextView tvPayTime;
    @BindView(R.id.ad_balance) TextView tvBalance;
    @BindView(R.id.ad_remark) TextView tvRemark;

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.personal.R.layout.activity_account_detail;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.personal.R.string.p_account_detail));
        AccountItem accountItem = getIntent().getParcelableExtra("accountItem");
        setAccountItem(accountItem);
    }

    private void setAccountItem(AccountItem accountItem) {
        if (accountItem != null) {
            tvOrder.setText(accountItem.recirdOrderNo);
            tvPayType.setText(accountItem.recordPayType);
            // Amounts go through CommonUtil.d2s with the "0.00" pattern and get the unit string
            // appended; the balance line below does the same.
            tvConsumption.setText(CommonUtil.d2s(accountItem.recordMoney, "0.00") + getString(com.garvoza.client.personal.R.string.yuan));
            tvPayTime.setText(CommonUtil.dateFormat(accountItem.recordCreatedStr, "yyyy-MM-dd HH:mm"));
            tvBalance.setText(CommonUtil.d2s(accountItem.recordBalance, "0.00") + getString(com.garvoza.client.personal.R.string.yuan));
            tvRemark.setText(accountItem.recordMemo);
        }
    }
}
