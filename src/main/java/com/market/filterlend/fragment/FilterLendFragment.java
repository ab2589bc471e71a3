/*
 * Shows a filterable list of loan products. Two drop-down columns set filter ids that are passed
 * to presenter.loadPartners; the presenter answers through showProducts, showError and
 * finishRefresh. Clicking a product stores its direct link and tracking URL in static fields and
 * opens WebViewActivity, or defers until login through pendingLoginJump, which onResume consumes.
 * A floating image bobs while products are shown; the animation starts on data and on resume, and
 * is ended on pause and on refresh.
 */
package com.market.filterlend.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.base.BaseFragment;
import com.lygj.util.StatUtils;
import com.lygj.util.ToastUtil;
import com.lygj.widget.loading.LoadingLayout;
import com.lygj.widget.recycler.BaseRecyclerAdapter;
import com.lygj.widget.refresh.base.OnLoadMoreListener;
import com.lygj.widget.refresh.base.OnRefreshListener;
import com.lygj.widget.refresh.base.SwipeToLoadLayout;
import com.market.filterlend.adapter.ListDropDownAdapter;
import com.market.filterlend.bean.PartnersBean;
import com.market.filterlend.mvp.view.FilterLendView;
import com.market.filterlend.presenter.FilterLendPresenter;
import com.market.lend.adapter.HomeLendAdapter;
import com.market.main.WebViewActivity;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterLendFragment extends BaseFragment<FilterLendPresenter> implements OnRefreshListener, OnLoadMoreListener, FilterLendView {

    /**
     * Held by getInstance until onDestroyView clears it.
     */
    private static FilterLendFragment instance;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;

    @BindView(R.id.ivfloat)
    ImageView ivFloat;

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    private ObjectAnimator floatAnimator;
    private HomeLendAdapter adapter;
    private PartnersBean partnersBean;
    private List<PartnersBean.ProductsBean> products;

    private ListDropDownAdapter firstColumnAdapter;
    private ListDropDownAdapter secondColumnAdapter;

    private boolean firstLoad = true; // 首次加载
    /**
     * Set only here and in onRefresh, so it is always 1 and showProducts always replaces the list.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int defaultPageSize = 10;

    /**
     * An empty string means no pick yet. After a pick it holds the row position as text, for
     * example "2" for the third row.
     */
    private String firstFilterId = "";
    private String secondFilterId = "";
    private int tabIndex = 0;
    /**
     * Holds the first entry of each column, used as the initial tab title and restored when row 0
     * is picked.
     */
    private String[] selectedTabTexts = new String[2];
    private List<View> popupViews = new ArrayList<>();

    /**
     * Static, so the last clicked product's link and tracking URL survive until onResume opens
     * them after login.
     */
    public static String directLink = null;
    public static String trackingUrl = null;

    private boolean pendingLoginJump = false;

    //true ---借款时需要登录
    public static boolean needLogin = true;

    private String[] firstColumnItems = {"", "", "", "" ,
            "", "", ""};

    private String[] secondColumnItems = {"", "","","",
            "","","","","","", ""};

    /**
     * Creates the instance lazily on first call and returns the same one until onDestroyView
     * resets it.
     */
    public static FilterLendFragment getInstance() {
        if (instance == null)
            instance = new FilterLendFragment();
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filterlend;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        initViews();
        initItemClickListener();
    }

    private void initAnimator() {
        // Moves the image 0 to 22 px down and back, 500 ms per pass after a 500 ms delay. Five
        // repeats in REVERSE mode give six passes, so it finishes back at 0.
        floatAnimator = ObjectAnimator.ofFloat(ivFloat, "translationY", 0, 22);
        floatAnimator.setDuration(500);
        floatAnimator.setStartDelay(500);
        floatAnimator.setRepeatCount(5);
        floatAnimator.setRepeatMode(ObjectAnimator.REVERSE);
    }

    private void initViews() {
        initAnimator();
        mRefresh.setOnRefreshListener(this);
        // Load-more is switched off in the layout even though the listener is registered.
        mRefresh.setLoadMoreEnabled(false);
        mRefresh.setOnLoadMoreListener(this);

        initDropDownMenu();

        mSwipeTarget.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeTarget.setNestedScrollingEnabled(false);


        adapter = new HomeLendAdapter();
        mSwipeTarget.setAdapter(adapter);

        mLoadingLayout.setStatus(4);
        mPresenter.loadPartners(firstFilterId, secondFilterId);
    }




    public void initDropDownMenu() {
        selectedTabTexts[0] = firstColumnItems[0];
        selectedTabTexts[1] = secondColumnItems[0];

        //init list dropdown menu
        final ListView firstListView = new ListView(mContext);
        firstListView.setDividerHeight(0);
        // Arrays.asList wraps the arrays in fixed-size lists backed by them.
        firstColumnAdapter = new ListDropDownAdapter(mContext, Arrays.asList(firstColumnItems));
        firstListView.setAdapter(firstColumnAdapter);

        final ListView secondListView = new ListView(mContext);
        secondListView.setDividerHeight(0);
        secondColumnAdapter = new ListDropDownAdapter(mContext, Arrays.asList(secondColumnItems));
        secondListView.setAdapter(secondColumnAdapter);

        popupViews.add(firstListView);
        popupViews.add(secondListView);

        firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                firstColumnAdapter.setSelectedPosition(position);
                // Row 0 restores the default tab title; any other row shows its own text.
                dropDownMenu.setTabText(position == 0 ? selectedTabTexts[0] : firstColumnItems[position]);
                dropDownMenu.closeMenu();
                // The row position becomes the filter id, and onRefresh reloads from page one with
                // both current ids.
                firstFilterId = "" + position;
                onRefresh();
            }
        });

        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                secondColumnAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? selectedTabTexts[1] : secondColumnItems[position]);
                dropDownMenu.closeMenu();
                secondFilterId = "" + position;
                onRefresh();
            }
        });

        //init popupMenuViews
        FrameLayout frameLayout = new FrameLayout(mContext);
        // A transparent full-size frame is passed as the content view that sits below the menu
        // tabs.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.setBackgroundResource(R.color.transparent);
        dropDownMenu.setDropDownMenu(Arrays.asList(selectedTabTexts), popupViews, frameLayout);

    }

    private void initItemClickListener() {

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data, which showProducts replaced on
                // the last load.
                PartnersBean.ProductsBean bean = adapter.getData().get(position);
                directLink = bean.getdLink();
                trackingUrl = bean.getTjUrl();

                // isLogin 1 means login is required; any other value clears the requirement.
                if(bean.getIsLogin()==1){
                    needLogin = true;
                }else {
                    needLogin = false;
                }

                // hasDetail 1 opens the product's detail url without any login check. Otherwise
                // the direct link is opened, gated on login when needLogin is set.
                if (bean.getHasDetail()==1) {
                    String url = bean.getUrl();

                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("url",url);
                    startActivity(intent);
                    reportTracking();
                }else{
                    if(needLogin){
                        if (App.getConfig().isLogin()) {
                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                            intent.putExtra("url",directLink);
                            startActivity(intent);
                            reportTracking();
                        }else {
                            // Remembers the jump so that onResume, after the login screen returns,
                            // can open directLink.
                            pendingLoginJump = true;
                            App.toLogin(mContext);
                        }
                    }else {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("url",directLink);
                        startActivity(intent);
                        reportTracking();
                    }
                }

            }
        });
    }

    /**
     * Reports on a new thread so that StatUtils.report runs off the UI thread; null or empty URLs
     * are skipped.
     */
    private void reportTracking(){
        if(trackingUrl!=null&&!trackingUrl.equals("")){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    StatUtils.report(trackingUrl);
                }
            }).start();
        }

    }

    @Override
    public void showLoading(String content) {
        // Before the first successful load, the loading layout shows progress, so the app-wide
        // loading dialog is used only afterwards.
        if (!firstLoad)
            App.loadingContent(mActivity, content);
    }

    @Override
    public void finishRefresh() {
        App.hideLoading();
        stopRefresh(mRefresh);
    }

    @Override
    public void showError(String errorMsg, String errorCode) {
        ToastUtil.show(errorMsg);
        // The full-screen error is shown for page 1, which is the only page used here.
        if (pageIndex == 1) {
            showLoadingError(errorMsg);
        }
    }

    private void showLoadingError(String hint) {
        // An empty hint sets a status without text; any other hint is shown as the error text.
        // Retry reloads with the current filter ids.
        if("".equals(hint)){
            mLoadingLayout.setStatus(3);
        }else {
            mLoadingLayout.setErrorText(hint).setStatus(2);
        }
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View retryView) {
                mPresenter.loadPartners(firstFilterId, secondFilterId);
            }
        });
    }

    @Override
    public void showProducts(PartnersBean bean) {

        mLoadingLayout.setStatus(0);
        firstLoad = false;

        this.partnersBean = bean;
        this.products = this.partnersBean.getProducts();

        // Page 1 scrolls to the top, clears the adapter and adds the new products.
        if (pageIndex == 1) {
            mSwipeTarget.scrollToPosition(0);
            adapter.clear();
            adapter.addAll(products);
        }
        stopRefresh(mRefresh);

        // isStarted guards against restarting an animation that is already running.
        if(!floatAnimator.isStarted()){
            floatAnimator.start();
        }

    }

    @OnClick(R.id.ivfloat)
    public void onViewClicked() {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url","");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(!floatAnimator.isStarted()){
            floatAnimator.start();
        }

        // The flag is cleared before the login check, so a cancelled login does not trigger the
        // jump on later resumes.
        if(pendingLoginJump){
            pendingLoginJump = false;
            if (App.getConfig().isLogin()&&directLink!=null) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url",directLink);
                startActivity(intent);
                reportTracking();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // end() finishes the animator at once, so the next start begins a fresh run.
        if(floatAnimator.isStarted()){
            floatAnimator.end();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the singleton makes the next getInstance build a new fragment.
        instance = null;
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadPartners(firstFilterId, secondFilterId);

    }

    @Override
    public void onRefresh() {
        if(floatAnimator.isStarted()){
            floatAnimator.end();
        }
        // Resets to the first page before reloading, so showProducts replaces the list.
        pageIndex = 1;
        pageSize = 20;
        mPresenter.loadPartners(firstFilterId, secondFilterId);
    }

}
