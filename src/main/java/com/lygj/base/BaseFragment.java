/*
 * Gives each tab fragment one setup order tied to its view. The presenter is created and the hooks
 * run once the view exists. Both the presenter's view and the bindings are released when the view
 * is destroyed, so a fragment whose view is rebuilt gets a new presenter.
 */
package com.lygj.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lygj.widget.refresh.base.SwipeToLoadLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's tab fragments: inflates getLayoutId(), binds the views, creates the presenter
 * named by the type argument, then runs initPresenter, initView and initData in that order.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    protected Context mContext;
    protected Activity mActivity;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    /**
     * Abstract here, unlike in BaseActivity, so each fragment must decide how it attaches to its
     * presenter.
     */
    public abstract void initPresenter();

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Set on attach, so openActivity with a class works only while the fragment is attached.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = Presenters.create(getClass(), BaseFragment.class);
        initPresenter();
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // The Unbinder kept from onViewCreated releases the bound views.
        unbinder.unbind();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Ends the refresh and load-more animations.
     */
    public void stopRefresh(SwipeToLoadLayout layout) {
        // Both flags are cleared whichever gesture was running, so one call ends either animation.
        layout.setRefreshing(false);
        layout.setLoadingMore(false);
    }
}
