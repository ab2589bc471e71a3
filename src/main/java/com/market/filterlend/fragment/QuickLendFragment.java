/*
 * Displays a list of lend products in a swipe-to-refresh RecyclerView and opens a tapped product's
 * url in WebViewActivity. initData wires the views and asks FilterLendPresenter for partners with
 * the current filter pair. The presenter reports back through showLoading, hideLoading, onError
 * and onPartnersLoaded. Those callbacks share the firstLoad flag, which keeps the loading dialog
 * off until the first result arrives while the in-layout loading status covers that first request.
 * A floating image bobs by an ObjectAnimator that starts on data and on resume and ends on pause
 * and on refresh.
 */
package com.market.filterlend.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseFragment;
import com.lygj.widget.loading.LoadingLayout;
import com.lygj.widget.recycler.BaseRecyclerAdapter;
import com.lygj.widget.refresh.base.OnLoadMoreListener;
import com.lygj.widget.refresh.base.OnRefreshListener;
import com.lygj.widget.refresh.base.SwipeToLoadLayout;
import com.market.filterlend.contract.view.QuickLendView;
import com.market.filterlend.presenter.FilterLendPresenter;
import com.market.filterlend.bean.PartnersBean;
import com.market.lend.adapter.HomeLendAdapter;
import com.market.main.WebViewActivity;

import java.util.List;

/**
 * Shows the quick lend product list.
 */
public class QuickLendFragment extends BaseFragment<FilterLendPresenter> implements OnRefreshListener, OnLoadMoreListener, QuickLendView {
    /**
     * Single shared fragment handed out by getInstance; onDestroyView clears it so the next call
     * builds a fresh one.
     */
    private static QuickLendFragment instance = null;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.ivfloat)
    ImageView ivFloat;
    @BindView(R.id.back)
    ImageView ivBack;

    private HomeLendAdapter adapter;
    private PartnersBean partners;
    private List<PartnersBean.ProductsBean> products;

    /**
     * current page
     */
    private int page = 1;
    /**
     * page size
     */
    private int pageSize = 20;

    private int pageLimit = 10;

    /**
     * Filter pair passed unchanged to every getPartners call; both start empty and nothing in this
     * class reassigns them.
     */
    private String filterName = "";
    private String filterValue = "";


    private int count = 0;
    /**
     * float image animation
     */
    private ObjectAnimator animator;
    /**
     * true until the first data arrives; the loading dialog is only shown after that
     */
    private boolean firstLoad = true;


    /**
     * Creates the fragment on the first call and returns that same object until onDestroyView
     * resets instance to null.
     */
    public static QuickLendFragment getInstance() {
        if (instance == null) {
            instance = new QuickLendFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quicklend;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // setupViews must run first because it creates the adapter that setupItemClick registers
        // its listener on.
        setupViews();

        setupItemClick();
    }

    private void initAnimator() {
        // Moves the image 22 pixels down and back. With 5 repeats in REVERSE mode it plays 6
        // passes of 500 ms after a 500 ms delay, about 3.5 s in all, and ends at 0 because the
        // pass count is even.
        animator = ObjectAnimator.ofFloat(ivFloat, "translationY", 0, 22);
        animator.setDuration(500);
        animator.setStartDelay(500);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
    }


    private void setupViews() {
        initAnimator();

        mRefresh.setOnRefreshListener(this);
        // Load-more is switched off although its listener is still registered below, so
        // pull-to-refresh is the gesture left active.
        mRefresh.setLoadMoreEnabled(false);
        mRefresh.setOnLoadMoreListener(this);

        mSwipeTarget.setLayoutManager(new LinearLayoutManager(mActivity));
        mSwipeTarget.setNestedScrollingEnabled(false);

        adapter = new HomeLendAdapter();
        mSwipeTarget.setAdapter(adapter);

        // Puts the loading layout into status 4 before the first request; onPartnersLoaded later
        // sets status 0, and showErrorState sets 2 or 3.
        mLoadingLayout.setStatus(4);
        //加载列表数据
        mPresenter.getPartners(filterName,filterValue);
    }

    /**
     * jump to  the webview
     */
    private void setupItemClick() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The url is read from the adapter's current data at the tapped position and sent
                // as the "url" extra.
                String url = adapter.getData().get(position).getUrl();
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        // While firstLoad is true the loading layout already shows progress, so the dialog is
        // skipped; after the first onPartnersLoaded every request gets the dialog.
        if (!firstLoad)
            App.loadingContent(mContext, msg);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
        // Also stops the pull-to-refresh spinner whenever the presenter hides loading.
        stopRefresh(mRefresh);
    }

    @Override
    public void onError(String err, String tag) {
        // Every error is toasted, but the full error state is shown only when page is 1, so an
        // already filled list on a later page stays visible.
        ToastUtil.show(err);
        if (page == 1)
            showErrorState(err);
    }

    /**
     * Shows the empty or error state with a retry action.
     *
     * @param err
     */
    private void showErrorState(String err) {
        // An empty message selects status 3; any other text becomes the error text with status 2.
        if ("".equals(err))
            mLoadingLayout.setStatus(3);
        else
            mLoadingLayout.setErrorText(err).setStatus(2);

        // Retry repeats the same request with the current filter pair.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getPartners(filterName,filterValue);
            }
        });
    }

    @Override
    public void onPartnersLoaded(PartnersBean partners) {
        // Status 0 replaces the loading or error state set earlier.
        mLoadingLayout.setStatus(0);

        // Cleared here so that later requests show the dialog from showLoading.
        firstLoad = false;
        this.partners = partners;
        products = this.partners.getProducts();
        // For page 1 the list scrolls to the top and its contents are replaced; for any other page
        // nothing is added here.
        if (page == 1) {
            mSwipeTarget.scrollToPosition(0);
            adapter.clear();
            adapter.addAll(products);
        }
        stopRefresh(mRefresh);
        // isStarted stays true through the start delay and all repeats, so a running animation is
        // not restarted.
        if (!animator.isStarted())
            animator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!animator.isStarted())
            animator.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animator.isStarted()) {
            // end() jumps the image to the animation's final value instead of leaving it mid-bob;
            // onResume starts it again.
            animator.end();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
    }

    @Override
    public void onLoadMore() {
        // Repeats the request with the same filters; page is left unchanged.
        mPresenter.getPartners(filterName,filterValue);
    }

    @Override
    public void onRefresh() {
        // The bobbing is ended while reloading and restarted by onPartnersLoaded.
        if (animator.isStarted())
            animator.end();
        // Resets paging so the next result counts as page 1 and replaces the list.
        page = 1;
        pageSize = 20;
        mPresenter.getPartners(filterName,filterValue);
    }

    @OnClick(R.id.ivfloat)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // The floating image sends an empty url.
        intent.putExtra("url","");
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onBlackClicked() {
        // Closes the hosting activity, not just this fragment.
        getActivity().finish();
    }
}
