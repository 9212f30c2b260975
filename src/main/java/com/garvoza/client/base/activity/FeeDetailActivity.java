/*
 * Shows the fee breakdown of a Budget passed as a Parcelable extra: the total, start fee, mileage
 * fee and time fee, plus an explanation text. An optional extra row appears only when both a title
 * and a number string are supplied. Without a budget the screen closes at once.
 */
package com.garvoza.client.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.base.entry.Budget;
import com.garvoza.client.lib.utils.CommonUtil;

public class FeeDetailActivity extends GeneralActivity {

    /**
     * Intent extra keys. BUDGET is required, and BUDGET_TITLE and BUDGET_NUM are optional and only
     * used as a pair.
     */
    public static final String BUDGET = "budget";
    public static final String BUDGET_TITLE = "budget_title";
    public static final String BUDGET_NUM = "budget_num";

    @BindView(R.id.total)
    TextView tvTotal;
    @BindView(R.id.start_fee)
    TextView tvStartFee;
    @BindView(R.id.mileage_text)
    TextView mileageText;
    @BindView(R.id.mileage_fee)
    TextView tvMileageFee;
    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.time_fee)
    TextView tvTimeFee;
    @BindView(R.id.fee_explain)
    TextView tvFeeExplain;
    @BindView(R.id.other_view1)
    View otherView1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Close button. It finishes the screen without setting a result.
     */
    @OnClick(R.id.exit)
    void exit() {
        finish();
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {

        Budget budget = getIntent().getParcelableExtra(BUDGET);
        String budgetTitle = getIntent().getStringExtra(BUDGET_TITLE);
        String budgetNum = getIntent().getStringExtra(BUDGET_NUM);

        // Both strings must be non-empty. Otherwise otherView1 keeps whatever visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(budgetTitle) && !TextUtils.isEmpty(budgetNum)) {
            otherView1.setVisibility(View.VISIBLE);
            tvTitle.setText(budgetTitle);
            tvNum.setText(budgetNum);
        }

        if (budget != null) {
            tvTotal.setText(CommonUtil.d2s(budget.money));
            tvStartFee.setText(CommonUtil.d2s(budget.startPrice) + getString(com.garvoza.client.base.R.string.yuan));
            // The mileage is formatted with the "0.00" pattern inside parentheses after the
            // estimate label.
            mileageText.setText(getString(com.garvoza.client.base.R.string.estimate_mileage) + "(" + CommonUtil.d2s(budget.mileage, "0.00") + getString(com.garvoza.client.base.R.string.mileage) + ")");
            tvMileageFee.setText(CommonUtil.d2s(budget.mileagePrice) + getString(com.garvoza.client.base.R.string.yuan));
            StringBuilder time = new StringBuilder();
            time.append(getString(com.garvoza.client.base.R.string.estimate_time)).append("(");
            // The value is split by 60 when it reaches 60 or more. For example, 135 prints as 2
            // followed by the hour string, then 15 followed by the minute string. A value of 45
            // prints only as 45 followed by the minute string.
            if (budget.travelTime < 60) {
                time.append(budget.travelTime).append(getString(com.garvoza.client.base.R.string.minute));
            } else {
                time.append(budget.travelTime / 60).append(getString(com.garvoza.client.base.R.string.hour)).append(budget.travelTime % 60).append(getString(com.garvoza.client.base.R.string.minute));
            }
            time.append(")");
            timeText.setText(time.toString());
            tvTimeFee.setText(CommonUtil.d2s(budget.travelTimePrice) + getString(com.garvoza.client.base.R.string.yuan));
            tvFeeExplain.setText(budget.pay_detail);
        } else {
            // Without a budget there is nothing to show, so the screen closes with no result set.
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.base.R.layout.activity_fee_detail;
    }
}
