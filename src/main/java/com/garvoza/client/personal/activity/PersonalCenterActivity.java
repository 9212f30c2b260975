/*
 * Personal center hub: shows the member's avatar, tier icon, name, balance, coupon total, account
 * and mileage, and links to the related screens. The presenter loads the member in initOnCreate
 * and again on every onRestart, then calls showMember. A null member is routed to memberChanged,
 * whose dialog offers only logging out. Click handlers are wired by
 * PersonalCenterActivity_ViewBinding, and two of them pass the cached member on as the pMember
 * extra.
 */
package com.garvoza.client.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.entry.Member;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.dialog.MsgDialog;
import com.garvoza.client.personal.R;
import com.garvoza.client.personal.contract.PersonalCenterContract;
import com.garvoza.client.personal.model.PersonCenterModel;
import com.garvoza.client.personal.presenter.PersonalCenterPresenter;

@Route(path = "/personal/PersonalCenterActivity")
public class PersonalCenterActivity extends MVPActivity<PersonalCenterPresenter, PersonCenterModel> implements PersonalCenterContract.PView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.personal_lv)
    ImageView personalLv;
    @BindView(R.id.personal_head)
    ImageView personalHead;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.personal_balance)
    TextView personalBalance;
    @BindView(R.id.personal_coupon)
    TextView personalCoupon;
    @BindView(R.id.personal_number)
    TextView personalNumber;
    @BindView(R.id.personal_mileage)
    TextView personalMileage;
    @BindView(R.id.p_collect)
    View viewCollect;
    /**
     * The last non-null member given to showMember. It is null until the first load returns, so
     * toPersonalData and toRecharge started before then put a null pMember extra.
     */
    private Member mMember;

    @OnClick(R.id.p_order)
    void toOrder() {
        ARouter.getInstance().build("/base/OrderActivity").navigation();
    }

    @OnClick(R.id.p_settings)
    void toSetUp() {
        Intent intent = new Intent(this, SetUpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.personal_head)
    void toPersonalData() {
        Intent intent = new Intent(this, ThePersonalDataActivity.class);
        intent.putExtra("pMember", mMember);
        // The shared-element name default_head must match the transitionName of the head view in
        // the target layout, or no shared transition plays.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, personalHead, "default_head");
        ActivityCompat.startActivity(this, intent, options.toBundle());
    }

    @OnClick(R.id.p_expand)
    void toExpand() {
        Intent intent = new Intent(this, InviteFriendActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.p_account)
    void toAccount() {
        Intent intent = new Intent(this, AccountActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.p_coupon)
    void toCoupon() {
        Intent intent = new Intent(this, CouponsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.p_recharge)
    void toRecharge() {
        Intent intent = new Intent(this, RechargeActivity.class);
        intent.putExtra("pMember", mMember);
        startActivity(intent);
    }

    @OnClick(R.id.p_message)
    void toMessage() {
        Intent intent = new Intent(this, NoticeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.p_invoice)
    void toInvoice() {
        Intent intent = new Intent(this, InvoiceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.p_collect)
    void toCollect() {
        ARouter.getInstance().build("/zhuanche/CollectDriverActivity").navigation();
    }


    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.p_personal_center));
        // Loaded again in onRestart, so edits made in screens launched from here show when the
        // user comes back.
        mPresenter.loadMemberInfo();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.loadMemberInfo();
    }

    @Override
    public void showMember(Member member) {
        // A null member is not shown; it is treated as a changed account and leads to the logout
        // dialog.
        if (member != null) {
            mMember = member;
            // Glide shows default_head while loading, and dontAnimate skips the crossfade.
            Glide.with(this).load(member.memberHead).placeholder(R.mipmap.default_head).dontAnimate().into(personalHead);
            // The tier icon depends on exact string equality. Any other value, including null,
            // gets the normal icon, because equals on a literal returns false for null.
            if ("VIP用户".equals(member.memberType)) {
                personalLv.setImageResource(R.mipmap.p_lv_vip);
            } else if ("企业用户".equals(member.memberType)) {
                personalLv.setImageResource(R.mipmap.p_lv_business);
            } else {
                personalLv.setImageResource(R.mipmap.p_lv_normal);
            }

            // The name and gender are joined with two spaces. When memberCanSign is set, the
            // sign-member label follows in parentheses, giving for example "<name>  <gender>(<sign
            // label>)".
            String name = member.memberName + "  " + member.memberGender;
            if (member.memberCanSign) {
                name += "(" + getString(R.string.p_sign_member) + ")";
            }
            personalName.setText(name);
            // Each amount is formatted by CommonUtil.d2s and wrapped as label, full-width colon,
            // number, then the yuan string.
            personalBalance.setText(getString(R.string.p_balance) + "：" + CommonUtil.d2s(member.memberBalance) + getString(R.string.yuan));
            personalCoupon.setText(getString(R.string.p_coupon) + "：" + CommonUtil.d2s(member.memberCoupon) + getString(R.string.yuan));
            personalNumber.setText(member.memberAccount);
            personalMileage.setText(CommonUtil.d2s(member.memberMileage) + getString(R.string.mileage));
        } else {
            memberChanged();
        }

    }

    @Override
    public void memberChanged() {
        // The dialog is not cancelable and has only a positive button, so the only way out is
        // EMUtil.loginOut.
        new MsgDialog.Builder(this)
                .setTitle(R.string.tips3)
                .setMessage(R.string.p_info_change)
                .setPositiveButton(R.string.yes, new MsgDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        EMUtil.loginOut(PersonalCenterActivity.this);
                    }
                })
                .create()
                .setCancelable(false)
                .show();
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
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

}
