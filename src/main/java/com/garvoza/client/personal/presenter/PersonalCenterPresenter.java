/*
 * Loads the signed-in member with a loading state shown. On success it saves a non-null member
 * under the phone stored in preferences, then passes the result to the view.
 */
package com.garvoza.client.personal.presenter;

import com.garvoza.client.base.entry.Member;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.personal.contract.PersonalCenterContract;

/**
 * Loads the member and keeps the stored copy up to date.
 */
public class PersonalCenterPresenter extends PersonalCenterContract.Presenter {
    @Override
    public void onStart() {
    }

    @Override
    public void loadMemberInfo() {
        mView.showLoading();
        mRxManager.add(mModel.loadMember().subscribe(new EObserver<Member>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(Member member) {
                mView.dismissLoading();
                // A null member is not saved, so the stored copy keeps its last value. The null is
                // still passed to showMember so the view can react to it.
                if (member != null) {
                    EMUtil.saveMember(App.getMyPreferences().getString("phone", null), member);
                }
                mView.showMember(member);
            }
        }));
    }
}
