/*
 * Shows the signed-in member's profile: head photo, name with gender, car number, emergency
 * contact and usual destination, all read once from a Member passed in the starting intent.
 * Tapping the photo opens a single-photo picker with a forced square crop. The picked file is
 * handed to the presenter's uploadPhoto. The TView methods below (showLoading, dismissLoading,
 * updatePhoto, showMsg) are what the presenter can call to report progress and refresh the photo.
 * Tapping any of the four text rows opens a separate editing screen.
 */
package com.garvoza.client.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.entry.Member;
import com.garvoza.client.lib.widget.CircleImageView;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.dialog.LoadingDialog;
import com.garvoza.client.personal.R;
import com.garvoza.client.personal.R2;
import com.garvoza.client.personal.contract.ThePersonalDataContract;
import com.garvoza.client.personal.model.ThePersonalDataModel;
import com.garvoza.client.personal.presenter.ThePersonalDataPresenter;

import java.io.File;

import me.iwf.photopicker.PhotoPicker;

/**
 * MVPActivity supplies the typed presenter used as mPresenter in onActivityResult; implementing
 * TView lets that presenter drive the upload dialog, toasts and photo refresh.
 */
public class ThePersonalDataActivity extends MVPActivity<ThePersonalDataPresenter, ThePersonalDataModel> implements ThePersonalDataContract.TView {
    private static final String TAG = "ThePersonalDataActivity";
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.imv_head)
    CircleImageView headImv;
    @BindView(R2.id.pd_name)
    TextView tvName;
    @BindView(R2.id.pd_car_number)
    TextView tvCarNumber;
    @BindView(R2.id.pd_contacts)
    TextView tvContacts;
    @BindView(R2.id.pd_destination)
    TextView tvDestination;
    /**
     * Created on the first showLoading call and reused afterwards, so show and dismiss always act
     * on the same dialog instance.
     */
    private LoadingDialog uploadDialog;

    @OnClick(R2.id.imv_head)
    void choicePic() {
        // One photo, no preview, cropped to a 1:1 ratio so the head image is square; the picker
        // reports back through onActivityResult with PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setPreviewEnabled(false)
                .setCrop(true)
                .setCropXY(1, 1)
                .setCropColors(R.color.colorPrimaryDark, R.color.colorPrimaryDark)
                .start(this);
    }

    @OnClick(R2.id.pd_tv1)
    void toName() {
        // The edit screens are started with no extras and no request code, so nothing about the
        // edit comes back to this activity through onActivityResult.
        Intent intent = new Intent(this, NameActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.pd_tv2)
    void toCarNum() {
        startActivity(new Intent(this, LicenseNumActivity.class));
    }

    @OnClick(R2.id.pd_tv3)
    void toContacts() {
        startActivity(new Intent(this, ContactActivity.class));
    }

    @OnClick(R2.id.pd_tv4)
    void toDestination() {
        startActivity(new Intent(this, DestinationActivity.class));
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.p_person_data));
        // getParcelableExtra returns null when the "pMember" extra is absent; showMemberInfo then
        // leaves every view at its layout default.
        Member member = getIntent().getParcelableExtra("pMember");
        showMemberInfo(member);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_the_personal_data;
    }

    private void showMemberInfo(Member member) {
        if (member != null) {
            Glide.with(this)
                    .load(member.memberHead)
                    .placeholder(R.mipmap.default_head)
                    .dontAnimate()
                    .into(headImv);
            // Name and gender are joined by two spaces.
            tvName.setText(member.memberName + "  " + member.memberGender);
            tvCarNumber.setText(member.memberCarId);
            // The contact name is bracketed only when present: name "Mom" and phone "555" show
            // "(Mom)555", while an empty or null name shows just "555".
            String contactName = TextUtils.isEmpty(member.memberEcn) ? "" : "(" + member.memberEcn + ")";
            tvContacts.setText(contactName + member.memberEcp);
            tvDestination.setText(member.memberUsual);
        }
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void showLoading() {
        // Showing a dialog for an activity that is finishing can fail on Android, so the request
        // is ignored in that state.
        if (!isFinishing()) {
            if (uploadDialog == null) {
                uploadDialog = new LoadingDialog(this, getString(R.string.upload));
            }
            // The isShowing check stops a second show() when loading is requested again while the
            // dialog is already up.
            if (!uploadDialog.isShowing() && !isFinishing()) {
                uploadDialog.show();
            }
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showLoading never created the dialog.
        if (uploadDialog != null && !isFinishing()) {
            uploadDialog.dismiss();
        }
    }

    @Override
    public void updatePhoto(File target) {
        // A null file is ignored, so the current head image stays; the placeholder covers the gap
        // while Glide loads the new file.
        if (target != null) {
            Glide.with(this)
                    .load(target)
                    .placeholder(R.mipmap.default_head)
                    .dontAnimate()
                    .into(headImv);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cropped photo returned by the photo picker
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            // The picker returns the cropped file's path under the key "CAMEAR_PATH", spelled as
            // written here, and that file is passed straight to the presenter for upload.
            File headFile = new File(data.getStringExtra("CAMEAR_PATH"));
            mPresenter.uploadPhoto(headFile);
        }
    }
}
