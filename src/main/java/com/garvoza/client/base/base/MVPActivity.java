package com.garvoza.client.base.base;

import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen with a presenter P and a model M, made from the type arguments and joined with this
 * screen as the view before initOnCreate.
 */
public abstract class MVPActivity<P extends BasePresenter, M extends BaseModel> extends GeneralActivity {
    protected P mPresenter;
    protected M mModel;

    @Override
    @SuppressWarnings("unchecked")
    void createPresenter() {
        Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        try {
            mPresenter = ((Class<P>) types[0]).newInstance();
            mModel = ((Class<M>) types[1]).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        mPresenter.setMV(mModel, this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
