/*
 * Displays a finished gas order's review: the station name, the amount paid, the star score and
 * the review text. The order arrives as a JSON string in the "gasOrder" extra and is parsed with
 * GsonUtil. If parsing gives null, a data-error toast is shown and the activity finishes without
 * filling any view.
 */
package com.garvoza.client.gasstation.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.gasstation.R;
import com.garvoza.client.gasstation.entry.GasOrder;
import com.garvoza.client.lib.http.GsonUtil;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.RatingBar;

public class GasReviewActivity extends GeneralActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  //加油站名称
  @BindView(R.id.mileage_fee) TextView stationName;
  //金额
  @BindView(R.id.time_text) TextView payMoney;
  //评分
  @BindView(R.id.head) RatingBar starBar;
  //评价内容
  @BindView(R.id.name) TextView tvRemark;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_gas_review;
  }

  @Override
  protected void initOnCreate(Bundle savedInstanceState) {
    setToolbar(toolbar, getString(R.string.gas_confirm_order));
    String json = getIntent().getStringExtra("gasOrder");
    GasOrder gasOrder = GsonUtil.parseJson(json, GasOrder.class);
    // Any null parse result, including one from a missing extra, ends the screen before any field
    // is read.
    if (gasOrder == null) {
      MToast.showToast(this, R.string.data_error);
      finish();
    } else {
      stationName.setText(gasOrder.gsName);
      payMoney.setText(CommonUtil.d2s(gasOrder.realMoney,"0.00"));
      // reviewScore goes through CommonUtil.df with 2 and is cast to float, because setStarMark
      // takes a float.
      starBar.setStarMark((float)CommonUtil.df(gasOrder.reviewScore,2));
      tvRemark.setText(gasOrder.reviewContent);
    }
  }
}
