/*
 * Collects a reason for cancelling an order and sends it with the order type and id to the
 * presenter. The reason is either a preset chosen from a radio group or free text typed into an
 * edit field, and the two exclude each other: focusing the field clears the radio choice, and
 * checking a preset overwrites the reason. The order type and id come from intent extras
 * "order_type" (default -1) and "order_id" (default 0), which are passed on unchecked.
 */
package com.garvoza.client.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.contract.CancelOrderContract;
import com.garvoza.client.base.model.CancelOrderModel;
import com.garvoza.client.base.presenter.CancelPresenter;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.personal.R;

/**
 * Description : 取消订单的页面activity
 *
 */
@Route(path = "/base/CancelOrderActivity")
public class CancelOrderActivity extends MVPActivity<CancelPresenter,CancelOrderModel> implements
        RadioGroup.OnCheckedChangeListener,CancelOrderContract.COCView{

  @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.toolbar)
  Toolbar toolbar;
  @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.tv_phone)
  RadioGroup rgReason;
  @BindView(R.id.ad_line1)
  EditText etCancel;
  /**
   * Replaced by onCheckedChanged when a preset is checked, and by cancel() with the typed text
   * when no button is checked at submit.
   */
  private String reason="没有司机接单";
  private int mType;
  private long mOrderId;

  @Override
  protected int getLayoutResId() {
    return com.garvoza.client.base.R.layout.activity_cancel_order;
  }

  @Override
  protected void initOnCreate(Bundle savedInstanceState) {

    setToolbar(toolbar,getString(com.garvoza.client.base.R.string.cancel_reason));
    rgReason.setOnCheckedChangeListener(this);
    mType=getIntent().getIntExtra("order_type",-1);
    mOrderId=getIntent().getLongExtra("order_id",0);

    etCancel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFoucs) {
        // clearCheck notifies the listener with -1, which matches no branch, so reason stays empty
        // after this.
        if(hasFoucs){
          reason="";
          rgReason.clearCheck();
        }else{
          // On losing focus the soft keyboard is hidden using the field's window token.
          InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
      }
    });
  }

  @OnClick(R.id.btn_ok)
  void cancel(){
    // Typed text is used only when no preset is checked; it may be empty and is sent as is.
    if(rgReason.getCheckedRadioButtonId()==-1){
      reason=etCancel.getText().toString();
    }
    mPresenter.cancelOrder(mType, mOrderId, reason);
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup,@IdRes int checkedId) {
    // Any id outside these four, including -1 from clearCheck, leaves reason unchanged.
    if(checkedId==com.garvoza.client.base.R.id.rb1){
      reason="没有司机接单";
    }else if(checkedId==com.garvoza.client.base.R.id.rb2){
      reason="等待服务人员太久";
    }else if(checkedId==com.garvoza.client.base.R.id.rb3){
      reason="服务人员不接电话";
    }else if(checkedId==com.garvoza.client.base.R.id.rb4){
      reason="暂时不想要服务人员";
    }
  }

  @Override
  public void showMsg(String msg) {
    MToast.showToast(this,msg);
  }

  @Override
  public void showLoading() {
    loadingShow(true);
  }

  @Override
  public void dismissLoading() {
    loadingDismiss();
  }
}
