/*
 * Gives every fragment the same setup order: onCreateView inflates the layout, binds its views
 * with ButterKnife, asks the subclass for a presenter, then hands over the inflated view to
 * initOnCreateView. Teardown happens in two steps. The view bindings are released in
 * onDestroyView, while the presenter is kept until onDestroy. This lets the presenter outlive a
 * destroyed view while the fragment itself still exists.
 */
package com.garvoza.client.base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvoza.client.lib.rxmvp.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: shows getLayoutResId(), binds its views, makes the presenter with
 * initPresenter(), then calls initOnCreateView.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set only in onAttach, so it is null until the fragment has been attached.
     */
    protected Activity mActivity;
    private Unbinder mUnbinder;
    /**
     * Whatever initPresenter returned, which may be null; onDestroy checks for that before calling
     * it.
     */
    private BasePresenter mBasePresenter;

    protected abstract int getLayoutResId();

    protected abstract BasePresenter initPresenter();

    protected abstract void initOnCreateView(ViewGroup container, View view, Bundle savedInstanceState);

    /** Back pressed on the hosting screen; true when the fragment used it. */
    public boolean onKeyBack() {
        // The default leaves back handling to the host; a subclass that consumes back returns
        // true.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false stops the inflater from adding the view to container, because the fragment
        // manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The presenter is made after binding, so it and initOnCreateView can already use the
        // bound view fields.
        mBasePresenter = initPresenter();
        initOnCreateView(container, view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mBasePresenter != null) {
            mBasePresenter.onDestroy();
        }
        super.onDestroy();
    }
}
