package com.garvoza.client.personal.contract;

import com.garvoza.client.base.entry.Member;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import rx.Observable;

/**
 * 个人中心: the member as the server holds it.
 */
public interface PersonalCenterContract {
    abstract class Presenter extends BasePresenter<PModel, PView> {
        public abstract void loadMemberInfo();
    }

    interface PView extends BaseView {
        /** A null member means the account is gone or changed. */
        void showMember(Member member);

        void memberChanged();

        void showLoading();

        void dismissLoading();
    }

    interface PModel extends BaseModel {
        Observable<Member> loadMember();
    }
}
