/*
 * Shows a warning screen with the station name and two choices, and carries the order context it
 * received on to the next step. initOnCreate reads the oil list, gas number, station id, station
 * name and service number from the launching intent. ensurePay forwards the same values to
 * GasPayActivity, adding isFar set to true. rePay closes GasDetailActivity through ActivityManager
 * and then finishes this screen.
 */
package com.garvoza.client.gasstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.gasstation.R;
import com.garvoza.client.lib.app.ActivityManager;

import java.util.ArrayList;

public class GasPayWarnActivity extends GeneralActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tv_station_name) TextView name;
  /**
   * These fields are filled in initOnCreate and passed on unchanged; the extra keys are the same
   * on both sides.
   */
  private ArrayList<Parcelable> oilList;
  private String mGasNumber;
  private long mGasId;
  private String mGasName;
  private String mServiceNo;

  @OnClick(R.id.ensure_pay) void ensurePay() {
    Intent intent = new Intent(this, GasPayActivity.class);
    // isFar is the only extra added here; all the others repeat what initOnCreate read.
    intent.putExtra("isFar", true);
    intent.putParcelableArrayListExtra("oilList", oilList);
    intent.putExtra("selectGasNumber", mGasNumber);
    intent.putExtra("mGasId", mGasId);
    intent.putExtra("mGasName", mGasName);
    intent.putExtra("mServiceNo", mServiceNo);
    startActivity(intent);
  }

  @OnClick(R.id.re_pay)
  void rePay() {
    // This closes the detail screen as well as this one, so the user does not land back on it.
    ActivityManager.getInstance().finishActivity(GasDetailActivity.class);
    finish();
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_gas_pay_warn;
  }

  @Override protected void initOnCreate(Bundle savedInstanceState) {
    setToolbar(toolbar, getString(R.string.gas_detail));
    oilList = getIntent().getParcelableArrayListExtra("oilList");
    mGasNumber = getIntent().getStringExtra("selectGasNumber");
    // The station id defaults to 0 when the extra is absent.
    mGasId = getIntent().getLongExtra("mGasId", 0);
    mGasName = getIntent().getStringExtra("mGasName");
    mServiceNo = getIntent().getStringExtra("mServiceNo");
    name.setText(mGasName);
  }
}
